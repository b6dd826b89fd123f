/*
 * Hosts a BridgeWebView under a header with back, title and right buttons, opened through
 * startIntent with the page address, title and display flags as extras. initView finds the views,
 * applies the shared WebView settings and reads the extras. initEvent, which needs those views,
 * installs a bridge-aware WebViewClient and a WebChromeClient, and processLogic loads the address.
 * The clients route page events, progress, titles, console errors and full-screen video to public
 * hook methods that are empty here, and subclasses supply the bridge function names through
 * arg1Append, arg2Append and arg3Append. App-store links matching isTencentApkUrl, and tel: links,
 * are handed to other apps instead of being loaded.
 */
package com.elbevik.app.xuequ.common.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elbevik.app.library.support.R;
import com.elbevik.app.library.support.executor.AsyncExecutor;
import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StatusBarUtils;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.h5webview.H5BridgeWebviewClient;
import com.elbevik.app.xuequ.common.base.BaseAppActivity;

public class BaseCommonWebViewAct extends BaseAppActivity {
    public ImageButton headBack;
    public TextView headTitle;
    public Button headRight;
    public View layoutHead;
    public ProgressBar pgWebView;
    public BridgeWebView webView;
    public String url;
    public String showTitle;
    /**
     * When false, onPageProgressChanged leaves the progress bar untouched.
     */
    public boolean showPgWebView = true;
    public boolean showRight = false;
    /**
     * When showTitle is non-empty and this is false, the header keeps the title from the intent;
     * otherwise page titles replace it.
     */
    public boolean isAutoGetTitle = true;
    public AsyncExecutor executor;

    /**
     * Intent extra keys written by startIntent and read back in initView.
     */
    public final static String WEB_TITLE = "extra.webTitle";
    public final static String WEB_URL = "extra.webUrl";
    public final static String WEB_PROGRESS = "extra.progress";
    public final static String WEB_ISRIGHT = "extra.isright";
    public final static String WEB_ISAUTOGETTITLE = "extra.isAutoGetTitle";

    @Override
    public int getLayoutResId() {
        return R.layout.act_common_webview;
    }

    /**
     * Shorter form that lets page titles replace the header title.
     */
    public static void startIntent(Activity activity, String url, String title, boolean isShowRight, boolean isShowProgressbar) {
        startIntent(activity, url, title, isShowRight, isShowProgressbar, true);
    }

