/*
 * Each test saves an account with FrameHost, starts the main frame and switches its bottom bar to
 * the discover tab (index 1) or the mine tab (index 2), then waits for the test backend's data to
 * appear as text. Tap checks swap a fragment's cross-module service fields for FrameHost recorders
 * after the data has loaded, so only the calls the taps cause are listed. The failing case writes
 * a changed copy of the backend data file and restarts BackendHarness on it before the frame
 * starts.
 */
package com.elbevik.app.xuequ.frame;

import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.frame.FrameHost.calls;
import static com.elbevik.app.xuequ.frame.FrameHost.recorder;
import static com.elbevik.app.xuequ.frame.FrameHost.savedAccount;
import static com.elbevik.app.xuequ.frame.FrameHost.shows;
import static com.elbevik.app.xuequ.frame.FrameHost.start;
import static com.elbevik.app.xuequ.frame.FrameHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.common.router.provider.QzhdService;
import com.elbevik.app.xuequ.common.router.provider.YeyfService;
import com.elbevik.app.xuequ.frame.view.activity.CommonH5ActivityAct;
import com.elbevik.app.xuequ.frame.view.activity.MainFrameAct;
import com.elbevik.app.xuequ.frame.view.fragment.FindFragment;
import com.elbevik.app.xuequ.frame.view.fragment.MineFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import standin.BackendHarness;

/** The discover tab and the mine tab, as the bottom bar of the main frame shows them. */
@RunWith(RobolectricTestRunner.class)
public class FindAndMineTest {

    /**
     * Advances the main looper clock one second before clicking, so taps in a row are never less
     * than a second apart; unlike Page.tap it does not idle afterwards, so a check that needs the
     * click's posted work must wait for it.
     */
    private static void tap(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void theDiscoverTabShowsTheTopicAndActivitiesAndOpensThem() {
        savedAccount("1001", "1", 2, 0);
        MainFrameAct main = start();
        main.bnb.selectTab(1);
        FindFragment find = main.findFragment;
        waitFor(() -> shows(find.getView(), "# 宝宝的第一次 #分享宝宝的第一次"));
        ListView list = find.getView().findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(shows(find.getView(), "周末亲子手工"));

        List<String> calls = calls();
        find.yeyfService = recorder(YeyfService.class, calls);
        find.qzhdService = recorder(QzhdService.class, calls);
        // The recorder keeps only null, string, number and boolean arguments, so the expected
        // entry startEduDetailsAct 1 32 lists just those values from this click.
        list.performItemClick(null, 1, 1);
        tap(find.getView().findViewById(R.id.tv_qzhd));
        assertEquals("[startEduDetailsAct 1 32, startChildActivitiesAct]", calls.toString());
    }

    @Test
    public void aDiscoverPageThatFailsToLoadShowsTheEmptyViewInsteadOfLoading() throws Exception {
        File data = new File(System.getProperty("basedir", "."), "stubs/backend-data.json");
        JSONObject failing = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        // Index 0 puts this GetQZJY rule ahead of every endpoint already in the file; its Id of
        // none is meant to select no row, leaving the discover page nothing to show.
        failing.getJSONArray("endpoints").add(0, JSON.parseObject("{\"path\": \"/ios/GetQZJY\", \"kind\": \"get\", \"table\": \"childHomes\", \"where\": {\"Id\": \"none\"}}"));
        // Created in the stubs folder beside the original data, and deleted as soon as the harness
        // has started on it.
        File file = File.createTempFile("backend-no-discover", ".json", data.getParentFile());
        Files.write(file.toPath(), failing.toJSONString().getBytes(StandardCharsets.UTF_8));
        BackendHarness.start(file.getPath());
        Files.delete(file.toPath());
        savedAccount("1001", "1", 2, 0);
        MainFrameAct main = start();
        main.bnb.selectTab(1);
        FindFragment find = main.findFragment;
        waitFor(() -> shows(find.getView(), find.getString(R.string.empty_no_message)));
    }

    @Test
    public void theMineTabShowsTheRefreshedProfileAndOpensItsEntries() {
        savedAccount("1001", "1", 2, 0);
        MainFrameAct main = start();
        main.bnb.selectTab(2);
        MineFragment mine = main.mineFragment;
        // 120 is the score MainFrameTest waits to see stored after the startup refresh.
        waitFor(() -> shows(mine.getView(), "120星星"));
        assertTrue(shows(mine.getView(), "Baby...(大班)"));
        assertTrue(shows(mine.getView(), "30/100"));

        List<String> calls = calls();
        mine.mineService = recorder(MineService.class, calls);
        tap(mine.getView().findViewById(R.id.tv_collection));
        assertEquals("[startCollectionAct]", calls.toString());
        tap(mine.getView().findViewById(R.id.iv_open_vip));
        // The VIP button starts CommonH5ActivityAct directly rather than through MineService; with
        // a default of 0, a missing extra fails the check instead of passing as -1.
        assertEquals(-1, started(CommonH5ActivityAct.class).getIntExtra(CommonH5ActivityAct.EXTRA_MODULE, 0));
    }
}
