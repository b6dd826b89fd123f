/*
 * Shows a web page inside the app from the "weburl" extra, with a title bar, an optional help
 * button, an optional back/forward/reload bar and a load progress bar. initView reads the intent
 * extras, wires up the views and loads the start URL through navigate. navigate first checks the
 * network and, when it is down, shows a retry error in progressLayout instead. initEvent hooks up
 * the buttons and the WebView clients. Clicked links go to this WebView, to the external browser,
 * or to an installed app for app-store links, while the title and progress bar follow the page as
 * it loads.
 */
package com.elbevik.app.xuequ.module.common.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android.app.ui.common.activity.HTML5WebViewAct;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.widget.CustomToast;
import com.elbevik.android.common.widget.h5webview.HTML5WebView;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.common.widget.CustomProgressBar;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.tianying.xuequyouer.activity.R;

public class WebBrowseAct extends HTML5WebViewAct {

    /**
     * Extra key for the URL that the help button opens in a second instance of this screen.
     */
    public static final String RIGHT_URL_KEY = "righturl";
    /**
     * Extra key; when true, opening the screen sets the refresh-user-score flag through AppSpUtil.
     */
    public static final String REFRESH_SCORE_KEY = "is_refresh_score";
    /**
     * True when the start URL contains "open=out"; then every link clicked in the page goes to the
     * external browser instead of this WebView.
     */
    private boolean openOutside;
    /**
     * Start URL; reload and the offline retry load this URL again, not the page currently shown.
     */
    private String webUrl;
    private String webTitle;
    private String rightUrl;
    private CustomProgressBar progressBar;
    private ProgressFrameLayout progressLayout;
    /**
     * Created when the activity is built and handed to progressBar in initView.
     */
    private Handler handler = new Handler();
    private boolean refreshScoreFlag;


