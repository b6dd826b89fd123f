/*
 * Registers with ARouter at the path declared below, so other modules can open this module's
 * screens through the QzhtService interface without referring to the activity classes. Each method
 * is a one-line delegate to the target activity's static starter, and the caller's Activity is the
 * launching context.
 */
package com.elbevik.app.xuequ.qzht.router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbevik.app.xuequ.common.router.provider.QzhtService;
import com.elbevik.app.xuequ.qzht.view.activity.ChildThemeAct;
import com.elbevik.app.xuequ.qzht.view.activity.KnowledgeDetailsAct;
import com.elbevik.app.xuequ.qzht.view.activity.ThemeGeneralAct;
import com.elbevik.app.xuequ.qzht.view.activity.ThemePKAct;
import com.elbevik.app.xuequ.qzht.view.activity.ThemeVoteAct;

/**
 * ARouter QzhtService 服务实现
 */
@Route(path = "/qzht/service", name = "亲子话题服务")
public class QzhtServiceImpl implements QzhtService {

    @Override
    public void startKnowledgeDetailsAct(Activity activity, int targetId) {
        KnowledgeDetailsAct.start(activity, targetId);

    }

    @Override
    public void startChildThemeAct(Activity activity) {
        ChildThemeAct.start(activity);
    }

    @Override
    public void startThemeGeneralAct(Activity activity, String id) {
        ThemeGeneralAct.start(activity, id);
    }

    @Override
    public void startThemePKAct(Activity activity, String id) {
        ThemePKAct.start(activity, id);
    }

    @Override
    public void startThemeVoteAct(Activity activity, String id) {
        // The vote screen's starter is called launch, where the others are called start; the id is
        // passed through unchanged.
        ThemeVoteAct.launch(activity, id);
    }

    /**
     * No setup happens at initialisation, and the service keeps no state between calls.
     */
    @Override
    public void init(Context context) {

    }
}
