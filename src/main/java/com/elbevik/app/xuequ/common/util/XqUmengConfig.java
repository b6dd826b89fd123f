/*
 * Builds, once per process, the share configuration that the share component reads through
 * IShareConfig, filling the app key and the WeChat, QQ and Weibo ids from string resources of the
 * context held by AppContextLike. getInstance and getConfig are both synchronized, so concurrent
 * first calls create a single instance and a single config.
 */
package com.elbevik.app.xuequ.common.util;

import android.content.Context;

import com.elbevik.app.component.share.config.IShareConfig;
import com.elbevik.app.component.share.config.UMShareConfig;
import com.elbevik.app.xuequ.common.AppContextLike;
import com.elbevik.app.xuequ.common.R;

/**
 * The app's UMeng share and WeChat settings, read from its string resources.
 */
public class XqUmengConfig implements IShareConfig {

    private static XqUmengConfig instance;

    /**
     * Created on the first getConfig call and reused afterwards, so later resource changes are not
     * picked up.
     */
    private UMShareConfig config;

    public static synchronized XqUmengConfig getInstance() {
        if (instance == null) {
            instance = new XqUmengConfig();
        }
        return instance;
    }

    @Override
    public synchronized UMShareConfig getConfig() {
        if (config == null) {
            // AppContextLike.instance must be set before the first call, or getString throws a
            // NullPointerException.
            Context context = AppContextLike.instance;
            config = new UMShareConfig();
            config.setAppKey(context.getString(R.string.umeng_appkey));
            config.setWechatAppId(context.getString(R.string.umeng_weixin_appid));
            config.setWechatAppSecret(context.getString(R.string.umeng_weixin_appsecret));
            config.setQqAppId(context.getString(R.string.umeng_qq_appid));
            config.setQqAppSecret(context.getString(R.string.umeng_qq_appkey));
            config.setSinaAppKey(context.getString(R.string.umeng_weibo_appkey));
            config.setSinaAppSecret(context.getString(R.string.umeng_weibo_appsecret));
            config.setSinaCallback("http://www.share-callback.example");
        }
        return config;
    }
}
