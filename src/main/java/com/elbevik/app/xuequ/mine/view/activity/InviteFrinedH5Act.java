/*
 * Hosts an invite web page and registers four JavaScript bridge handlers that let the page drive
 * the native header and start a share. Through those handlers the page sets the left and right
 * button fields. goBack, onRightButtonClick and onDestroy later read those fields to call back
 * into the page or close it. After the first load finishes, the page's apiReady function is called
 * once, guarded by isLoadFinish.
 */
package com.elbevik.app.xuequ.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.H5Share;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.mine.R;

public class InviteFrinedH5Act extends CommonWebViewAct {

    @Override
    public String arg1Append() {
        // Pipe-separated list holding the same four names that initEvent registers as bridge
        // handlers.
        return "updateNavLeftBtn|updateNavRightBtn|updateNavInfo|getActivityShare";
    }

    @Override
    public String arg2Append() {
        // The JavaScript function that onPageFinish calls once the page first finishes loading.
        return "apiReady";
    }

    @Override
    public int[] arg3Append() {
        return new int[]{0};
    }

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, InviteFrinedH5Act.class);
        // The page URL travels in the "extra.webUrl" extra.
        intent.putExtra("extra.webUrl", url);
        activity.startActivity(intent);
    }

    public final void requestStoragePermission() {
        String rationale = getString(R.string.permission_app_storage);
        // Passes the rationale text, request code 0x9 and CommonConst.PERMISSION_STORAGE to the
        // base class's permission helper.
        performCodeWithPermission(rationale, CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPageError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onPageError(view, request, error);
    }

    @Override
    public void onPageFinish(WebView view, String url) {
        super.onPageFinish(view, url);
        // isLoadFinish keeps apiReady to a single call even if onPageFinish runs again for later
        // loads.
        if (!isLoadFinish) {
            callJSMethod("apiReady", null);
            isLoadFinish = true;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RouterUtil.injectService(this);
        super.initView(savedInstanceState);
        // Without a network it shows the no-network toast and finishes.
        if (!EnvironmentUtil.isNetworkAvailable(this)) {
            CommonToast.showToast(this, CommonToast.ToastType.NETWORK, getString(R.string.no_net));
            finish();
            return;
        }
        requestStoragePermission();
    }

    @Override
    public void goBack() {
        // Closes when the page has set no left tag or the WebView has no history. Otherwise tag
        // "0" closes, and tag "1" calls the page's leftBtnFuc and then clears the left button. Any
        // other tag does nothing.
        if (TextUtils.isEmpty(leftBtnTag) || !webView.canGoBack()) {
            finish();
        } else {
            if ("0".equals(leftBtnTag)) {
                finish();
            } else if ("1".equals(leftBtnTag)) {
                callJSMethod(leftBtnFuc, null);
                clearLeftNavBtn(leftBtnFuc, leftBtnTag);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears both header buttons with the last function and tag values the page sent, before
        // the base teardown.
        clearLeftNavBtn(leftBtnFuc, leftBtnTag);
        clearRightNavBtn(rightBtnFuc, rightBtnTag);
        super.onDestroy();
    }

    @Override
    public void onRightButtonClick(View v) {
        // Sends the right button's tag back to the page function named in the last
        // updateNavRightBtn call.
        callJSMethod(rightBtnFuc, rightBtnTag);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        webView.registerHandler("updateNavLeftBtn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The page is answered with success before its data is parsed; a parse error
                    // is only logged.
                    callBackJS(function, true, "updateNavLeftBtn");
                    JSONObject jsonObject = JSON.parseObject(data);
                    leftBtnTag = jsonObject.getString("tag");
                    leftBtnFuc = jsonObject.getString("fuc");
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });
        webView.registerHandler("updateNavRightBtn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    callBackJS(function, true, "updateNavRightBtn");
                    JSONObject jsonObject = JSON.parseObject(data);
                    rightBtnTitle = jsonObject.getString("title");
                    rightBtnFuc = jsonObject.getString("fuc");
                    // The right tag is read as an Integer, unlike the string tag of the left
                    // button.
                    rightBtnTag = jsonObject.getInteger("tag");
                    // A null or empty title hides the right button and blanks its text; any other
                    // title shows it.
                    headRight
                            .setVisibility(TextUtils.isEmpty(rightBtnTitle) ? View.GONE : View.VISIBLE);
                    headRight
                            .setText(TextUtils.isEmpty(rightBtnTitle) ? "" : rightBtnTitle);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });
        webView.registerHandler("updateNavInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    callBackJS(function, true, "updateNavInfo");
                    JSONObject jsonObject = JSON.parseObject(data);
                    String title = jsonObject.getString("title");
                    headTitle.setText(title);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });
        webView.registerHandler("getActivityShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Stored in callBackFunction and handed on to goShare.
                callBackFunction = function;
                try {
                    activityShare = JSON.parseObject(data, H5Share.class);
                } catch (Exception e) {
                    activityShare = null;
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                // Only a parsed share object reaches goShare; if parsing throws, activityShare
                // is cleared.
                if (activityShare != null) {
                    goShare(InviteFrinedH5Act.this, activityShare, callBackFunction);
                }
            }
        });
    }
}
