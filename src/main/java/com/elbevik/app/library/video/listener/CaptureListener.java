/*
 * Declares callbacks for a recording that cannot start, its start, a clip that is too short, its end
 * and zoom percentage.
 */
package com.elbevik.app.library.video.listener;

public interface CaptureListener {

    void onRecordError();

    void onRecordEnd(long duration);

    void onRecordShort(long duration);

    void onRecordStart();

    void onZoom(float percentage);

}
