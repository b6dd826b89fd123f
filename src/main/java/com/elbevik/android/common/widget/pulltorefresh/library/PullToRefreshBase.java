/*
 * The old framework's pull-to-refresh container (its vendored PullToRefresh library is not in the
 * tree), built on the served SmartRefreshLayout: the refreshable view is its content, pulling down
 * and up call the OnRefreshListener2, and onRefreshComplete ends both.
 */
package com.elbevik.android.common.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class PullToRefreshBase<T extends View> extends SmartRefreshLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView = createRefreshableView(context, attrs);
        setMode(Mode.PULL_FROM_START);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * The children written inside this view in XML go into the refreshable view, which becomes the
     * refresh content.
     */
    @Override
    protected void onFinishInflate() {
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            ((ViewGroup) mRefreshableView).addView(child);
        }
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.onFinishInflate();
    }

    public void setMode(Mode mode) {
        setEnableRefresh(mode == Mode.PULL_FROM_START || mode == Mode.BOTH);
        setEnableLoadMore(mode == Mode.PULL_FROM_END || mode == Mode.BOTH);
    }

    public void setOnRefreshListener(final OnRefreshListener2<T> listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listener.onPullDownToRefresh(PullToRefreshBase.this);
            }
        });
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                listener.onPullUpToRefresh(PullToRefreshBase.this);
            }
        });
    }

    public void onRefreshComplete() {
        finishRefresh();
        finishLoadMore();
    }
}
