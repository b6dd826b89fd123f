package com.elbevik.app.xuequ.common.widget.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Shows the split of a PK vote: the progress (red side) against the rest (blue side). It only
 * shows the split: touches do not move it.
 */
public class ThemePkSeekBar extends SeekBar {

    public ThemePkSeekBar(Context context) {
        this(context, null);
    }

    public ThemePkSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setProgressTintList(ColorStateList.valueOf(Color.parseColor("#F25B5B")));
        setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#4A90E2")));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
