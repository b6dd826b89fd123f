/*
 * Stand-in for JPush's JPushInterface (the push SDK and its service are not served): the app's
 * calls are accepted; the device never registers, so its registration id stays empty.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
