/*
 * Declares the push service reached through ARouter: one call handles a received push Bundle
 * tagged with a source code, and the other returns the push registration ID.
 */
package com.elbevik.app.xuequ.common.router.provider;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MessagePushService extends IProvider {

    /**
     * 解析推送消息
     * @param context
     * @param bundle
     * @param from  消息来源
     */
    void parsePushMessage(Context context, Bundle bundle, int from);

    /**
     * 获取推送注册ID
     * @param context
     * @return
     */
    String getRegistrationID(Context context);

}
