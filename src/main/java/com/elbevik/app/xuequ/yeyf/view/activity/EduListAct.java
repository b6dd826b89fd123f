/*
 * Shows a pull-to-refresh list of education entries, titled by the integer type passed in through
 * start. injectDependencies reads the type and the logged-in user id and builds the presenter.
 * Once all storage permissions are granted, it shows cached rows from the database and then starts
 * a refresh. onRefresh asks the presenter for a fresh first page and onLoadMore asks for the next
 * page, both only when a network is connected. The presenter calls back into refreshAdapter,
 * stopRefreshing and onDataNoMore, and the presenter's list decides whether content or an empty
 * page is shown.
 */
package com.elbevik.app.xuequ.yeyf.view.activity;

import android.content.Context;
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
import com.elbevik.app.xuequ.common.widget.recyclerviewstyle.SimpleDividerItemDecoration;
import com.elbevik.app.xuequ.yeyf.R;
import com.elbevik.app.xuequ.yeyf.model.EduList;
import com.elbevik.app.xuequ.yeyf.presenter.EduListContract;
import com.elbevik.app.xuequ.yeyf.presenter.EduListPresenter;
import com.elbevik.app.xuequ.yeyf.view.adapter.EduListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class EduListAct extends BaseAppMVPActivity<EduListPresenter> implements EduListContract.View, OnRefreshListener, OnLoadMoreListener {

    public static final String EXTRA_TYPE = "extra.type";

    @BindView(R.id.tv_head_center_title)
    public TextView tvHeadTitle;
    @BindView(R.id.btn_head_right)
    public Button btnHeadRight;
    @BindView(R.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView listView;
    @BindView(R.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;

    /**
     * Read from EXTRA_TYPE (0 when missing); 0 selects the common_edu_child title, and any other
     * value selects yeyf_play_with_father.
     */
    public int type;

    public EduListAdapter adapter;

    public String userId;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the application
     * context.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, EduListAct.class);
        starter.putExtra(EXTRA_TYPE, type);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_layout_common_toolbar_refresh_recyclerview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // type is assigned only in injectDependencies, so the title matches the extra only if that
        // ran before initView; otherwise type is still 0.
        tvHeadTitle.setText(getString(type == 0 ? R.string.common_edu_child : R.string.yeyf_play_with_father));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Nothing is loaded here; the first database load and refresh wait for
        // onPermissionsGranted with request code 9.
        requestStoragePermission();
    }


    @Override
    public EduListPresenter injectDependencies() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        return new EduListPresenter(this, mAppContext, userId, type);
    }

    public final void requestStoragePermission() {
        // Request code 9 must match the check in onPermissionsGranted.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 16061 triggers an automatic refresh; other results are ignored.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }

    @OnClick({R.id.ib_head_back})
    public void onClick(View v) {
        /*
         * 双击事件拦截
         */
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_head_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshAdapter() {
        // The adapter, layout manager and divider are created on the first call only. Later calls
        // just notify, so new rows reach the screen only through the list object the adapter was
        // built with.
        if (adapter == null) {
            adapter = new EduListAdapter(mAppContext, getPresenter().getList());
            listView.setLayoutManager(new LinearLayoutManager(mAppContext));
            listView.addItemDecoration(new SimpleDividerItemDecoration(mAppContext));
            listView.setAdapter(adapter);

            adapter.setOnAdapterEvent(new EduListAdapter.OnAdapterEvent() {
                @Override
                public void onItemClick(int position) {
                    // getItem may return null for a stale position, so the null check prevents
                    // opening details for a missing row.
                    EduList item = adapter.getItem(position);
                    if (item != null) {
                        EduDetailsAct.start(mAppContext, type, item.getId());
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        // Called after every adapter update so the progress layout switches between content and
        // the empty page.
        showEmptyView();
    }

    @Override
    public void showLoading(String loadingStr) {
        // The spinner appears only when there are no rows, so existing items stay visible during a
        // reload.
        if (adapter.getItemCount() <= 0) {
            mProgressLayout.showLoading();
        }
    }

    @Override
    public void showEmptyView() {
        // Despite its name, this never shows an error. It shows content when the presenter has at
        // least one item and the empty page otherwise, and it does nothing once the activity is
        // finishing or the layout field is cleared.
        if (!isFinishing() && mProgressLayout != null) {
            if (getPresenter().getList().size() > 0) {
                mProgressLayout.showContent();
            } else {
                mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
            }
        }
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // Loading happens only when every requested storage permission is in the granted list.
            // For example, if 1 of 2 is granted, nothing loads.
            if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                getPresenter().loadFromDatabase();
                AppUtil.autoRefreshUI(mRefreshLayout);
            }
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        boolean isConnected = EnvironmentUtil.isNetworkConnected(mAppContext);
        if (!isConnected) {
            // The refresh animation is finished before showing the offline page, so the header
            // does not stay stuck. The retry button calls autoRefreshUI, which runs this check
            // again.
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
            return;
        }
        // true marks a reload from the first page; onLoadMore passes false for the next page.
        getPresenter().reloadList(true, type);
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        boolean isConnected = EnvironmentUtil.isNetworkConnected(mAppContext);
        if (!isConnected) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
            return;
        }
        getPresenter().reloadList(false, type);
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Marks the footer as having no more data, so load-more stops triggering until it is
        // reset.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
