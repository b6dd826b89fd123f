/*
 * Shows one category of parks as a two-column grid with pull-to-refresh, where free items can be
 * played and locked ones unlocked for points. The presenter owns the park list and calls back into
 * the view methods. initView starts a local load and then a first-page network load, and the first
 * refreshList call builds the adapter. A click on a locked item stores selectedPark and score, and
 * onUnlockResult reads them later, so an unlock reply only makes sense after such a click. Refresh
 * and load-more both check the network first and show a retry error when offline.
 */
package com.elbevik.app.xuequ.module.park.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.xuequ.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.base.mvp.BaseMvpPresenter;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.library.support.widget.recyclerviewstyle.GridSpacingItemDecoration;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.park.model.Park;
import com.elbevik.app.xuequ.module.park.presenter.ParkContract;
import com.elbevik.app.xuequ.module.park.presenter.ParkListPresenter;
import com.elbevik.app.xuequ.module.park.view.adapter.ParkAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

public class ParkChildFragment extends BaseAppMVPFragment implements ParkContract.ParkListView, OnLoadmoreListener, OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private ParkAdapter adapter;
    private ProgressFrameLayout progressLayout;
    private RecyclerView recyclerView;

    /**
     * Set in createPresenter and sent with each unlock request.
     */
    private String userId;
    private String typeId = "";
    private String parkId = "";
    /**
     * The cost of the last locked item that was clicked, kept as a string. It is used in the
     * unlock prompt, in the success dialog and, through StringUtil.toInt, in the user score
     * update.
     */
    private String score;

    /**
     * The last locked item that was clicked; onUnlockResult flips its free flag in place.
     */
    private Park selectedPark;

    @Override
    public BaseMvpPresenter injectDependencies() {
        // Builds the presenter through createPresenter, which also fills userId and typeId.
        return createPresenter();
    }

    /**
     * Puts typeId into the arguments, which createPresenter reads with getArguments. A fragment
     * built any other way has no arguments there.
     */
    public static ParkChildFragment newInstance(String typeId) {
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        ParkChildFragment fragment = new ParkChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_include_refresh_recyclerview;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        progressLayout = (ProgressFrameLayout) view.findViewById(R.id.progress_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        refreshLayout.setOnRefreshListener(this);
        // The local load runs before the network load with true, which is also the flag onRefresh
        // passes for a fresh first page.
        refreshLayout.setOnLoadmoreListener(this);
        ((ParkListPresenter) getPresenter()).loadLocalParks();
        ((ParkListPresenter) getPresenter()).loadParkList(true);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    public void showEmptyState() {
        // The presenter can call this before the first refreshList has made the adapter, or after
        // the fragment has been detached, so both cases return early.
        if (!isAdded() || adapter == null || progressLayout == null) {
            return;
        }
        if (adapter.getItemCount() > 0) {
            progressLayout.showContent();
        } else {
            progressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
        }
    }

    @Override
    public void showFirstLoading() {
        progressLayout.showLoading();
    }

    @Override
    public void refreshList() {
        if (adapter == null) {
            // Only the first call sets up the grid, the spacing decoration and the click handling.
            // Later calls just notify the adapter, which keeps the decoration from being added
            // twice.
            recyclerView.setLayoutManager(new GridLayoutManager(mAppContext, 2));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
            adapter = new ParkAdapter(mActivity, ((ParkListPresenter) getPresenter()).getParks());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, Object t) {
                    // Ignores a second tap that comes too soon after the first, so one touch
                    // cannot open two dialogs or start playback twice.
                    if (!UIHelper.isFastDoubleClick()) {
                        if (AccountLogic.isVisitor(mAppContext)) {
                            AppUtil.visitorJumpLogin(mActivity);
                        } else {
                            selectedPark = (Park) t;
                            // The same "0" check that the adapter uses for the lock overlay. Only
                            // here are parkId and score captured for the confirm callback and the
                            // result.
                            if ("0".equals(selectedPark.getIsfree())) {
                                parkId = selectedPark.getId();
                                score = selectedPark.getScore();
                                DialogUtil.singleButtonDialog(mActivity, "", "解锁该内容需消耗" + score + "点学趣星", R.drawable.layer_img_ti_shi, "解锁", new OnDialogListener() {
                                    @Override
                                    public void onSure() {
                                        ((ParkListPresenter) getPresenter()).unlockItem(userId, parkId);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            } else {
                                // indexOf finds the clicked item in the presenter's list using
                                // equals; if the item is not in the list, it gives -1.
                                int parkPosition = ((ParkListPresenter) getPresenter()).getParks().indexOf(selectedPark);
                                ((ParkListPresenter) getPresenter()).playVideo(parkPosition);
                            }
                        }
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideRefreshing() {
        AppUtil.onRefreshComplete(refreshLayout);
    }

    @Override
    public boolean isActive() {
        // Lets the presenter skip view callbacks once the fragment is no longer attached.
        return isAdded();
    }

    @Override
    public void onUnlockResult(boolean result, String msg) {
        // On success the item's flag is set to "1" and the list is refreshed, so the lock overlay
        // turns into the play icon without a reload. The score saved at click time is then passed
        // to refreshUserScore.
        if (result) {
            DialogUtil.noneButtonDialog(mActivity, "", "解锁成功", "(使用" + score + "点学趣星)", R.drawable.layer_img_cheng_gong);
            selectedPark.setIsfree("1");
            refreshList();
            AppUtil.refreshUserScore(mAppContext, StringUtil.toInt(score));
        } else {
            DialogUtil.noneButtonDialog(mActivity, "", "解锁失败", msg, R.drawable.layer_img_shang_xin);
        }
    }

    public ParkListPresenter createPresenter() {
        // Called from injectDependencies, so userId and typeId are set before initView uses the
        // presenter.
        userId = AccountLogic.getLoginUserId(mAppContext);
        typeId = getArguments().getString("typeId");
        return new ParkListPresenter(this, mAppContext, userId, typeId, AccountLogic.getGradeId(mAppContext));
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // When offline, the spinner is stopped first so it does not keep running behind the error
        // view. The retry button triggers an automatic refresh, which comes back into this method.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            progressLayout.showError(R.drawable.ic_no_network,
                    getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            ((ParkListPresenter) getPresenter()).loadParkList(true);
        }
    }

    /**
     * 加载
     */
    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        // Same offline handling as onRefresh, but when online it asks for the next page with false
        // instead of reloading.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            progressLayout.showError(R.drawable.ic_no_network,
                    getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            ((ParkListPresenter) getPresenter()).loadParkList(false);
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Tells the refresh layout that no more pages exist, so pulling up no longer calls
        // onLoadmore.
        refreshLayout.finishLoadmoreWithNoMoreData();
    }

}
