/*
 * Callbacks for an initialization result: success, or failure with a message.
 */
package com.elbevik.android.common.media.video.compressor;

public interface InitListener {
    /**
     * 初始化成功
     */
    void onLoadSuccess();


    /**
     * 初始化失败
     * @param msg
     */
    void onLoadFail(String msg);

}
