/*
 * Shows the listen bar home page in a web view and links its script calls to sharing and login.
 * The page address comes from the "url" extra, or from the server for the logged-in user when that
 * extra is empty. After each page load, two bridge handlers are registered. The share handler
 * parses the page's JSON into shareInfo and asks for storage permission. The share menu opens only
 * once that permission is granted, using the stored shareInfo. The login handler sends the user to
 * the login flow. Results from other activities go to the share SDK, which is released when the
 * screen is destroyed.
 */
package com.elbevik.app.xuequ.module.listenbar.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.ui.common.activity.BaseWebViewAct;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.widget.CustomToast;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.popmenu.MoreWindow;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.listenbar.manager.ListenBarApi;
import com.elbevik.app.xuequ.module.listenbar.model.LBH5ShareInfo;
import com.tianying.xuequyouer.activity.R;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * @description 听吧首页h5
 */
public class ListenBarHomeH5Act extends BaseWebViewAct {
    /**
     * Names the page uses to call the bridge. arg1Append also returns both names, joined by "|".
     */
    private final String shareHandler = "sharePg";
    private final String loginJumpHandler = "loginjump";
    /**
     * Set only when the share handler parses a non-null result. It is read in
     * onPermissionsGranted, so the grant path relies on the share handler having run first.
     */
    private LBH5ShareInfo shareInfo;
    private ListenBarApi api;

    /**
     * The url may be null or empty; loadPage then asks the server for the address.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ListenBarHomeH5Act.class);
        intent.putExtra("url", url);

        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText(getString(R.string.shouye_ddatb));

        webView.setWebChromeClient(new WebChromeClient());
        api = new ListenBarApi(new AppApiCenter());
        // The inherited url field must be set here, before loadPage reads it.
        url = getIntent().getStringExtra("url");
        loadPage();
    }

    /**
     * A non-empty url loads at once. Otherwise the request is keyed by the login user id, and
     * HomeUrlListener loads the answer later, off this call.
     */
    private void loadPage() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            api.getH5ListenUrl(TAG, AccountLogic.getLoginUserId(mAppContext), new HomeUrlListener());
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Back walks the web history first and closes the screen only when there is no page to go
        // back to.
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onPageLoaded(WebView view, String pageUrl) {
        Log.d(TAG, "-----" + pageUrl);

        // This runs on every page-loaded callback, so the same two names are registered again for
        // each new page.
        webView.registerHandler(shareHandler, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "-----" + data);
                LBH5ShareInfo result = null;
                try {
                    // A parse failure is caught and leaves result null, which leads to the
                    // no-share toast below.
                    result = JSON.parseObject(data, LBH5ShareInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null) {
                    shareInfo = result;
                    // Sharing waits on the permission result; the menu itself is opened from
                    // onPermissionsGranted.
                    requestStoragePermission();
                } else {
                    CustomToast.toastMessage(mAppContext, getString(R.string.listenbar_home_noshare), false);
                }
            }
        });

        webView.registerHandler(loginJumpHandler, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AppUtil.visitorJumpLogin(ListenBarHomeH5Act.this);
            }
        });
    }

    @Override
    protected String arg1Append() {
        // Gives "sharePg|loginjump".
        return shareHandler + "|" + loginJumpHandler;
    }

    private void showSharePop(String url, String title, String content, String pic) {
        AppUtil.showSharePop(this, MoreWindow.MENU_TYPE.TYPE_3, getString(com.umeng.R.string.app_name), url, title, content, pic, headTitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result to the share SDK so it can finish its own callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void requestStoragePermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                // A denial does not ask again; the share menu stays closed.
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                // The menu opens only when the granted list is at least as long as the requested
                // permission array, so a partial grant shows nothing.
                if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                    showSharePop(shareInfo.getUrl(), shareInfo.getTit(), shareInfo.getPic(), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The response is cast to ApiResponse<T> without a check.
     */
    class HomeUrlListener<T> extends ApiRequestListener {
        @Override
        public void onResponse(Object result) {
            applyResult((ApiResponse<T>) result);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorCode, String message, String url) {
            // A null message falls back to the generic error string.
            CustomToast.toastMessage(mAppContext, message == null ? getString(R.string.listenbar_home_err) : message, false);
        }

        public void applyResult(ApiResponse<T> response) {
            if (response != null) {
                try {
                    // A null response leaves url as it was. If getValue() returns null, toString
                    // throws; the exception is caught and url also keeps its old value.
                    url = response.getValue().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The answer can arrive after the screen is closing; the page is then not loaded.
            if (isFinishing() || webView == null) {return;}
            if (TextUtils.isEmpty(url)) {return;}
            webView.loadUrl(url);
        }
    }
}
