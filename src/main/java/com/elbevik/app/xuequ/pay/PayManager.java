/*
 * Runs one payment. pay picks a PayMode for the config's pay type through PayModeFactory, stops if
 * isAvailable returns false, calls prepare, then asks the server to create an order. The order
 * response callback hands the returned string to whatever the payMode field holds, so a later pay
 * call replaces the mode that pending responses reach. release forwards to the current mode to
 * undo prepare.
 */
package com.elbevik.app.xuequ.pay;

import android.content.Context;
import android.util.Log;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.listener.PayResultListener;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.XqUmengConfig;
import com.elbevik.app.xuequ.pay.api.PayApi;
import com.elbevik.app.xuequ.pay.model.PayParamsConfig;

/**
 * 支付管理器
 *
 */
public class PayManager {
    public final static String TAG = "PayManager";
    public PayApi api;
    public Context context;
    public PayMode payMode;

    public PayManager(Context context) {
        this.context = context;
        api = new PayApi();
    }

    public void pay(final PayParamsConfig config, final PayResultListener listener) {
        payMode = PayModeFactory.create(context, config.getPayType(), config, listener);
        if (!payMode.isAvailable()) {
            return;
        }
        payMode.prepare();

        // 创建订单
        createOrder(config);
    }

    public final void createOrder(PayParamsConfig config) {
        // Without network only a toast is shown and no order request is sent.
        if (!EnvironmentUtil.isNetworkAvailable(context)) {
            CommonToast.showToast(context, CommonToast.ToastType.NETWORK, context.getString(R.string.no_net));
        } else {
            // The WeChat app id from XqUmengConfig is sent with every order, whatever the pay
            // type.
            api.createOrder(TAG, config, XqUmengConfig.getInstance().getConfig().getWechatAppId(), new RequestCallBack<>(RequestCallBack.CREATE_ORDER));
        }
    }

    public void release() {
        if (payMode != null) {
            payMode.release();
        }
    }

    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        private static final int CREATE_ORDER = 0;

        public int requestType;

        public RequestCallBack(int requestType) {
            this.requestType = requestType;
        }


        @Override
        public void onStart() {
        }

        @Override
        public void onError(int apiCode, String type, String msg) {
            if (requestType == CREATE_ORDER) {
                CommonToast.showToast(context, CommonToast.ToastType.TEXT, "创建订单失败:" + msg);
            } else {
                Log.e(TAG, "payOrderCallBack 失败: " + msg);
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<T> info) {
            if (requestType == CREATE_ORDER) {
                try {
                    // info.getValue() is cast to String; a non-empty value becomes the payment
                    // payload for the mode, an empty one shows the server's result message, and a
                    // failed cast is only printed.
                    if (!StringUtil.isEmpty((String) info.getValue())) {
                        payMode.pay((String) info.getValue());
                    } else {
                        CommonToast.showToast(context, CommonToast.ToastType.WARNING, info.getResultMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
