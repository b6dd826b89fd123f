/*
 * Follows the lesson screens for user 1001 in grade 1. The month pager opens on the current month
 * and its page lists that month's lessons. Tapping the first lesson opens its video grid, and its
 * notice opens the recommendation. The requests recorded by the backend are checked for the month
 * and the lesson id sent.
 */
package com.elbevik.app.xuequ.module.lesson;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.module.lesson.view.activity.LessonContentAct;
import com.elbevik.app.xuequ.module.lesson.view.activity.LessonIndexAct;
import com.elbevik.app.xuequ.module.lesson.view.activity.LessonRecommendAct;
import com.tianying.xuequyouer.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The old native lesson screens: a month's lessons, a lesson's videos and its recommendation, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    @Test
    public void aMonthsLessonOpensItsVideosAndItsRecommendation() throws Exception {
        Account account = new Account();
        account.setUserid("1001");
        account.setGrade("1");
        AccountLogic.storeLoginInfo(app(), account);
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);

        LessonIndexAct index = Robolectric.buildActivity(LessonIndexAct.class).setup().get();
        ViewPager pager = index.findViewById(R.id.vp_transform);
        int month = AppUtil.getMonth();
        // The pager is zero-based while months start at 1; for example, month 5 selects page 4.
        assertEquals(month - 1, pager.getCurrentItem());
        // The lesson grid is read from the current month's page fragment, whose view must already
        // exist.
        GridView lessons = ((FragmentPagerAdapter) pager.getAdapter()).getItem(month - 1).getView().findViewById(R.id.gv_month_intro);
        waitFor(() -> lessons.getAdapter().getCount() == 2);
        // The month is compared as a string because the recorded params hold it as text; any one
        // matching request is enough.
        assertTrue(sent("/ios/Mobilebabymonthlist").stream().anyMatch(p -> String.valueOf(month).equals(p.get("month"))));

        // Advances the main looper clock by one second before the lesson is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        lessons.performItemClick(null, 0, 0);
        LessonContentAct content = next(LessonContentAct.class);
        // The title pads one-digit months with a zero: month 3 gives "03月 第1期", while month 11
        // gives "11月 第1期".
        assertEquals((month < 10 ? "0" : "") + month + "月 第1期", ((TextView) content.findViewById(R.id.tv_head_center_title)).getText().toString());
        GridView videos = content.findViewById(R.id.gv_baby_video);
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 2);
        assertEquals("L1", sent("/ios/MobileWeekStudyList").get(0).get("id"));

        click(content, R.id.layout_notice);
        LessonRecommendAct recommend = next(LessonRecommendAct.class);
        TextView title = recommend.findViewById(R.id.tv_title);
        // The recommendation title arrives asynchronously, so it is polled before the notice list
        // is counted.
        waitFor(() -> "家长必读：认识颜色".equals(title.getText().toString()));
        assertEquals(2, ((ListView) recommend.findViewById(R.id.lv_notice)).getAdapter().getCount());
    }
}
