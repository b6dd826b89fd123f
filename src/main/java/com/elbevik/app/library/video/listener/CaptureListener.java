/*
 * Declares callbacks for recording start, elapsed duration, progress, end and zoom percentage.
 */
package com.elbevik.app.library.video.listener;

public interface CaptureListener {

    void onRecordStart();

    void onRecordDuration(long duration);

    void onRecordProgress(long progress);

    void onRecordEnd();

    void onZoom(float percentage);

}
