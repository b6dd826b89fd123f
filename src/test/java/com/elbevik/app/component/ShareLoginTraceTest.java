/*
 * Runs the share and third-party login paths under Robolectric through the app's own screens and
 * utilities, and checks four results: the share SDK's recorded last share, the login listener's
 * calls, the analytics event record and the latest toast. shareFromAWebScreen opens a web screen,
 * hands a page to its goShare, checks that the channel dialog hides the QQ zone entry, and clicks
 * one channel. Whether a platform counts as present depends only on which packages a test installs
 * in the shadow package manager. Without the package, the tests expect a not-installed message and
 * no share.
 */
package com.elbevik.app.component;

import static com.elbevik.app.xuequ.Host.accountService;
import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.elbevik.app.component.login.ThirdPlatformLoginUtil;
import com.elbevik.app.component.share.ShareModule;
import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.component.share.listener.OnThirdPlatformLoginListener;
import com.elbevik.app.xuequ.account.view.activity.LoginAct;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.model.H5Share;
import com.elbevik.app.xuequ.common.util.AppDialogUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Share, third-party login, their callback screens and the event trace. */
@RunWith(RobolectricTestRunner.class)
public class ShareLoginTraceTest {

    /**
     * Registers a package with Robolectric's package manager so that code asking whether that app
     * is installed finds it.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** A web screen shares its page (goShare, as its H5 pages ask) through the channel button given. */
    private static List<String> shareFromAWebScreen(int channel) {
        // Starts the web screen the way callers do and takes the activity that was launched, so
        // goShare runs on a real CommonWebViewAct.
        CommonWebViewAct.startIntent(caller(), "http://www.app-host.example/page.html", "活动", "", false, false, false);
        CommonWebViewAct screen = next(CommonWebViewAct.class);
        H5Share page = new H5Share();
        page.setTitle("活动");
        page.setText("快来看");
        page.setUrl("http://www.app-host.example/a.html");
        List<String> replies = new ArrayList<>();
        // Each answer the share sends back to the page is a JSON string collected in replies; the
        // list stays empty when nothing is reported.
        screen.goShare(screen, page, replies::add);
        // The channel dialog built for a page share keeps its QQ zone entry hidden.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qqzone).isShown());
        ShadowDialog.getLatestDialog().findViewById(channel).performClick();
        // Runs the work posted to the main looper, so the share result and its toast have arrived
        // before the caller reads replies.
        shadowOf(Looper.getMainLooper()).idle();
        return replies;
    }

    @Test
    public void aPageSharedToQQIsTakenByTheSdkAndItsResultReportedToTheListener() {
        // Only this test installs the package, so here the QQ share goes through while the WeChat
        // test finds nothing installed.
        install("com.tencent.mobileqq");
        List<String> replies = shareFromAWebScreen(R.id.tv_qq);
        // For this QQ share the page's reply has ret 1 and source 2.
        assertEquals(1, JSON.parseObject(replies.get(0)).getIntValue("ret"));
        assertEquals(2, JSON.parseObject(replies.get(0)).getIntValue("source"));
        assertEquals(SHARE_MEDIA.QQ, ShareAction.getLastShare().getPlatform());
        // The SDK is given the page's own URL, not the URL the web screen was started with.
        assertEquals("http://www.app-host.example/a.html", ShareAction.getLastShare().getMedia().toUrl());
        assertEquals(app().getString(R.string.common_share_success), toast());
    }

    @Test
    public void withoutWeChatNothingIsSharedAndThePageGetsNoReply() {
        // The last share is captured first, so the check below proves that no new share reached
        // the SDK.
        ShareAction before = ShareAction.getLastShare();
        assertTrue(shareFromAWebScreen(R.id.tv_wechat).isEmpty());
        assertSame(before, ShareAction.getLastShare());
        assertEquals(app().getString(R.string.wechat_no_install), toast());
    }

