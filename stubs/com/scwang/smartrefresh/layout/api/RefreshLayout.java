// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, 1.0.x API): the layout as its
// listeners and headers see it. SmartRefreshLayout of this package implements it.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    boolean autoRefresh();

    boolean isRefreshing();

    boolean isLoading();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout resetNoMoreData();

    RefreshLayout setPrimaryColorsId(int... primaryColorIds);
}
