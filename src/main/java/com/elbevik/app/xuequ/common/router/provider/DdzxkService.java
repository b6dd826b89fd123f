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
     * @param type 启动页面的类型
     */
    void startListenBarAct(Activity activity, String type);

    /**
     * 家长/老师启动园地页面
     *
     * @param activity
     * @param type     类型
     */
    void startParkAct(Activity activity, int type, int requestCode);
}
