package com.elbevik.app.library.network.listener;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

/**
 * <p>
 * api请求回调
 */
public abstract class ApiDownloadListener implements DownloadListener, DownloadProgressListener {

    @Override
    public void onError(ANError error) {
        //获取错误代码、错误描述、错误响应体
        onError(error.getErrorCode(), error.getErrorDetail(), error.getErrorBody());
    }

    /**
     * 发生错误时回调
     * @param code 错误码
     * @param msg  错误描述
     * @param data 错误响应体
     */
    public abstract void onError(int code, String msg, String data);

}
