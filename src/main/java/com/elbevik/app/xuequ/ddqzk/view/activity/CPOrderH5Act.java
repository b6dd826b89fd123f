/*
 * Shows an order page in the shared web view screen and adds two JavaScript bridge handlers.
 * launch passes the page address in the extra.webUrl extra; initView finishes the screen when
 * there is no network and then injects accountService; initEvent registers the handlers, whose
 * names are also joined for the base class through arg1Append.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.support.manager.AppManager;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.ddqzk.R;

/**
 * 订单H5页面
 */
public class CPOrderH5Act extends CommonWebViewAct {

    /**
     * Each handler name must match the name returned by arg1Append and the name the page calls, or
     * the bridge call is not routed here.
     */
    public final String loginOutHandler = "userLoginOut";

    public final String closeHandler = "closeAppWebView";

    @Autowired
    public AccountService accountService;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // finish() does not return from initView, so the injection below still runs when the
        // network is down.
        if (!EnvironmentUtil.isNetworkConnected(this)) {
            CommonToast.showToast(this, CommonToast.ToastType.NETWORK, getString(R.string.no_net));
            finish();
        }

        RouterUtil.injectService(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        webView.registerHandler(loginOutHandler, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // With no injected service the login call is skipped silently; otherwise every
                    // activity AppManager tracks is finished first, so no earlier screen stays
                    // open behind the login screen.
                    if (accountService != null) {
                        AppManager.getInstance().finishAllActivity();
                        accountService.startLoginAct(CPOrderH5Act.this, true);
                    }
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });

        webView.registerHandler(closeHandler, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Event code 7 with TRUE is posted before this activity finishes, for any
                    // RxBus subscriber of that code.
                    RxBus.getInstance().post(7, Boolean.TRUE);
                    CPOrderH5Act.this.finish();
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });
    }

    @Override
    public void onPageError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onPageError(view, request, error);
    }

    @Override
    public String arg1Append() {
        // For example this yields userLoginOut|closeAppWebView.
        return loginOutHandler + "|" + closeHandler;
    }

    @Override
    public String arg2Append() {
        return "";
    }

    /**
     * arg2Append and arg3Append add nothing for this page.
     */
    @Override
    public int[] arg3Append() {
        return new int[]{};
    }

    public static void launch(Activity activity, String webUlr) {
        Intent intent = new Intent(activity, CPOrderH5Act.class);
        intent.putExtra("extra.webUrl", webUlr);
        activity.startActivity(intent);
    }
}
