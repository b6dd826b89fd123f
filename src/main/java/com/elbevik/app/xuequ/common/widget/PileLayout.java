/*
 * Measures and places the visible children left to right, each shifted back by a third of a
 * measured width; GONE children take no space. Both onMeasure and onLayout get that shift from
 * overlap.
 */
package com.elbevik.app.xuequ.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children in a row, each one overlapping the one before it by a third of its width,
 * like a pile of avatars.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The first visible child adds its full width and each later one adds two thirds of
            // its own. Example: three 90 px avatars and no padding give 90 + 60 + 60 = 210 px,
            // which matches the row onLayout places.
            width += visible == 0 ? child.getMeasuredWidth() : child.getMeasuredWidth() - overlap(child);
            height = Math.max(height, child.getMeasuredHeight());
            visible++;
        }
        height += getPaddingTop() + getPaddingBottom();
        // An EXACTLY spec replaces the summed size and an AT_MOST spec caps it, which can clip the
        // row.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Moves the next left edge back by a third of this child, so the next child covers
            // this child's right third.
            left += child.getMeasuredWidth() - overlap(child);
        }
    }

    private static int overlap(View child) {
        // Integer division: a 100 px child overlaps by 33 px.
        return child.getMeasuredWidth() / 3;
    }
}
