/*
 * Hosts the teacher resource web pages in a pull-to-refresh WebView and ties the pages to the
 * toolbar title and the back key. The home URL is built once from the logged-in user id.
 * onPageFinished records each loaded URL in currentPage, and goBack uses it to choose between
 * closing the screen and stepping back in web history. Page script reaches the app through the
 * bridge object added in loadPage, and a broadcast on the HTML5 action with the nav module sends
 * the view back home. onDestroy destroys the WebView and unregisters the receiver.
 */
package com.elbevik.app.xuequ.module.teacherresource.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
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
import com.elbevik.app.xuequ.base.BaseAppActivity;
import com.elbevik.app.xuequ.base.BaseBroadcastReceiver;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.teacherresource.manager.TeacherResourcJSInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

public class TeacherResourceAct extends BaseAppActivity implements OnRefreshListener {

    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.ib_head_back)
    ImageButton headLeft;
    @BindView(R.id.btn_head_right)
    Button headRight;
    @BindView(R.id.bridge_webview)
    BridgeWebView bridgeWebView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    /**
     * Holds only the prefix until initView appends the user id. From then on it is the full home
     * URL that page loads are compared against.
     */
    private String homeUrl = "http://resources.example/TeaReSource/Index?UID=";
    private String userId;
    /**
     * The last URL that finished loading. It is null until the first page finishes, and goBack
     * treats null like the home page.
     */
    private String currentPage;

    private NavActionReceiver receiver;

    public static void start(Activity act) {
        Intent intent = new Intent(act, TeacherResourceAct.class);
        act.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_common_toolbar_refresh_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText(getString(R.string.teacher_resource_common_title));
        userId = AccountLogic.getLoginUserId(mAppContext);
        // This must happen before loadPage, which loads the finished value.
        homeUrl = homeUrl + userId;
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadmore(false);
        loadPage();
        // Registered here and unregistered in onDestroy.
        registerReceiver();
    }

    private void registerReceiver() {
        if (null == receiver) {
            receiver = new NavActionReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverActionEnum.ACTION_HTML5.getAction());
        LocalBroadcastManager.getInstance(mAppContext).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initEvent() {

        headLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        bridgeWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only loads of the home URL show the refresh indicator; other pages load without
                // it.
                if (url.equals(homeUrl)) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Any finished page also replaces a no-network error shown by loadPage or
                // onRefresh with the content.
                mProgressLayout.showContent();
                AppUtil.onRefreshComplete(mRefreshLayout);
                currentPage = url;
                String webTitle = view.getTitle();
                // The home page shows the fixed title, and every other page takes the document
                // title from the WebView.
                if (currentPage.equals(homeUrl)) {
                    headTitle.setText(getString(R.string.teacher_resource_common_title));
                } else {
                    headTitle.setText(webTitle);
                }
                Log.d(TAG, "--------" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Stops the spinner only; load errors do not show the error layout.
                AppUtil.onRefreshComplete(mRefreshLayout);
            }
        });

        bridgeWebView.setWebChromeClient(new WebChromeClient());
    }

    private void loadPage() {
        // "Androidh5" is the global name that page script calls. Adding the interface before
        // loadUrl makes it available on the first page.
        TeacherResourcJSInterface trjsi = new TeacherResourcJSInterface(this);
        bridgeWebView.addJavascriptInterface(trjsi, "Androidh5");
        // Without a network, the error layout offers a retry button that loads the home URL
        // directly.
        if (hasNetwork()) {
            bridgeWebView.loadUrl(homeUrl);
        } else {
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bridgeWebView.loadUrl(homeUrl);
                        }
                    });
        }
    }

    // The home page and the module index pages close the screen instead of navigating back
    private void goBack() {
        // Example: a currentPage ending in IndexCourse closes the screen even when web history
        // holds earlier pages, while any other non-home page steps back one entry. The suffix test
        // fails if a query follows the name. The catch swallows any exception, so a failure leaves
        // the screen as it is.
        try {
            if (currentPage == null || homeUrl.equals(currentPage)) {
                finish();
            } else {
                if (currentPage.endsWith("IndexAct") ||
                        currentPage.endsWith("IndexCourse") ||
                        currentPage.endsWith("IndexEnv") ||
                        currentPage.endsWith("IndexCollect")) {
                    finish();
                } else {
                    bridgeWebView.goBack();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every back key press, so the system never finishes the activity on its own;
        // goBack decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        releaseWebView();
        if (null != receiver) {
            LocalBroadcastManager.getInstance(mAppContext).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    private void releaseWebView() {
        if (null != bridgeWebView) {
            // clearCache(false) clears only the in-memory cache and keeps disk files.
            bridgeWebView.clearCache(false);
            bridgeWebView.removeAllViews();
            ((ViewGroup) bridgeWebView.getParent()).removeView(bridgeWebView);
            bridgeWebView.setTag(null);
            bridgeWebView.clearHistory();
            bridgeWebView.destroy();
            // After this, bridgeWebView is null, so nothing may use the field once onDestroy has
            // run.
            bridgeWebView = null;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a network, the spinner is stopped and the error layout's retry button retries
        // the refresh through AppUtil.autoRefreshUI.
        if (!hasNetwork()) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }
        if (!TextUtils.isEmpty(homeUrl)) {
            // reload repeats the current page, not the home URL. After initView, homeUrl always
            // holds at least its prefix, so this check passes.
            bridgeWebView.reload();
        }
    }

    class NavActionReceiver extends BaseBroadcastReceiver {

        @Override
        public void onReceive(String actionString, String module, Bundle extras) {
            if (actionString.equals(ReceiverActionEnum.ACTION_HTML5.getAction()) && module.equals(ReceiverModuleEnum.RECV_MUDULE_NAV.getModule())) {
                // Any page can send the nav module to return the view home. Web history is kept,
                // but once home has finished loading, goBack closes the screen.
                bridgeWebView.loadUrl(homeUrl);
            }
        }
    }

}
