package com.elbevik.app.xuequ.common.push;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.elbevik.app.xuequ.common.base.BaseBroadcastReceiver;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.PushParam;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Push (issue 11): the /messagepush/service provider and the JPush receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A notification of a parent-child activity's detail page (module 13, type 2, target 7). */
    private static final String EXTRA = "{\"Custom\":\"{\\\"module\\\":13,\\\"pushType\\\":2,\\\"param\\\":{\\\"targetId\\\":7}}\"}";

    /** The push broadcasts inside the app, as MainFramePresenter's receiver gets them. */
    private final List<Bundle> pushed = new ArrayList<>();

    @Before
    public void listenAsTheMainFrameDoes() {
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BaseBroadcastReceiver() {
            @Override
            public void onReceive(String action, String module, Bundle data) {
                if (module.equals(ReceiverModuleEnum.RECV_MUDULE_PUSH.getModule())) pushed.add(data);
            }
        }, new IntentFilter(ReceiverActionEnum.ACTION_PUSH.getAction()));
    }

    private static Intent jpush(String action, String key, String value) {
        return new Intent("cn.jpush.android.intent." + action).setPackage(app().getPackageName()).putExtra(key, value);
    }

    private void send(Intent intent) {
        app().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMainFramesPushBundleReachesItsReceiverAsTheScreenItNames() {
        MessagePushService service = ARouter.getInstance().navigation(MessagePushService.class);
        assertTrue(service instanceof MessagePushServiceImpl);
        service.parsePushMessage(app(), jpush("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", EXTRA).getExtras(), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pushed.size());
        assertEquals(1, pushed.get(0).getInt("actionType"));
        PushParam push = JSON.parseObject(pushed.get(0).getString("xgMessage"), PushParam.class);
        assertEquals(13, push.getModule());
        assertEquals(2, push.getPushType());
        assertEquals(7, push.getParam().getTargetId());
    }

    @Test
    public void notificationsOpenedOrReceivedInFrontAreBroadcastWithTheirActionTypeAndBadExtrasAreDropped() {
        send(jpush("NOTIFICATION_RECEIVED", "cn.jpush.android.EXTRA", EXTRA));
        send(jpush("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", EXTRA));
        send(jpush("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "not json"));
        assertEquals(2, pushed.size());
        assertEquals(0, pushed.get(0).getInt("actionType"));
        assertEquals(1, pushed.get(1).getInt("actionType"));
    }

    @Test
    public void aNewRegistrationIdIsStoredAndReportedForTheLoggedInUserOnly() throws Exception {
        send(jpush("REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-1"));
        assertEquals("reg-1", AppMmkvUtil.getPushToken());
        Account account = new Account();
        account.setUserid("1001");
        AccountLogic.storeLoginInfo(app(), account);
        send(jpush("REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-2"));
        waitFor(() -> {
            try {
                return !sent("/api/login/getuserinfo").isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<?> reports = sent("/api/login/getuserinfo");
        assertEquals(1, reports.size());
        assertEquals("reg-2", ((java.util.Map<?, ?>) reports.get(0)).get("token"));
        assertEquals("1001", ((java.util.Map<?, ?>) reports.get(0)).get("userid"));
    }
}
