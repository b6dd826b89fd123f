/*
 * Hands a server-prepared WeChat order to the WeChat OpenSDK and turns the result broadcast into
 * PayResultListener callbacks. isAvailable creates and registers wxApi, and prepare registers
 * WxPayReceiver with LocalBroadcastManager. pay parses the order and sends a PayReq, and the
 * receiver later calls handleResult with the error code. The order matters: pay uses the wxApi
 * that isAvailable creates, and handleResult reads the orderInfo that pay stores. release and
 * handleResult both unregister the receiver.
 */
package com.elbevik.app.xuequ.pay;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.base.BaseBroadcastReceiver;
import com.elbevik.app.xuequ.common.listener.PayResultListener;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.UserPayServiceInfoAtom;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.XqUmengConfig;
import com.elbevik.app.xuequ.pay.config.PayReceiverActionEnum;
import com.elbevik.app.xuequ.pay.config.PayReciverModuleEnum;
import com.elbevik.app.xuequ.pay.model.PayParamsConfig;
import com.elbevik.app.xuequ.pay.model.WeixinPayOrderInfo;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

/**
 * 微信支付。
 *
 */
public class WxPayMode implements PayMode {
    public Context context;
    public PayResultListener listener;
    // IWXAPI 是第三方app和微信通信的openapi接口
    public IWXAPI wxApi;
    /**
     * Kept from pay so handleResult can read the vip flag and expiry date once the result arrives.
     */
    public WeixinPayOrderInfo orderInfo;
    public WxPayReceiver receiver;

    public WxPayMode(Context context, PayParamsConfig config, PayResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void release() {
        // 去除监听
        unregisterReceiver2();
    }

    @Override
    public boolean isAvailable() {
        return registerApp2();
    }

    @Override
    public void prepare() {
        // 注册广播监听
        registerReceiver2();
    }

    /**
     * An empty payInfo does nothing; if wxApi was never set by isAvailable, the failing call is
     * caught and only logged.
     */
    @Override
    public void pay(String payInfo) {
        try {
            if (!StringUtil.isEmpty(payInfo)) {
                orderInfo = JSON.parseObject(payInfo, WeixinPayOrderInfo.class);
                if (orderInfo != null) {
                    PayReq req = new PayReq();
                    req.appId = orderInfo.getAppId();
                    req.partnerId = orderInfo.getMchId();
                    req.prepayId = orderInfo.getPrepayId();
                    req.packageValue = orderInfo.getPackageName();
                    req.nonceStr = orderInfo.getNonceStr();
                    req.timeStamp = orderInfo.getTimestamp();
                    req.sign = orderInfo.getSign();
                    wxApi.sendReq(req);
                }
            }
        } catch (Exception e) {
            Log.d("WxPayMode", Log.getStackTraceString(e));
        }
    }

    /**
     * Unregisters first so no later broadcast reaches this mode; codes other than 0, -2 and -1 end
     * with no listener callback.
     */
    public final void handleResult(int errCode) {
        // 注销监听
        unregisterReceiver2();

        switch (errCode) {
            // On success the order's vip flag and expiry date are copied into a new Account before
            // paySuccess; orderInfo must have been set by an earlier pay.
            case 0:
                if (listener != null) {
                    Account account = new Account();
                    account.setVip(orderInfo.getIsVip());
                    UserPayServiceInfoAtom atom = account.getUserPayServiceInfo();
                    if (atom != null) {
                        atom.setPayExpiredTime(orderInfo.getEExpDate());
                    }
                    listener.paySuccess();
                }
                break;
            case -2:
                if (listener != null) {
                    listener.payCancel(context.getString(R.string.pay_cancle));
                }
                break;
            case -1:
                if (listener != null) {
                    listener.payFailed(context.getString(R.string.pay_failed));
                }
                break;
        }
    }

    /**
     * Returns true only when WeChat is installed and its supported API level is at least
     * Build.PAY_SUPPORTED_SDK_INT; otherwise the not-installed toast is shown.
     */
    public final boolean registerApp2() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        wxApi.registerApp(XqUmengConfig.getInstance().getConfig().getWechatAppId());

        boolean result = false;
        if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            result = true;
        } else {
            showNotInstalledToast();
        }

        return result;
    }

    public final void registerReceiver2() {
        // One receiver instance is created lazily and reused on later registrations.
        if (receiver == null) {
            receiver = new WxPayReceiver(this);
        }
        IntentFilter filter = new IntentFilter(PayReceiverActionEnum.ACTION_WXPAY.getAction());
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public final void showNotInstalledToast() {
        CommonToast.showToast(context, CommonToast.ToastType.WARNING, context.getString(R.string.wechat_no_install));
    }

    public final void unregisterReceiver2() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    public static class WxPayReceiver extends BaseBroadcastReceiver {
        /**
         * Weak, so the broadcast registration does not keep the mode alive; once the mode is
         * collected, results are ignored.
         */
        public WeakReference<WxPayMode> modeRef;

        public WxPayReceiver(WxPayMode weakMode) {
            modeRef = new WeakReference<WxPayMode>(weakMode);
        }

        @Override
        public void onReceive(String action, String module, Bundle bundle) {
            // Only the WXPAY action from the WXPAY_RECIVER module is handled; action and module
            // must be non-null for the equals calls.
            if (action.equals(PayReceiverActionEnum.ACTION_WXPAY.getAction()) && module.equals(PayReciverModuleEnum.WXPAY_RECIVER.getValue())) {
                // A bundle without "wxpayResultCode" reads as 0, the same code handleResult treats
                // as success.
                int errCode = bundle.getInt("wxpayResultCode", 0);
                // 设置支付结果
                WxPayMode mode = modeRef.get();
                if (mode != null) {
                    mode.handleResult(errCode);
                }
            }
        }
    }
}
