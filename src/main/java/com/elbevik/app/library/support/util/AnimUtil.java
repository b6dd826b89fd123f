/*
 * Loads one tween Animation per instance from a resource and plays it on a view. The last view
 * started is remembered, so cancelAnimation can both cancel the animation and clear it from that
 * view.
 */
package com.elbevik.app.library.support.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

/**
 * 补间动画的简单封装
 */
public class AnimUtil {

    private final Animation animation;

    private View animView;

    public AnimUtil(Context context, int animRes) {
        animation = AnimationUtils.loadAnimation(context, animRes);
    }

    public void setLinearInterpolator() {
        animation.setInterpolator(new LinearInterpolator());
    }

    public void startAnimation(View view) {
        // Starting the animation on a second view replaces the remembered one, so a later cancel
        // clears only the newer view.
        animView = view;
        view.startAnimation(animation);
    }

    public void cancelAnimation() {
        animation.cancel();
        if (animView != null) {
            animView.clearAnimation();
        }
    }
}
