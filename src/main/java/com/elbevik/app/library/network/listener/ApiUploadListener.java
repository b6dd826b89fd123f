package com.elbevik.app.library.network.listener;

import com.androidnetworking.interfaces.UploadProgressListener;

/**
 * <p>
 * 上传api请求回调
 */
public abstract class ApiUploadListener<T> extends ApiRequestListener<T> implements UploadProgressListener {

}