    public static void startIntent(Activity activity, String url, String title, boolean isShowRight, boolean isShowProgressbar,
                                   boolean isAutoGetTitle) {
        Intent intent = new Intent(activity, BaseCommonWebViewAct.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(WEB_PROGRESS, isShowProgressbar);
        intent.putExtra(WEB_ISRIGHT, isShowRight);
        intent.putExtra(WEB_ISAUTOGETTITLE, isAutoGetTitle);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkText(this);
        initLayoutView();
        UIHelper.initWebViewSettings(webView);
        // initCommonData runs before the extras are read below, so an override still sees url,
        // showTitle and the flags at their field defaults.
        initCommonData();
        showTitle = getIntent().getStringExtra(WEB_TITLE);
        url = getIntent().getStringExtra(WEB_URL);
        showPgWebView = getIntent().getBooleanExtra(WEB_PROGRESS, true);
        showRight = getIntent().getBooleanExtra(WEB_ISRIGHT, false);
        isAutoGetTitle = getIntent().getBooleanExtra(WEB_ISAUTOGETTITLE, true);
        if (showRight) {
            headRight.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the header layout.
            headRight.setVisibility(View.INVISIBLE);
        }
        executor = new AsyncExecutor();
        headTitle.setText(showTitle);
        // Selecting the title is what lets a TextView with marquee ellipsizing scroll long text.
        headTitle.setSelected(true);
    }

    private void initLayoutView() {
        layoutHead = findViewById(R.id.relativeLayout);
        headBack = (ImageButton) findViewById(R.id.ib_head_back);
        headTitle = (TextView) findViewById(R.id.tv_head_center_title);
        headRight = (Button) findViewById(R.id.btn_head_right);
        webView = (BridgeWebView) findViewById(R.id.bridge_webview);
        pgWebView = (ProgressBar) findViewById(R.id.progress_bar);
    }


    @Override
    public void initEvent() {
        // UIHelper.isFastDoubleClick drops rapid repeated taps on both header buttons.
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                onLeftButtonClick(v);
            }
        });

        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                onRightButtonClick(v);
            }
        });

        // The bridge client gets the JS-to-Android names, the Android-to-JS names and their types.
        // These are read once here, so the arg*Append overrides must already return their values
        // when initEvent runs.
        webView.setWebViewClient(new H5BridgeWebviewClient(webView, jsCallAndFun(), androidCallJSFun(), androidCallJSFunType()) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: for a link ending in &pkgname=com.example.app, the text after pkgname=
                // is taken. If that package is installed it is launched and this screen closes;
                // otherwise the link opens in the browser. Returning true keeps the WebView from
                // loading it.
                if (isTencentApkUrl(url)) {
                    String tencentAddress = "";
                    String arr[] = url.split("&");
                    for (String temp : arr) {
                        // When several parts contain pkgname=, the last one wins.
                        if (temp.contains("pkgname=")) {
                            tencentAddress = temp.substring(temp.indexOf("pkgname=") + "pkgname=".length(), temp.length());
                        }
                    }
                    if (!TextUtils.isEmpty(tencentAddress)) {
                        boolean isExistWeChat = EnvironmentUtil.isAppInstalled(mAppContext, tencentAddress);
                        if (isExistWeChat) {
                            EnvironmentUtil.launchApp(mAppContext, tencentAddress);
                            finish();
                        } else {
                            EnvironmentUtil.openUrlInBrowser(mAppContext, url);
                        }
                    } else {
                        EnvironmentUtil.openUrlInBrowser(mAppContext, url);
                    }
                    return true;
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                onPageStart(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The title is taken from the finished page only above API 19. onReceivedTitle,
                // which has no version check, updates the title on every level.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    if (StringUtil.isEmpty(showTitle) || isAutoGetTitle) {
                        String jsTitle = view.getTitle();
                        onChangeTopTitle(view, jsTitle);
                    }
                }
                onPageFinish(view, url);
            }

            // onPageFinish is reached from both onPageFinished and onPageLoaded, so overrides can
            // run more than once per page.
            @Override
            public void onPageLoaded(WebView webView, String s) {
                onPageFinish(webView, s);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                onPageError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // An SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                onPageConsoleMessage(consoleMessage);
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                onPageProgressChanged(webView, newProgress);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only the origin of the page this screen shows gets what it asks for; others are denied.
                    Uri page = Uri.parse(String.valueOf(webView.getUrl()));
                    Uri origin = request.getOrigin();
                    if (origin != null && TextUtils.equals(origin.getScheme(), page.getScheme())
                            && TextUtils.equals(origin.getHost(), page.getHost()) && origin.getPort() == page.getPort()) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                onWebRequestPermissions(request);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (StringUtil.isEmpty(showTitle) || isAutoGetTitle) {
                    String jsTitle = s;
                    // The activity's own webView is passed here, not the callback parameter.
                    onChangeTopTitle(BaseCommonWebViewAct.this.webView, jsTitle);
                }

            }

            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                // Poster image shown before a video plays, decoded from a drawable resource.
                return BitmapUtil.decodeResource(mAppContext, R.drawable.default_video_poster);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                onCustomViewHide();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                onCustomViewShow(view, callback);
            }
        });
    }

    /**
     * Hook called from onPermissionRequestCanceled; empty here.
     */
    public void onWebRequestPermissions(PermissionRequest request) {

    }

    /**
     * Hooks called after the WebChromeClient's own full-screen video handling.
     */
    public void onCustomViewShow(View view, WebChromeClient.CustomViewCallback callback) {

    }

    public void onCustomViewHide() {

    }

    /**
     * Hook for subclasses, called from initView after the views and WebView settings are ready.
     */
    public void initCommonData() {

    }

    /**
     * Hides the soft keyboard for the clicked view's window before going back or closing.
     */
    public void onLeftButtonClick(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        goBack();
    }

    public void onRightButtonClick(View v) {

    }

    public void onPageStart(WebView webView, String s, Bitmap bitmap) {

    }

    public void onPageError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

    }

    public void onPageFinish(WebView view, String url) {

    }

    /**
     * With the bar enabled, a value below 100 shows the bar if it is hidden and sets the value. At
     * 100 the bar is hidden, so the next page's first progress shows it again.
     */
    public void onPageProgressChanged(WebView webView, int newProgress) {
        if (showPgWebView) {
            if (newProgress == 100) {
                pgWebView.setVisibility(View.GONE);
            } else {
                if (pgWebView.getVisibility() == View.GONE) {
                    pgWebView.setVisibility(View.VISIBLE);
                }
                pgWebView.setProgress(newProgress);
            }
        }
    }

    /**
     * Empty titles are ignored, so the current header text stays.
     */
    public void onChangeTopTitle(WebView webView, String s) {
        if (!StringUtil.isEmpty(s)) {
            headTitle.setText(s);
        }
    }

    /**
     * Only ERROR-level console messages are logged, formatted as: time [level]
     * message(source:line).
     */
    public void onPageConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            String curTime = TimeUtil.formatCurrentTime("yyyy-MM-dd-HH-mm-ss");
            String temp = String.format("%s   [%s] %s(%s:%s)", curTime, consoleMessage.messageLevel(), consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber());
            Log.d(TAG, temp);
        }
    }

    /**
     * 可覆写(重写前需要调用loadWebUrl(String link)方法)
     */
    @Override
    public void processLogic() {
        //加载web页面
        loadWebUrl();
    }

    /**
     * Empty links are ignored. Links matching isTencentApkUrl open in the browser and close this
     * screen instead of loading.
     */
    public void loadWebUrl(String link) {
        if (!StringUtil.isEmpty(link)) {
            if (isTencentApkUrl(link)) {
                EnvironmentUtil.openUrlInBrowser(mAppContext, link);
                finish();
            } else {
                webView.loadUrl(link);
            }
        }
    }

    public void loadWebUrl() {
        loadWebUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Steps back through page history first, and closes the screen only when no history is left.
     */
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes through goBack, so page history is used up before the activity
        // closes. false is returned instead of calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Android调用JS
     */
    public String[] androidCallJSFun() {
        // Splits arg2Append on a literal '|', escaped because split takes a regex. For example,
        // "a|b" gives ["a","b"], and an empty string gives null.
        StringBuilder sb = new StringBuilder();
        String arg2 = arg2Append();
        if (!TextUtils.isEmpty(arg2)) {
            sb.append(arg2);
            return sb.toString().split("\\|");
        }
        return null;
    }

    /**
     * Android调用JS
     */
    public int[] androidCallJSFunType() {
        // Returns a copy of arg3Append's array, so the client cannot change the subclass's array.
        // By default the result is an empty array.
        int[] result = arg3Append();
        int[] temp = new int[result.length];
        System.arraycopy(result, 0, temp, 0, result.length);
        return temp;
    }


    public String arg2Append() {
        return "";
    }

    public int[] arg3Append() {
        return new int[0];
    }

    /**
     * JS调用Android
     *
     * @return 结构（"xxxx1|xxxx2|xxxx3.."）
     */
    public String[] jsCallAndFun() {
        // Same splitting as androidCallJSFun, applied to arg1Append: "x1|x2" gives two names, and
        // an empty string gives null.
        StringBuilder sb = new StringBuilder();
        String arg1 = arg1Append();
        if (!TextUtils.isEmpty(arg1)) {
            sb.append(arg1);
            return sb.toString().split("\\|");
        }
        return null;
    }

    public String arg1Append() {
        return "";
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down through UIHelper before the base onDestroy runs.
        UIHelper.destroyWebView(this, webView);
        super.onDestroy();
    }

    private boolean isTencentApkUrl(String url) {
        // Both "a.app.qq.com" and "pkgname=" must appear somewhere in the URL. A null or empty URL
        // gives false.
        return !TextUtils.isEmpty(url) && url.contains("a.app.qq.com") && url.contains("pkgname=");
    }
}
