/*
 * Abstract base screen that hosts a JS-bridge WebView under a header bar, configured from intent
 * extras. initView creates the WebView in code and adds it to the container, binds the header
 * views and applies settings. It then installs a bridge client built from three subclass hooks,
 * reads the title, URL, progress and right-button extras, and loads the URL. Link taps are checked
 * first for app-store package links, then passed to the subclass's shouldOverrideUrlLoading, then
 * to the client's default handling. Back navigation walks WebView history before closing, and
 * onDestroy detaches and destroys the view.
 */
package com.elbevik.android.app.ui.common.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elbevik.android.app.base.activity.BaseActivity;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.widget.h5webview.H5BridgeWebviewClient;
import com.elbevik.app.framework.R;

import java.lang.reflect.Field;

/**
 * Desc:H5界面基类
 */
public abstract class BaseWebViewAct extends BaseActivity {

    /**
     * Intent extra keys read in initView; the progress and isright flags default to false when
     * absent.
     */
    public static final String WEB_TITLE = "extra.webTitle";
    public static final String WEB_URL = "extra.webUrl";
    public static final String WEB_PROGRESS = "extra.progress";
    public static final String WEB_ISRIGHT = "extra.isright";

    private ProgressBar pgWebView;

    protected View layoutHead;
    protected ImageButton headBack, headRight;
    protected TextView headTitle;
    protected Button btnRight;

    /**
     * Created by addVebview rather than inflated, and set to null by destoryWebView, which is why
     * onResume and onPause check for null.
     */
    protected BridgeWebView webView;

    protected String url;
    protected String title;

