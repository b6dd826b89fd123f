/*
 * Reports a payment outcome: cancel and failure carry a message, success does not.
 */
package com.elbevik.app.xuequ.common.listener;

public interface PayResultListener {
    void payCancel(String message);

    void paySuccess();

    void payFailed(String message);
}
