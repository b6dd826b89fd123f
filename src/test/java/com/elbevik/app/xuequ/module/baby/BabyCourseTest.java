package com.elbevik.app.xuequ.module.baby;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.swipablecards.cardstack.CardStack;
import com.elbevik.app.xuequ.module.baby.view.activity.BabyIndexAct;
import com.elbevik.app.xuequ.module.baby.view.activity.BabyMonthListAct;
import com.tianying.xuequyouer.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;

/** The old baby course index and month list, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BabyCourseTest {

    private static int cachedVideos() throws Exception {
        return CompletableFuture.supplyAsync(() -> AppDatabase.getDatabase(app()).babyDao().queryBabyLists("1001", "b12").size()).get();
    }

    @Test
    public void theYearsIssuesAreCardsAndAnIssueListsItsVideosWithTheLockedOnesMarked() throws Exception {
        Account account = new Account();
        account.setUserid("1001");
        AccountLogic.storeLoginInfo(app(), account);
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);

        BabyIndexAct index = Robolectric.buildActivity(BabyIndexAct.class).setup().get();
        CardStack cards = index.findViewById(R.id.cs_turning_page);
        waitFor(() -> cards.getChildCount() == 4);
        assertEquals(AppUtil.getMonth() + "月刊", ((TextView) index.findViewById(R.id.tv_month)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cards.getChildAt(3).performClick();
        BabyMonthListAct month = next(BabyMonthListAct.class);
        assertEquals("12月刊", ((TextView) month.findViewById(R.id.tv_head_center_title)).getText().toString());
        GridView videos = month.findViewById(R.id.gv_baby_video);
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 2);
        assertEquals("b12", sent("/ios/FamilyList").get(0).get("id"));
        assertEquals(View.GONE, videos.getAdapter().getView(0, null, videos).findViewById(R.id.layout_lock).getVisibility());
        assertEquals(View.VISIBLE, videos.getAdapter().getView(1, null, videos).findViewById(R.id.layout_lock).getVisibility());
        waitFor(() -> {
            try {
                return cachedVideos() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
