/*
 * Shows one category of themes, chosen by the type id passed to newInstance, as a pull-to-refresh,
 * load-more list. The presenter owns the theme list and does the fetching, then calls back into
 * this view through stopRefresh, showEmptyView, onDataNoMore and refreshAdapter. In response, the
 * fragment switches the progress layout between loading, content, empty and error states. The type
 * id is read in injectDependencies and used by initView and both refresh handlers, so it must be
 * set before the first load. Tapping a theme opens one of three detail screens depending on that
 * theme's own type.
 */
package com.elbevik.app.xuequ.qzht.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.model.Theme;
import com.elbevik.app.xuequ.qzht.presenter.ChildThemeContract;
import com.elbevik.app.xuequ.qzht.presenter.ChildThemePresenter;
import com.elbevik.app.xuequ.qzht.view.activity.ThemeGeneralAct;
import com.elbevik.app.xuequ.qzht.view.activity.ThemePKAct;
import com.elbevik.app.xuequ.qzht.view.activity.ThemeVoteAct;
import com.elbevik.app.xuequ.qzht.view.adapter.ThemeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ChildThemeFragment extends BaseAppMVPFragment<ChildThemePresenter> implements ChildThemeContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Theme type codes compared against Theme.getType() when an item is tapped; a theme whose type
     * matches none of them opens nothing.
     */
    public static final String TYPE_GENERAL = "0";
    public static final String TYPE_VOTE = "1";
    public static final String TYPE_PK = "2";

    /**
     * Bundle key under which newInstance stores the type id and injectDependencies reads it back.
     */
    public static final String EXTRA_TYPE_ID = "extra.type.id";

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ProgressFrameLayout progressLayout;
    public ThemeAdapter adapter;

    public String typeId;

    /**
     * The type id goes through the arguments bundle rather than a constructor field, so
     * getArguments can return it later.
     */
    public static ChildThemeFragment newInstance(String typeId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE_ID, typeId);
        ChildThemeFragment fragment = new ChildThemeFragment();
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
        refreshLayout = mContentView.findViewById(R.id.refresh_layout);
        recyclerView = mContentView.findViewById(R.id.recyclerview);
        progressLayout = mContentView.findViewById(R.id.progress_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The loading state is shown before the first request. Here typeId is the value set in
        // injectDependencies, so that call must already have run. Passing true asks the presenter
        // for a fresh first page.
        showLoading();
        getPresenter().loadThemes(true, typeId);
    }

    @Override
    public ChildThemePresenter injectDependencies() {
        // getArguments() is only non-null when the fragment was built through newInstance.
        typeId = getArguments().getString(EXTRA_TYPE_ID);
        return new ChildThemePresenter(this, mAppContext);
    }

    @Override
    public void stopRefresh() {
        AppUtil.onRefreshComplete(refreshLayout);
    }

    /**
     * Picks content or empty state from the presenter's list size; for example, zero themes after
     * a load shows the empty-list image and message. The isAdded check keeps getString and
     * getPresenter from running after the fragment has been detached.
     */
    @Override
    public void showEmptyView() {
        if (isAdded()) {
            if (progressLayout != null) {
                if (getPresenter().getThemes().size() > 0) {
                    progressLayout.showContent();
                } else {
                    progressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.qzht_empty_no_message), null);
                }
            }
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Tells the refresh layout to stop offering load-more until the next refresh.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefresh(final RefreshLayout layout) {
        if (!isAdded()) {
            return;
        }
        // When offline, the pull animation is ended so the spinner does not hang. The error view
        // is then shown with a retry button that hands the same layout to AppUtil.autoRefreshUI.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(layout);
            progressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.autoRefreshUI(layout);
                }
            });
            return;
        }
        getPresenter().loadThemes(true, typeId);
    }

    @Override
    public void onLoadMore(final RefreshLayout layout) {
        if (!isAdded()) {
            return;
        }
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(layout);
            // Same offline handling as onRefresh; the retry goes through the layout rather than
            // requesting the next page directly.
            progressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.autoRefreshUI(layout);
                }
            });
            return;
        }
        // Passing false asks the presenter to append the next page instead of replacing the list.
        getPresenter().loadThemes(false, typeId);
    }

    @Override
    public void showLoading() {
        progressLayout.showLoading();
    }

    @Override
    public void refreshAdapter() {
        // The adapter is built only once, over the list the presenter returns at that moment.
        // Later calls only notify it, so new data appears only if the presenter changes that same
        // list object.
        if (adapter == null) {
            adapter = new ThemeAdapter(getPresenter().getThemes());
            recyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            recyclerView.setAdapter(adapter);

            // ThemeAdapter hands a tap on a row to its own listener (its row listener takes the
            // place of the base adapter's).
            adapter.setItemClickListener(new ThemeAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    Object object = getPresenter().getThemes().get(position);
                    // Rapid repeat taps are ignored so one tap cannot open two screens.
                    if (UIHelper.isFastClick()) {
                        return;
                    } else if (!EnvironmentUtil.isNetworkConnected(ChildThemeFragment.this.mAppContext)) {
                        ChildThemeFragment.this.showToast(CommonToast.ToastType.NETWORK, getString(R.string.no_net));
                        return;
                    } else {
                        // Items given to the listener are Theme objects from the presenter's list;
                        // only the theme id is passed to the detail screen.
                        Theme theme = (Theme) object;
                        String type = theme.getType();
                        if (TYPE_GENERAL.equals(type)) {
                            ThemeGeneralAct.start(ChildThemeFragment.this.mActivity, theme.getId());
                        } else if (TYPE_VOTE.equals(type)) {
                            ThemeVoteAct.launch(ChildThemeFragment.this.mActivity, theme.getId());
                        } else if (TYPE_PK.equals(type)) {
                            ThemePKAct.start(ChildThemeFragment.this.mActivity, theme.getId());
                        }
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check whether views can still be touched; this becomes false once the
        // fragment is detached.
        return isAdded();
    }
}
