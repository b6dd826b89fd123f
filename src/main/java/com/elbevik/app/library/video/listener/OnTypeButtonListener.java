/*
 * Three callbacks for choosing video, choosing image, or cancelling.
 */
package com.elbevik.app.library.video.listener;

public interface OnTypeButtonListener {

    void onTypeVideo();

    void onTypeImage();

    void cancel();

}
