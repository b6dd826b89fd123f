/*
 * The push service that the launcher, the login screens and the main frame reach through ARouter
 * at "/messagepush/service". A push's bundle goes to AppUtil.parsePushMessage, which broadcasts its
 * message inside the app (MainFramePresenter listens), and the registration id is the one the
 * JPush SDK gave this device.
 */
package com.elbevik.app.xuequ.common.push;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbevik.app.xuequ.common.router.RouterPath;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.util.AppUtil;

import cn.jpush.android.api.JPushInterface;

@Route(path = RouterPath.ROUTER_PATH_TO_MESSAGE_PUSH_SERVICE, name = "推送服务")
public class MessagePushServiceImpl implements MessagePushService {

    @Override
    public void parsePushMessage(Context context, Bundle bundle, int from) {
        AppUtil.parsePushMessage(context, bundle, from);
    }

    @Override
    public String getRegistrationID(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    @Override
    public void init(Context context) {

    }
}
