/*
 * Hosts a summer-activity web page in the shared web-view screen and lets its scripts drive the
 * native title bar, sharing, analytics events and the VIP flag. Scripts reach the app two ways.
 * One is six named bridge handlers, registered in initEvent and listed again by arg1Append. The
 * other is a nativeJS object added in initView, whose calls are posted to a Handler. Both paths
 * write the same left- and right-button fields, which goBack and onRightButtonClick read to decide
 * whether to close the screen or call back into the page. Sharing is split in two:
 * getActivityShare stores the data and callback and asks for storage permission, and
 * onPermissionsGranted then sends the share.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.H5Share;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.ddqzk.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 暑假活动H5页面
 */
public class SummerActivityH5Act extends CommonWebViewAct {

    /**
     * 入口方法
     *
     * @param activity     Activity
     * @param webViewUrl  web url
     */
    public static void startWithUrl(Activity activity, String webViewUrl) {
        // The page address is passed under the extra key "extra.webUrl", the same key ToolKitH5Act
        // uses.
        Intent intent = new Intent(activity, SummerActivityH5Act.class);
        intent.putExtra("extra.webUrl", webViewUrl);
        activity.startActivity(intent);
    }

    /**
     * JS调用Java注册的方法类
     */
    public class JSInterface {

        /**
         * Message codes for H5Handler: 1 carries a two-element String array of tag and function
         * name, and 2 carries the right-button title string.
         */
        public static final int MSG_LEFT_NAV = 1;//修改左侧导航
        public static final int MSG_RIGHT_NAV = 2;//修改右侧导航

        /**
         * Built with no looper argument, so it binds to the looper of the thread that creates the
         * interface. Script calls arrive on a background thread, so posting a message is how their
         * effects reach that thread.
         */
        public Handler handler;

        public JSInterface(Activity activity) {
            handler = new H5Handler(activity, this);
        }

        /**
         * 修改导航条左按钮的样式
         *
         * @param tag 标志位（0：直接关闭当前Activity；1：直接调用fuc的JS方法）
         * @param fuc （标志位为1时，进行调用的js方法）
         */
        @JavascriptInterface
        public void updateAndroidNavLeftBtn(String tag, String fuc) {
            // Runs on the web view's script thread, so the values are packed as {tag, fuc} and
            // only written to the fields in handleMessage.
            Message msg = handler.obtainMessage();
            msg.what = MSG_LEFT_NAV;
            msg.obj = new String[]{tag, fuc};
            handler.sendMessage(msg);

        }

        /**
         * 修改导航条右按钮的标题
         *
         * @param title 右按钮标题
         */
        @JavascriptInterface
        public void updateAndroidNavRightBtn(String title) {
            // The title is stored and shown in handleMessage. Unlike the bridge route, this path
            // leaves the right button's tag and function unchanged.
            Message msg = handler.obtainMessage();
            msg.what = MSG_RIGHT_NAV;
            msg.obj = title;
            handler.sendMessage(msg);
        }

        /**
         * 重写handler处理UI线程
         */
        public class H5Handler extends Handler {

            /**
             * Weak, so a queued message does not keep the activity alive. The activity is used
             * only for the liveness check.
             */
            public WeakReference<Activity> activityRef;

            public H5Handler(Activity activity, JSInterface jsInterface) {
                activityRef = new WeakReference<>(activity);
            }

            @Override
            public void handleMessage(Message msg) {
                Activity activity = activityRef.get();
                // Drops messages that arrive after the activity was collected or while it is
                // closing, so the title bar is not touched during teardown.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    case MSG_LEFT_NAV:
                        String[] leftNav = (String[]) msg.obj;
                        leftBtnTag = leftNav[0];
                        leftBtnFuc = leftNav[1];
                        break;
                    case MSG_RIGHT_NAV:
                        rightBtnTitle = (String) msg.obj;
                        // A null or empty title hides the right button. Otherwise the button is
                        // shown with that text; for example, "Rules" makes it visible with that
                        // label.
                        headRight.setVisibility(TextUtils.isEmpty(rightBtnTitle) ? View.GONE : View.VISIBLE);
                        headRight.setText(TextUtils.isEmpty(rightBtnTitle) ? "" : rightBtnTitle);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * JS注册方法：修改导航条标题
     */
    public final void registerNavInfoHandler() {
        // The reply to the page goes out before parsing, so the page gets success even if the data
        // has no title or cannot be parsed. In that case the exception is only logged.
        webView.registerHandler("updateNavInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    callBackJS(function, true, "updateNavInfo");

                    //标题
                    JSONObject jsonObject = JSON.parseObject(data);
                    String title = jsonObject.getString("title");
                    headTitle.setText(title);
                } catch (Exception ex) {
                    Log.d(TAG, Log.getStackTraceString(ex));
                }
            }
        });
    }

