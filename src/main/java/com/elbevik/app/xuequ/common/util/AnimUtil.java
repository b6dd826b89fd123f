package com.elbevik.app.xuequ.common.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;

/**
 * Small view animations of the app's lists.
 */
public class AnimUtil {

    /**
     * A short pop of a check box whose state has just changed: it grows from 60% back to its size.
     */
    public static void startCheckBoxAnim(Context context, CheckBox checkBox) {
        ScaleAnimation animation = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        checkBox.startAnimation(animation);
    }
}
