/*
 * Status bar styling for an Activity window: transparent bar with content drawn beneath it, dark
 * icons, content padded for the bar, and a hidden bar. Several public methods are aliases that
 * just call setTranslucentStatus or setStatusBarDarkText. Decor flags are ORed into the current
 * value, so earlier flags stay set and the calls can be combined in any order.
 */
package com.elbevik.app.library.support.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS must be off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the layout run under the status bar; LAYOUT_STABLE keeps insets
        // steady when bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setTransparent(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setTranslucent(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void configureStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setTranslucentStatus(activity);
    }

    /**
     * 状态栏深色文字（浅色背景用）
     */
    public static void setStatusBarDarkText(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The light status bar flag gives dark icons and is honored only on Android 6.0 and later.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightMode(Activity activity) {
        setStatusBarDarkText(activity);
    }

    public static void setLightStatusBar(Activity activity) {
        setStatusBarDarkText(activity);
    }

    public static void applyStatusBarColor(Activity activity) {
        setStatusBarDarkText(activity);
    }

    /**
     * 内容留出状态栏的高度
     */
    public static void fitStatusBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the first child of the content frame gets fitsSystemWindows and so takes the
        // padding; before setContentView there is no child and nothing happens.
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
    }

    /**
     * 全屏，隐藏状态栏
     */
    public static void setFullScreen(Activity activity) {
        // The flag is added and never cleared here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
