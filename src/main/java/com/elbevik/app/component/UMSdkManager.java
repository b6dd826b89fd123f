/*
 * Sets up the Umeng SDKs for one app. preInit hands over the app key and a channel string early.
 * init repeats this with full initialization, sets the analytics page and session options, and
 * registers the WeChat, QQ and Sina credentials that the supplied IShareConfig enables. All three
 * platforms share one file-provider authority.
 */
package com.elbevik.app.component;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.elbevik.app.component.share.config.IShareConfig;
import com.elbevik.app.component.share.config.UMShareConfig;
import com.leon.channel.helper.ChannelReaderUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public final class UMSdkManager {

    public volatile static UMSdkManager instance; //声明成 volatile

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads from both constructing
     * one.
     */
    public static UMSdkManager getInstance() {
        if (instance == null) {
            synchronized (UMSdkManager.class) {
                if (instance == null) {
                    instance = new UMSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static, so it can run before any instance exists; it reads the same config and channel that
     * init uses.
     */
    public static void preInit(Context ctx, IShareConfig iShareConfig, boolean isDebug) {
        UMShareConfig umShareConfig = iShareConfig.getConfig();
        String channel = ChannelReaderUtil.getChannel(ctx);
        // A null channel becomes an empty string before it reaches UMConfigure.
        if (channel == null) {
            channel = "";
        }
        UMConfigure.setLogEnabled(isDebug);
        UMConfigure.preInit(ctx, umShareConfig.getAppKey(), channel);
    }

    /**
     * init
     *
     * @param application
     */
    public void init(Application application, IShareConfig iShareConfig, boolean isDebug) {
        UMShareConfig umShareConfig = iShareConfig.getConfig();
        String channel = ChannelReaderUtil.getChannel(application.getApplicationContext());
        if (channel == null) {
            channel = "";
        }
        UMConfigure.setLogEnabled(isDebug);
        UMConfigure.init(application, umShareConfig.getAppKey(), channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // 页面数据采集时间间隔
        MobclickAgent.setSessionContinueMillis(1000);
        MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //友盟
        UMShareAPI.get(application);

        // The authority comes from the host package, so com.elbevik.app.component gives
        // com.elbevik.app.component.appfileprovider. The same value is handed to every platform
        // enabled below.
        String fileProvider = application.getPackageName() + ".appfileprovider";
        if (umShareConfig.getEnableWechat()) {
            PlatformConfig.setWeixin(umShareConfig.getWechatAppId(), umShareConfig.getWechatAppSecret());
            PlatformConfig.setWXFileProvider(fileProvider);
        }
        if (umShareConfig.getEnableQQ()) {
            PlatformConfig.setQQZone(umShareConfig.getQqAppId(), umShareConfig.getQqAppSecret());
            PlatformConfig.setQQFileProvider(fileProvider);
        }
        if (umShareConfig.getEnableSina()) {
            String sinaCallback = "";
            // An empty or null configured callback falls back to a fixed default.
            if (!TextUtils.isEmpty(umShareConfig.getSinaCallback())) {
                sinaCallback = umShareConfig.getSinaCallback();
            } else {
                sinaCallback = "http://sns.whalecloud.com/sina2/callback";
            }
            PlatformConfig.setSinaWeibo(umShareConfig.getSinaAppKey(), umShareConfig.getSinaAppSecret(), sinaCallback);
            PlatformConfig.setSinaFileProvider(fileProvider);
        }
    }
}
