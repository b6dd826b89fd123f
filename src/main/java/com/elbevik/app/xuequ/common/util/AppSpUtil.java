package com.elbevik.app.xuequ.common.util;

import android.content.Context;

import com.elbevik.app.library.support.util.SpUtil;

import java.util.UUID;

/**
 * Static wrappers over SpUtil with fixed keys. Each getter has its own default, so an unstored key
 * does not always read as false.
 */
public class AppSpUtil {
    // 云推送本地缓存token;
    public static final String KEY_PUSH_TOKEN = "push.token";

    // 用户安装检测
    private static final String KEY_FIRST_USE = "app.newUser.true";

    // app流量保护
    private static final String KEY_GPRSPROTECTED = "llbh";

    // 头像是否刷新
    private static final String KEY_REFESHUSERHEAD = "refresh.userHead";

    // 清单是否刷新
    private static final String KEY_REFRESHDOWNLOADMANAGER = "refresh.downloadManager";

    // 活动是否刷新
    private static final String KEY_REFRESHTASKUNREAD = "refresh.taskUnread";

    // 积分是否刷新
    private static final String KEY_REFESHUSERSCORE = "refresh.userScore";

    // 积分弹出过
    private static final String KEY_POPUSERSCORE = "pop.userScore";

    private static final String PRIFEX_NATIVE_HTML = "native_html_";

    /**
     * 设备id
     */
    private static final String KEY_DEVICE_ID = "device.id";


    // 构造函数
    private AppSpUtil() {
    }

    /**
     * 功能描述：存储推送令牌
     *
     * @param context
     * @param token
     * @return: void
     */
    public static void storePushToken(Context context, String token) {
        SpUtil.put(context, KEY_PUSH_TOKEN, token);
    }

    /**
     * 功能描述：获取推送令牌
     *
     * @param context
     * @return: String
     */
    public static String getPushToken(Context context) {
        // Returns an empty string when no token has been stored.
        return SpUtil.get(context, KEY_PUSH_TOKEN, "");
    }

    /**
     * 功能描述：标记应用非首次使用
     *
     * @param context
     * @return: boolean
     */
    public static boolean appMarkUsed(Context context) {
        return SpUtil.put(context, KEY_FIRST_USE, false);
    }

    /**
     * 功能描述：应用是否是首次使用
     *
     * @param context
     * @return: boolean
     */
    public static boolean appIsFirstUse(Context context) {
        // Reads true until appMarkUsed writes false. The key name contains "true", but the stored
        // value is false. Clearing app data makes the app count as first use again.
        return SpUtil.get(context, KEY_FIRST_USE, true);
    }

    /**
     * 功能描述：存储布尔值
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setBooleanShareKey(Context context, String key, boolean value) {
        SpUtil.put(context, key, value);
    }

    /**
     * 功能描述：获取布尔值，默认true
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean getBooleanShareKey(Context context, String key) {
        // Defaults to true for any key never written. The refresh getters below default to false.
        return SpUtil.get(context, key, true);
    }


    /**
     * 功能描述：是否开启流量保护
     *
     * @param context
     * @return: boolean
     */
    public static boolean isGprsProtected(Context context) {
        // Flow protection is on until explicitly set to false.
        return SpUtil.get(context, KEY_GPRSPROTECTED, true);
    }

    /**
     * 功能描述：设置是否开启流量保护
     *
     * @param context
     * @param isRequest
     * @return: boolean
     */
    public static boolean setGprsProtected(Context context, boolean isRequest) {
        return SpUtil.put(context, KEY_GPRSPROTECTED, isRequest);
    }

    /**
     * 功能描述：设置是否刷新头像
     *
     * @param context
     * @param refresh
     * @return: void
     */
    public static void setRefreshUserHead(Context context, boolean refresh) {
        SpUtil.put(context, KEY_REFESHUSERHEAD, refresh);
    }