    /**
     * JS注册方法：修改导航条左按钮
     */
    public final void registerNavLeftBtnHandler() {
        webView.registerHandler("updateNavLeftBtn", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Only stores tag and fuc, which goBack reads when the left button or Back is
                    // pressed. No reply is sent to the page.
                    JSONObject jsonObject = JSON.parseObject(data);
                    leftBtnTag = jsonObject.getString("tag");
                    leftBtnFuc = jsonObject.getString("fuc");
                } catch (Exception ex) {
                    Log.d(TAG, Log.getStackTraceString(ex));
                }
            }
        });
    }

    /**
     * JS注册方法：修改导航条右按钮
     */
    public final void registerNavRightBtnHandler() {
        webView.registerHandler("updateNavRightBtn", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    rightBtnTitle = jsonObject.getString("title");
                    // getInteger yields null when "tag" is absent. The value is passed as-is to
                    // the page function when the right button is clicked.
                    rightBtnTag = jsonObject.getInteger("tag");
                    rightBtnFuc = jsonObject.getString("fuc");

                    headRight.setVisibility(TextUtils.isEmpty(rightBtnTitle) ? View.GONE : View.VISIBLE);
                    headRight.setText(TextUtils.isEmpty(rightBtnTitle) ? "" : rightBtnTitle);

                } catch (Exception ex) {
                    Log.d(TAG, Log.getStackTraceString(ex));
                }
            }
        });
    }

    /**
     * JS注册方法：获取活动分享数据
     */
    public final void registerActivityShareHandler() {
        webView.registerHandler("getActivityShare", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    //分享数据
                    callBackFunction = function;
                    activityShare = JSON.parseObject(data, H5Share.class);

                    requestStoragePermission();

                } catch (Exception ex) {
                    Log.d(TAG, Log.getStackTraceString(ex));
                }
            }
        });
    }

    /**
     * JS注册方法：埋点
     */
    public final void registerBuriedPointHandler() {
        webView.registerHandler("umengBuriedPoint", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String event = jsonObject.getString("event");
                    String label = jsonObject.getString("label");
                    // Without a label the event is sent alone. For example, {"event":"open"}
                    // records just the event, while {"event":"open","label":"a"} records it with
                    // label a.
                    if(TextUtils.isEmpty(label)) {
                        MobclickAgent.onEvent(SummerActivityH5Act.this, event);
                    } else {
                        MobclickAgent.onEvent(SummerActivityH5Act.this, event, label);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * JS注册方法：更新个人信息
     */
    public final void registerPersonalInfoHandler() {
        webView.registerHandler("updatePersonalInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The body is ignored. Every call confirms to the page, marks the account as
                    // VIP and posts true on RxBus under code 9.
                    callBackJS(function, true, "updatePersonalInfo");

                    //设置为VIP并通知
                    AccountLogic.setIsVip(mAppContext, true);
                    RxBus.getInstance().post(9, true);

                } catch (Exception ex) {
                    Log.d(TAG, Log.getStackTraceString(ex));
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // Base setup runs first. The six names registered below match, one for one and in order,
        // those listed in arg1Append.
        super.initEvent();

        //JS注册方法：修改导航条标题
        registerNavInfoHandler();

        //JS注册方法：修改导航条左按钮
        registerNavLeftBtnHandler();

        //JS注册方法：修改导航条右按钮
        registerNavRightBtnHandler();

        //JS注册方法：获取活动分享数据
        registerActivityShareHandler();

        //JS注册方法：埋点
        registerBuriedPointHandler();

        //JS注册方法：更新个人信息
        registerPersonalInfoHandler();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        //网络判断
        if (!EnvironmentUtil.isNetworkConnected(this)) {
            CommonToast.showToast(this, CommonToast.ToastType.NETWORK, getString(R.string.no_net));
            finish();
        }

        //JS给Java注册方法
        JSInterface jsInterface = new JSInterface(this);
        // Page scripts see this object as window.nativeJS and call updateAndroidNavLeftBtn and
        // updateAndroidNavRightBtn on it.
        webView.addJavascriptInterface(jsInterface, "nativeJS");

        RouterUtil.injectService(this);

    }

    @Override
    public String arg1Append() {
        // Pipe-separated names of the six bridge handlers registered in initEvent, in the same
        // order.
        return "updateNavInfo|" +
                "updateNavLeftBtn|" +
                "updateNavRightBtn|" +
                "getActivityShare|" +
                "umengBuriedPoint|" +
                "updatePersonalInfo";
    }

    @Override
    public String arg2Append() {
        // The same name that onPageFinish calls in the page.
        return "apiReady";//网页就绪
    }

    @Override
    public int[] arg3Append() {
        return new int[]{0};
    }

    /**
     * 导航条左按钮的功能事件
     */
    @Override
    public void goBack() {
        // Checks run in order. No tag, or no web history, closes the screen; tag "0" closes it;
        // tag "1" calls the page function instead. Any other tag does nothing. For example, with
        // tag "1", fuc "backStep" and history present, backStep runs and the screen stays open.
        if (TextUtils.isEmpty(leftBtnTag) || !webView.canGoBack()) {
            finish();
        } else if ("0".equals(leftBtnTag)) {
            finish();
        } else if ("1".equals(leftBtnTag)) {
            callJSMethod(leftBtnFuc, null);
            clearLeftNavBtn(leftBtnFuc, leftBtnTag);
            //点击左图标回退时清除左图标的tag和fuc
        }
    }

    @Override
    public void onPageFinish(WebView view, String url) {
        super.onPageFinish(view, url);
        // Sent on every call, not only the first, unlike ToolKitH5Act, which guards it with
        // isLoadFinish.
        callJSMethod("apiReady", null);
        isLoadFinish = true;
    }

    @Override
    public void onRightButtonClick(View v) {
        // Passes the tag from updateNavRightBtn, which may be null, as the argument to the page
        // function set by the same handler.
        callJSMethod(rightBtnFuc, rightBtnTag);
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so the base teardown comes last.
        clearLeftNavBtn(leftBtnFuc, leftBtnTag);
        clearRightNavBtn(rightBtnFuc, rightBtnTag);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // System Back follows the same rules as the left title-bar button.
        goBack();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                // Shares only if at least as many permissions were granted as
                // CommonConst.PERMISSION_STORAGE lists. For example, with two listed and one
                // granted, nothing is sent.
                if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                    goShare(this, activityShare, callBackFunction);
                }
                break;
        }
    }

    public void requestStoragePermission() {
        // Starts the share flow. The share itself is sent from onPermissionsGranted, using the
        // data saved by getActivityShare.
        performCodeWithPermission(getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }
}
