/*
 * Base for parsed-response callbacks. A failed request is split into code, detail and body and
 * passed to the abstract three-argument onError. A failure whose detail marks a cancelled request
 * is only logged instead. Subclasses also supply onStart and the parsed onResponse.
 */
package com.elbevik.android.common.listener;

import android.text.TextUtils;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

public abstract class ApiRequestListener<T> implements ParsedRequestListener<T> {

	@Override
	public void onError(ANError error) {
		// Cancellations are filtered out here, so a cancelled request never reaches the subclass's
		// error handler.
		if (!isCancelRequest(error.getErrorDetail())) {
			// 服务器返回的结果非200，通信成功
			// 服务器访问失败/服务器没有连接/连接超时/连接断开/未授权（没有登陆）
			onError(error.getErrorCode(), error.getErrorDetail(), error.getErrorBody());
		} else {
			// 认为是取消请求，不做任何处理, 只打印错误信息
			Log.d("ApiManager", error.getErrorDetail());
		}
	}

	public boolean isShowErrorMsg() {
		// 默认不弹
		return false;
	}

	/**
	 * Matches by substring, so null or empty detail returns false, and any detail containing
	 * requestCancelledError, even inside a longer message, returns true.
	 */
	public boolean isCancelRequest(String errorMessage) {
		if (!TextUtils.isEmpty(errorMessage)
		&& errorMessage.contains("requestCancelledError")) {
			return true;
		}

		return false;
	}

	/**
	 * 请求开始
	 */
	public abstract void onStart();

	/**
	 * 请求错误
	 * @param errorCode
	 * @param errorMessage
     */
	public abstract void onError(int errorCode, String errorMessage, String errorBody);

}
