/*
 * Checks the knowledge list in two ways: a KnowledgeFragment added straight into a plain
 * FragmentActivity's content view, and a single KnowLedgeChildFragment page on its own. The first
 * test waits for the classes to fill the ViewPager and reads the tab labels from the scroll
 * indicator. It then moves to the third page, waits for that page's one-row list and taps the row
 * to open KnowledgeDetailsAct. The second test shows that a class page with no articles starts
 * nothing when its ad image is tapped. Both log the parent in through QzhtJobsTest.parentLoggedIn
 * before any fragment exists, because the requests are checked to carry that account's user id.
 */
package com.elbevik.app.xuequ.module.offspr;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.elbevik.app.xuequ.module.offspr.view.fragment.KnowLedgeChildFragment;
import com.elbevik.app.xuequ.module.offspr.view.fragment.KnowledgeFragment;
import com.elbevik.app.xuequ.qzht.QzhtJobsTest;
import com.elbevik.app.xuequ.qzht.view.activity.KnowledgeDetailsAct;
import com.tianying.xuequyouer.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The old knowledge list, added the way its old tab host did it (new KnowledgeFragment() into a
 * container): tabs per class from QzhtApi.getKnowledgeList, a class's page, an article opened.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeListTest {

    @Test
    public void listsTheClassesAndOpensAnArticle() throws Exception {
        // The account is stored before the fragment is added, and the first list request is
        // checked below to carry its userId 1001.
        QzhtJobsTest.parentLoggedIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KnowledgeFragment knowledge = new KnowledgeFragment();
        // commitNow attaches the fragment synchronously, so getView() is already non-null on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, knowledge).commitNow();

        ViewPager pager = knowledge.getView().findViewById(R.id.viewPager);
        // The classes arrive asynchronously, so the test waits for three pages. Only tabs 1 and 2
        // are read below.
        waitFor(() -> pager.getAdapter().getCount() == 3);
        assertEquals("1001", sent("/ios/MobileNewsList").get(0).get("userId"));
        // The indicator's first child holds one TextView per tab, so tab i is child i of that
        // group.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) knowledge.getView().findViewById(R.id.scrollIndicatorView)).getChildAt(0);
        assertEquals("营养健康", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("习惯养成", ((TextView) tabs.getChildAt(2)).getText().toString());

        // Selecting page 2 and idling the main looper lets the pager create that page's view.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's last child is taken as the page just created for position 2.
        ListView list = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // Moves the main looper's clock a second ahead so that the item click comes a second after
        // the earlier interaction, as the shared row helper does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performItemClick needs a row view, and getView(0, null, list) builds one from the
        // adapter without waiting for layout.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        KnowledgeDetailsAct article = next(KnowledgeDetailsAct.class);
        // Any of the requests to this path may carry the class, but at least one must have classId
        // "3".
        assertTrue(sent("/ios/MobileNewsList").stream().anyMatch(page -> "3".equals(page.get("classId"))));
        assertEquals("睡前故事的好处", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theAdImageOfAClassWithoutArticlesOpensNothing() throws Exception {
        QzhtJobsTest.parentLoggedIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newInstance takes the class id as a string, and class "9" is expected to come back with
        // no articles.
        KnowLedgeChildFragment page = KnowLedgeChildFragment.newInstance("9");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ListView list = page.getView().findViewById(R.id.listView);
        // The adapter is set even when the class has no rows, so a non-null adapter is enough to
        // wait for before counting.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.getView().findViewById(R.id.iv_pics).performClick();
        // A null next intent means the click on the ad image started no activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
