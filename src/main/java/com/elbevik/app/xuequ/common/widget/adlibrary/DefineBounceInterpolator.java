/*
 * Maps animation progress to an exponentially damped sine curve that starts at 0 and settles
 * toward 1.
 */
package com.elbevik.app.xuequ.common.widget.adlibrary;

import android.view.animation.Interpolator;

public class DefineBounceInterpolator implements Interpolator {
    private float factor;

    public DefineBounceInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine is sin(-π/2) = -1, giving 0; with factor 8, input 1 gives about
        // 0.9993.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
