/*
 * Shifts the whole TextView drawing right by half the free width, so the left compound drawable
 * and its text sit centred together. Without a left drawable it draws as a plain TextView.
 */
package com.elbevik.app.xuequ.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that centres its left drawable and its text together, as one block, in its width.
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Measures the text as one unwrapped line.
            float textWidth = getPaint().measureText(getText().toString());
            float blockWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Example: width 300, paddings 10 and 10, text 100, icon 24, drawable padding 6 gives
            // space 150 and a shift of 75.
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - blockWidth;
            canvas.save();
            // Negative space, when the block is wider than the view, is clamped to 0, so the block
            // is never moved left.
            canvas.translate(Math.max(0, space) / 2, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
