/*
 * UI helpers: a click throttle, WebView setup and teardown, and RecyclerView defaults. The
 * throttle keeps one static timestamp shared by every caller and both isFastDoubleClick overloads,
 * so an accepted click anywhere starts the window for all of them.
 */
package com.elbevik.app.library.support.util;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

/**
 * 界面辅助工具类
 */
public class UIHelper {

    private static final long FAST_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * 两次点击间隔小于 500ms 视为重复点击
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        // A repeat inside the interval returns true without moving lastClickTime, so the window
        // runs from the last accepted click; 0 means none accepted yet. elapsedRealtime is not
        // changed by wall-clock adjustments.
        if (lastClickTime != 0 && time - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 两次点击间隔小于 interval 毫秒视为重复点击
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long time = SystemClock.elapsedRealtime();
        // Same rule with a caller-chosen interval; the timestamp is shared with the 500 ms
        // overload.
        if (lastClickTime != 0 && time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }

    public static void initWebViewSettings(WebView webView) {
        WebSettings ws = webView.getSettings();
        ws.setBuiltInZoomControls(false);
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setAllowFileAccess(true);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setMediaPlaybackRequiresUserGesture(false);
        // The cache mode is fixed from connectivity at setup time and not updated when the network
        // changes later.
        if (EnvironmentUtil.isNetworkConnected(webView.getContext())) {
            // 根据cache-control决定是否从网络上取数据
            ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 没网，则从本地获取，即离线加载
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    /**
     * webview退出时，可能会引起的异常
     */
    public static void releaseAllWebViewCallback() {
        try {
            // Clears the static sConfigCallback field of android.webkit.BrowserFrame by
            // reflection; any failure, such as the class or field not existing, is ignored.
            Class<?> sConfigCallback = Class.forName("android.webkit.BrowserFrame");
            Field sConfigCallbackField = sConfigCallback.getDeclaredField("sConfigCallback");
            sConfigCallbackField.setAccessible(true);
            sConfigCallbackField.set(null, null);
        } catch (Exception e) {
        }
    }

    /**
     * 销毁webview
     */
    public static void destroyWebView(Context context, WebView webView) {
        if (webView != null) {
            releaseAllWebViewCallback();
            webView.removeAllViews();
            // The view is detached from its parent before destroy, so the layout no longer
            // references it.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.setTag(null);
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(true);
            webView.destroy();
        }
    }

    public static void initRecyclerView(RecyclerView recyclerView) {
        // setHasFixedSize tells RecyclerView that item changes never change its own size, so it
        // can skip relayout; its size must then come from its layout params.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
