/*
 * Robolectric tests for the parent-child course screens reached through the DdqzkService that
 * ARouter returns. They drive H5 pages through their JavaScript bridge with the Page helper, run
 * cocos game activities whose native answers the Game shadow records, and check the lesson player.
 * The Config applies that shadow and instruments the cocos package so the static native return is
 * replaced. Before each test, setUp logs in user 1001 of type 2, clears the recorded game answers
 * and destroys the shared recorder. Results are read from bridge answers, loaded javascript: URLs,
 * started intents and Host.sent requests.
 */
package com.elbevik.app.xuequ.ddqzk;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.ddzxk.DdzxkJobsTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.HomeRecomment;
import com.elbevik.app.xuequ.common.router.provider.DdqzkService;
import com.elbevik.app.xuequ.common.util.AudioRecordUtil;
import com.elbevik.app.xuequ.common.view.activity.NewVideoPlayAct;
import com.elbevik.app.xuequ.ddqzk.view.activity.LessonH5Act;
import com.elbevik.app.xuequ.ddqzk.view.activity.SummerActivityH5Act;
import com.elbevik.app.xuequ.ddqzk.view.activity.TwentyOneAtcivityAct;
import com.elbevik.app.xuequ.ddqzk.view.activity.TwentyOneAtcivityShareAct;
import com.elbevik.app.xuequ.ddqzk.view.activity.WordDailyH5Act;
import com.elbevik.app.xuequ.ddqzk.view.game.GameActivity;
import com.elbevik.app.xuequ.ddzxk.Page;
import com.elbevik.app.xuequ.ddzxk.view.activity.ListenBarHomeH5Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The parent-child course pages and their bridges, the mini-games, the lesson player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Game.class, instrumentedPackages = "org.cocos2dx.cpp")
public class DdqzkJobsTest {

    static DdqzkService service() {
        return ARouter.getInstance().navigation(DdqzkService.class);
    }

    /** The word-daily page, opened through DdqzkService and loaded. */
    static WordDailyH5Act wordDailyPage() {
        // The page is marked loaded before it is returned, so callers can use the bridge at once.
        service().startWordDailyH5Act(caller(), "http://www.app.example/word/index.html");
        WordDailyH5Act page = next(WordDailyH5Act.class);
        Page.loaded(page.webView);
        return page;
    }

    @Before
    public void setUp() {
        logIn("1001", 2);
        // The answers map is static, so without clearing, a former test's answers could satisfy a
        // waitFor here at once.
        Game.answers.clear();
        // the recorder is one per process: the one a former test's screen left
        AudioRecordUtil.getInstance(caller()).destroy();
    }

    @Test
    public void aWordDailyPageRecordsAndUploadsARecording() throws Exception {
        // Audio and storage are granted before the page asks, so startRecord can record without a
        // permission round trip.
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE_AUDIO);
        WordDailyH5Act page = wordDailyPage();
        Page.call(page.webView, "startRecord", "{\"minTime\":0,\"maxTime\":60,\"maxTimeStopRecordCompletion\":\"recordEnd\"}");
        Page.call(page.webView, "stopRecord", "{}");
        // The page's answer to stopRecord carries ret 1 and the file name that the upload then
        // names.
        waitFor(() -> Page.answer(page.webView) != null);
        JSONObject recorded = JSON.parseObject(Page.answer(page.webView));
        assertEquals(1, recorded.getIntValue("ret"));

