/*
 * Turns the networking library's download failure into one call to the abstract three-argument
 * onError with the error code, detail text and raw body; the download-complete and progress
 * callbacks are left to subclasses.
 */
package com.elbevik.android.common.listener;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

public abstract class ApiDownloadListener implements DownloadListener, DownloadProgressListener {

	@Override
	public void onError(ANError error) {
		// 服务器返回的结果非200，通信成功
		// 服务器访问失败/服务器没有连接/连接超时/连接断开/未授权（没有登陆）
		onError(error.getErrorCode(), error.getErrorDetail(), error.getErrorBody());
	}

	/**
	 * 请求错误
	 * @param errorCode
	 * @param errorMessage
     */
	public abstract void onError(int errorCode, String errorMessage, String errorBody);

}
