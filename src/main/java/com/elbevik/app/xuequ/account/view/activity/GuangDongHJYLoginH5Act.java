/*
 * Web-page login: the base web-view screen shows the page, and this class registers a JS bridge
 * handler the page calls after login. On that call it answers the page, reads userId from the JSON
 * data, and, when a mobile was passed in, binds that mobile to the user. It then requests the
 * login callback. RequestCallBack serves both requests and tells them apart by request code. A
 * successful login response stores the account and opens either the teacher task screen or the
 * main frame screen.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.api.AccountApi;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;

/**
 * @type H5登录页面
 */
public class GuangDongHJYLoginH5Act extends CommonWebViewAct {

    /**
     * Filled by RouterUtil.injectService in initView, and may stay null, which is checked before
     * each use.
     */
    @Autowired
    TaskService taskService;

    @Autowired
    FrameService frameService;

    private static final String EXTRA_MOBILE = "extra.mobile";
    /**
     * Used as the bridge handler name and also returned by arg1Append, so both uses share one
     * value.
     */
    private final String handlerName = "loginEducationUser";
    private String mobile;

    public static void start(Activity activity, String webUrl, String mobile) {
        Intent intent = new Intent(activity, GuangDongHJYLoginH5Act.class);
        intent.putExtra("extra.webUrl", webUrl);
        intent.putExtra(EXTRA_MOBILE, mobile);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // When offline the screen finishes, but the method still goes on to read the mobile and
        // inject the services.
        if (!EnvironmentUtil.isNetworkAvailable(this)) {
            CommonToast.showToast(this, CommonToast.ToastType.NETWORK, getString(R.string.no_net));
            finish();
        }
        mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        RouterUtil.injectService(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        webView.registerHandler(handlerName, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The page gets its callback before the data is parsed, so malformed JSON only
                    // leads to the logged stack trace.
                    callBackJS(function, true, handlerName);
                    JSONObject dataObj = JSON.parseObject(data);
                    String loginName = dataObj.getString("userId");
                    // With no userId, neither request is sent.
                    if (!TextUtils.isEmpty(loginName)) {
                        if (!TextUtils.isEmpty(mobile)) {
                            // 288: request code of the mobile update
                            new AccountApi().updateMobile(TAG, loginName, mobile, new RequestCallBack<>(288));
                        }
                        // 264: request code of the login callback
                        CommonApi.getInstance().loginCallBack(TAG, GuangDongHJYLoginH5Act.this, loginName, new RequestCallBack<>(264));
                    }
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * One listener type serves both calls. Only code 264, the login callback, shows loading, warns
     * on failure and handles the returned account, while 288 only hides loading.
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            // Each callback skips UI work once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            if (requestCode == 264) {
                showLoading(getString(R.string.login_loading));
            }
        }

        @Override
        public void onError(int errCode, String errDesc, String url) {
            if (isFinishing()) {
                return;
            }
            hideLoading();
            if (requestCode == 264) {
                CommonToast.showToast(GuangDongHJYLoginH5Act.this, CommonToast.ToastType.WARNING, getString(R.string.login_fail));
            }
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (isFinishing()) {
                return;
            }
            hideLoading();
            if (requestCode == 264) {
                Account account = null;
                try {
                    // A value of another type throws ClassCastException, which is swallowed and
                    // leaves account null, so nothing further happens.
                    account = (Account)response.getValue();
                } catch (Exception e) {

                }
                if (null != account) {
                    CommonToast.showToast(GuangDongHJYLoginH5Act.this, CommonToast.ToastType.SUCCESS, getString(R.string.login_success));
                    // Login info and the version code are stored before the screen navigates away.
                    AccountLogic.storeLoginInfo(mAppContext, account);
                    AccountLogic.storeLastVersionCode(mAppContext);
                    // Teacher clients go to the task screen with COME_FROM_LOGIN and all other
                    // clients go to the main frame screen. Navigation is skipped when the matching
                    // service is null.
                    if (AccountLogic.isTeacherClient(mAppContext)) {
                        if (null != taskService) {
                            taskService.startTeacherTaskAct(GuangDongHJYLoginH5Act.this, CommonConst.COME_FROM_LOGIN);
                        }
                    } else {
                        if (null != frameService) {
                            frameService.startMainFrameAct(GuangDongHJYLoginH5Act.this);
                        }
                    }
                }
            }
        }
    }

    @Override
    public String arg1Append() {
        return handlerName;
    }

    @Override
    public String arg2Append() {
        return "";
    }

    @Override
    public int[] arg3Append() {
        return new int[0];
    }
}
