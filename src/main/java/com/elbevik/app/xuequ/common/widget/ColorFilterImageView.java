/*
 * Overrides drawableStateChanged so that the pressed state puts a translucent black SRC_ATOP
 * filter over the image and every other state removes it.
 */
package com.elbevik.app.xuequ.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that darkens while it is pressed. */
public class ColorFilterImageView extends ImageView {

    public ColorFilterImageView(Context context) {
        super(context);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // Black at alpha 80 of 255, tinted only over the image's drawn pixels so transparent
            // areas stay clear; it replaces any color filter set elsewhere.
            setColorFilter(Color.argb(80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
