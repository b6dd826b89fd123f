/*
 * Web page activity for buying VIP. The page calls the JS_METHOD_OPEN_VIP bridge handler with a
 * pay type code and a pay value. These go to the PayService found through ARouter, and the outcome
 * is sent back to the page through callBackPayJS. The service is looked up before the base class
 * sets up its views and released in onDestroy. A successful payment also marks the account as VIP
 * locally and posts an RxBus event.
 */
package com.elbevik.app.xuequ.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.xuequ.common.constant.enums.PageJumpTypeEnum;
import com.elbevik.app.xuequ.common.listener.PayResultListener;
import com.elbevik.app.xuequ.common.router.provider.PayService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;

/**
 * 充值(开通VIP)H5页面：页面通过 openVip 发起支付，支付结果回传给页面
 */
public class PayH5Act extends CommonWebViewAct {

    public PayService payService;

    /**
     * Starts this activity from the given one; the page address travels as the extra.webUrl string
     * extra.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, PayH5Act.class);
        intent.putExtra("extra.webUrl", url);
        activity.startActivity(intent);
    }

    @Override
    public String arg1Append() {
        return JS_METHOD_OPEN_VIP;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Looked up before super.initView so the field is set before the base setup runs. The null
        // checks below cover a lookup that found nothing.
        payService = ARouter.getInstance().navigation(PayService.class);
        super.initView(savedInstanceState);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        webView.registerHandler(JS_METHOD_OPEN_VIP, new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                try {
                    // Null or malformed data throws somewhere in these lines and lands in the
                    // catch, which only logs, so the page gets no callback.
                    JSONObject paramsJson = JSON.parseObject(data);
                    String payTypeCode = paramsJson.getString(EXTRA_PAY_TYPE_CODE);
                    String payPats = paramsJson.getString(EXTRA_PAY_PATS);
                    // With no PayService the request is dropped and the page is never called back.
                    if (payService != null) {
                        payService.pay(PayH5Act.this, payTypeCode, payPats, PageJumpTypeEnum.VIP_DETAILS.getValue(), new PayResultListener() {
                            @Override
                            public void paySuccess() {
                                // Codes sent to the page: 1 for success, 0 for failure and 2 for
                                // cancel. The page is told first, then the local VIP flag and the
                                // event follow.
                                callBackPayJS(function, 1, JS_METHOD_OPEN_VIP);
                                AccountLogic.setIsVip(mAppContext, true);
                                RxBus.getInstance().post(9, Boolean.TRUE);
                            }

                            @Override
                            public void payFailed(String message) {
                                callBackPayJS(function, 0, JS_METHOD_OPEN_VIP);
                            }

                            @Override
                            public void payCancel(String message) {
                                callBackPayJS(function, 2, JS_METHOD_OPEN_VIP);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The service is released before super.onDestroy, while the activity is still intact.
        if (payService != null) {
            payService.destory();
        }
        super.onDestroy();
    }
}
