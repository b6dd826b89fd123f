/*
 * Shows a two-column grid of parks for one type id and supports pull-to-refresh, load-more and
 * unlocking. initView finds the views, registers listeners and the collect-event subscription,
 * shows the loading state, then asks ParkChildPresenter for cached parks and a fresh first page.
 * The presenter calls back through refreshAdapter, showEmpty, hideRefresh, onDataNoMore and
 * showLockResult. The adapter is built on the first refreshAdapter call and reads the presenter's
 * park list, so later redraws only need notifyDataSetChanged. Tapping a park sends visitors to
 * login, offers to unlock a non-free park for score, or plays a free one.
 */
package com.elbevik.app.xuequ.ddzxk.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.rxbus.SubscribeConsumer;
import com.elbevik.app.library.rxbus.ThreadMode;
import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.model.CollectRxModel;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.library.support.widget.recyclerviewstyle.GridSpacingItemDecoration;
import com.elbevik.app.xuequ.ddzxk.R;
import com.elbevik.app.xuequ.ddzxk.model.Park;
import com.elbevik.app.xuequ.ddzxk.presenter.ParkChildContract;
import com.elbevik.app.xuequ.ddzxk.presenter.ParkChildPresenter;
import com.elbevik.app.xuequ.ddzxk.view.adapter.ParkAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ParkChildFragment extends BaseAppMVPFragment<ParkChildPresenter> implements ParkChildContract.View, OnRefreshListener, OnLoadMoreListener {

    @Autowired
    public AccountService accountService;
    public static final String EXTRA_TYPE_ID = "extra.type.id";
    public SmartRefreshLayout refreshLayout;
    public ProgressFrameLayout progressLayout;
    public RecyclerView recyclerView;
    public ParkAdapter adapter;

    public String typeId;
    public String userId, parkId;
    public String score;
    public Park park;

    /**
     * typeId travels in the arguments under EXTRA_TYPE_ID because injectDependencies reads it back
     * from there rather than from a field.
     */
    public static ParkChildFragment newInstance(String typeId) {
        ParkChildFragment fragment = new ParkChildFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE_ID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_layout_include_refresh_recyclerview;
    }

    @Override
    public void initView(View mContentView) {
        super.initView(mContentView);
        RouterUtil.injectService(this);
        refreshLayout = (SmartRefreshLayout)mContentView.findViewById(R.id.refresh_layout);
        progressLayout = (ProgressFrameLayout)mContentView.findViewById(R.id.progress_layout);
        recyclerView = (RecyclerView) mContentView.findViewById(R.id.recyclerview);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        registerCollectListener();

        // progressLayout must already be found above, since showLoading calls it directly. Cached
        // parks are requested before loadParks(true) so content can appear before the network
        // first page arrives.
        showLoading();
        getPresenter().loadCachedParks();
        getPresenter().loadParks(true);
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showEmpty() {
        // Presenter callbacks can arrive after the fragment is detached or before the first
        // refreshAdapter has built the adapter; in either case nothing is shown.
        if (isAdded() && adapter != null && progressLayout != null) {
            int count = adapter.getItemCount();
            if (count > 0) {
                progressLayout.showContent();
            } else {
                progressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
            }
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showLoading() {
        progressLayout.showLoading();
    }

    /**
     * Builds the grid and adapter only once. Click positions are looked up in
     * getPresenter().getParks(), so the adapter must show that list in the same order.
     */
    @Override
    public void refreshAdapter() {
        if (adapter == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mAppContext, 2));
            // The span count of 2 matches the GridLayoutManager's two columns.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
            adapter = new ParkAdapter(mActivity, getPresenter().getParks());
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A second tap in quick succession is dropped, so one tap cannot open two
                    // dialogs.
                    if (UIHelper.isFastDoubleClick()) {
                        return;
                    }
                    // Visitors only get the login screen, and only when accountService was
                    // injected.
                    if (AccountLogic.isVisitor(mAppContext)) {
                        if (accountService != null) {
                            accountService.startLoginAct(mActivity, true);
                        }
                    } else {
                        // The tapped park, its id and its score are kept in fields because
                        // showLockResult needs them after the unlock call returns.
                        park = getPresenter().getParks().get(position);

                        // "0" marks a locked park. Any other isfree value, including null, takes
                        // the play branch. With score "20" the dialog text reads "解锁该内容需消耗20点学趣星".
                        if ("0".equals(park.getIsfree())) {
                            parkId = park.getId();
                            score = park.getScore();
                            DialogUtil.singleButtonDialog(mActivity, "", "解锁该内容需消耗" + score + "点学趣星", "解锁", new OnDialogListener() {
                                @Override
                                public void onSure() {
                                    getPresenter().lockPark(userId, parkId);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        } else {
                            // indexOf returns the first element equal to park, which is position
                            // unless an earlier equal park sits in the list.
                            int realposition = getPresenter().getParks().indexOf(park);
                            getPresenter().playFreeVideos(realposition);
                        }
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Relies on the park and score saved by the last tap. With score "20" the title is
     * "(使用20点学趣星)". The park is marked free locally so it redraws unlocked, and
     * StringUtil.toInt(score) is passed to AppUtil.refreshUserScore.
     */
    @Override
    public void showLockResult(boolean success, String message) {
        String titlestring = "";
        if (success) {
            titlestring = "(使用" + score + "点学趣星)";
            DialogUtil.noneButtonDialog(mActivity, "", "解锁成功", titlestring);
            park.setIsfree("1");
            refreshAdapter();
            AppUtil.refreshUserScore(mAppContext, StringUtil.toInt(score));
        } else {
            DialogUtil.noneButtonDialog(mActivity, "", "解锁失败", message);
        }
    }

    @Override
    public void hideRefresh() {
        AppUtil.onRefreshComplete(refreshLayout);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        if (EnvironmentUtil.isNetworkConnected(mAppContext)) {
            // true requests the first page again, and onLoadMore passes false for the next page.
            getPresenter().loadParks(true);
        } else {
            // Offline, the refresh spinner is stopped first, then the error view offers a retry
            // that hands the same layout to AppUtil.autoRefreshUI.
            AppUtil.onRefreshComplete(refreshLayout);
            progressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        }
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        if (EnvironmentUtil.isNetworkConnected(mAppContext)) {
            // Offline handling matches onRefresh. A load-more attempt without network swaps the
            // list for the error view.
            getPresenter().loadParks(false);
        } else {
            AppUtil.onRefreshComplete(refreshLayout);
            progressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Drops the collect subscription before teardown so events stop reaching a destroyed
        // fragment.
        RxBus.getDefault().unSubscribe(this);
        super.onDestroy();
    }

    @Override
    public ParkChildPresenter injectDependencies() {
        // userId is read once here and reused by every later lockPark call from the unlock dialog.
        userId = AccountLogic.getLoginUserId(mAppContext);
        // getArguments() must be non-null, as set by newInstance. If the key is missing, typeId is
        // null.
        typeId = getArguments().getString(EXTRA_TYPE_ID);
        return new ParkChildPresenter(this, mActivity, userId, typeId, AccountLogic.getGradeId(mAppContext));
    }

    // Keeps the collect state of the listed parks in sync with collect events
    public final void registerCollectListener() {
        // Runs on the main thread because it touches the adapter. Only the first park whose id
        // equals the event's target id is updated: iscoll becomes 1 if the video is stored,
        // otherwise 0. Park ids must be non-null for equals. If no adapter exists yet,
        // refreshAdapter builds it.
        RxBus.getDefault().subscribe(this, CommonConstRxBus.RXBUS_CODE_REFRESH_COLLECT, ThreadMode.MAIN, CollectRxModel.class, new SubscribeConsumer<CollectRxModel>() {
            @Override
            public void accept(CollectRxModel collectRxModel) throws Exception {
                List<Park> parks = getPresenter().getParks();
                for (Park p : parks) {
                    if (p.getId().equals(collectRxModel.getTargetId())) {
                        p.setIscoll(collectRxModel.getVideo().isStored() ? 1 : 0);
                        refreshAdapter();
                        break;
                    }
                }
            }
        });
    }
}
