package com.elbevik.app.xuequ.common.widget.actionsheetlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A sheet that lays its children (from the layout file) over a dimmed background. It starts
 * hidden; show and hide toggle it. A tap on the dimmed part, outside the children, hides it and
 * tells the OnCancelListener.
 */
public class ActionSheetLayout extends FrameLayout {

    private OnCancelListener onCancelListener;

    public ActionSheetLayout(Context context) {
        this(context, null);
    }

    public ActionSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#80000000"));
        setClickable(true);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /** Touches that no child takes reach here; those outside every child cancel the sheet. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isShow() && !isOnChild(event)) {
            hide();
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        }
        return true;
    }

    private boolean isOnChild(MotionEvent event) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(rect);
            if (child.getVisibility() == VISIBLE && rect.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }
        return false;
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
