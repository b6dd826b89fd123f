/*
 * Callback with one method, OnDismiss, which takes no arguments.
 */
package com.elbevik.app.xuequ.common.listener;

public interface TimePickerListener {

    void OnDismiss();
}
