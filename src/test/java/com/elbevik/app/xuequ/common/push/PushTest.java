/*
 * Tests push handling: the JPush receiver's reaction to opened, received and registration intents.
 * listenAsTheMainFrameDoes registers a local receiver that keeps the bundles of push-module
 * broadcasts. jpush builds an intent with the JPush action prefix, aimed at this package, and send
 * broadcasts it, then idles the main looper so the receivers run before the test asserts. One test
 * fakes the app being in the background and follows the MainFrameAct that is started until it
 * opens the video player.
 */
package com.elbevik.app.xuequ.common.push;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elbevik.app.xuequ.common.base.BaseBroadcastReceiver;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.model.PlayerBizConfig;
import com.elbevik.app.xuequ.common.view.activity.NewVideoPlayAct;
import com.elbevik.app.xuequ.frame.view.activity.MainFrameAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Push: the /messagepush/service provider and the JPush receiver. */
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

    /**
     * Setting the package limits delivery to this app's receivers, and the extra carries the JPush
     * payload under the given key.
     */
    private static Intent jpush(String action, String key, String value) {
        return new Intent("cn.jpush.android.intent." + action).setPackage(app().getPackageName()).putExtra(key, value);
    }

    private void send(Intent intent) {
        app().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNotificationOpenedBehindOpensTheMainFrameWhichPlaysTheVideoItNames() {
        Account parent = new Account();
        parent.setUserid("1001");
        // A stored user of usertype 2, the account the opened notification is handled for.
        parent.setUsertype(2);
        AccountLogic.storeLoginInfo(app(), parent);
        ActivityManager.RunningAppProcessInfo behind = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), Process.myPid(), null);
        // Reports this app's process as cached, so the opened notification is handled as if the
        // app were in the background.
        behind.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app().getSystemService(ActivityManager.class)).setProcesses(List.of(behind));
        send(jpush("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA",
                "{\"Custom\":\"{\\\"module\\\":2,\\\"pushType\\\":1,\\\"param\\\":{\\\"targetId\\\":5,\\\"url\\\":\\\"http://www.app-host.example/v.mp4\\\"}}\"}"));
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainFrameAct.class.getName(), started.getComponent().getClassName());
        // Builds the started main frame from the received intent, so it reads the push data the
        // receiver put there.
        ActivityController<MainFrameAct> frame = Robolectric.buildActivity(MainFrameAct.class, started).setup();
        // Gives the main frame 1.5 s of looper time to act on the push and start the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Takes started intents one by one until the player's; the frame can start other screens
        // first, and those are skipped.
        do {
            started = shadowOf(app()).getNextStartedActivity();
        } while (!NewVideoPlayAct.class.getName().equals(started.getComponent().getClassName()));
        frame.destroy();
        PlayerBizConfig player = started.getParcelableExtra("playerConfig");
        // The playlist's first item carries the notification's url, and its vid is targetId 5 as a
        // string.
        assertEquals("http://www.app-host.example/v.mp4", player.getPlaylist().get(0).getUrl());
        assertEquals("5", player.getPlaylist().get(0).getVid());
    }

    @Test
    public void notificationsOpenedOrReceivedInFrontAreBroadcastWithTheirActionTypeAndBadExtrasAreDropped() {
        // With no background process set up here, received and opened notifications are only
        // broadcast inside the app.
        send(jpush("NOTIFICATION_RECEIVED", "cn.jpush.android.EXTRA", EXTRA));
        send(jpush("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", EXTRA));
        send(jpush("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "not json"));
        // Received gives actionType 0 and opened gives 1; the "not json" extra produces no
        // broadcast, so only two bundles arrive.
        assertEquals(2, pushed.size());
        assertEquals(0, pushed.get(0).getInt("actionType"));
        assertEquals(1, pushed.get(1).getInt("actionType"));
    }

    @Test
    public void aNewRegistrationIdIsStoredAndReportedForTheLoggedInUserOnly() throws Exception {
        // With nobody logged in, a new registration id is only stored; nothing is reported.
        send(jpush("REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-1"));
        assertEquals("reg-1", AppMmkvUtil.getPushToken());
        Account account = new Account();
        account.setUserid("1001");
        AccountLogic.storeLoginInfo(app(), account);
        send(jpush("REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-2"));
        // Waits for the report request, turning sent's checked exception into an AssertionError
        // inside the lambda.
        waitFor(() -> {
            try {
                return !sent("/api/login/getuserinfo").isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<?> reports = sent("/api/login/getuserinfo");
        // Only the registration received while logged in is reported, once, with the new token and
        // the stored user id.
        assertEquals(1, reports.size());
        assertEquals("reg-2", ((java.util.Map<?, ?>) reports.get(0)).get("token"));
        assertEquals("1001", ((java.util.Map<?, ?>) reports.get(0)).get("userid"));
    }
}