        Page.call(page.webView, "uploadRecord", "{\"filename\":\"" + recorded.getString("filename") + "\"}");
        waitFor(() -> Page.answer(page.webView) != null);
        JSONObject uploaded = JSON.parseObject(Page.answer(page.webView));
        // The upload answers ret 1 with an address under /uploads/ and sends exactly one
        // UploadFile request.
        assertEquals(1, uploaded.getIntValue("ret"));
        assertTrue(uploaded.getString("url").contains("/uploads/"));
        assertEquals(1, sent("/IOS/UploadFile").size());
    }

    @Test
    public void aGameSyncsACollectionAndOpensTheListenBar() throws Exception {
        service().startGameAct(caller(), "DaDaShi|1001|1|0|5|0", "", false);
        GameActivity game = next(GameActivity.class);
        // Starting the game already yields an answer on the dds_url_root channel.
        assertEquals("http://api.example/", Game.answers.get("dds_url_root"));
        // A collection call with "88|1" reaches the backend with ids 88, and its answer comes back
        // on dds_collection.
        game._APIDelegate("collection", "88|1");
        waitFor(() -> Game.answers.containsKey("dds_collection"));
        assertEquals("88", sent("/ios/Collection").get(0).get("ids"));
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE_AUDIO);
        // Recording starts with "0|20" and answers on voice_record.
        game._APIDelegate("start_voice_record", "0|20");
        waitFor(() -> Game.answers.containsKey("voice_record"));
        game._APIDelegate("stop_voice_record", "");
        // Answers holding ret 2 are waited past; the answer that follows must have ret 1.
        waitFor(() -> !Game.answers.get("voice_record").contains("\"ret\":2"));
        assertEquals(1, JSON.parseObject(Game.answers.get("voice_record")).getIntValue("ret"));
        // open_listening opens the listen bar screen.
        game._APIDelegate("open_listening", "http://www.app.example/listen/index.html");
        next(ListenBarHomeH5Act.class);
    }

    @Test
    public void theLessonPlayerHandsThePageTheUserAndClosesOnItsSignal() {
        HomeRecomment lesson = new HomeRecomment();
        lesson.setUrl("http://www.app.example/lesson/1.html");
        lesson.setObjectId("77");
        LessonH5Act.launch(caller(), lesson, true);
        LessonH5Act player = next(LessonH5Act.class);
        assertEquals("http://www.app.example/lesson/1.html", shadowOf(player.webView).getLastLoadedUrl());
        Page.loaded(player.webView);
        String toPage = shadowOf(player.webView).getLastLoadedUrl();
        // After loading, the player loads a URL that calls setUserInfo with user 1001 and a
        // /course-before path; the URL itself is the failure message.
        assertTrue(toPage, toPage.contains("setUserInfo") && toPage.contains("1001") && toPage.contains("/course-before"));
        assertTrue(player.shouldOverrideUrlLoading(player.webView, "dds://close"));
        assertTrue(player.isFinishing());
    }

    @Test
    public void theTwentyOneDayPageOpensAGameAndHearsItsEndSharesAPictureAndRunsItsOwnBackButton() throws Exception {
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);
        service().startTwentyOneAct(caller(), "http://www.app.example/21/index.html");
        TwentyOneAtcivityAct page = next(TwentyOneAtcivityAct.class);
        Page.loaded(page.webView);
        // Once loaded, the page is told its API is ready.
        assertEquals("javascript:apiReady(1);", shadowOf(page.webView).getLastLoadedUrl());

        Page.call(page.webView, "readVideoBook", "{\"typeId\":\"7\",\"actionId\":\"9\"}");
        Intent toGame = shadowOf(page).getNextStartedActivity();
        // The game parameter carries user 1001, the typeId 7 and the actionId 9 that the page
        // passed.
        assertEquals("DaDaShi|1001|1|2|7|0|9", toGame.getStringExtra("param"));
        GameActivity game = Robolectric.buildActivity(GameActivity.class, toGame).setup().get();
        game._APIDelegate("dadashi_huibenhuodong", "");
        game._closeActivity(0);
        // The game's result is delivered to the page by hand after its picture-book event and
        // close, and the page then calls readVideoBookFinish.
        shadowOf(page).receiveResult(toGame, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
        assertEquals("javascript:readVideoBookFinish();", shadowOf(page.webView).getLastLoadedUrl());

        // The image address given to goShare is passed on to the share screen.
        Page.call(page.webView, "goShare", "{\"tag\":1,\"image\":\"http://www.app.example/21/card.png\"}");
        assertEquals("http://www.app.example/21/card.png",
                next(TwentyOneAtcivityShareAct.class).getIntent().getStringExtra(TwentyOneAtcivityShareAct.EXTRA_IMAGE_URL));

        // updateLeftNav answers ret 1 and takes over the back button: the first goBack calls
        // backToList with tag 2 instead of leaving, and the second finishes the page.
        assertEquals("{\"ret\":1}", Page.call(page.webView, "updateLeftNav", "{\"navLeftFunTag\":\"2\",\"navLeftFun\":\"backToList\"}"));
        page.goBack();
        assertEquals("javascript:backToList(2);", shadowOf(page.webView).getLastLoadedUrl());
        page.goBack();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageIsRefusedAFileOutsideItsRecordingsAndAShareWithNothingInIt() throws Exception {
        WordDailyH5Act page = wordDailyPage();
        // An absolute path outside the page's recordings answers ret 0, and nothing is uploaded.
        Page.call(page.webView, "uploadRecord", "{\"filename\":\"/etc/passwd\"}");
        assertEquals(0, JSON.parseObject(Page.answer(page.webView)).getIntValue("ret"));
        assertTrue(sent("/IOS/UploadFile").isEmpty());
        // getActivityShare with an empty argument answers ret 0 with a failure message.
        JSONObject noShare = JSON.parseObject(Page.call(page.webView, "getActivityShare", ""));
        assertEquals(0, noShare.getIntValue("ret"));
        assertEquals("获取分享内容失败", noShare.getString("msg"));
    }

    @Test
    public void theSummerPageSetsItsNavigationThroughNativeJs() throws Exception {
        service().startSummerActivity(caller(), "http://www.app.example/summer/index.html");
        SummerActivityH5Act page = next(SummerActivityH5Act.class);
        // The bridge object is fetched under the name nativeJS it was registered with.
        SummerActivityH5Act.JSInterface nativeJS = (SummerActivityH5Act.JSInterface) shadowOf(page.webView).getJavascriptInterface("nativeJS");
        nativeJS.updateAndroidNavRightBtn("活动规则");
        // The bridge's work reaches the screen through the main looper, so the looper is idled
        // before the result is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("活动规则", page.headRight.getText().toString());
        nativeJS.updateAndroidNavLeftBtn("1", "closeRules");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // canGoBack is forced true, so going back runs the left-button setting (tag 1 and
        // closeRules) and calls closeRules.
        shadowOf(page.webView).setCanGoBack(true);
        page.goBack();
        assertEquals("javascript:closeRules();", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void aWordDailyRecordingAskedWithoutItsTimesIsRefusedOnceAllowed() throws Exception {
        WordDailyH5Act page = wordDailyPage();
        Page.call(page.webView, "startRecord", "{}");
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE_AUDIO);
        // startRecord with an empty object first asks for permission. The result is answered by
        // hand with request code 16 and every result 0, which equals PERMISSION_GRANTED, and the
        // page still answers ret 0.
        page.onRequestPermissionsResult(16, CommonConst.PERMISSION_STORAGE_AUDIO, new int[CommonConst.PERMISSION_STORAGE_AUDIO.length]);
        assertEquals(0, JSON.parseObject(Page.answer(page.webView)).getIntValue("ret"));
    }

    @Test
    public void theLessonPlayerOpensAPagesVideoOnce() throws Exception {
        HomeRecomment lesson = new HomeRecomment();
        lesson.setUrl("http://www.app.example/lesson/1.html");
        LessonH5Act.launch(caller(), lesson, false);
        LessonH5Act player = next(LessonH5Act.class);
        Page.loaded(player.webView);
        Page.call(player.webView, "playVideoUrl", "{\"url\":\"http://www.app.example/lesson/1.mp4\"}");
        next(NewVideoPlayAct.class);
        // One playVideoUrl call opens exactly one player; nothing else is queued on the
        // application.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theLessonPageIsNotToldAVideoPlaysWhenItSentNone() throws Exception {
        HomeRecomment lesson = new HomeRecomment();
        lesson.setUrl("http://www.app.example/lesson/1.html");
        LessonH5Act.launch(caller(), lesson, false);
        LessonH5Act player = next(LessonH5Act.class);
        Page.loaded(player.webView);
        // A null argument gets no answer and starts nothing.
        assertNull(Page.call(player.webView, "playVideoUrl", "null"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aGamePlaysAVideoWhoseCoverIsLeftEmpty() {
        service().startGameAct(caller(), "DaDaShi|1001|1|0|5|0", "", false);
        GameActivity game = next(GameActivity.class);
        // The playvideo argument leaves pipe-separated fields empty, including the cover, and the
        // player still opens.
        game._APIDelegate("playvideo", "7|小星星|http://www.app.example/v/7.mp4|false|false||http://www.app.example/s/7|");
        next(NewVideoPlayAct.class);
    }

    @Test
    public void aGameLearnsTheAccountIsNeitherTeacherNorVipAndCannotPayWithoutWeChat() {
        service().startGameAct(caller(), "MathLogic|1001", "", false);
        GameActivity game = next(GameActivity.class);
        game._APIDelegate("check_teacher_account", "");
        game._APIDelegate("dadashi_is_vip", "");
        game._APIDelegate("pay_for_math_logic", "1|1001|3");
        // For user 1001 of type 2 both checks answer "0", and the payment call answers "10".
        assertEquals("0", Game.answers.get("check_teacher_account"));
        assertEquals("0", Game.answers.get("dadashi_is_vip"));
        assertEquals("10", Game.answers.get("pay_for_math_logic"));
    }
}
