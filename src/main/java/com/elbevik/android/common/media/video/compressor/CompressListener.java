package com.elbevik.android.common.media.video.compressor;

import com.elbevik.android.app.model.VideoItem;

/**
 * Callbacks for FFmpegCompressor.compress; they are invoked on the main thread.
 */
public interface CompressListener {
    /**
     * 开始执行
     */
    void onExecStart();


    /**
     * 压缩进度
     *
     * @param msg
     */
    void onExecProgress(String msg);

    /**
     * 压缩成功
     *
     * @param videoItem
     */
    void onExecSuccess(VideoItem videoItem);


    /**
     * 压缩失败
     *
     * @param msg
     */
    void onExecFail(String msg);

}
