/*
 * Robolectric tests that drive the shared screens (video player, photo viewer, class picker and
 * web view) through their public starters. They check what each screen sends to the backend, shows
 * as a toast or hands back as a result. Most tests open a screen from an activity given by
 * Host.caller and pick up the started screen with Host.next. Host.waitFor polls for work that
 * finishes asynchronously, and Host.sent returns the requests recorded under a path in the order
 * they were sent. The video and toast helpers build playlist entries and read the latest toast,
 * including toasts built with their own view.
 */
package com.elbevik.app.xuequ.common.view;

import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.Context;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.elbevik.app.xuequ.Host;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.view.activity.NewVideoPlayAct;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.KindergartenClass;
import com.elbevik.app.xuequ.common.model.PlayerBizConfig;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.view.activity.SelectClassAct;
import com.elbevik.app.xuequ.common.view.activity.XueQuPhotoViewAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

/** The common screens: the playlist player, the photo viewer, the class picker, the web view. */
@RunWith(RobolectricTestRunner.class)
public class CommonMediaJobsTest {

    /**
     * Derives the address from the vid, so "v1" gives .../uploads/v1.mp4, and flags the video as
     * needing a score award, which the first test waits on.
     */
    static Video video(String vid, String title) {
        Video v = new Video();
        v.setVid(vid);
        v.setTitle(title);
        v.setUrl("http://www.upload-host.example/uploads/" + vid + ".mp4");
        v.setNeedAddScore(true);
        return v;
    }

