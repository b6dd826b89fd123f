/*
 * A ViewPager whose touch interception catches IllegalArgumentException from the pager and carries
 * on. Pages still swipe normally otherwise.
 */
package com.elbevik.app.library.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片缩放时 ViewPager 拦截触摸会抛出 IllegalArgumentException（pointerIndex out of range），这里吞掉该异常
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take this event, so it goes on to the
            // child. The next event is checked afresh.
            return false;
        }
    }
}
