// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, 1.0.x API): the v1 names over the
// served v2 layout (io.github.scwang90), which does the pulling, refreshing and loading. v1
// listeners, headers and default creators are handed on to it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onAttachedToWindow() {
        if (!isInEditMode()) {
            if (getRefreshHeader() == null && sHeaderCreater != null) {
                setRefreshHeader(sHeaderCreater.createRefreshHeader(getContext(), this));
            }
            if (getRefreshFooter() == null && sFooterCreater != null) {
                setRefreshFooter(sFooterCreater.createRefreshFooter(getContext(), this));
            }
        }
        super.onAttachedToWindow();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        super.setRefreshHeader(new HeaderBridge(header, this));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        // Only the footer's view is handed to the v2 layout. A v1 footer whose view is not itself
        // a v2 footer is wrapped as a plain view, so the v1 footer object gets none of the
        // pulling, releasing or finish callbacks that v1 SmartRefreshLayout gives it.
        View view = footer.getView();
        super.setRefreshFooter(view instanceof com.scwang.smart.refresh.layout.api.RefreshFooter
                ? (com.scwang.smart.refresh.layout.api.RefreshFooter) view : new RefreshFooterWrapper(view));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(layout -> listener.onRefresh(SmartRefreshLayout.this));
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(final OnLoadmoreListener listener) {
        super.setOnLoadMoreListener(layout -> listener.onLoadmore(SmartRefreshLayout.this));
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enabled) {
        super.setEnableLoadMore(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        super.finishLoadMore();
        return this;
    }

    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        super.finishLoadMoreWithNoMoreData();
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        super.resetNoMoreData();
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        super.setPrimaryColorsId(primaryColorIds);
        return this;
    }
}
