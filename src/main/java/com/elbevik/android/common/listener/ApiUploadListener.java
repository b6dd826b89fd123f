package com.elbevik.android.common.listener;

import com.androidnetworking.interfaces.UploadProgressListener;

/**
 * Inherits the cancellation filtering of ApiRequestListener and only adds the UploadProgressListener interface.
 */
public abstract class ApiUploadListener<T> extends ApiRequestListener<T> implements UploadProgressListener {

}
