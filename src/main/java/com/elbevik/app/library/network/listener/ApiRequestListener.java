/*
 * Adapts the networking library's parsed-request callback into a simpler error callback with start
 * and finish hooks. An incoming ANError is first checked for the cancellation marker in its detail
 * text. Cancelled requests are only logged, and every other error is passed on as code, message
 * and body to the abstract three-argument onError.
 */
package com.elbevik.app.library.network.listener;

import android.text.TextUtils;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

/**
 * <p>
 * api请求回调
 */
public abstract class ApiRequestListener<T> implements ParsedRequestListener<T> {

    /**
     *当请求取消时，错误描述中包含的标识
     */
    private static final String NETWORK_CANCEL = "requestCancelledError";

    /**
     * 是否是手动取消请求
     *
     * @param msg 错误描述
     */
    public boolean isCancelRequest(String msg) {
        // Returns false for a null or empty message; otherwise it does a plain substring match, so
        // any detail text containing the marker counts as a cancel.
        return !TextUtils.isEmpty(msg) && msg.contains(NETWORK_CANCEL);
    }

    /**
     * 请求发生错误时回调
     */
    @Override
    public void onError(ANError error) {
        //获取错误代码、错误描述、错误响应体
        if (!isCancelRequest(error.getErrorDetail())){
           // Only non-cancel errors reach the subclass, so implementations never see a
           // user-cancelled request as a failure.
           onError(error.getErrorCode(), error.getErrorDetail(), error.getErrorBody());
        }else {
            Log.d("ApiManager",error.getErrorDetail());
        }

    }

    /**
     * 发生错误时回调
     * @param code 错误码
     * @param msg  错误描述
     * @param data 错误响应体
     */
    public abstract void onError(int code, String msg, String data);

    /**
     * 请求开始前回调执行
     */
    public abstract void onStart();

    /**
     * 请求完成后回调执行
     */
    public void onFinish() {
    }

    /**
     * 请求失败时，是否显示错误提示
     */
    public boolean isShowErrorMsg(){
        return true;
    }
}
