/*
 * Drives the mine screens through their rules and error paths, with each test walking the real
 * activities in order. The three helpers support those walks. answer finds and taps the
 * confirmation dialog, shows searches the visible view tree for a text, and sent polls the
 * recorded request params. Most tests start from loggedIn, open a screen through mineService with
 * caller, and take the started activity with next. They then assert on views, toasts, the Room
 * cache or the params sent for a path.
 */
package com.elbevik.app.xuequ.mine;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.toast;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.mine.MineJobsTest.list;
import static com.elbevik.app.xuequ.mine.MineJobsTest.loggedIn;
import static com.elbevik.app.xuequ.mine.MineJobsTest.mineService;
import static com.elbevik.app.xuequ.mine.MineJobsTest.tab;
import static com.elbevik.app.xuequ.mine.MineJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.xuequ.Host;
import com.elbevik.app.xuequ.account.view.activity.AppGuideAct;
import com.elbevik.app.xuequ.account.view.activity.LoginAct;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.view.activity.NewVideoPlayAct;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonCenterDialog;
import com.elbevik.app.xuequ.mine.view.activity.CollectionAct;
import com.elbevik.app.xuequ.mine.view.activity.IntroducedAct;
import com.elbevik.app.xuequ.mine.view.activity.PayRecordAct;
import com.elbevik.app.xuequ.mine.view.activity.SettingAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** The rules and error paths the mine jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    /** Answers the confirmation dialog the screen shows. */
    static void answer(FragmentActivity screen, int button) {
        // Runs pending main-thread work first, so a dialog fragment committed by the last click is
        // attached before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first CommonCenterDialog found is answered; the search returns as soon as it
        // has clicked.
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (shown instanceof CommonCenterDialog) {
                shown.getView().findViewById(button).performClick();
                // Idles again so whatever the button's click handler posts, such as a logout or a
                // list refresh, has run before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no CommonCenterDialog is attached, so a missing confirmation fails the
        // test here rather than at a later, less clear assertion.
        throw new AssertionError("no dialog");
    }

    /** Whether a shown text view of the screen reads text. */
    static boolean shows(View view, String text) {
        // isShown also needs every ancestor to be visible, so a hidden parent stops the whole
        // subtree from matching.
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        // The instanceof check sits in the loop condition, so a plain view runs zero iterations
        // and the search is depth-first over groups only.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The params of the first count requests for a path, once the backend stand-in has them. */
    static List<Map<String, Object>> sent(String path, int count) {
        // A lambda cannot reassign a local, so this list holds the snapshot; each poll inserts at
        // index 0, which keeps the latest snapshot first.
        List<List<Map<String, Object>>> got = new ArrayList<>();
        waitFor(() -> {
            try {
                got.add(0, Host.sent(path));
            } catch (Exception e) {
                // Host.sent may throw a checked exception, which the lambda cannot declare, so it
                // is rethrown as a test failure.
                throw new AssertionError(e);
            }
            // Keeps polling until at least count requests have been seen. A later request may
            // already be in the list, so callers index from the start.
            return got.get(0).size() >= count;
        });
        return got.get(0);
    }

    @Test
    public void settingsLogsOutOnlyOnceConfirmedAndOpensTheIntroductionAndTheGuide() {
        loggedIn("1001");
        mineService().startSettingActAct(caller());
        SettingAct setting = next(SettingAct.class);
        // Each menu row is checked on the same SettingAct, which stays open underneath the screens
        // it starts.
        click(setting, R.id.ly_set_gnjs);
        assertEquals("功能介绍", ((TextView) next(IntroducedAct.class).findViewById(R.id.tv_head_center_title)).getText().toString());
        click(setting, R.id.ly_set_hyy);
        next(AppGuideAct.class);
        click(setting, R.id.ly_set_tcdl);
        // Cancelling must come first: the test relies on the user still being logged in
        // afterwards, so it can then confirm the same dialog.
        answer(setting, R.id.dialog_btn_cancel);
        assertTrue(AccountLogic.isLogin());
        click(setting, R.id.ly_set_tcdl);
        answer(setting, R.id.dialog_btn_sure);
        assertFalse(AccountLogic.isLogin());
        next(LoginAct.class);
    }

    @Test
    public void cancellingACollectionNeedsAPickAndSendsItsId() throws Exception {
        loggedIn("1001");
        mineService().startCollectionAct(caller());
        CollectionAct collections = next(CollectionAct.class);
        RecyclerView videos = list(tab(collections, 0).findViewById(R.id.recyclerview), 2);
        // The head-right button has to be tapped before the bottom cancel bar is used, and that
        // bar is looked up only after the tap.
        click(collections, R.id.btn_head_right);
        View cancel = tab(collections, 0).findViewById(R.id.rl_botton);
        // With nothing picked, the cancel bar only toasts and sends no request, which is why
        // exactly two cancels are expected later.
        cancel.performClick();
        assertEquals("请选择要取消收藏的内容", toast());
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        cancel.performClick();
        answer(collections, R.id.dialog_btn_sure);
        assertEquals(1, videos.getAdapter().getItemCount());
        // After the first removal the remaining item has moved to position 0, so this second pick
        // cancels 502. That is why the ids are 501, then 502.
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        cancel.performClick();
        answer(collections, R.id.dialog_btn_sure);
        assertEquals(0, videos.getAdapter().getItemCount());
        // Waits until both cancel requests have reached the backend, because they are sent
        // asynchronously after the dialog closes.
        List<Map<String, Object>> cancels = sent("/ios/Collection", 2);
        assertEquals("501", cancels.get(0).get("ids"));
        assertEquals("2", cancels.get(0).get("isCollection"));
        assertEquals("502", cancels.get(1).get("ids"));
    }

    @Test
    public void aCollectedVideoPlaysAndOneWithoutAFileSaysSo() {
        loggedIn("1001");
        mineService().startCollectionAct(caller());
        CollectionAct collections = next(CollectionAct.class);
        RecyclerView videos = list(tab(collections, 0).findViewById(R.id.recyclerview), 2);
        // Row 1 is tapped first and starts nothing, so the next started activity read below comes
        // from row 0.
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("视频地址错误", toast());
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewVideoPlayAct.class.getName(), player.getComponent().getClassName());
    }

    @Test
    public void offlineTheCollectionsComeFromTheirCache() {
        loggedIn("1001");
        mineService().startCollectionAct(caller());
        CollectionAct online = next(CollectionAct.class);
        list(tab(online, 0).findViewById(R.id.recyclerview), 2);
        // Room queries run off the main thread here, through supplyAsync. The wait ensures both
        // fetched items for user 1001 and type 2 are stored before the network is cut.
        waitFor(() -> CompletableFuture.supplyAsync(() -> CollectionDataBase.getInstance(app()).collectionDao().queryByUserAndType("1001", 2)).join().size() == 2);
        online.finish();
        // A null active network makes the next CollectionAct see no connection, so its rows can
        // only come from the cache filled above.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        mineService().startCollectionAct(caller());
        RecyclerView cached = list(tab(next(CollectionAct.class), 0).findViewById(R.id.recyclerview), 2);
        assertEquals("故事 龟兔赛跑", text(cached, 1, R.id.tv_title));
    }

    @Test
    public void payRecordsOfAUserWithoutAnyShowTheEmptyTip() throws Exception {
        // User 1002 is the account the test expects to have no pay records.
        loggedIn("1002");
        mineService().startPayRecordAct(caller());
        PayRecordAct records = next(PayRecordAct.class);
        // The tip is looked for inside mProgressLayout, and only among shown views, so a tip that
        // is laid out but hidden does not count.
        waitFor(() -> shows(records.mProgressLayout, "暂无支付记录"));
        assertEquals("1002", sent("/pay/api/order/getlist", 1).get(0).get("userId"));
    }
}
