/*
 * Tests drive the home fragment of a started main frame against the test backend, finding text
 * with FrameHost.shows and dialogs with FrameHost.dialog. The first reads the feed, then opens
 * today's tasks dialog and clicks two task rows, checking the request each click sends and the
 * call recorded on the swapped-in DdqzkService. The second clicks away the guide layers before
 * expecting the ad dialog, and the third uses a grade the backend has no home settings for.
 */
package com.elbevik.app.xuequ.frame;

import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.frame.FrameHost.calls;
import static com.elbevik.app.xuequ.frame.FrameHost.dialog;
import static com.elbevik.app.xuequ.frame.FrameHost.recorder;
import static com.elbevik.app.xuequ.frame.FrameHost.savedAccount;
import static com.elbevik.app.xuequ.frame.FrameHost.shows;
import static com.elbevik.app.xuequ.frame.FrameHost.start;
import static com.elbevik.app.xuequ.frame.FrameHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.xuequ.common.router.provider.DdqzkService;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.frame.view.activity.MainFrameAct;
import com.elbevik.app.xuequ.frame.view.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The home feed: rows from the grade's settings, today's tasks, the newbie guide before the ad popup. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private static RecyclerView feed(HomeFragment home) {
        return home.getView().findViewById(R.id.recyclerview);
    }

    /** The newbie guide's layer over the feed (the layout's own views all have ids), null when none. */
    private static View guide(ViewGroup root) {
        // The guide is taken to be the root's topmost child when it has no id; the layout's own
        // last child has one, so this returns null until a guide layer is added.
        View last = root.getChildAt(root.getChildCount() - 1);
        return last.getId() == View.NO_ID ? last : null;
    }

    @Test
    public void theFeedShowsTheSettingsAndTodaysTasksAreReceivedOrFinished() {
        savedAccount("1001", "1", 2, 0);
        HomeFragment home = start().homeFragment;
        waitFor(() -> shows(home.getView(), "今日课程: 认识颜色"));
        assertTrue(shows(home.getView(), "Baby One"));
        // RecyclerView only creates views for rows near the visible range, so the poem row cannot
        // be found until the list scrolls to it; scrolling back and idling lays out the top row
        // holding iv_today_task again.
        feed(home).scrollToPosition(6);
        waitFor(() -> shows(home.getView(), "春眠不觉晓，处处闻啼鸟。"));
        feed(home).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> calls = calls();
        home.ddqzkService = recorder(DdqzkService.class, calls);
        home.getView().findViewById(R.id.iv_today_task).performClick();
        waitFor(() -> dialog(home.getActivity()) != null);
        RecyclerView tasks = dialog(home.getActivity()).findViewById(R.id.rv_task);
        // Idling lets the dialog's list lay out its rows, so getChildCount sees all three.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tasks.getChildCount());
        tasks.getChildAt(1).performClick();
        waitFor(() -> !sent("/api/home/receivetodaytaskscore").isEmpty());
        assertEquals("4", sent("/api/home/receivetodaytaskscore").get(0).get("moduleType"));
        // Puts a second of clock time between the two row clicks, as the tap helper in
        // FindAndMineTest does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tasks.getChildAt(0).performClick();
        waitFor(() -> !sent("/api/home/adduseroperate").isEmpty());
        assertEquals("1", sent("/api/home/adduseroperate").get(0).get("moduleType"));
        // Passing the recorded call as the message shows the whole string if the prefix check
        // fails; the prefix carries the saved user id 1001 and grade 1.
        assertTrue(calls.get(0), calls.get(0).startsWith("startGameAct DaDaShi|1001|1|3|12|0"));
    }

    @Test
    public void theNewbieGuideComesFirstAndTheAdPopupAfterIt() {
        savedAccount("1001", "1", 2, 0);
        MainFrameAct main = start();
        ViewGroup root = (ViewGroup) main.homeFragment.getView();
        waitFor(() -> guide(root) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(dialog(main));
        // Each click on the current top guide layer is expected to remove or replace it; the loop
        // ends once the top child has an id again.
        while (guide(root) != null) {
            guide(root).performClick();
        }
        waitFor(() -> dialog(main) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog(main).findViewById(R.id.iv_pic).performClick();
        assertEquals("http://www.edu-app.example/school.html", started(CommonWebViewAct.class).getStringExtra("extra.webUrl"));
    }

    @Test
    public void aGradeWithoutHomeSettingsShowsTheEmptyView() {
        savedAccount("1002", "3", 2, 0);
        HomeFragment home = start().homeFragment;
        waitFor(() -> shows(home.getView(), home.getString(R.string.response_error)));
        View list = feed(home);
        // isShown is false when the list or any of its ancestors is not visible.
        assertTrue(!list.isShown());
    }
}
