/*
 * Generic callback pair: cache takes data with its URL and returns a boolean, and onComplete
 * receives a success flag.
 */
package com.elbevik.app.xuequ.common.listener;

public interface OnDataCacheListener<T> {
    boolean cache(T data, String url);

    void onComplete(boolean success);
}
