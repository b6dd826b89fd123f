/*
 * Shows a pull-to-refresh, paged list of parent-child activities for the logged-in user and
 * school. At startup the screen asks for storage permission. Once it is granted, the presenter
 * loads cached data and a refresh is triggered. Pulling down calls loadPage(true) and scrolling to
 * the end calls loadPage(false). The presenter owns the activities list and calls back into
 * refreshAdapter, finishRefresh, showLoading, showEmptyView and onDataNoMore. The progress layout
 * switches between loading, content, empty and error states based on that list's size.
 */
package com.elbevik.app.xuequ.qzhd.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.qzhd.R;
import com.elbevik.app.xuequ.qzhd.R2;
import com.elbevik.app.xuequ.qzhd.model.ChildActivities;
import com.elbevik.app.xuequ.qzhd.presenter.ChildActivitiesContract;
import com.elbevik.app.xuequ.qzhd.presenter.ChildActivitiesPresenter;
import com.elbevik.app.xuequ.qzhd.view.adapter.ChildActivitiesAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 亲子活动列表
 */

public class ChildActivitiesAct extends BaseAppMVPActivity<ChildActivitiesPresenter> implements ChildActivitiesContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R2.id.tv_head_center_title)
    public TextView tvHeadTitle;
    @BindView(R2.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R2.id.btn_head_right)
    public Button btnHeadRight;


    @BindView(R2.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.recyclerview)
    public RecyclerView listView;
    @BindView(R2.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;

    public ChildActivitiesAdapter adapter;

    /**
     * Starts the screen with no extras; its inputs come from the logged-in account in
     * injectDependencies.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ChildActivitiesAct.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_layout_common_toolbar_refresh_recyclerview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText("亲子活动");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The first data load is started from onPermissionsGranted, not here.
        requestStoragePermission();
    }


    public final void requestStoragePermission() {
        // Request code 9 must match the check in onPermissionsGranted, or the first load never
        // starts.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 16061 trigger a refresh of the list; other codes are left
        // to the superclass.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }

    @OnClick({R2.id.ib_head_back})
    public void onClick(View v) {
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        // Only the back button is bound to this handler, so any other id falls through with no
        // action.
        int id = v.getId();
        if (id == R.id.ib_head_back) {
            ChildActivitiesAct.this.finish();
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Stops the refresh layout from offering load-more after the presenter reports the last
        // page.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public boolean isViewFinished() {
        return this.isFinishing();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // The size check needs every requested storage permission in the granted list, so a
        // partial grant loads nothing. Cached data is shown first, then a refresh fetches new
        // data.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            getPresenter().loadCachedData();
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }


    @Override
    public ChildActivitiesPresenter injectDependencies() {
        // User id and school code are read once here and fixed for the presenter's lifetime.
        String userId = AccountLogic.getLoginUserId(mAppContext);
        String schoolCode = AccountLogic.getSchoolCode(mAppContext);
        return new ChildActivitiesPresenter(this, mAppContext, schoolCode, userId);
    }

    @Override
    public void showLoading(String msg) {
        // The full-screen loading state appears only while the list is empty, so a refresh over
        // existing items keeps them visible.
        if (adapter.getItemCount() <= 0) {
            mProgressLayout.showLoading();
        }
    }

    @Override
    public void showEmptyView() {
        // Guards against a presenter callback arriving while the activity is finishing or after
        // the view fields were cleared by unbind.
        if (isFinishing() || mProgressLayout == null) {
            return;
        }

        // Decides by the presenter's list rather than the adapter: one or more items shows
        // content, zero items shows the empty message. Despite its name, this method never shows
        // the error state.
        if (getPresenter().getActivitiesList().size() > 0) {
            mProgressLayout.showContent();
        } else {
            mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
        }
    }

    @Override
    public void finishRefresh() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void refreshAdapter() {
        // The first call creates the adapter and layout manager from the presenter's list. Later
        // calls only notify the adapter, so it reflects changes made to the list it was built
        // with.
        if (adapter == null) {
            adapter = new ChildActivitiesAdapter(mAppContext, getPresenter().getActivitiesList());
            listView.setLayoutManager(new LinearLayoutManager(mAppContext));
            listView.setAdapter(adapter);
            adapter.setOnAdapterEvent(new ChildActivitiesAdapter.OnAdapterEvent() {
                @Override
                public void onItemClick(int position) {
                    ChildActivities childActivities = getPresenter().getActivitiesList().get(position);
                    // The item id is held as a string and parsed for the detail screen; a
                    // non-numeric id throws NumberFormatException here.
                    ChildActivitiesDetailsAct.launch(ChildActivitiesAct.this, Integer.parseInt(childActivities.getId()));

                }

            });

        } else {
            adapter.notifyDataSetChanged();
        }
        // Runs after every update so the progress layout matches the new list size.
        showEmptyView();
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // When EnvironmentUtil.isNetworkConnected returns false, the load-more spinner is stopped and the error
        // view appears. Its retry button calls AppUtil.autoRefreshUI on the same layout.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
            return;
        }
        // The guard is the same as in onRefresh; only the flag passed to loadPage differs, false
        // here and true there.
        getPresenter().loadPage(false);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {

        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
            return;
        }
        getPresenter().loadPage(true);
    }


}
