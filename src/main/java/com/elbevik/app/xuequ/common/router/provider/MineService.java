/*
 * Declares the 我的 module's screens, reached through ARouter; most take only the starting Activity,
 * while the recharge and invite pages also need a url.
 */
package com.elbevik.app.xuequ.common.router.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 我的模块服务
 */

public interface MineService extends IProvider {

    /**
     * 启动设置页面
     */
    void startSettingActAct(Activity activity);

    /**
     * Takes only the starting Activity, like the settings call above.
     */
    void startIntroducedAct(Activity activity);

    /**
     * 启动我的收藏
     * @param activity
     */
    void startCollectionAct(Activity activity);

    /**
     * 启动支付记录
     *
     * @param activity
     */
    void startPayRecordAct(Activity activity);

    /**
     * 启动充值页面
     *
     * @param activity
     * @param url
     */
    void startPayH5Act(Activity activity, String url);

    /**
     * 邀请好友页面
     *
     * @param activity
     * @param url
     */
    void startInviteH5Act(Activity activity, String url);
}
