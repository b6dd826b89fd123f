/*
 * Callbacks for an asynchronous compression: start, progress, the result, or an error message.
 */
package com.elbevik.app.library.video.compressor;

import com.elbevik.app.library.video.model.VideoInfo;

/**
 * @描述 压缩监听器
 */
public interface CompressListener {
    void onStart();

    void onSuccess(VideoInfo videoInfo);

    void onProgress(int progress);

    void onError(String errorMsg);
}
