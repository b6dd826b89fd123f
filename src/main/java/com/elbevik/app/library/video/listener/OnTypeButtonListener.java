/*
 * Three callbacks for the back, confirm and retake (cancel) buttons.
 */
package com.elbevik.app.library.video.listener;

public interface OnTypeButtonListener {

    void onBack();

    void onConfirm();

    void cancel();

}
