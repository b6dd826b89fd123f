/*
 * Forwards each onScrollChanged to one optional ScrollListener after the ScrollView has handled
 * it. Setting a new listener replaces the old one, and null stops the calls.
 */
package com.elbevik.app.xuequ.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that reports each scroll to its ScrollListener. */
public class CustomScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the listener sees the scroll already applied.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.scrollOrientation(l, t, oldl, oldt);
        }
    }

    /**
     * Receives the new (l, t) and previous (oldl, oldt) scroll offsets in px; t minus oldt is
     * positive when the content scrolls down.
     */
    public interface ScrollListener {
        void scrollOrientation(int l, int t, int oldl, int oldt);
    }
}
