/*
 * Draws a horizontal divider under each visible RecyclerView child, on top of the items.
 * onDrawOver runs after the children are drawn. Each line starts at the child's bottom plus its
 * bottom margin and is as tall as the drawable's intrinsic height. It runs from the left padding
 * plus marginLeft to the inner edge of the right padding. The constructors differ only in which of
 * marginLeft and hasHeader they set.
 */
package com.elbevik.app.xuequ.common.widget.recyclerviewstyle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.xuequ.common.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private boolean hasHeader;
    private Drawable mDivider;
    private int marginLeft;

    public SimpleDividerItemDecoration(Context context) {
        mDivider = ResourcesUtil.getDrawable(context, R.drawable.common_bg_line_divider);
    }

    public SimpleDividerItemDecoration(Context context, int marginLeft) {
        this(context);
        this.marginLeft = marginLeft;
    }

    public SimpleDividerItemDecoration(Context context, int marginLeft, boolean hasHeader) {
        this(context);
        this.marginLeft = marginLeft;
        this.hasHeader = hasHeader;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Example: a left padding of 16 and a marginLeft of 56 start every line at x = 72.
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            // i counts attached children, not adapter positions, so with hasHeader the line under
            // whichever child is first on screen is skipped.
            if (!hasHeader || (hasHeader && i != 0)) {//设置头部不画
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
