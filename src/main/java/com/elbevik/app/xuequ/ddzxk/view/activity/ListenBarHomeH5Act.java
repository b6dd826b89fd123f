/*
 * Shows the listen bar home page in the shared web view and answers two JavaScript bridge calls
 * from it, for sharing and login. The page URL comes from the start intent; if that is empty, it
 * is fetched from ListenBarApi and loaded once RequestCallBack receives it. A share call parses
 * the page's JSON into shareInfo and requests storage permission with code 9. Only a full grant
 * opens the share dialog with that info. The Umeng share API is given activity results and
 * released on destroy.
 */
package com.elbevik.app.xuequ.ddzxk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.component.share.ShareModule;
import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.component.share.listener.OnShareListenter;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppDialogUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.ddzxk.R;
import com.elbevik.app.xuequ.ddzxk.api.ListenBarApi;
import com.elbevik.app.xuequ.ddzxk.model.LBH5ShareInfo;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/***
 * 听吧课h5首页
 */
public class ListenBarHomeH5Act extends CommonWebViewAct {
    /**
     * These are the bridge handler names. arg1Append joins them as sharePg|loginjump for the base
     * web activity.
     */
    public final String shareAction = "sharePg";
    public final String loginAction = "loginjump";

    public ListenBarApi listenBarApi;
    public LBH5ShareInfo shareInfo;

    /**
     * Filled when RouterUtil.injectService runs in initView. The login handler checks it for null
     * and does nothing if no provider was found.
     */
    @Autowired
    public AccountService accountService;

    /**
     * titile is stored under extra.webUrl, so callers pass the page URL in it; extra.progress
     * turns on the loading progress.
     */
    public static void startListenBarHome(Activity mActivity, String titile) {
        Intent intent = new Intent(mActivity, ListenBarHomeH5Act.class);
        intent.putExtra("extra.webUrl", titile);
        intent.putExtra("extra.progress", true);
        mActivity.startActivity(intent);
    }

    @Override
    public void initEvent() {
        super.initEvent();

//分享
        webView.registerHandler(shareAction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "-----" + data);
                // Bad JSON is caught and treated like missing data, which gives the no-share
                // toast. The parsed info is kept in the field because sharing happens later, in
                // the permission callback.
                LBH5ShareInfo shareInfo = null;
                try {
                    shareInfo = JSON.parseObject(data, LBH5ShareInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (shareInfo != null) {
                    ListenBarHomeH5Act.this.shareInfo = shareInfo;
                    requestStoragePermission();            //权限
                } else {
                    CommonToast.showToast(mAppContext, CommonToast.ToastType.WARNING, getString(R.string.ddzxk_home_noshare));
                }
            }
        });

        //登录
        webView.registerHandler(loginAction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (accountService != null) {
                    // The login screen opens with the flag true; no value is returned to the page
                    // through the callback.
                    accountService.startLoginAct(ListenBarHomeH5Act.this, true);
                }
            }
        });

    }

    @Override
    public String arg1Append() {
        return new StringBuffer().append(shareAction)
                .append("|").append(loginAction)
                .toString();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Injection runs here so that accountService is set before the page can make a login call.
        RouterUtil.injectService(this);

        webView.setWebChromeClient(new WebChromeClient());
        listenBarApi = new ListenBarApi();

    }

    @Override
    public void loadWebUrl() {
        // With no URL from the intent, the API is asked for one using the logged-in user id, and
        // RequestCallBack loads the answer.
        if (TextUtils.isEmpty(this.url)) {
            listenBarApi.loadListenUrl(TAG, AccountLogic.getLoginUserId(mAppContext), new RequestCallBack<>());
        } else {
            webView.loadUrl(url);
        }
    }

    /************************************** 权限申请与分享 *************************/

    public final void requestStoragePermission() {
        // Request code 9 links this request to the check in onPermissionsGranted.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Sharing happens only for code 9, and only when at least as many permissions were granted
        // as PERMISSION_STORAGE lists.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && (perms.size() >= CommonConst.PERMISSION_STORAGE.length)) {

            shareContent(shareInfo.getTit(), shareInfo.getUrl(), shareInfo.getPic());
        }
    }

    public final void shareContent(String content, String url, String picUrl) {
        // The listener holds this same module, so the channel the user picks is shared through the
        // module that showed the dialog.
        final ShareModule shareModule = new ShareModule();
        shareModule.withActivity(this)
                .withShareBean(AppDialogUtil.getUmShareBean(this,
                        getString(R.string.common_app_name),
                        content, url, picUrl, "", 0))
                .withListener(new OnShareListenter() {
                    @Override
                    public void onShareChannel(int spinnerId) {
                        shareModule.shareToPlatform(spinnerId);
                    }

                    @Override
                    public void onShareSuccessResult(SharePlatformEnums sharePlatform) { // 分享成功
                        // Toasts are skipped once the activity is finishing, because the share
                        // result can arrive after the user has left.
                        if (!isFinishing()) {
                            CommonToast.showToast(ListenBarHomeH5Act.this, CommonToast.ToastType.SUCCESS,
                                    getString(R.string.common_share_success));
                        }
                    }

                    @Override
                    public void onShareCancel(SharePlatformEnums sharePlatform) { // 取消分享

                    }

                    @Override
                    public void onShareError(SharePlatformEnums sharePlatform) { // 分享失败
                        if (!isFinishing()) {
                            CommonToast.showToast(ListenBarHomeH5Act.this, CommonToast.ToastType.WARNING,
                                    getString(R.string.common_share_fail));
                        }
                    }
                }).showShareDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the share SDK can complete flows that returned from another
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity after the base cleanup has run.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        @Override
        public void onStart() {
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (response != null) {
                try {
                    // The URL is taken from the response value's string form; a null value throws,
                    // the error is caught, and url keeps its old value.
                    url = response.getValue().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The page is loaded only while the activity is alive, the web view exists and a
            // non-empty URL is known.
            if (!isFinishing() && webView != null && !TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }

        @Override
        public void onError(int errorCode, String errorDetail, String detailType) {
            // The server's detail text is shown when present, otherwise the ddzxk_home_err
            // message.
            CommonToast.showToast(mAppContext, CommonToast.ToastType.WARNING,
                    errorDetail == null ? getString(R.string.ddzxk_home_err) : errorDetail);
        }
    }

}
