/*
 * Callback with one argument-free method, called when a dialog closes.
 */
package com.elbevik.app.xuequ.common.listener;

public interface OnDialogCloseListener {
    void onCloseListener();
}
