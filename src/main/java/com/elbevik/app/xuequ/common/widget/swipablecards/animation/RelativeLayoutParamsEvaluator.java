/*
 * Interpolates RelativeLayout margins for a property animator, so a card's layout params can be
 * animated between two states. evaluate copies the start params and moves each of the four margins
 * linearly toward the end value by fraction.
 */
package com.elbevik.app.xuequ.common.widget.swipablecards.animation;

import android.animation.TypeEvaluator;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class RelativeLayoutParamsEvaluator implements TypeEvaluator<RelativeLayout.LayoutParams> {

    @Override
    public RelativeLayout.LayoutParams evaluate(float fraction,
                                                RelativeLayout.LayoutParams startValue,
                                                RelativeLayout.LayoutParams endValue) {
        RelativeLayout.LayoutParams result;
        // The copy constructor that takes RelativeLayout.LayoutParams needs API 19. Older devices
        // copy through the margin constructor and set width and height by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            result = new RelativeLayout.LayoutParams(startValue);
        } else {
            result = new RelativeLayout.LayoutParams(
                    (ViewGroup.MarginLayoutParams) startValue);
            result.width = startValue.width;
            result.height = startValue.height;
        }
        int leftMargin = result.leftMargin;
        int rightMargin = result.rightMargin;
        int topMargin = result.topMargin;
        int bottomMargin = result.bottomMargin;
        // Compound assignment truncates the float result back to int. For example, start 10, end
        // 30 and fraction 0.33 give 10 + 6.6, which is stored as 16.
        leftMargin += (endValue.leftMargin - startValue.leftMargin) * fraction;
        rightMargin += (endValue.rightMargin - startValue.rightMargin) * fraction;
        topMargin += (endValue.topMargin - startValue.topMargin) * fraction;
        bottomMargin += (endValue.bottomMargin - startValue.bottomMargin) * fraction;
        result.leftMargin = leftMargin;
        result.rightMargin = rightMargin;
        result.topMargin = topMargin;
        result.bottomMargin = bottomMargin;
        return result;
    }
}
