/*
 * Callback for an event tied to a video URL and signature, with a second form that also carries an
 * extra string.
 */
package com.elbevik.app.library.video.listener;

public interface OnPayerBizCallback {

    void onPlayerBizEvent(String videoUrl, String signature);

    void onPlayerBizEventWithExtra(String videoUrl, String signature, String extra);

}
