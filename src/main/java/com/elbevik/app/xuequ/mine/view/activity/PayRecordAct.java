/*
 * Shows the logged-in user's pay records as a pull-to-refresh list that loads more pages as the
 * user scrolls. injectDependencies reads the stored login account and builds the presenter with
 * it. initView wires the refresh and load-more listeners and starts the first refresh. onRefresh
 * and onLoadMore check the network and then ask the presenter for a reloaded or a further page.
 * The presenter answers through refreshAdapter, which shows its list and then picks between the
 * content view and the empty state.
 */
package com.elbevik.app.xuequ.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.mine.R;
import com.elbevik.app.xuequ.mine.presenter.PayRecordContract;
import com.elbevik.app.xuequ.mine.presenter.PayRecordPresenter;
import com.elbevik.app.xuequ.mine.view.adapter.PayRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The same instance is the presenter's view, and it is also the refresh and load-more listener of
 * the refresh layout.
 */
public class PayRecordAct extends BaseAppMVPActivity<PayRecordPresenter> implements PayRecordContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    public TextView tvHeadTitle;
    @BindView(R.id.btn_head_right)
    public Button btnHeadRight;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;

    /**
     * Read once in injectDependencies and passed to the presenter, which receives the account it
     * loads for.
     */
    public Account account;
    /**
     * Taken from the account at injection time; every page request sends this id, so a later
     * change of login is not seen by an open screen.
     */
    public String userId;
    /**
     * Null until the first refreshAdapter call; that null is how refreshAdapter tells a first
     * result from a later one.
     */
    public PayRecordAdapter adapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PayRecordAct.class));
    }


    @Override
    public void stopRefresh() {
        // Ends the refresh or load-more spinner so the list does not stay in the loading state
        // after a request finishes.
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }


    @Override
    public PayRecordPresenter injectDependencies() {
        account = AccountLogic.getLoginInfo(mAppContext);
        userId = account.getUserid();
        return new PayRecordPresenter(this, account);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showEmptyView() {
        // Skips view changes once the activity is finishing.
        if (!isFinishing()) {
            // The presenter's list decides the state: 3 loaded records show the list, 0 shows the
            // empty placeholder. refreshAdapter calls this after every update, so it also runs on
            // success.
            if (getPresenter().getPayRecordList().size() > 0) {
                mProgressLayout.showContent();
            } else {
                mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.mine_pay_record_empty_tip), null);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_layout_common_toolbar_refresh_recyclerview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText(getString(R.string.mine_pay_record_title));
        // Registering this activity routes pull-down to onRefresh and pull-up to onLoadMore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The no-network retry buttons call this same method, so it is the single way a reload is
        // started from the UI.
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    @OnClick({R.id.ib_head_back})
    public void onClick(View v) {
        // Drops a repeated tap that comes within the fast-click window, so the screen is not
        // closed twice.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        int resId = v.getId();
        if (R.id.ib_head_back == resId) {
            this.finish();
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Marks the list as fully loaded, so the footer stops offering more pages until the next
        // refresh resets it.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) { //未链接网络
            // The spinner is stopped before the error view replaces the list; otherwise it would
            // keep spinning with no request running.
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry goes back through the refresh layout, so the network is
                            // checked again before any request is made.
                            AppUtil.autoRefreshUI(mRefreshLayout);
                        }
                    });
        } else {
            // true asks the presenter to reload from the first page.
            getPresenter().loadPayRecords(true, userId);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Same offline handling as onRefresh; the error view covers records that are already
        // shown, and retry starts a full refresh instead of loading the next page.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) { //未链接网络
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(mRefreshLayout);
                        }
                    });
        } else {
            // false asks the presenter for the next page after the records it already holds.
            getPresenter().loadPayRecords(false, userId);
        }
    }

    @Override
    public void refreshAdapter() {
        // The adapter wraps the presenter's own list, so later pages show only if the presenter
        // changes that same list object.
        if (adapter == null) {//adapter初始化
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            adapter = new PayRecordAdapter(this, getPresenter().getPayRecordList());
            mRecyclerView.setAdapter(adapter);
        } else {//更新adapter
            // Redraws every row; this is enough because the adapter already holds the presenter's
            // list.
            adapter.notifyDataSetChanged();
        }

        showEmptyView();
    }

}
