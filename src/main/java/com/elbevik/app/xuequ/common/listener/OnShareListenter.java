/*
 * One argument-free method, called after a share succeeds; there is no failure method.
 */
package com.elbevik.app.xuequ.common.listener;

public interface OnShareListenter {
    void onShareSuccessResult();
}
