/*
 * Stores small app-wide settings and per-user flags as key/value pairs in the default MMKV
 * instance. Every getter supplies its own default for a missing key, so callers never see null
 * from an unset key. Some keys take a user code or type name in the key string, so each user or
 * page type has its own stored value.
 */
package com.elbevik.app.xuequ.common.util;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

public class AppMmkvUtil {

    /**
     * Every accessor goes through this one method, so all keys share the default MMKV file and
     * must stay unique across the class.
     */
    private static MMKV getExtraMMKV() {
        return MMKV.defaultMMKV();
    }

    /**
     * When no id is stored, each call returns a different random UUID. A stable id exists only
     * after setDeviceId has saved one.
     */
    public static String getDeviceId() {
        return getExtraMMKV().decodeString("extra.device.id", UUID.randomUUID().toString());
    }

    public static void setDeviceId(String deviceId) {
        getExtraMMKV().encode("extra.device.id", deviceId);
    }

    /**
     * Uses the SharedPreferences-style putString/getString pair on the same MMKV store; an unset
     * token reads as an empty string.
     */
    public static void setPushToken(String appKey) {
        getExtraMMKV().putString("push.token", appKey);
    }

    public static String getPushToken() {
        return getExtraMMKV().getString("push.token", "");
    }

    public static void setWeekId(int weekId) {
        getExtraMMKV().encode("week.id", weekId);
    }

    public static int getWeekId() {
        return getExtraMMKV().decodeInt("week.id", 0);
    }

    /**
     * Every call stores a fresh random UUID, replacing the previous session id; getUserSessionid
     * returns "" until this has run once.
     */
    public static void setUserSessionid() {
        getExtraMMKV().encode("user.sessionid", String.valueOf(UUID.randomUUID()));
    }

    public static String getUserSessionid() {
        return getExtraMMKV().decodeString("user.sessionid", "");
    }

    public static void setVisitorToNormalUser(boolean isVisitor) {
        getExtraMMKV().encode("visitor.to.normal.user", isVisitor);
    }

    public static boolean getVisitorToNormalUser() {
        return getExtraMMKV().decodeBool("visitor.to.normal.user", false);
    }

    public static void setRefreshPopScore(String userScore) {
        getExtraMMKV().encode("pop.userScore", userScore);
    }

    public static String getRefreshPopScore() {
        return getExtraMMKV().decodeString("pop.userScore", "");
    }

    /**
     * The user code is formatted into the key, e.g. userCode "A1" gives
     * "refresh.user_A1.home.data", so each user keeps a separate sync time.
     */
    public static void setHomeSyncTime(String userCode, String syncTime) {
        getExtraMMKV().encode(String.format("refresh.user_%s.home.data", userCode), syncTime);
    }

    public static String getHomeSyncTime(String userCode) {
        return getExtraMMKV().decodeString(String.format("refresh.user_%s.home.data", userCode), "");
    }

    /**
     * Defaults to true, so the guide counts as due until something stores false.
     */
    public static boolean getFirstLoginShowGuide() {
        return getExtraMMKV().decodeBool("guide.baby", true);
    }

    public static void setFirstLoginShowGuide(boolean isFirstShow) {
        getExtraMMKV().encode("guide.baby", isFirstShow);
    }

    public static boolean getShowUpdateUserinfo(String userCode) {
        return getExtraMMKV().decodeBool(String.format("need.update.userinfo.user_%s", userCode), false);
    }

    public static void setShowUpdateUserinfo(String userCode, boolean isShowUpdateUserinfo) {
        getExtraMMKV().encode(String.format("need.update.userinfo.user_%s", userCode), isShowUpdateUserinfo);
    }

    /**
     * Also defaults to true when nothing has been stored under "llbh".
     */
    public static boolean getGprsProtected() {
        return getExtraMMKV().decodeBool("llbh", true);
    }

    public static void setGprsProtected(boolean isShowUpdateUserinfo) {
        getExtraMMKV().encode("llbh", isShowUpdateUserinfo);
    }

    /**
     * One integer per type name under "native_html_" plus the type; an unknown type reads as
     * version 0.
     */
    public static void setNativeHtmlVersion(String nativeType, int version) {
        getExtraMMKV().encode("native_html_" + nativeType, version);
    }

    public static int getNativeHtmlVersion(String nativeType) {
        return getExtraMMKV().decodeInt("native_html_" + nativeType, 0);
    }

    public static void setUserServiceAgreement(boolean isUserServiceAgreement) {
        getExtraMMKV().encode("user.service.agreement", isUserServiceAgreement);
    }

    public static boolean getUserServiceAgreement() {
        return getExtraMMKV().decodeBool("user.service.agreement", false);
    }

    public static void setIsNewUser(boolean isNewUser) {
        getExtraMMKV().encode("app.newUser.true", isNewUser);
    }

    /**
     * Defaults to true until setIsNewUser stores a value.
     */
    public static boolean getIsNewUser() {
        return getExtraMMKV().getBoolean("app.newUser.true", true);
    }
}
