/*
 * Exposes this module's screens to other modules through an ARouter provider registered at
 * /ddzxk/service. Each method forwards the caller's Activity and arguments to one activity's
 * static starter, so callers never reference those activity classes directly.
 */
package com.elbevik.app.xuequ.ddzxk.router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbevik.app.xuequ.common.router.provider.DdzxkService;
import com.elbevik.app.xuequ.ddzxk.view.activity.LessonSearchAct;
import com.elbevik.app.xuequ.ddzxk.view.activity.ListenBarHomeH5Act;
import com.elbevik.app.xuequ.ddzxk.view.activity.ParkAct;

@Route(name = "达达专项课服务", path = "/ddzxk/service")
public class DdzxkServiceImpl implements DdzxkService {


    @Override
    public void init(Context context) {

    }

    @Override
    public void startLessonSearchAct(Activity mActivity) {
        LessonSearchAct.startLessonSearch(mActivity);
    }

    @Override
    public void startListenBarAct(Activity activity, String url) {
        ListenBarHomeH5Act.startListenBarHome(activity,url);
    }

    @Override
    public void startParkAct(Activity mActivity, int typeId, int position) {
        ParkAct.start(mActivity,typeId,position);

    }
}
