package com.elbevik.app.xuequ.common.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 父母养育
 */
public interface YeyfService extends IProvider {

    /**
     * 启动父母养育学段详情页面
     * @param activity
     * @param type
     * @param targetId
     */
    void startEduDetailsAct(Context activity, int type, String targetId);

    /**
     * 启动父母养育学段页面
     *
     * @param activity
     * @param type
     */
    void startEduListAct(Context activity, int type);
}
