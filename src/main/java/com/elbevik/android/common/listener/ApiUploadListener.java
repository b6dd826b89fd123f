package com.elbevik.android.common.listener;

import com.androidnetworking.g.q;

/**
 * Inherits the cancellation filtering of ApiRequestListener and only adds the q interface.
 */
public abstract class ApiUploadListener<T> extends ApiRequestListener<T> implements q {

}
