/*
 * Exposes the module's two screens to other modules through the router. The routed path maps to
 * this class, and each method only forwards the context, code and target id to the matching
 * activity's static start method.
 */
package com.elbevik.app.xuequ.yeyf.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbevik.app.xuequ.common.router.provider.YeyfService;
import com.elbevik.app.xuequ.yeyf.view.activity.EduDetailsAct;
import com.elbevik.app.xuequ.yeyf.view.activity.EduListAct;

/**
 * Desc 育儿有方Service实现
 */
@Route(path = "/yeyf/service", name = "育儿有方服务")
public class YeyfServiceImpl implements YeyfService {

    @Override
    public void startEduDetailsAct(Context context, int code, String targetId) {
        EduDetailsAct.start(context, code, targetId);
    }

    @Override
    public void startEduListAct(Context context, int code) {
        EduListAct.start(context, code);
    }

    @Override
    public void init(Context context) {

    }
}
