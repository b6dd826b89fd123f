/*
 * Hosts a teaching-resource web home page for the logged-in user inside a BridgeWebView wrapped in
 * a pull-to-refresh layout with a progress/error layer. initView appends the user id to homeUrl
 * and calls loadWebPage, which registers a JavaScript bridge object and either loads homeUrl or
 * shows a no-network error with a retry button. The WebViewClient set in initEvent drives the
 * refresh indicator and the toolbar title, and records each finished URL in currentUrl. goBack,
 * used by both the header back button and the hardware back key, reads currentUrl to choose
 * between closing the activity and stepping back in web history. While resumed, an RxBus
 * subscription reloads homeUrl on request, and onDestroy tears down the web view and drops that
 * subscription.
 */
package com.elbevik.app.xuequ.task.teacherresource.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.rxbus.SubscribeConsumer;
import com.elbevik.app.library.rxbus.ThreadMode;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.teacherresource.js.TeacherResourcJSInterface;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 功能描述：教学资源首页
 */
public class TeacherResourceAct extends BaseAppActivity implements OnRefreshListener {

    @BindView(R.id.tv_head_center_title)
    public TextView headTitle;

    @BindView(R.id.ib_head_back)
    public ImageButton headLeft;

    @BindView(R.id.btn_head_right)
    public Button headRight;

    @BindView(R.id.bridge_webview)
    public BridgeWebView bridgeWebView;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;

    /**
     * Filled from AccountLogic in initView; until then it is null.
     */
    public String userId;
    //用户主页URL
    public String homeUrl = "http://resource.example/TeaReSource/Index?UID=";
    /**
     * Last URL reported by onPageFinished; it stays null until the first page finishes, and goBack
     * treats null like the home page.
     */
    public String currentUrl;

    /**
     * Starts with no extras, because the page shown depends only on the logged-in user.
     */
    public static void start(Activity act) {
        act.startActivity(new Intent(act, TeacherResourceAct.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_layout_common_toolbar_refresh_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText(getString(R.string.task_teacher_resource_common_title));
        userId = AccountLogic.getLoginUserId(mAppContext);
        // Appends to the field instead of rebuilding it, so running this again would add the id a
        // second time; for user id 42 the result ends in UID=42.
        homeUrl = homeUrl + userId;
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; there is no paging here.
        mRefreshLayout.setEnableLoadMore(false);
        loadWebPage();
    }

    @Override
    public void initEvent() {
        headLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        bridgeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Exact string match, so only the home page shows the refresh indicator when it
                // starts loading; links inside the site start silently.
                if (url.equals(homeUrl)) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Switches from any error view back to the page whenever a load finishes,
                // including after a retry.
                mProgressLayout.showContent();
                AppUtil.onRefreshComplete(mRefreshLayout);
                currentUrl = url;
                String title = view.getTitle();
                // The home page gets the fixed resource title; any other page shows the title the
                // web page declares.
                if (currentUrl.equals(homeUrl)) {
                    headTitle.setText(getString(R.string.task_teacher_resource_common_title));
                } else {
                    headTitle.setText(title);
                }
                Log.d(TAG, "--------" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only stops the refresh spinner; the error view is not shown here, so a failed
                // page stays on whatever the WebView displays.
                AppUtil.onRefreshComplete(mRefreshLayout);
            }
        });
        bridgeWebView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * 加载web资源
     */
    public final void loadWebPage() {
        // The bridge object receives this activity and is exposed to page scripts under the name
        // Androidh5, so it must be added before the first page loads.
        TeacherResourcJSInterface webJsInterface = new TeacherResourcJSInterface(this);
        bridgeWebView.addJavascriptInterface(webJsInterface, "Androidh5");
        // Connectivity is checked once; the retry button loads homeUrl directly without checking
        // again.
        if (EnvironmentUtil.isNetworkConnected(this)) {
            bridgeWebView.loadUrl(homeUrl);
        } else {
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bridgeWebView.loadUrl(homeUrl);
                        }
                    });
        }
    }


    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // When offline, the spinner is stopped before the error view is shown; the retry button
        // asks the refresh layout to refresh again through AppUtil.autoRefreshUI.
        if (!EnvironmentUtil.isNetworkConnected(this)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }
        if (TextUtils.isEmpty(homeUrl)) {
            return;
        }
        // Reloads whatever page is showing now, not necessarily homeUrl.
        bridgeWebView.reload();
    }

    /**
     * 返回键处理
     */
    public final void goBack() {
        try {
            // The home page, or no page finished yet, closes the activity instead of navigating
            // back.
            if (currentUrl == null || homeUrl.equals(currentUrl)) {
                finish();
            } else if (currentUrl.endsWith("IndexAct")
                    || currentUrl.endsWith("IndexCourse")
                    || currentUrl.endsWith("IndexEnv")
                    || currentUrl.endsWith("IndexCollect")) {
                finish();
            } else {
                // Any other page steps back one entry in the WebView history.
                bridgeWebView.goBack();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 销毁webView
     */
    public final void destoryWebView() {
        // The field is set to null at the end, so a second call does nothing.
        if (bridgeWebView != null) {
            // The view is detached from its parent before destroy so the layout no longer holds
            // the destroyed WebView.
            bridgeWebView.clearCache(false);
            bridgeWebView.removeAllViews();
            ((ViewGroup) bridgeWebView.getParent()).removeView(bridgeWebView);
            bridgeWebView.setTag(null);
            bridgeWebView.clearHistory();
            bridgeWebView.destroy();
            bridgeWebView = null;
        }
    }

    @Override
    public void onDestroy() {
        destoryWebView();
        // Removes the subscription added in onResume; the web view is already gone by then, so an
        // event must not reach the handler.
        RxBus.getDefault().unSubscribe(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed so it follows the same rules as the header back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes on every resume to the refresh code that TeacherResourceDetailsAct posts from
        // its right header button; the Boolean value is ignored and the home page is always
        // reloaded on the main thread.
        RxBus.getDefault().subscribe(this, CommonConstRxBus.RXBUS_CODE_REFRESH_URL, ThreadMode.MAIN, Boolean.class, new SubscribeConsumer<Boolean>() {
            @Override
            public void accept(Boolean brushFlag) throws Exception {
                bridgeWebView.loadUrl(homeUrl);
            }
        });
    }
}