    /**
     * 功能描述：获取是否要刷新头像
     *
     * @param context
     * @return: boolean
     */
    public static boolean getRefreshUserHead(Context context) {
        return SpUtil.get(context, KEY_REFESHUSERHEAD, false);
    }

    /**
     * 功能描述：删除是否要刷新头像
     *
     * @param context
     * @return: void
     */
    public static void removeRefreshUserHead(Context context) {
        // After removal the getter returns its default false, which has the same effect as storing
        // false.
        SpUtil.remove(context, KEY_REFESHUSERHEAD);
    }

    /**
     * 功能描述：设置是否刷新积分
     *
     * @param context
     * @param refresh
     * @return: void
     */
    public static void setRefreshUserScore(Context context, boolean refresh) {
        SpUtil.put(context, KEY_REFESHUSERSCORE, refresh);
    }

    /**
     * 功能描述：获取是否要刷新积分
     *
     * @param context
     * @return: boolean
     */
    public static boolean getRefreshUserScore(Context context) {
        return SpUtil.get(context, KEY_REFESHUSERSCORE, false);
    }

    /**
     * 功能描述：设置是否要刷新活动
     *
     * @param context
     * @param refresh
     * @return: boolean
     */
    public static boolean setRefreshTaskUnread(Context context, boolean refresh) {
        return SpUtil.put(context, KEY_REFRESHTASKUNREAD, refresh);
    }

    /**
     * 功能描述：获取是否要刷新活动
     *
     * @param context
     * @return: boolean
     */
    public static boolean getRefreshTaskUnread(Context context) {
        return SpUtil.get(context, KEY_REFRESHTASKUNREAD, false);
    }

    /**
     * 功能描述：设置是否要弹出积分
     *
     * @param context
     * @param activityId
     * @return: boolean
     */
    public static boolean setRefreshPopScore(Context context, String activityId) {
        // Stores an activity id, not a flag. An empty string (the default when reading) means no
        // score popup is pending.
        return SpUtil.put(context, KEY_POPUSERSCORE, activityId);
    }


    /**
     * 功能描述：获取要弹出分数的活动id
     *
     * @param context
     * @return: String
     */
    public static String getRefreshPopScore(Context context) {
        return SpUtil.get(context, KEY_POPUSERSCORE, "");
    }

    /**
     * 功能描述：设置是否刷新清单
     *
     * @param context
     * @param refresh
     * @return: void
     */
    public static void setRefreshDownloadManager(Context context, boolean refresh) {
        SpUtil.put(context, KEY_REFRESHDOWNLOADMANAGER, refresh);
    }

    /**
     * 功能描述：获取是否刷新我的清单
     *
     * @param context
     * @return: boolean
     */
    public static boolean getRefreshDownloadManager(Context context) {
        // Defaults to true, so the list is refreshed on the first read before anything is stored.
        return SpUtil.get(context, KEY_REFRESHDOWNLOADMANAGER, true);
    }


    /**
     * 功能描述：获取本地html版本
     *
     * @param context
     */
    public static int getNativeHtmlVersion(Context context, String activityName) {
        // The key is the prefix plus the name, e.g. "native_html_" + "Quiz" gives
        // "native_html_Quiz". Returns 0 when no version was stored. A null name gives the key
        // "native_html_null".
        return SpUtil.get(context, PRIFEX_NATIVE_HTML + activityName, 0);
    }


    public static boolean setNativeHtmlVersion(Context context, String activityName, int currentVersion) {
        return SpUtil.put(context, PRIFEX_NATIVE_HTML + activityName, currentVersion);
    }


    /**
     * 设备id
     */
    public static String getDeviceId(Context context) {
        // While no id is stored, every call returns a new random UUID. Nothing is saved here, so
        // the id stays stable only after storeDeviceId is called.
        String deviceId = SpUtil.get(context, KEY_DEVICE_ID, UUID.randomUUID().toString());
        return deviceId;
    }

    public static void storeDeviceId(Context context, String deviceId) {
        SpUtil.put(context, KEY_DEVICE_ID, deviceId);
    }

}
