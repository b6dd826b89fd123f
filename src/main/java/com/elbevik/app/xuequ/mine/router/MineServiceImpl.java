/*
 * Implements the MineService provider registered under the "/mine/service" route, so code that
 * holds only the MineService interface can open this module's screens. Each method forwards the
 * caller's Activity, plus the URL for the two web pages, to the target activity's static start
 * method, which launches it from that Activity.
 */
package com.elbevik.app.xuequ.mine.router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.mine.view.activity.CollectionAct;
import com.elbevik.app.xuequ.mine.view.activity.IntroducedAct;
import com.elbevik.app.xuequ.mine.view.activity.InviteFrinedH5Act;
import com.elbevik.app.xuequ.mine.view.activity.PayH5Act;
import com.elbevik.app.xuequ.mine.view.activity.PayRecordAct;
import com.elbevik.app.xuequ.mine.view.activity.SettingAct;

@Route(path = "/mine/service", name = "我的组件服务")
public class MineServiceImpl implements MineService {

    /**
     * Nothing needs setting up, so the provider's init hook is left empty.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void startCollectionAct(Activity activity) {
        CollectionAct.start(activity);
    }

    @Override
    public void startPayRecordAct(Activity activity) {
        PayRecordAct.launch(activity);
    }

    @Override
    public void startSettingActAct(Activity activity) {
        SettingAct.launch(activity);
    }

    @Override
    public void startInviteH5Act(Activity activity, String url) {
        InviteFrinedH5Act.start(activity, url);
    }

    @Override
    public void startPayH5Act(Activity activity, String url) {
        PayH5Act.start(activity, url);
    }

    @Override
    public void startIntroducedAct(Activity activity) {
        IntroducedAct.start(activity);
    }
}
