/*
 * Sends an Alipay order string to the Alipay SDK and turns the returned status code into
 * PayResultListener callbacks. pay parses the server's JSON order. startAlipay runs PayTask.payV2
 * in an AsyncTask, and onPostExecute passes the status to handleStatus. queryPayStatus asks the
 * server about an order through PayApi and reports through the inner callback. prepare and release
 * do nothing and isAvailable always returns true, so PayManager always goes on to create the order
 * for this mode.
 */
package com.elbevik.app.xuequ.pay;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.listener.PayResultListener;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.pay.api.PayApi;
import com.elbevik.app.xuequ.pay.model.AliPayOrderInfo;
import com.elbevik.app.xuequ.pay.model.PayParamsConfig;
import com.elbevik.app.xuequ.pay.model.PayResult;

import java.util.Map;

/**
 * 支付宝支付。
 *
 */
public class AliPayMode implements PayMode {
    /**
     * Simple class name, used both as the request tag passed to PayApi and as the log tag.
     */
    public final String tag = getClass().getSimpleName();
    public Context context;
    public PayResultListener listener;
    public PayParamsConfig config;
    public PayApi api;

    /**
     * 支付宝支付。
     */
    public AliPayMode(Context context, PayParamsConfig config, PayResultListener listener) {
        this.context = context;
        this.listener = listener;
        this.config = config;
        api = new PayApi();
    }

    @Override
    public void prepare() {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * Parses the server's order JSON into AliPayOrderInfo and starts the SDK with its sign string;
     * a null parse result or any exception ends here with no listener callback.
     */
    @Override
    public void pay(String payInfo) {
        try {
            AliPayOrderInfo orderInfo = JSON.parseObject(payInfo, AliPayOrderInfo.class);
            if (orderInfo != null) {
                startAlipay(orderInfo.getSignString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易状态
     */
    public final void handleStatus(String resultStatus, final String memo) {
        if (listener == null) {
            return;
        }
        // resultStatus must not be null, since a switch on a null String throws
        // NullPointerException; only "9000" reaches paySuccess and only "6001" reaches payCancel,
        // while every other value, including "8000" and "6004", goes through payFailed.
        switch (resultStatus) {
            // 支付成功
            case "9000":
                listener.paySuccess();
                break;
            // 支付失败
            case "4000":
                listener.payFailed(context.getString(R.string.pay_failed));
                break;
            case "5000":
                listener.payFailed(context.getString(R.string.pay_repeat));
                break;
            // 用户中途取消
            case "6001":
                listener.payCancel(context.getString(R.string.pay_cancle));
                break;
            // 网络连接错误
            case "6002":
                listener.payFailed(context.getString(R.string.pay_net_error));
                break;
            // 支付结果确认中
            case "6004":
                listener.payFailed(context.getString(R.string.pay_result_waiting));
                break;

            // 支付结果处理中
            case "8000":
                listener.payFailed(context.getString(R.string.pay_dealing));
                break;

            default:
                listener.payFailed(context.getString(R.string.pay_failed));
                break;
        }
    }

    /**
     * Asks EnvironmentUtil whether the package named in that string is installed; when it isn't,
     * the warning toast is shown and false is returned.
     */
    public final boolean isAlipayInstalled() {
        boolean isAppExist = EnvironmentUtil.isAppInstalled(context, "com.eg.android.AlipayGphone");
        if (isAppExist == false) {
            showNotInstalledToast();
            return false;
        }

        return true;
    }

    /**
     * 查询支付状态
     */
    public final void queryPayStatus(String orderNo, boolean noticeListener) {
        // The PAY_QUERY callback calls paySuccess on a response only when noticeListener is true,
        // while errors reach payFailed either way.
        api.queryPayStatus(tag, config, orderNo, new RequestCallBack<>(RequestCallBack.PAY_QUERY, noticeListener));
    }

    public final void showNotInstalledToast() {
        CommonToast.showToast(context, CommonToast.ToastType.WARNING, context.getString(R.string.alipay_no_install));
    }

    /**
     * 启动alipay
     */
    public final void startAlipay(final String sign) {
        // payV2 runs inside doInBackground so the call stays off the main thread; onPostExecute
        // runs back on the main thread, where the listener callbacks are made.
        new AsyncTask<Void, Void, Map<String, String>>() {
            @Override
            public Map<String, String> doInBackground(Void... voids) {
                Map<String, String> resultMap = null;
                try {
                    // context must be an Activity; otherwise the cast throws, the exception is
                    // printed, and the null map means no callback at all.
                    PayTask payTask = new PayTask((Activity) context);
                    if (!StringUtil.isEmpty(sign)) {
                        resultMap = payTask.payV2(sign, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return resultMap;
            }

            @Override
            public void onPostExecute(Map<String, String> resultMap) {
                if (resultMap != null && resultMap.size() > 0) {
                    PayResult payResult = new PayResult(resultMap);
                    String resultStatus = payResult.getResultStatus();
                    String result = payResult.getResult();
                    handleStatus(resultStatus, result);
                }
            }
        }.execute();
    }

    /**
     * Handles PayApi responses for this mode; requestType selects the branch and notify gates the
     * success callback.
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        private static final int PAY_QUERY = 1;

        public int requestType;
        public boolean notify;

        public RequestCallBack(int requestType, boolean notify) {
            this.requestType = requestType;
            this.notify = notify;
        }


        @Override
        public void onStart() {
        }

        @Override
        public void onError(int apiCode, String type, String msg) {
            Log.e(tag, "payOrderCallBack 失败: " + msg);
            listener.payFailed(msg);
        }

        @Override
        public void onResponse(ApiResponseInfo<T> info) {
            try {
                // The response body in info is not read; arriving here with PAY_QUERY and notify
                // set counts as success.
                if (requestType == PAY_QUERY) {
                    if (listener != null && notify) {
                        listener.paySuccess();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
