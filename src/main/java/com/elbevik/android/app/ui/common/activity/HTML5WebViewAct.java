/*
 * Hosts an HTML5WebView that shows one page whose URL and title come from intent extras, with a
 * head bar and an optional back/forward/reload bottom bar. initView reads and checks the extras,
 * sets up the bars and either restores saved history or loads the URL; initEvent wires the
 * buttons, the link handling and the loading-dialog listener. onSaveInstanceState writes the
 * history into the bundle that initView later reads back. onStop, onDestroy and releaseWebView
 * stop and tear down the web view.
 */
package com.elbevik.android.app.ui.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android.app.base.activity.BaseActivity;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.widget.CustomToast;
import com.elbevik.android.common.widget.h5webview.HTML5WebView;
import com.elbevik.android.common.widget.h5webview.OnHTML5WebViewLoadListener;
import com.elbevik.app.framework.R;

public class HTML5WebViewAct extends BaseActivity {

    /**
     * Required extra: if it is missing or empty, a toast names it and the activity finishes.
     */
    public static final String EXTRA_WEB_URL = "weburl";

    /**
     * Required extra, checked before the URL, so if both are missing only the title toast appears.
     * Its text becomes the head title.
     */
    public static final String EXTRA_WEB_TITLE = "webtitle";

    /**
     * Defaults to false, so the head image button stays GONE unless the caller asks for it.
     */
    public static final String EXTRA_IS_RIGHT = "isright";

    /**
     * When absent, the field keeps its current value, which is false unless a subclass changes it
     * first.
     */
    public static final String EXTRA_SHOW_LOADING = "showLoading";

    /**
     * 为 true 时回调 onTitleBarEnabled()
     */
    public static final String EXTRA_WEB_TITLEBAR = "webtitlebar";

    /**
     * 底部工具栏显示时，为 true 则回调 onBottomBarEnabled()
     */
    public static final String EXTRA_WEB_BOTTOMBAR = "webtbottombar";

    /**
     * 控制底部工具栏是否显示
     */
    public static final String EXTRA_WEB_BOTTOMBAR_SHOW = "webtbottombarshow";

    protected View headLayout;

    protected View headBackButton;

    protected TextView headTitle;

    protected ImageButton headRightButton;

    protected Button headRightTextButton;

    protected LinearLayout bottomBar;

    protected ImageView backButton;

    protected ImageView forwardButton;

    protected ImageView reloadButton;

    protected HTML5WebView webView;

    protected boolean rightButtonVisible;

    /**
     * Checked both when loading starts and when it ends, so the dialog is shown and hidden under
     * the same setting.
     */
    protected boolean showLoadingEnabled;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_html5_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        initHeadViews();
        bottomBar = (LinearLayout) findViewById(R.id.layout_bottom_bar);
        backButton = (ImageView) findViewById(R.id.web_back);
        forwardButton = (ImageView) findViewById(R.id.goForward);
        reloadButton = (ImageView) findViewById(R.id.reload);

