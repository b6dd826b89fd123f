/*
 * Exposes this module's screens to other modules through the DdqzkService provider: ARouter
 * registers the class under the path /ddqzk/service, and each method only forwards its arguments
 * to a static launcher on the matching activity. Callers therefore need no compile-time reference
 * to these activities.
 */
package com.elbevik.app.xuequ.ddqzk.router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbevik.app.xuequ.common.router.provider.DdqzkService;
import com.elbevik.app.xuequ.ddqzk.view.activity.CPOrderH5Act;
import com.elbevik.app.xuequ.ddqzk.view.activity.GarbageClassificationH5Act;
import com.elbevik.app.xuequ.ddqzk.view.activity.PoetryEnlightenmentH5Act;
import com.elbevik.app.xuequ.ddqzk.view.activity.SummerActivityH5Act;
import com.elbevik.app.xuequ.ddqzk.view.activity.ToolKitH5Act;
import com.elbevik.app.xuequ.ddqzk.view.activity.TwentyOneActivityThirdAct;
import com.elbevik.app.xuequ.ddqzk.view.activity.TwentyOneAtcivityAct;
import com.elbevik.app.xuequ.ddqzk.view.activity.WordDailyH5Act;
import com.elbevik.app.xuequ.ddqzk.view.game.GameActivity;

/**
 * The path string is the lookup key, so changing it breaks every caller that navigates to this
 * service by path.
 */
@Route(path = "/ddqzk/service", name = "达达亲子课服务")
public class DdqzkServiceImpl implements DdqzkService {
    /**
     * Left empty because no state is prepared here; every launcher below reads only its arguments.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void startTwentyOneAct(Activity activity, String data) {
        TwentyOneAtcivityAct.startWithUrl(activity, data);
    }

    /**
     * weekId is passed through unchanged to the launcher, as in startTwentyOneThirdAct.
     */
    @Override
    public void startPoetryEnlightenmentH5Act(Activity activity, String data, int weekId) {
        PoetryEnlightenmentH5Act.launch(activity, data, weekId);
    }

    @Override
    public void startTwentyOneThirdAct(Activity activity, String data, int weekId) {
        TwentyOneActivityThirdAct.start(activity, data, weekId);
    }

    @Override
    public void startGarbageClassificationActivity(Activity activity, String data) {
        GarbageClassificationH5Act.startWithUrl(activity, data);
    }

    @Override
    public void startWordDailyH5Act(Activity activity, String data) {
        WordDailyH5Act.openWebUrl(activity, data);
    }

    @Override
    public void startToolKitH5Act(Activity activity, String data) {
        ToolKitH5Act.startWithUrl(activity, data);
    }

    @Override
    public void startCPOrder(Activity activity, String data) {
        CPOrderH5Act.launch(activity, data);
    }

    @Override
    public void startSummerActivity(Activity activity, String url) {
        SummerActivityH5Act.startWithUrl(activity, url);
    }

    /**
     * isLandscape and lessonInfo are handed straight to GameActivity; the variant below differs
     * only in the static launcher it calls.
     */
    @Override
    public void startGameAct(Activity activity, String url, String lessonInfo, boolean isLandscape) {
        GameActivity.startGameActivity(activity, url, lessonInfo, isLandscape);
    }

    @Override
    public void startGameActForResult(Activity activity, String url, String lessonInfo, boolean isLandscape) {
        GameActivity.startGameActivityForResult(activity, url, lessonInfo, isLandscape);
    }
}