    @Test
    public void aPictureIsSharedAsItsImageAndAQZonePageCarriesItsTextAndLink() {
        Activity screen = caller();
        // A 2x2 bitmap is enough, since the check is that this same Bitmap object ends up inside
        // the UMImage.
        Bitmap picture = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        new ShareModule().withActivity(screen).withShareBean(AppDialogUtil.getImageUmShareBean(screen, picture))
                .shareToPlatform(SharePlatformEnums.WEIXIN_CIRCLE.getValue());
        assertSame(picture, ((UMImage) ShareAction.getLastShare().getMedia()).asBitmap());
        // For QZone the share text is the page text and the link joined by a single space, as the
        // expected string shows.
        new ShareModule().withActivity(screen).withShareBean(AppDialogUtil.getUmShareBean(screen, "活动", "快来看", "http://www.app-host.example/a.html", "", "", 0))
                .shareToPlatform(SharePlatformEnums.QZONE.getValue());
        assertEquals(SHARE_MEDIA.QZONE, ShareAction.getLastShare().getPlatform());
        assertEquals("快来看 http://www.app-host.example/a.html", ShareAction.getLastShare().getText());
    }

    @Test
    public void aThirdPartyLoginIsReportedToItsListenerAndAnUnknownPlatformMeansQQ() {
        List<String> heard = new ArrayList<>();
        // Records each callback in the order it arrives; onError records the throwable's message.
        OnThirdPlatformLoginListener listener = new OnThirdPlatformLoginListener() {
            public void onStart() { heard.add("start"); }
            public void onAuthSuccess(Map<String, String> result) { heard.add("auth"); }
            public void onUserInfo(Map<String, String> result) { heard.add("info"); }
            public void onAuthComplete(Map<String, String> result) { heard.add("complete"); }
            public void onCancel() { heard.add("cancel"); }
            public void onError(Throwable t) { heard.add(t.getMessage()); }
        };
        ThirdPlatformLoginUtil.loginWeixin(caller(), listener);
        // 7 matches no platform the utility names, and the expected trace shows it is treated as
        // QQ.
        ThirdPlatformLoginUtil.loginWithPlatform(caller(), listener, 7);
        shadowOf(Looper.getMainLooper()).idle();
        // Each attempt starts and then fails because neither app is installed; neither attempt
        // reaches auth, info, complete or cancel.
        assertEquals(List.of("start", "WEIXIN app is not installed", "start", "QQ app is not installed"), heard);
    }

    @Test
    public void theLoginScreensQQButtonIsTracedOnlyOnceTheAgreementIsTicked() {
        accountService().startLoginAct(caller(), false);
        LoginAct login = next(LoginAct.class);
        int before = MobclickAgent.getRecordedEvents().size();
        // While the agreement box is unticked, the click records no analytics event.
        click(login, com.elbevik.app.xuequ.account.R.id.tv_qq);
        assertEquals(before, MobclickAgent.getRecordedEvents().size());
        ((CheckBox) login.findViewById(com.elbevik.app.xuequ.account.R.id.cb_choose_agreement)).setChecked(true);
        click(login, com.elbevik.app.xuequ.account.R.id.tv_qq);
        List<String> events = MobclickAgent.getRecordedEvents();
        // Once the box is ticked, the click records QQ_login as the newest event and then fails
        // with the not-installed toast, since QQ is absent in this test.
        assertEquals("QQ_login", events.get(events.size() - 1));
        assertEquals(app().getString(R.string.qq_no_install), toast());
    }

    @Test
    public void theWeChatAndWeiboCallbackScreensOfEveryPackageAreDeclaredAndClose() {
        // The callback screens of each regional package: five WeChat entry activities and two
        // Weibo share activities.
        List<Class<? extends Activity>> screens = List.of(com.elbevik.app.xuequ.gd.wxapi.WXEntryActivity.class,
                com.elbevik.app.xuequ.js.wxapi.WXEntryActivity.class, com.elbevik.app.xuequ.sd.wxapi.WXEntryActivity.class,
                com.elbevik.app.xuequ.sdhjy.wxapi.WXEntryActivity.class, com.elbevik.app.xuequ.sx.wxapi.WXEntryActivity.class,
                com.elbevik.app.xuequ.gd.WBShareActivity.class, com.elbevik.app.xuequ.js.WBShareActivity.class);
        for (Class<? extends Activity> screen : screens) {
            Intent callback = new Intent().setClassName(app(), screen.getName());
            // A non-null resolveActivity shows the screen is declared in the merged manifest; the
            // class name serves as the failure message.
            assertNotNull(screen.getName(), app().getPackageManager().resolveActivity(callback, 0));
            // Started with an intent that carries no platform data, each callback screen is
            // already finishing once setup returns.
            assertTrue(Robolectric.buildActivity(screen, callback).setup().get().isFinishing());
        }
    }
}
