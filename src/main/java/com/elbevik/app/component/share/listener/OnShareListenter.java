/*
 * Callbacks a share flow reports to: error, success or cancel for a given platform, plus a chosen
 * channel action code.
 */
package com.elbevik.app.component.share.listener;

import com.elbevik.app.component.share.enums.SharePlatformEnums;

/**
 * 分享监听
 */
public interface OnShareListenter {
    void onShareError(SharePlatformEnums platform);

    /**
     * 回调成功
     */
    void onShareSuccessResult(SharePlatformEnums type);

    void onShareCancel(SharePlatformEnums type);

    void onShareChannel(int channelAction);
}
