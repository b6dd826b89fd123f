/*
 * Declares the 顶顶趣知客 module's screens for other modules, which find an implementation through
 * ARouter as an IProvider. Almost every call takes the Activity to start from plus a page url,
 * with a few extras such as a day type or course id. The two game calls share one argument list
 * and differ only in whether the caller expects a result back.
 */
package com.elbevik.app.xuequ.common.router.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 顶顶趣知客服务
 */
public interface DdqzkService extends IProvider {

    /**
     * 清凉辅导
     *
     * @param activity
     * @param url
     */
    void startTwentyOneAct(Activity activity, String url);

    /**
     * 启动二十一天清凉辅导打卡页面
     *
     * @param activity
     * @param url
     * @param weekId
     */
    void startTwentyOneThirdAct(Activity activity, String url, int weekId);

    /**
     * 启动词语乐园网页
     *
     * @param activity
     * @param url
     */
    void startWordDailyH5Act(Activity activity, String url);

    /**
     * 启动工具书网页
     *
     * @param activity
     * @param url
     */
    void startToolKitH5Act(Activity activity, String url);

    /**
     * 启动诗意启蒙网页
     *
     * @param activity
     * @param url
     * @param weekId
     */
    void startPoetryEnlightenmentH5Act(Activity activity, String url, int weekId);

    /**
     * 启动游戏网页
     *
     * @param activity
     * @param gameAddressStr
     * @param gameTitle
     * @param isNewPacket    是否是启动的新页面
     */
    void startGameAct(Activity activity, String gameAddressStr, String gameTitle, boolean isNewPacket);

    /**
     * Takes only an Activity and a url and returns nothing to the caller.
     */
    void startSummerActivity(Activity activity, String url);

    /**
     * Same Activity-and-url shape as startSummerActivity.
     */
    void startCPOrder(Activity activity, String url);

    /**
     * 垃圾分类页面
     * @param activity
     */
    void startGarbageClassificationActivity(final Activity activity, String url);

    /**
     * 从H5启动游戏需要回调
     *
     * @param activity
     * @param gameAddressStr
     * @param gameTitle
     * @param isNewPacket
     */
    void startGameActForResult(Activity activity, String gameAddressStr, String gameTitle, boolean isNewPacket);
}