    protected boolean showPgWebView;
    protected boolean showTitle;
    protected boolean showRight;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_webview;
    }

    /**
     * Order matters: the WebView must exist before settings and client setup, and the header views
     * must be bound before the extras set the right button and title.
     */
    @Override
    protected void initView(Bundle icicle) {
        super.initView(icicle);
        pgWebView = (ProgressBar) findViewById(R.id.progressBar1);

        addVebview();
        initTopView();
        initWebSettings();
        // The three hook methods are called once, here; the client receives their arrays, not the
        // methods.
        webView.setWebViewClient(new H5BridgeWebviewClient(webView, jsCallAndFun(), androidCallJSFun(),
                androidCallJSFunType()) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The page's own title replaces the extra title only when showTitle is set and the
                // page title is non-empty; this class never sets showTitle, so it stays false
                // unless a subclass sets it.
                if (showTitle) {
                    String htmlTitle = webView.getTitle();
                    if (!TextUtils.isEmpty(htmlTitle)) {
                        headTitle.setText(htmlTitle);
                    }
                }
            }

            @Override
            public void onPageLoaded(WebView webView, String url) {
                BaseWebViewAct.this.onPageLoaded(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                boolean shouldOverrideUrlLoading = false;
                // Example: a URL ending in "?x=1&pkgname=com.foo" splits on "&", and the part
                // "pkgname=com.foo" yields "com.foo" by skipping the 8 characters of "pkgname=";
                // if several parts match, the last one wins.
                if (isTecentApkUrl(url)) {
                    String[] split = url.split("&");
                    String apkFullName = null;
                    for (String string : split) {
                        if (string.contains("pkgname=")) {
                            apkFullName = string.substring(string.indexOf("pkgname=") + 8, string.length());
                        }
                    }
                    if (!TextUtils.isEmpty(apkFullName)) {
                        // With the app installed it is launched and this screen closes; otherwise
                        // the URL goes to the external browser. Either way the WebView does not
                        // load the link.
                        if (EnvironmentUtil.isApkInstalled(mAppContext, apkFullName)) {
                            EnvironmentUtil.launchApp(mAppContext, apkFullName);
                            finish();
                        } else {
                            EnvironmentUtil.openBrowser(mAppContext, url);
                        }
                    }
                    // The link is intercepted even when the package name came out empty, in which
                    // case nothing at all happens.
                    shouldOverrideUrlLoading = true;
                } else {
                    // The subclass hook runs first; only when it returns false does the bridge
                    // client's default handling decide.
                    shouldOverrideUrlLoading = BaseWebViewAct.this.shouldOverrideUrlLoading(webView, url);
                    if (!shouldOverrideUrlLoading) {
                        shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(webView, url);
                    } else {
                        shouldOverrideUrlLoading = true;
                    }
                }
                return shouldOverrideUrlLoading;
            }

        });

        title = getIntent().getStringExtra(WEB_TITLE);
        url = getIntent().getStringExtra(WEB_URL);
        showPgWebView = getIntent().getBooleanExtra(WEB_PROGRESS, false);
        showRight = getIntent().getBooleanExtra(WEB_ISRIGHT, false);
        if (showRight) {
            btnRight.setVisibility(View.VISIBLE);
        } else {
            btnRight.setVisibility(View.GONE);
        }
        headTitle.setText(title);
        // Loading comes last so the settings and client are in place before any page callbacks
        // fire.
        webView.loadUrl(url);
    }

    /**
     * Subclass hook for custom link handling: returning true stops the WebView from loading url,
     * false hands it on to the bridge client.
     */
    protected boolean shouldOverrideUrlLoading(WebView webView, String url) {

        return false;
    }

    @Override
    protected void initEvent() {
        headBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mirrors onBackPressed: step back through history first, and close only when
                // there is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // progress runs from 0 to 100; reaching 100 hides the bar, and any lower value shows
            // it again, so a later navigation brings the bar back.
            public void onProgressChanged(WebView view, int progress) {
                if (showPgWebView) {
                    if (progress == 100) {
                        pgWebView.setVisibility(View.GONE);
                    } else {
                        if (pgWebView.getVisibility() == View.GONE) {
                            pgWebView.setVisibility(View.VISIBLE);
                        }
                        pgWebView.setProgress(progress);
                    }
                }
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    /**
     * Forwarded from the bridge client's onPageLoaded; every subclass must implement it.
     */
    public abstract void onPageLoaded(WebView webView, String url);

    @Override
    public void onResume() {
        super.onResume();
        // WebView.onResume and onPause exist from API 11, hence the version check.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        destoryWebView();
        super.onDestroy();
    }

    private void addVebview() {
        RelativeLayout webviewContainer = (RelativeLayout) findViewById(R.id.webview_container);
        webView = new BridgeWebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webviewContainer.addView(webView);
    }

    private void initWebSettings() {
        WebSettings ws = webView.getSettings();
        ws.setBuiltInZoomControls(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        ws.setSavePassword(true);
        ws.setSaveFormData(true);
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setAllowFileAccess(true);
        ws.setNeedInitialFocus(true);
        ws.setGeolocationEnabled(true);
        String packageName = getPackageName();
        // Geolocation, app cache and database paths are built from the package name inside the
        // app's private data directory.
        ws.setGeolocationDatabasePath("/data/data/" + packageName + "/databases/"); // 数据库路径

        ws.setDomStorageEnabled(true); // 开启 DOM storage API
        // 功能，localstorage 不可用

        ws.setAppCachePath("/data/data/" + packageName + "/webview/");
        ws.setDatabasePath("/data/data/" + packageName + "/webview/");

        // The cache mode is chosen once, at setup: online uses normal HTTP caching, offline
        // prefers cached copies even when expired.
        if (EnvironmentUtil.isNetworkConnected(this)) {
            // 根据cache-control决定是否从网络上取数据
            ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 没网，则从本地获取，即离线加载
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

    }

    protected void initTopView() {
        layoutHead = findViewById(R.id.layout_head);
        headBack = (ImageButton) findViewById(R.id.ib_head_back);
        headTitle = (TextView) findViewById(R.id.tv_head_center_title);
        headRight = (ImageButton) findViewById(R.id.ib_head_right);
        btnRight = (Button) findViewById(R.id.btn_head_right);
    }

    /**
     * Splits the subclass string on "|", so "a|b|c" gives three names; a null or empty string
     * gives null rather than an empty array.
     */
    protected String[] jsCallAndFun() {
        StringBuffer sb = new StringBuffer();
        String arg = arg1Append();
        if (!TextUtils.isEmpty(arg)) {
            return sb.append(arg).toString().split("\\|");
        } else {
            return null;
        }
    }

    protected String arg1Append() {
        return "";
    }

    /**
     * Same splitting rule as jsCallAndFun, applied to arg2Append.
     */
    protected String[] androidCallJSFun() {
        StringBuffer sb = new StringBuffer();
        String arg = arg2Append();
        if (!TextUtils.isEmpty(arg)) {
            return sb.append(arg).toString().split("\\|");
        } else {
            return null;
        }
    }

    protected String arg2Append() {
        return "";
    }

    /**
     * Copies the subclass array element by element so the client gets its own array; arg3Append
     * must not return null, or reading tmp.length throws.
     */
    protected int[] androidCallJSFunType() {
        int[] tmp = arg3Append();
        int[] result = new int[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            result[i] = tmp[i];
        }
        return result;
    }

    protected int[] arg3Append() {
        return new int[] {};
    }

    /**
     * 销毁webView
     */
    private void destoryWebView() {
        // Releases the static callback, detaches the view from its container, clears history, form
        // data and cache including disk files, then destroys it and drops the reference.
        if (webView != null) {
            releaseAllWebViewCallback();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }

    }

    /**
     * webview退出时，可能会引起的异常
     *
     */
    private void releaseAllWebViewCallback() {
        // Before Jelly Bean the static field is reached by walking the WebView's internal field
        // types; later it is looked up on BrowserFrame directly. Setting a static field with a
        // null receiver clears it, and missing classes or fields are silently ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                field.set(null, null);
            } catch (NoSuchFieldException e) {

            } catch (IllegalAccessException e) {

            }
        } else {
            try {
                Class<?> sConfigCallback = Class.forName("android.webkit.BrowserFrame");
                Field sConfigCallbackField = sConfigCallback.getDeclaredField("sConfigCallback");
                if (sConfigCallbackField != null) {
                    sConfigCallbackField.setAccessible(true);
                    sConfigCallbackField.set(null, null);
                }
            } catch (NoSuchFieldException e) {

            } catch (ClassNotFoundException e) {

            } catch (IllegalAccessException e) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * True only for a non-empty URL that contains both "a.app.qq.com" and "pkgname=" anywhere in
     * it; both are plain substring checks.
     */
    public boolean isTecentApkUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("a.app.qq.com") && url.contains("pkgname=")) {
            return true;
        } else {
            return false;
        }
    }
}
