/*
 * Receives the JPush SDK's broadcasts: a new registration id is stored and reported through the
 * account service; a received notification is parsed and broadcast inside the app; an opened one
 * leads a teacher to the task screen, and anyone else to the main frame (which parses it) or, when
 * the app is already in front, straight to the parsing.
 */
package com.elbevik.app.xuequ.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;

/**
 * Every branch reads its values from the same extras bundle, and the whole bundle is logged first
 * so that even unhandled actions leave a trace. Only the registration, notification-received and
 * notification-opened actions do anything beyond logging. The registration id is saved to local
 * storage before it is reported. Both notification paths end in AppUtil.parsePushMessage: the
 * received path passes 0 as the last argument, and the opened paths pass 1. The teacher check
 * comes before the foreground check, so a teacher always goes to the task screen.
 */
public class JPushMessageReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(LOG_TAG, "[JPushMessageReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(LOG_TAG, "[JPushMessageReceiver] 接收Registration Id : " + regId);
            // A null or empty id is dropped here, so neither the stored push token nor the account
            // service is ever given an empty value.
            if (!TextUtils.isEmpty(regId)) {
                AppMmkvUtil.setPushToken(regId);

                reportRegistrationId(context, regId);
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(LOG_TAG, "[JPushMessageReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(LOG_TAG, "[JPushMessageReceiver] 接收到推送下来的通知");
            Log.d(LOG_TAG, "[JPushMessageReceiver] 接收到推送下来的通知,MSG_ID:" + bundle.getString("cn.jpush.android.MSG_ID"));

            // The third argument is 0 here. The opened path below calls the same method with 1,
            // and that value is the only difference between the two calls.
            AppUtil.parsePushMessage(context, bundle, 0);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(LOG_TAG, "[JPushMessageReceiver] 用户点击打开了通知");

            // The teacher check ignores whether the app is in front.
            if (AccountLogic.isTeacherClient(context)) {
                ARouter.getInstance().navigation(TaskService.class).startTeacherTaskActFromJPush(context, bundle, 1, 69);
            } else {
                // The foreground check uses this app's own package name. A cold or background app
                // gets the bundle through the main frame, so the push is not parsed twice.
                if (!EnvironmentUtil.isAppOnForeground(context, EnvironmentUtil.getPackageName(context))) {
                    ARouter.getInstance().navigation(FrameService.class).startMainFrameAct(context, bundle, 1);
                } else {
                    AppUtil.parsePushMessage(context, bundle, 1);
                }
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(LOG_TAG, "[JPushMessageReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // When the extra is missing, the value defaults to false, so a connection broadcast
            // without it is logged as disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(LOG_TAG, "[JPushMessageReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(LOG_TAG, "[JPushMessageReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String extrasToString(Bundle bundle) {
        // Each entry starts with a newline, so the log shows one key per line. If the bundle has
        // no keys, the result is an empty string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // These two keys are read with their own typed getters, so their values print as an
            // int and a boolean instead of going through getString.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                try {
                    // An empty EXTRA is skipped with continue, so it adds nothing to the string
                    // and only writes an info log.
                    if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                        Log.i(LOG_TAG, "This message has no Extra data");
                        continue;
                    }
                    // Unlike the other keys, EXTRA is appended without the leading newline and key
                    // label.
                    sb.append("EXTRA:" + bundle.getString("cn.jpush.android.EXTRA"));
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
        }

        return sb.toString();
    }

    /**
     * 上报 JPush RegistrationId
     *
     * @param mContext       上下文对象
     * @param registrationId 注册 ID
     */
    private void reportRegistrationId(Context mContext, String registrationId) {
        // The AccountService provider is looked up through ARouter on every call and is given the
        // raw registration id.
        ARouter.getInstance().navigation(AccountService.class).bindUserToken(mContext, registrationId);
    }
}
