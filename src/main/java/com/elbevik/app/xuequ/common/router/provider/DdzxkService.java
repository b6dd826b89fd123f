package com.elbevik.app.xuequ.common.router.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 顶顶智消课服务
 */
public interface DdzxkService extends IProvider {

    /**
     * 启动搜索课程页面
     */
    void startLessonSearchAct(Activity activity);

    /**
     * 启动听吧页面
     *
     * @param url
     */
    void startListenBarAct(Activity activity, String url);

    /**
     * 家长/老师启动园地页面
     *
     * @param activity
     * @param typeId   类型
     */
    void startParkAct(Activity activity, int typeId, int position);
}
