/*
 * Exposes the activity screens to other modules through ARouter under the path /qzhd/service.
 * Callers go through the QzhdService interface, and this class forwards each call to the matching
 * activity's static launcher, passing the target id for the details screen.
 */
package com.elbevik.app.xuequ.qzhd.router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbevik.app.xuequ.common.router.provider.QzhdService;
import com.elbevik.app.xuequ.qzhd.view.activity.ChildActivitiesAct;
import com.elbevik.app.xuequ.qzhd.view.activity.ChildActivitiesDetailsAct;

@Route(name = "亲子活动服务", path = "/qzhd/service")
public class QzhdServiceImpl implements QzhdService {

    @Override
    public void startChildActivitiesAct(Activity activity) {
        ChildActivitiesAct.start(activity);
    }

    @Override
    public void startChildActivitiesDetailsAct(Activity activity, int targetId) {
        ChildActivitiesDetailsAct.launch(activity, targetId);
    }

    @Override
    public void init(Context context) {

    }
}
