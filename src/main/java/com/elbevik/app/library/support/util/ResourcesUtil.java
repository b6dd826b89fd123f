/*
 * Thin wrappers that load a color or drawable by resource id through ContextCompat, which picks
 * the right call per API level.
 */
package com.elbevik.app.library.support.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 资源工具类
 */
public class ResourcesUtil {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
