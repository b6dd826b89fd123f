/*
 * Shows the logged-in student's class activities as a pull-to-refresh list and acts as the view
 * side of a task presenter. The presenter is built with the account's user and class ids and task
 * type 2, and the first load starts only after storage permission is granted. Refresh passes true
 * to loadTasks and load-more passes false, both with the same ids. The presenter answers through
 * refreshAdapter, stopLoading, showEmptyView and onDataNoMore. The adapter and the item click
 * handler both read the presenter's loaded task list, so list positions match that list.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.recyclerviewstyle.SimpleDividerItemDecoration;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.TaskDetails;
import com.elbevik.app.xuequ.task.presenter.MyTaskContract;
import com.elbevik.app.xuequ.task.presenter.MyTaskPresenter;
import com.elbevik.app.xuequ.task.view.adapter.MyTaskAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 学生班级活动列表
 *
 */
public class StudentClassActivitiesAct extends BaseAppMVPActivity<MyTaskPresenter> implements MyTaskContract.View, OnRefreshListener,
        OnLoadMoreListener {
    @BindView(R.id.ib_head_back)
    public ImageButton        ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    public TextView           tvHeadTitle;
    @BindView(R.id.ib_head_right)
    public ImageButton        ibHeadRight;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView       listView;
    @BindView(R.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;
    /**
     * Created in refreshAdapter on the presenter's first refresh request, and reused after that.
     */
    public MyTaskAdapter adapter;

    /**
     * Read from the stored account in injectDependencies and passed unchanged to every presenter
     * call.
     */
    public String schoolCode;
    public String classId;
    public String userId;

    /**
     * Passed to both the presenter constructor and loadCachedTasks, so changing it changes which
     * tasks are requested.
     */
    public int taskType = 2;//任务类型，2为活动

    /**
     * Starts the screen with no extras, because every id is read from the stored account rather
     * than from the intent.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, StudentClassActivitiesAct.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_layout_common_toolbar_refresh_recyclerview;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        adapter.setClickListener(new MyTaskAdapter.OnMyTaskAdapterClick() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the presenter's list, the same list the adapter was built
                // on. The id is turned into a string by concatenating it with an empty string.
                TaskDetails taskDetails = getPresenter().getLoadedTaskDetails().get(position);
                StudentTaskDetailsAct.launch(StudentClassActivitiesAct.this, "" + taskDetails.getId());
            }

            @Override
            public void onFirstItemReady(View view) {
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText(getString(R.string.common_class_activity));

        // Shows the right header button as a help button; onClick opens the help page from it.
        ibHeadRight.setVisibility(View.VISIBLE);
        ibHeadRight.setImageResource(com.elbevik.app.xuequ.task.R.drawable.common_btn_help);

        // Loading waits on this request, and nothing is fetched until onPermissionsGranted sees
        // the grant.
        requestStoragePermission();
    }

    @Override
    public MyTaskPresenter injectDependencies() {
        // Runs when the presenter is built and fills the id fields that every later load, refresh
        // and load-more call uses.
        schoolCode = AccountLogic.getSchoolCode(mAppContext);
        classId = AccountLogic.getClassId(mAppContext);
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new MyTaskPresenter(this, mAppContext, userId, classId, taskType);
    }

    public final void requestStoragePermission() {
        performCodeWithPermission(getString(com.elbevik.app.xuequ.task.R.string.permission_app_storage), FILE_PERM_CODE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Loads only when at least as many permissions came back as were requested. For example,
        // if two were requested and one was granted, 1 >= 2 is false and nothing loads.
        if (FILE_PERM_CODE == requestCode && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            loadData();
        }
    }

    public final void loadData() {
        showLoading();
        // The first load calls loadCachedTasks with user, class and type, then calls loadTasks with
        // true, as a pull-to-refresh does.
        getPresenter().loadCachedTasks(userId, classId, taskType);
        getPresenter().loadTasks(true, schoolCode, classId, userId);
    }

    private static final int FILE_PERM_CODE = 9;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with this request code shows the loading page and asks AppUtil to refresh the
        // layout again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            showLoading();
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }


    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Skips all work once the activity is closing.
        if (isFinishing()) return;
        // With no network, stops the refresh spinner and shows an error page. Its retry button
        // hands the same layout back to AppUtil.autoRefreshUI.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network,
                    getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    }
            );
        } else {
            // Refresh passes true; onLoadMore passes false with the same school, class and user
            // ids.
            getPresenter().loadTasks(true, schoolCode, classId, userId);
        }
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        if (isFinishing()) return;
        // Uses the same offline handling as onRefresh.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network,
                    getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    }
            );
        } else {
            getPresenter().loadTasks(false, schoolCode, classId, userId);
        }
    }

    @OnClick({R.id.ib_head_back, R.id.ib_head_right})
    public void onClick(View v) {
        // Ends the click without any action when UIHelper.isFastDoubleClick() returns true.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_head_back:
                finish();
                break;
            case R.id.ib_head_right:
                // Opens the help page in the common web view, titled with the class-activity help
                // string.
                CommonWebViewAct.startIntent(this, "http://help.example/HelpDocument/FamiyActivity.htm", getString(R.string.task_class_activity_help), "", false, true, true);
                break;

        }
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Tells the refresh layout that no further pages exist, so it stops offering load-more.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void refreshAdapter() {
        // The first call builds the adapter over the presenter's list and sets up the RecyclerView
        // once. Later calls only notify the adapter, so the layout manager and divider are never
        // added twice.
        if (adapter == null) {
            adapter = new MyTaskAdapter(mAppContext, getPresenter().getLoadedTaskDetails());
            listView.setLayoutManager(new LinearLayoutManager(mAppContext));
            listView.addItemDecoration(new SimpleDividerItemDecoration(mAppContext));
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopLoading() {
        // Skips the call when the activity is finishing or the binding has been cleared, because
        // unbind sets this field to null.
        if (!isFinishing() && mRefreshLayout != null) {
            AppUtil.onRefreshComplete(mRefreshLayout);
        }
    }

    @Override
    public void showLoading() {
        mProgressLayout.showLoading();
    }

    @Override
    public void showEmptyView() {
        if (!isFinishing() && mProgressLayout != null) {
            // Picks the page from the list size: 0 items shows the empty image and message, and 1
            // or more shows the list.
            if (getPresenter().getLoadedTaskDetails().size() > 0) {
                mProgressLayout.showContent();
            } else {
                mProgressLayout.showEmpty(com.elbevik.app.xuequ.task.R.drawable.common_list_empty,
                        getString(com.elbevik.app.xuequ.task.R.string.empty_no_message), null);
            }
        }
    }
}