    @Override
    protected int getLayoutResId() {
        return R.layout.act_web_browse;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle icicle) {
        headLayout = findViewById(R.id.layout_head);

        headBackButton = findViewById(R.id.ib_head_back);
        headTitle = (TextView) findViewById(R.id.tv_head_center_title);
        headRightButton = (ImageButton) findViewById(R.id.ib_head_right);
        headRightButton.setVisibility(View.VISIBLE);

        progressLayout = (ProgressFrameLayout) this.findViewById(R.id.progress_layout);

        progressBar = (CustomProgressBar) findViewById(R.id.progressBar);

        bottomBar = (LinearLayout) findViewById(R.id.layout_bottom_bar);
        backButton = (ImageView) findViewById(R.id.web_back);
        forwardButton = (ImageView) findViewById(R.id.goForward);
        reloadButton = (ImageView) findViewById(R.id.reload);

        webView = (HTML5WebView) findViewById(com.umeng.R.id.webView);
        webView.setBackgroundColor(Color.TRANSPARENT);

        rightUrl = getIntent().getStringExtra(RIGHT_URL_KEY);
        refreshScoreFlag = getIntent().getBooleanExtra(REFRESH_SCORE_KEY, false);
        rightButtonVisible = getIntent().getBooleanExtra("isright", false);
        // Falls back to the value already in showLoadingEnabled, so the extra only overrides it
        // when present.
        showLoadingEnabled = getIntent().getBooleanExtra("showLoading", showLoadingEnabled);
        boolean bottomBarEnabled = getIntent().getBooleanExtra("webtbottombarshow", false);
        bottomBar.setVisibility(bottomBarEnabled ? View.VISIBLE : View.GONE);

        webUrl = getIntent().getStringExtra("weburl");
        webTitle = getIntent().getStringExtra("webtitle");
        // Without a start URL there is nothing to show, so the screen toasts that the parameter is
        // required and closes without loading anything.
        if (StringUtil.isEmpty(webUrl)) {
            CustomToast.toastMessage(mAppContext, "参数[weburl]必传", false);
            this.finish();
        } else {
            headTitle.setText(webTitle);

            if (webUrl.contains("open=out")) {
                openOutside = true;
            }
            if (refreshScoreFlag) {
                AppSpUtil.setRefreshUserScore(mAppContext, true);
            }
            if (rightButtonVisible) {
                headRightButton.setImageResource(R.drawable.btn_help);
                headRightButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The nested screen gets "isright" false, so it shows no help button of
                        // its own and the chain stops after one level.
                        Intent rightIntent = new Intent(WebBrowseAct.this, WebBrowseAct.class);
                        rightIntent.putExtra("weburl", rightUrl);
                        rightIntent.putExtra("isright", false);
                        startActivity(rightIntent);
                    }
                });
            }
            if (bottomBarEnabled) {
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                bottomBar.setVisibility(View.GONE);
            }

            progressBar.setHandler(handler);

            // Both flags false, so navigate loads webUrl, or shows the offline error when there is
            // no network.
            navigate(false, false);
        }

    }

    @Override
    protected void initEvent() {

        headBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Walks the WebView history first and only closes the screen when there is no
                // earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // App-store links open the named app if it is installed, otherwise the external
                // browser; they never load in this WebView.
                if (isQqStoreLink(url)) {
                    String[] params = url.split("&");
                    String pkgName = null;
                    for (String param : params) {
                        if (param.contains("pkgname=")) {
                            // Takes everything after "pkgname=" in that piece. Example:
                            // "...simple.jsp?pkgname=com.example.demo&ch=1" splits into
                            // "...simple.jsp?pkgname=com.example.demo" and "ch=1", which yields
                            // "com.example.demo". When several pieces contain the key, the last
                            // one wins.
                            pkgName = param.substring(param.indexOf("pkgname=") + "pkgname=".length(), param.length());
                        }
                    }
                    if (!TextUtils.isEmpty(pkgName)) {
                        if (EnvironmentUtil.isApkInstalled(mAppContext, pkgName)) {
                            EnvironmentUtil.launchApp(mAppContext, pkgName);
                            // The installed app takes over, so this screen closes.
                            finish();
                        } else {
                            EnvironmentUtil.openBrowser(mAppContext, url);
                        }
                    } else {
                        EnvironmentUtil.openBrowser(mAppContext, url);
                    }
                } else if (openOutside) {
                    EnvironmentUtil.openBrowser(mAppContext, url);
                } else if (!openOutside) {
                    view.loadUrl(url);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Returning true tells the WebView that the URL was handled here, so it does not
                // load it a second time.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Any finished page switches progressLayout back to the content, which also clears
                // an earlier offline error.
                progressLayout.showContent();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    // Going back through navigate means the bottom bar's back button also needs a
                    // network connection.
                    navigate(true, false);
                } else {
                    finish();
                }
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                navigate(false, true);
            }
        });

        reloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reload loads the start URL again through navigate, not the page currently shown.
                navigate(false, false);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page title replaces the title from the extra only when it is non-empty.
                if (!StringUtil.isEmpty(title)) {
                    headTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The bar is shown while progress is below 100 and hidden at exactly 100;
                // setProgress still receives the value 100 before the bar is hidden.
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
                progressBar.postInvalidate();
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView shows a custom full-screen view, Back closes that view instead of
        // leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.inCustomView()) {
            webView.hideCustomView();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Moves through history or loads the start URL, but only with a network connection; offline,
     * it shows an error page with a retry button instead.
     */
    private void navigate(boolean controlBack, boolean controlForward) {
        if (EnvironmentUtil.isNetworkConnected(mAppContext)) {
            if (controlBack) {
                webView.goBack();
            }
            if (controlForward) {
                webView.goForward();
            }
            // Both flags false means a fresh load of webUrl; the callers shown here never pass
            // both flags as true.
            if (!controlForward && !controlBack)
                releaseWebView();
        } else {
            progressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reloads only once the network is back; otherwise the error page stays
                    // as it is.
                    if (EnvironmentUtil.isNetworkConnected(mAppContext))
                        releaseWebView();
                }
            });
        }
    }

    private void releaseWebView() {
        // When the start URL is itself an app-store link, it is handed to the external browser and
        // the screen closes, so this WebView never loads it.
        if (isQqStoreLink(webUrl)) {
            EnvironmentUtil.openBrowser(mAppContext, webUrl);
            finish();
        } else {
            webView.loadUrl(webUrl);
        }
    }

    /**
     * True for a non-empty URL that contains both "a.app.qq.com" and "pkgname=" anywhere in the
     * string.
     */
    public boolean isQqStoreLink(String url) {
        return !TextUtils.isEmpty(url) && url.contains("a.app.qq.com") && url.contains("pkgname=");
    }
}
