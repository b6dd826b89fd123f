/*
 * Stand-in for Tencent Bugly's Bugly entry (crash reporting and upgrades; the served
 * crashreport_upgrade needs the whole Tinker library, which is not served). Nothing is reported:
 * the settings are only kept.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static String appId;
    public static String userId;
    public static boolean isDevelopmentDevice;

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
    }

    public static void setUserId(Context context, String userId) {
        Bugly.userId = userId;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        Bugly.isDevelopmentDevice = isDevelopmentDevice;
    }
}
