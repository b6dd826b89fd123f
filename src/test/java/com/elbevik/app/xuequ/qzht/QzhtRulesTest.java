/*
 * Checks the rules of the topic screens opened through QzhtService. A vote accepts between one
 * option and the topic's maximum, and a finished vote lists every option. A PK debate is posted
 * for the side confirmed in the dialog. A topic that fails to load warns with a toast and leaves
 * the title empty. pick toggles options a second apart, and sentTo reports whether any request
 * reached a path, so the tests can check that a request was sent or that none was.
 */
package com.elbevik.app.xuequ.qzht;

import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.confirm;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.lastToast;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.parentLoggedIn;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.qzht;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevik.app.xuequ.qzht.view.activity.ThemeGeneralAct;
import com.elbevik.app.xuequ.qzht.view.activity.ThemePKAct;
import com.elbevik.app.xuequ.qzht.view.activity.ThemeVoteAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** The rules the topic jobs rest on: a vote's number of options, a PK side, a topic that fails to load. */
@RunWith(RobolectricTestRunner.class)
public class QzhtRulesTest {

    /**
     * Idles a second before each pick so the clicks are spread out. performItemClick with a null
     * view toggles the option at that position.
     */
    static void pick(ListView options, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        options.performItemClick(null, position, position);
    }

    /**
     * sent declares a checked exception, so it is wrapped here for use inside waitFor's condition,
     * and any failure becomes an AssertionError.
     */
    static boolean sentTo(String path) {
        try {
            return !sent(path).isEmpty();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void setUp() {
        parentLoggedIn();
    }

    @Test
    public void aVoteTakesFromOneToVotemaxOptions() throws Exception {
        qzht().startThemeVoteAct(caller(), "12");
        ThemeVoteAct vote = next(ThemeVoteAct.class);
        ListView options = vote.findViewById(R.id.vote_listView);
        // Topic 12 has three options and allows at most two votes.
        waitFor(() -> options.getAdapter() != null && options.getAdapter().getCount() == 3 && vote.maxVoteCount == 2);

        // Voting with nothing picked only shows a toast.
        click(vote, R.id.tv_vote);
        assertEquals("请选择投票项", lastToast());
        // Three picks exceed the maximum of two, so voting sends nothing.
        for (int i = 0; i < 3; i++) pick(options, i);
        click(vote, R.id.tv_vote);
        assertTrue(!sentTo("/ios/GetTopicVote"));

        // Picking option 2 again unselects it, leaving options 0 and 1, whose ids go out joined
        // with a comma as "121,122".
        pick(options, 2);
        click(vote, R.id.tv_vote);
        waitFor(() -> sentTo("/ios/GetTopicVote"));
        Map<String, Object> ballot = sent("/ios/GetTopicVote").get(0);
        assertEquals("121,122", ballot.get("ids"));
        assertEquals("12", ballot.get("tid"));
    }

    @Test
    public void aFinishedVoteShowsEachOfItsOptions() {
        qzht().startThemeVoteAct(caller(), "14");
        ThemeVoteAct vote = next(ThemeVoteAct.class);
        ListView options = vote.findViewById(R.id.vote_listView);
        waitFor(() -> options.getAdapter() != null && options.getAdapter().getCount() == 9);
        // Exact 1080x4000 specs give the list room for all nine rows, so each row becomes a child
        // and the ninth can be read.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 4000);
        assertEquals(9, options.getChildCount());
        assertEquals("芒果", ((TextView) options.getChildAt(8).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aPkDebateGoesOutForTheConfirmedSide() throws Exception {
        qzht().startThemePKAct(caller(), "13");
        ThemePKAct pk = next(ThemePKAct.class);
        // The test waits for the seek bar to reach 65 and for one debate to load before tapping.
        waitFor(() -> pk.seekBar.getProgress() == 65 && pk.adapter.getItemCount() == 1);
        assertEquals("13人支持", pk.tvRedSupprotNum.getText().toString());

        click(pk, R.id.iv_blue);
        // The side tap asks for confirmation first. The comment dialog is used only after confirm
        // has run.
        confirm(pk);
        ViewGroup compose = pk.commentDialog.findViewById(R.id.compose);
        ((EditText) compose.getChildAt(0)).setText("钱要自己挣");
        compose.getChildAt(1).performClick();
        waitFor(() -> pk.adapter.getItemCount() == 2);
        Map<String, Object> debate = sent("/ios/GetTopicDebateAdd").get(0);
        // The blue side goes out as etype "2".
        assertEquals("2", debate.get("etype"));
        assertEquals("钱要自己挣", debate.get("contents"));
    }

    @Test
    public void aTopicThatFailsToLoadWarnsAndShowsNothing() {
        qzht().startThemeGeneralAct(caller(), "99");
        ThemeGeneralAct topic = next(ThemeGeneralAct.class);
        // Topic 99 fails to load, so the test waits for the toast rather than for content.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("加载失败", lastToast());
        assertEquals("", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
    }
}
