/*
 * Declares two child-activity screens reachable through ARouter: a list that needs only an
 * Activity, and a detail screen picked by an int id.
 */
package com.elbevik.app.xuequ.common.router.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface QzhdService extends IProvider {

    /**
     * 启动儿童活动页面
     * @param activity
     */
    void startChildActivitiesAct(Activity activity);

    /**
     * 启动儿童活动详情页面
     * @param activity
     * @param id  id类型
     */
    void startChildActivitiesDetailsAct(Activity activity, int id);
}