    /** The text of the latest toast, plain or with its own view. */
    public static String toast() {
        // Returns null when no toast has shown yet, so a waitFor condition calling this must
        // accept null; comparing with a constant's equals does.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A plain toast keeps its text in the shadow, but a toast with a custom view does not, so
        // its text is gathered from the view instead.
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        StringBuilder s = new StringBuilder();
        ViewGroup g = (ViewGroup) t.getView();
        // Only direct TextView children are joined in order; text nested deeper is skipped, and a
        // custom view that is not a ViewGroup would fail the cast above.
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof TextView) s.append(((TextView) g.getChildAt(i)).getText());
        }
        return s.toString();
    }

    @Test
    public void aPlaylistStartedThroughAppUtilReportsTheVideoCollectsItAndPlaysTheNext() throws Exception {
        Activity from = caller();
        // This overload takes no request code, so the player is fetched with next, unlike the game
        // test, which reads a for-result start.
        AppUtil.startVideoPlayer(from, XueQuModule.BBKC, Arrays.asList(video("v1", "First"), video("v2", "Second")));
        NewVideoPlayAct player = next(NewVideoPlayAct.class);
        // Waiting on the award toast first gives the asynchronous view report time to be recorded
        // before ViewInfo is read.
        waitFor(() -> "获得5学趣星".equals(toast()));
        assertEquals("v1", sent("/ios/ViewInfo").get(0).get("id"));

        // Collecting the first video sends a Collection request whose iscollection is "1" and
        // toasts the collected message.
        Host.click(player, R.id.iv_player_collect);
        waitFor(() -> "已收藏".equals(toast()));
        assertEquals("1", sent("/ios/Collection").get(0).get("iscollection"));

        // Completing the first video by hand advances the playlist, so the title switches to the
        // second entry.
        player.videoPlayer.onAutoCompletion();
        assertEquals("Second", player.videoPlayer.getTitleTextView().getText().toString());
        Host.click(player, R.id.iv_player_collect);
        Video second = player.getPresenter().getPlaylist().get(1);
        // The entry is read from the presenter's playlist; being stored and no longer needing a
        // score shows that both the collect and the award for the second video have finished.
        waitFor(() -> second.isStored() && !second.isNeedAddScore());
        // The index 1 entries of the two request lists are the second video's, since each list
        // keeps send order.
        assertEquals("v2", sent("/ios/Collection").get(1).get("ids"));
        assertEquals("v2", sent("/ios/ViewInfo").get(1).get("id"));
    }

    @Test
    public void fromAGameThePlayerEarnsNoStarsHidesCollectingAndItsJumpAnswersTheGame() throws Exception {
        Activity game = caller();
        // The trailing 9 makes this a for-result start, so the intent is taken from the game's
        // shadow and the player is built from it by hand.
        AppUtil.startVideoPlayer(game, XueQuModule.GAMEACT, Arrays.asList(video("g1", "Intro")), 9);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        NewVideoPlayAct player = Robolectric.buildActivity(NewVideoPlayAct.class, started.intent).setup().get();
        // In the GAMEACT module the collect button is hidden.
        assertEquals(View.GONE, player.mPlayerCollect.getVisibility());
        Host.click(player, R.id.iv_player_jump);
        // The jump button answers the game with RESULT_OK and finishes; no ViewInfo report means
        // no stars were earned.
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertTrue(player.isFinishing());
        assertTrue(sent("/ios/ViewInfo").isEmpty());
    }

    /** A picture that the backend stand-in serves at http://<host>/uploads/<name>. */
    public static String served(String name) throws Exception {
        // Writes a blank 64 by 48 PNG under target/backend-uploads, relative to the basedir
        // property or else the working directory. mkdirs makes the folder on first use, and a
        // repeated name overwrites the file.
        File f = new File(System.getProperty("basedir", "."), "target/backend-uploads/" + name);
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
        return "http://www.upload-host.example/uploads/" + name;
    }

    @Test
    public void thePhotoViewerPagesThroughThePhotosAndSavesOne() throws Exception {
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(served("p1.png"), served("p2.png"), served("p3.png")));
        XueQuPhotoViewAct.startIntent(caller(), true, 1, photos);
        XueQuPhotoViewAct viewer = next(XueQuPhotoViewAct.class);
        // Opened at index 1, the title counts from one and reads 2/3; moving to item 2 makes it
        // 3/3.
        assertEquals("图片预览2/3", viewer.headTitle.getText().toString());
        viewer.mViewPager.setCurrentItem(2);
        assertEquals("图片预览3/3", viewer.headTitle.getText().toString());

        // Takes the last attached child as the page of the current item.
        View page = viewer.mViewPager.getChildAt(viewer.mViewPager.getChildCount() - 1);
        page.findViewById(R.id.tv_set_cover).performClick();
        waitFor(() -> toast() != null && toast().startsWith("已保存到"));
        // The save toast holds the file path after its fixed prefix; stripping the prefix gives
        // the file, which must not be empty.
        assertTrue(new File(toast().substring("已保存到".length())).length() > 0);
    }

    @Test
    public void theClassPickerFetchesTheTeachersClassesAndReturnsTheChosenOne() throws Exception {
        Account teacher = new Account();
        teacher.setUserid("2001");
        // The stored account's id 2001 is the one the TeacherGetClass request must carry.
        AccountLogic.storeLoginInfo(Host.app(), teacher);
        Activity from = caller();
        SelectClassAct.startIntent(from, new ArrayList<>(), 5);
        SelectClassAct picker = next(SelectClassAct.class);
        // The classes arrive asynchronously; two are expected.
        waitFor(() -> picker.mRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals("2001", sent("/ios/TeacherGetClass").get(0).get("userid"));

        // Confirming with nothing chosen only toasts and leaves the picker open.
        Host.click(picker, R.id.btn_head_right);
        assertEquals("请选择班级", toast());
        assertFalse(picker.isFinishing());

        RecyclerView list = picker.mRecyclerView;
        list.measure(0, 0);
        // Without a measure and layout the list has no attached rows and
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 480, 800);
        // Tapping row 1 checks the second class; the result then carries the whole list under
        // chooseDatas with only that entry checked.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.click(picker, R.id.btn_head_right);
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<KindergartenClass> classes = result.getParcelableArrayListExtra("chooseDatas");
        assertFalse(classes.get(0).isCheck());
        assertTrue(classes.get(1).isCheck());
        assertEquals("Class Two", classes.get(1).getVirtualClassName());
    }

    @Test
    public void aPageWhoseLoadFailsKeepsTheRetryScreenWhenItFinishes() {
        String url = "http://www.site-a.example/h5/page.html";
        CommonWebViewAct.startIntent(caller(), url, "Page", "", false, true, true);
        CommonWebViewAct web = next(CommonWebViewAct.class);
        // A dynamic proxy answers true for isForMainFrame and null for every other method, so the
        // error below counts as a main-frame failure.
        WebResourceRequest mainFrame = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? true : null);
        WebResourceError hostLookup = new WebResourceError() {
            // -2 is the platform's WebViewClient.ERROR_HOST_LOOKUP code.
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // The calls follow a real load's order: start, error, finish. The finish must not bring
        // the web view back after the error hid it.
        client.onPageStarted(web.webView, url, null);
        client.onReceivedError(web.webView, mainFrame, hostLookup);
        client.onPageFinished(web.webView, url);
        assertEquals(View.GONE, web.webView.getVisibility());
    }

    @Test
    public void theWebViewLoadsThePageShowsItsTitleAndOpensTheHelpPage() {
        // With a help address given, the head's right button opens it in a second web view.
        CommonWebViewAct.startIntent(caller(), "http://www.site-a.example/h5/page.html", "Page", "http://www.site-a.example/h5/help.html", true, false, true);
        CommonWebViewAct web = next(CommonWebViewAct.class);
        assertEquals("http://www.site-a.example/h5/page.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("Page", web.headTitle.getText().toString());
        assertEquals(View.GONE, web.tvClose.getVisibility());

        Host.click(web, R.id.ib_head_right);
        CommonWebViewAct help = next(CommonWebViewAct.class);
        assertEquals("http://www.site-a.example/h5/help.html", shadowOf(help.webView).getLastLoadedUrl());
        // The close text is hidden on the first page but shown on the help page.
        assertEquals(View.VISIBLE, help.tvClose.getVisibility());
    }

    /** A page's request for camera and microphone, recording the answer. */
    static class MediaRequest extends PermissionRequest {
        final Uri origin;
        String[] granted;
        boolean denied;

        MediaRequest(String origin) {
            this.origin = Uri.parse(origin);
        }

        public Uri getOrigin() { return origin; }
        /**
         * Every request asks for both video and audio capture, and grant and deny only record the
         * answer, so a test can tell which one the client gave.
         */
        public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE}; }
        public void grant(String[] resources) { granted = resources; }
        public void deny() { denied = true; }
    }

    @Test
    public void theWebViewGrantsCameraAndMicrophoneOnlyToThePageItShows() {
        CommonWebViewAct.startIntent(caller(), "http://www.site-a.example/h5/page.html", "Page", "", false, true, true);
        CommonWebViewAct web = next(CommonWebViewAct.class);
        WebChromeClient chrome = shadowOf(web.webView).getWebChromeClient();
        MediaRequest own = new MediaRequest("http://www.site-a.example/");
        // The two requests differ only in origin, so the origin alone decides which is granted.
        MediaRequest other = new MediaRequest("http://www.site-b.example/");
        chrome.onPermissionRequest(own);
        chrome.onPermissionRequest(other);
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE}, own.granted);
        assertFalse(own.denied);
        assertNull(other.granted);
        assertTrue(other.denied);
    }

    @Test
    public void offlineTheWebViewShowsTheNetworkErrorInsteadOfLoading() {
        ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device reads as offline before the screen starts; nothing is
        // loaded and the web view stays hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        CommonWebViewAct.startIntent(caller(), "http://www.site-a.example/h5/page.html", "Page", "", false, true, true);
        CommonWebViewAct web = next(CommonWebViewAct.class);
        assertNull(shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(View.GONE, web.webView.getVisibility());
    }

    @Test
    public void thePlayerRefusesAnEmptyPlaylistOrNoConfig() {
        // One intent carries a config with an empty playlist and the other has no playerConfig at
        // all; both must toast the parameter error and finish.
        Intent empty = new Intent(Host.app(), NewVideoPlayAct.class).putExtra("playerConfig",
                new PlayerBizConfig().setModuleValue(XueQuModule.BBKC.getValue()).setPlaylist(new ArrayList<>()));
        for (Intent i : new Intent[]{empty, new Intent(Host.app(), NewVideoPlayAct.class)}) {
            NewVideoPlayAct player = Robolectric.buildActivity(NewVideoPlayAct.class, i).setup().get();
            assertEquals("参数错误", toast());
            assertTrue(player.isFinishing());
        }
    }
}
