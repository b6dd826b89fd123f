/*
 * Shows a pull-to-refresh, load-more list of Theme items for one type id and opens a detail screen
 * that matches the tapped theme's type. The type id goes from newInstance into the fragment
 * arguments. buildPresenter reads it from there, stores it and creates the ThemePresenter, and
 * every loadThemes call then passes it on. The presenter owns the theme list and reaches the
 * fragment through the ThemeContract.View methods here: showing the loading state, rendering,
 * stopping the refresh, showing the empty state and marking the end of data. The click handler
 * reads the list from the presenter again on each tap.
 */
package com.elbevik.app.xuequ.module.offspr.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.app.xuequ.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.base.mvp.BaseMvpPresenter;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.module.offspr.model.Theme;
import com.elbevik.app.xuequ.module.offspr.presenter.ThemeContract;
import com.elbevik.app.xuequ.module.offspr.presenter.ThemePresenter;
import com.elbevik.app.xuequ.module.offspr.view.activity.ThemeGeneralAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ThemePKAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ThemeVoteAct;
import com.elbevik.app.xuequ.module.offspr.view.adapter.ThemeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

public class ChildThemeFragment extends BaseAppMVPFragment implements ThemeContract.View, OnLoadmoreListener, OnRefreshListener {
    /**
     * The three views are null until initView runs; showEmptyState checks progressLayout against
     * null for that reason.
     */
    private SmartRefreshLayout refreshLayout;
    private ProgressFrameLayout progressLayout;
    private CustomListView listView;
    /**
     * Built on the first renderThemes call; while it is null, renderThemes knows it still has to
     * create the adapter and the click listener.
     */
    private ThemeAdapter adapter;

    /**
     * Assigned only in buildPresenter, from the "typeId" argument, and passed to every loadThemes
     * call, so any load made before buildPresenter runs sends null.
     */
    private String typeId;


    @Override
    public BaseMvpPresenter injectDependencies() {
        return buildPresenter();
    }

    /**
     * The "typeId" key must match the key buildPresenter reads, or the presenter loads with a null
     * type id.
     */
    public static ChildThemeFragment newInstance(String typeId) {
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        ChildThemeFragment fragment = new ChildThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgmt_child_theme;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        listView = (CustomListView) rootView.findViewById(R.id.swipe_target);
        progressLayout = (ProgressFrameLayout) rootView.findViewById(R.id.progress_layout);
        ((ThemePresenter) getPresenter()).loadThemes(true, typeId);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void showLoadingState() {
        progressLayout.showLoading();
    }

    /**
     * The first call wraps the presenter's theme list in a new adapter and wires item clicks.
     * Later calls only notify the adapter, so new data shows only through the list the adapter
     * already holds.
     */
    @Override
    public void renderThemes() {
        if (adapter == null) {
            adapter = new ThemeAdapter(mActivity, ((ThemePresenter) getPresenter()).getThemeList());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rapid repeat taps are ignored. When offline, a toast is shown and no detail
                    // screen opens.
                    if (!UIHelper.isFastDoubleClick()) {
                        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
                            showToast(getString(R.string.no_net));
                        } else {
                            // Theme type selects the detail screen: "0" general, "1" vote, "2" PK
                            String type = ((Theme) ((ThemePresenter) getPresenter()).getThemeList().get(position)).getType();
                            // A type other than these three opens nothing.
                            if (type.equals("0")) {
                                ThemeGeneralAct.start(mActivity, (Theme) ((ThemePresenter) getPresenter()).getThemeList().get(position), "");
                            } else if (type.equals("1")) {
                                ThemeVoteAct.start(mActivity, (Theme) ((ThemePresenter) getPresenter()).getThemeList().get(position), "");
                            } else if (type.equals("2")) {
                                ThemePKAct.start(mActivity, (Theme) ((ThemePresenter) getPresenter()).getThemeList().get(position), "");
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
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(refreshLayout);
    }

    @Override
    public boolean isPageVisible() {
        // Reports only whether the fragment is attached, not whether it is on screen.
        return isAdded();
    }

    @Override
    public void showEmptyState() {
        // Guards against calls after detach or before initView. A non-empty list switches to the
        // content view, and only an empty list shows the empty placeholder.
        if (isAdded() && progressLayout != null) {
            if (((ThemePresenter) getPresenter()).getThemeList().size() > 0) {
                progressLayout.showContent();
            } else {
                progressLayout.showEmpty(R.drawable.common_list_wait, getString(R.string.qzht_empty_no_message), null);
            }
        }
    }

    public ThemePresenter buildPresenter() {
        // The fragment must be created through newInstance, or there is no arguments bundle to
        // read the type id from.
        typeId = getArguments().getString("typeId");
        return new ThemePresenter(this, mAppContext);
    }

    @Override
    public void onRefresh(final RefreshLayout layout) {
        if (isAdded()) {
            if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
                // When offline, the refresh indicator is finished first so the layout does not
                // stay in its refreshing state. The error view's retry button then calls
                // AppUtil.autoRefreshUI with this same layout.
                AppUtil.onRefreshComplete(layout);
                progressLayout.showError(R.drawable.ic_no_network,
                        getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtil.autoRefreshUI(layout);
                            }
                        });
            } else {
                ((ThemePresenter) getPresenter()).loadThemes(true, typeId);
            }
        }
    }

    @Override
    public void onLoadmore(final RefreshLayout layout) {
        if (isAdded()) {
            // Offline handling is the same as in onRefresh, and the retry button again calls
            // autoRefreshUI.
            if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
                AppUtil.onRefreshComplete(layout);
                progressLayout.showError(R.drawable.ic_no_network,
                        getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtil.autoRefreshUI(layout);
                            }
                        });
            } else {
                ((ThemePresenter) getPresenter()).loadThemes(false, typeId);
            }
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Marks load-more as finished with no more data on the SmartRefreshLayout, after the base
        // class has handled the same event.
        refreshLayout.finishLoadmoreWithNoMoreData();
    }

}
