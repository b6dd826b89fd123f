/*
 * Shows a pull-to-refresh list of ChildActivities records for the logged-in user and opens a
 * detail screen when a row is tapped. Start-up first asks for storage permission. Only a grant
 * loads the cached list and then the first page from the presenter, while a denial that is not
 * permanent asks again. Pulling down calls loadData(true) and pulling up calls loadData(false);
 * when offline, both show a no-network error with a retry button instead. The presenter answers
 * through the View callbacks renderList, showEmptyView, stopRefreshing and onDataNoMore.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.base.mvp.BaseMvpPresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.offspr.model.ChildActivities;
import com.elbevik.app.xuequ.module.offspr.presenter.ChildActivitiesContract;
import com.elbevik.app.xuequ.module.offspr.presenter.ChildActivitiesPresenter;
import com.elbevik.app.xuequ.module.offspr.view.adapter.ChildActivitiesAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Paged list screen. The data list is owned by the presenter and shared with the adapter; refresh
 * and load-more callbacks arrive through OnLoadmoreListener and OnRefreshListener.
 */
public class ChildActivitiesAct extends BaseAppMVPActivity implements ChildActivitiesContract.View, OnLoadmoreListener, OnRefreshListener {
    /**
     * Filled by ChildActivitiesAct_ViewBinding when binding runs and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_head_center_title)
    TextView tvHeadTitle;
    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.btn_head_right)
    Button btnHeadRight;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView listView;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    private ChildActivitiesAdapter adapter;
    private String userId;

    /**
     * 跳转
     *
     * @param mContext
     */
    public static void launch(Context mContext) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context.
        Intent intent = new Intent(mContext, ChildActivitiesAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_common_toolbar_refresh_recyclerview;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText("亲子活动");
        // No data is requested here; loading waits for the permission result handled in
        // onPermissionsGranted.
        requestStoragePermission();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mRefreshLayout.setOnRefreshListener(this);//刷新
        mRefreshLayout.setOnLoadmoreListener(this);//加载
    }

    @OnClick({R.id.ib_head_back})
    public void onClick(View v) {
        // Taps that come too soon after the previous one are ignored; the binding's debouncing
        // listener has already filtered clicks before this runs.
        if (!UIHelper.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ib_head_back:
                    finish();
                    break;
            }
        }
    }

    @Override
    public BaseMvpPresenter injectDependencies() {
        return createPresenter();
    }

    public ChildActivitiesPresenter createPresenter() {
         // The user id is read once, when the presenter is built, and handed to it; a later login
         // change is not seen by this presenter.
         userId = AccountLogic.getLoginUserId(mAppContext);
        return new ChildActivitiesPresenter(this, mAppContext, userId);
    }

    @Override
    public void showLoadingState() {
        mProgressLayout.showLoading();
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void renderList() {
        // The first call builds the adapter over the presenter's list and wires the layout manager
        // and click handler. Later calls only notify, so new rows appear only if the list given to
        // the adapter is the one the presenter changes.
        if (adapter == null) {
            adapter = new ChildActivitiesAdapter(mAppContext, ((ChildActivitiesPresenter) getPresenter()).getDataList());
            listView.setLayoutManager(new LinearLayoutManager(mAppContext));
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ChildActivitiesAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes the presenter's list directly, so adapter positions
                    // must match list indexes. The id is parsed with Integer.parseInt, which
                    // throws NumberFormatException for null or non-numeric text.
                    ChildActivities action = (ChildActivities) ((ChildActivitiesPresenter) getPresenter()).getDataList().get(position);
                    //跳转详情
                    ChildActivitiesDetailsAct.start(mAppContext, Integer.parseInt(action.getId()));
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmptyView() {
        // Guards against a presenter callback that arrives after finish() or after the bound views
        // were cleared.
        if (isFinishing() || mProgressLayout == null) {
            return;
        }
        // For example, a load that returns zero rows leaves the list empty and shows the empty
        // placeholder, while one or more rows show the list.
        if (((ChildActivitiesPresenter) getPresenter()).getDataList().size() > 0) {
            mProgressLayout.showContent();
        } else {
            mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
        }
    }

    @Override
    public boolean isViewFinished() {
        // True once finish() has been called, even before the activity is destroyed.
        return isFinishing();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Offline, the refresh animation is stopped and the error view is shown, and tapping retry
        // calls AppUtil.autoRefreshUI on the same layout. Online, loadData(true) asks the
        // presenter for a refresh.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network,
                    getString(R.string.network_not_connected),
                    null,
                    getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            ((ChildActivitiesPresenter) getPresenter()).loadData(true);
        }
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        // Same offline handling as onRefresh, retry included; online, loadData(false) asks for the
        // next page.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network,
                    getString(R.string.network_not_connected),
                    null,
                    getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            ((ChildActivitiesPresenter) getPresenter()).loadData(false);
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Runs after the base class handling, then tells the layout that load-more has reached the
        // end.
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    /**
     * 请求存储权限
     */
    private void requestStoragePermission() {
        // The outcome comes back through onPermissionsGranted or onPermissionsDenied with
        // REQUEST_CODE_PERMISSION_STORAGE.
        performCodeWithPermission(getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Each denial of request 9 asks again, so the list never loads while the permission stays
        // refused; a permanent denial is not asked again, as the system would refuse it at once.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // On a grant, the cached list is loaded before the first network page is requested with
        // loadData(false).
        super.onPermissionsGranted(requestCode, perms);
        // Loads only when at least as many permissions came back granted as were requested.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            ((ChildActivitiesPresenter) getPresenter()).loadCache();
            ((ChildActivitiesPresenter) getPresenter()).loadData(false);
        }
    }
}
