/*
 * Stores six URLs from a ConfigInfo in shared preferences and reads each one back by its own key,
 * passing an empty string as the default. storeConfigInfo must run before the getters can see
 * saved values, and each getter's key must match the one written there.
 */
package com.elbevik.app.xuequ.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elbevik.app.library.support.util.SpUtil;
import com.elbevik.app.xuequ.common.model.ConfigInfo;

public class ConfigInfoUtil {

    public static String getComplaintsUrl(Context mActivity) {
        return SpUtil.get(mActivity, "configinfo.complaints.url", "");
    }

    /**
     * Reads the key that storeConfigInfo fills from getInviteUserUrl, so the getter names on the
     * two sides differ.
     */
    public static String getInviteFriendUrl(Context mActivity) {
        return SpUtil.get(mActivity, "configinfo.invite.friend.url", "");
    }

    public static String getLogoutUrl(Context mActivity) {
        return SpUtil.get(mActivity, "configinfo.logout.url", "");
    }

    public static String getParentTaskStatisticsUrl(Context mActivity) {
        return SpUtil.get(mActivity, "configinfo.parent.task.statistics.url", "");
    }

    public static String getRedeemCodeUrl(Context mActivity) {
        return SpUtil.get(mActivity, "configinfo.redeem.code.url", "");
    }

    public static String getUserVipUrl(Context mActivity) {
        return SpUtil.get(mActivity, "configinfo.user.vip.url", "");
    }

    /**
     * All six values go through one editor, so they are saved together by a single commit.
     */
    public static void storeConfigInfo(Context mActivity, ConfigInfo configInfo) {
        SharedPreferences.Editor editor = SpUtil.getSP(mActivity).edit();
        try {
            editor.putString("configinfo.user.vip.url", configInfo.getUserVIPUrl());
            editor.putString("configinfo.invite.friend.url", configInfo.getInviteUserUrl());
            editor.putString("configinfo.redeem.code.url", configInfo.getRedeemCodeUrl());
            editor.putString("configinfo.logout.url", configInfo.getLogoutUrl());
            editor.putString("configinfo.complaints.url", configInfo.getComplaintsUrl());
            editor.putString("configinfo.parent.task.statistics.url", configInfo.getParentTaskStatisticsUrl());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The commit sits in finally, so if a later getter throws, the keys already put are
            // still saved, and commit writes before this method returns.
            editor.commit();
        }
    }
}
