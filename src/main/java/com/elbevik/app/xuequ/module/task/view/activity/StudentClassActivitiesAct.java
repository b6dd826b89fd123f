/*
 * Shows the signed-in user's class task list in a pull-to-refresh RecyclerView and opens a task's
 * details when a row is tapped. injectDependencies reads the school, class and user ids from
 * AccountLogic and builds the MyTaskPresenter with them. initView then asks for the storage
 * permission, and the first load runs only from onPermissionsGranted. The presenter loads the data
 * and calls back through MyTaskContract.View (refreshAdapter, refreshComplete,
 * showOrHideEmptyLayout, onDataNoMore). The adapter and the click handler both read the list
 * returned by getPresenter().getTaskList(). Pull-to-refresh and load-more call the same presenter
 * query with true or false.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.recyclerviewstyle.SimpleDividerItemDecoration;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.view.activity.WebBrowseAct;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;
import com.elbevik.app.xuequ.module.task.presenter.MyTaskContract;
import com.elbevik.app.xuequ.module.task.presenter.MyTaskPresenter;
import com.elbevik.app.xuequ.module.task.view.adapter.MyTaskAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen controller: it is the presenter's view and the refresh layout's refresh and load-more
 * listener, so the presenter's results and the user's gestures both come through this object.
 */