        // Without this view nothing can be shown, so the activity finishes at once.
        webView = (HTML5WebView) findViewById(R.id.webView);
        if (webView == null) {
            finish();
        } else {
            // Colour 0 is fully transparent, so the layout background shows through until the page
            // paints.
            webView.setBackgroundColor(0);
            Intent intent = getIntent();
            String webUrl = intent.getStringExtra(EXTRA_WEB_URL);
            String webTitle = intent.getStringExtra(EXTRA_WEB_TITLE);
            rightButtonVisible = intent.getBooleanExtra(EXTRA_IS_RIGHT, false);
            showLoadingEnabled = intent.getBooleanExtra(EXTRA_SHOW_LOADING, showLoadingEnabled);
            boolean titleBarEnabled = intent.getBooleanExtra(EXTRA_WEB_TITLEBAR, false);
            boolean bottomBarEnabled = intent.getBooleanExtra(EXTRA_WEB_BOTTOMBAR, false);
            // Defaults to true, so the bottom bar is visible unless the caller passes false.
            boolean bottomBarShow = intent.getBooleanExtra(EXTRA_WEB_BOTTOMBAR_SHOW, true);

            if (StringUtil.isEmpty(webTitle)) {
                CustomToast.toastMessage(mAppContext, "参数" + "[" + EXTRA_WEB_TITLE + "]"
                        + "必传", false);
                finish();
            } else if (StringUtil.isEmpty(webUrl)) {
                CustomToast.toastMessage(mAppContext, "参数" + "[" + EXTRA_WEB_URL + "]"
                        + "必传", false);
                finish();
            } else {
                headTitle.setText(webTitle);
                if (rightButtonVisible) {
                    headRightButton.setVisibility(View.VISIBLE);
                } else {
                    headRightButton.setVisibility(View.GONE);
                }
                if (titleBarEnabled) {
                    onTitleBarEnabled();
                }
                // The bottom-bar hook depends on the bar being shown. For example, show=false with
                // enabled=true hides the bar and never calls onBottomBarEnabled().
                if (bottomBarShow) {
                    bottomBar.setVisibility(View.VISIBLE);
                    if (bottomBarEnabled) {
                        onBottomBarEnabled();
                    }
                } else {
                    bottomBar.setVisibility(View.GONE);
                }
                // On recreation the saved history is restored instead of loading the URL again, so
                // the user stays on the page they had navigated to.
                if (savedInstanceState != null) {
                    webView.restoreState(savedInstanceState);
                } else {
                    webView.loadUrl(webUrl);
                }
            }
        }
    }

    /**
     * Subclasses may override this, but initView uses headTitle and headRightButton right after
     * it, so both must still be assigned.
     */
    protected void initHeadViews() {
        headLayout = findViewById(R.id.layout_head);
        headBackButton = findViewById(R.id.ib_head_back);
        headTitle = (TextView) findViewById(R.id.tv_head_center_title);
        headRightButton = (ImageButton) findViewById(R.id.ib_head_right);
        headRightTextButton = (Button) findViewById(R.id.btn_head_right);
    }

    @Override
    protected void processLogic() {
        ;
    }

    @Override
    protected void initEvent() {
        headBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every link is loaded in this same view instead of being handed to another app. Returning
        // true tells WebView the client has handled the navigation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Goes back one page in the web history and closes the activity only when there is no
        // earlier page.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goForward();
            }
        });

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        // Only the start and end of a load are used. Progress updates are ignored.
        webView.setmLoadListener(new OnHTML5WebViewLoadListener() {
            @Override
            public void onStartLoad() {
                if (showLoadingEnabled) {
                    showLoading("加载中，请稍候...", true);
                }
            }

            @Override
            public void onLoading(int progress) {
            }

            @Override
            public void onLoaded() {
                if (showLoadingEnabled) {
                    hideLoading();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the web history into the same bundle that initView receives as
        // savedInstanceState.
        webView.saveState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any page that is still loading once the activity is no longer visible.
        webView.stopLoading();
    }

    @Override
    protected void onDestroy() {
        // Hides the dialog before teardown so it does not outlive the window.
        hideLoading();
        releaseWebView();
        super.onDestroy();
    }

    /**
     * Detaches the view from its parent before destroy() is called. Setting the field to null
     * afterwards makes a second call do nothing.
     */
    private void releaseWebView() {
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);

            webView.clearHistory();
            webView.destroy();

            webView.clearCache();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the web view reports a custom view on screen, Back hides that view and consumes
        // the key instead of leaving the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.inCustomView()) {
            webView.hideCustomView();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only calls super, so configuration changes get the base activity's default handling.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 子类可重写，用于扩展标题栏
     */
    protected void onTitleBarEnabled() {

    }

    /**
     * 子类可重写，用于扩展底部工具栏
     */
    protected void onBottomBarEnabled() {

    }
}
