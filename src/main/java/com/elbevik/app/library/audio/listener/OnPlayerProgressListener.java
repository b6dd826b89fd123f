/*
 * Callback contract for reporting playback progress against a total duration.
 */
package com.elbevik.app.library.audio.listener;

public interface OnPlayerProgressListener {
    void onPlayProgress(long duration, long progress);

    void onProgress(long duration, long progress);
}