public class StudentClassActivitiesAct extends BaseAppMVPActivity<MyTaskPresenter> implements MyTaskContract.View, OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    TextView tvHeadTitle;
    @BindView(R.id.ib_head_right)
    ImageButton ibHeadRight;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView listView;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    /**
     * Filled in injectDependencies before the presenter is built, then passed unchanged to every
     * presenter query.
     */
    private String schoolId;
    private String userId;
    private String classId;

    /**
     * Passed to the presenter's constructor and to queryTaskDetailsList; nothing in this class
     * changes it.
     */
    private int index = 2;
    private MyTaskAdapter adapter;

    /***
     * 启动器
     *
     * @param activity
     */
    public static void startIntent(Activity activity) {
        Intent intent = new Intent(activity, StudentClassActivitiesAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_common_toolbar_refresh_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        tvHeadTitle.setText(getString(R.string.task_class_activity));

        ibHeadRight.setVisibility(View.VISIBLE);
        ibHeadRight.setImageResource(R.drawable.btn_help);

        // Sets this flag to true each time the screen is created.
        AppSpUtil.setRefreshTaskUnread(mAppContext, true);

        // Loading is gated on the permission: initData is reached only through
        // onPermissionsGranted.
        requestPermission();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        // A presenter callback may already have built the adapter; the guard keeps a single
        // adapter, and the listener call below needs it to be non-null.
        if (adapter == null) {
            refreshAdapter();
        }
        adapter.setOnMyTaskAdapterClick(new MyTaskAdapter.OnMyTaskAdapterClick() {
            @Override
            public void onItemClick(int position) {
                // The tapped position indexes the presenter's list directly, so the adapter must
                // show that list in the same order.
                TaskDetails details = getPresenter().getTaskList().get(position);
                // String concatenation turns the numeric id into the string the details screen
                // takes.
                MyTaskDetailsAct.startIntent(StudentClassActivitiesAct.this, details.getId() + "");
            }

            @Override
            public void showItemGuild(View view) {

            }
        });
    }

    @OnClick({R.id.ib_head_back, R.id.ib_head_right})
    public void onClick(View v) {
        // Taps that isFastDoubleClick rejects are dropped; the binding class also debounces these
        // two buttons.
        if (!UIHelper.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ib_head_back:
                    finish();
                    break;

                case R.id.ib_head_right:
                    // Opens the help page in WebBrowseAct, passing its title, address and a flag
                    // to show a loading indicator.
                    Intent intent = new Intent(StudentClassActivitiesAct.this, WebBrowseAct.class);
                    intent.putExtra("webtitle", getString(R.string.task_class_activity_help));
                    intent.putExtra("weburl", "http://www.app-help.example/HelpDocument/FamiyActivity.htm");
                    intent.putExtra("showLoading", true);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs two presenter queries in a row; the second one is the same call a pull-to-refresh
     * makes.
     */
    private void initData() {
        getPresenter().queryTaskDetailsList(userId, classId, index);
        getPresenter().getClassTaskList(true, schoolId, classId, userId);
    }

    @Override
    public MyTaskPresenter injectDependencies() {
        // The ids are read before the presenter is constructed, so the presenter and the later
        // calls from this class use the same values.
        schoolId = AccountLogic.getSchoolCode(mAppContext);
        classId = AccountLogic.getClassId(mAppContext);
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new MyTaskPresenter(this, mAppContext, userId, classId, index);
    }

    @Override
    public void showLoading() {
        mProgressLayout.showLoading();
    }

    @Override
    public void refreshAdapter() {
        // The first call builds the adapter and sets up the RecyclerView once. Later calls only
        // notify, so the divider decoration is not added again and dividers do not stack up.
        if (adapter == null) {
            adapter = new MyTaskAdapter(mAppContext, getPresenter().getTaskList());
            listView.setLayoutManager(new LinearLayoutManager(mAppContext));
            listView.addItemDecoration(new SimpleDividerItemDecoration(mAppContext));
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshComplete() {
        // Guards against callbacks that arrive after the screen has started finishing or after its
        // views were unbound.
        if (!isFinishing() && mRefreshLayout != null) {
            AppUtil.onRefreshComplete(mRefreshLayout);
        }
    }

    @Override
    public boolean isActFinish() {
        return isFinishing();
    }

    @Override
    public void showOrHideEmptyLayout() {
        if (!isFinishing() && mProgressLayout != null) {
            // Chooses the state from the list size: with 0 tasks the empty image and message are
            // shown, and with 1 or more the list is shown.
            if (getPresenter().getTaskList().size() > 0) {
                mProgressLayout.showContent();
            } else {
                mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
            }
        }
    }

    @Override
    public void onRefresh(final RefreshLayout mRefreshLayout) {
        if (!isFinishing()) {
            // Offline: the spinner is stopped at once and the error page is shown with a retry
            // button. The retry passes the same refresh layout to AppUtil.autoRefreshUI.
            if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
                AppUtil.onRefreshComplete(mRefreshLayout);
                mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected),
                        null, getString(R.string.empty_btn_click_retry),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtil.autoRefreshUI(mRefreshLayout);
                            }
                        });
            } else {
                // true here and false in onLoadmore is the only thing the presenter gets to tell a
                // refresh from a load of more rows.
                getPresenter().getClassTaskList(true, schoolId, classId, userId);
            }
        }
    }

    @Override
    public void onLoadmore(final RefreshLayout mRefreshLayout) {
        if (!isFinishing()) {
            // The same offline handling as onRefresh; it also ends the load-more spinner.
            if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
                AppUtil.onRefreshComplete(mRefreshLayout);
                mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected),
                        null, getString(R.string.empty_btn_click_retry),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtil.autoRefreshUI(mRefreshLayout);
                            }
                        });
            } else {
                getPresenter().getClassTaskList(false, schoolId, classId, userId);
            }
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Puts the layout into its no-more-data state, so further load-more gestures stop asking
        // for rows.
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    private void requestPermission() {
        // Asks for the storage permissions through the base class helper, with a rationale text
        // and a request code that the callbacks below match on.
        performCodeWithPermission(getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);

        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                // A denial asks again at once, so the screen keeps prompting until the permission
                // is granted; a permanent denial is not asked again, as the system would refuse it
                // at once.
                if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    requestPermission();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                // Loads only when at least as many permissions were granted as were asked for. If
                // fewer come back, nothing loads, and the screen stays in its current state.
                if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                    initData();
                }
                break;

            default:
                break;
        }
    }

}
