/*
 * Exercises the baby course index and month list against the backend served by BackendHarness. The
 * issue cards come from the year's issue endpoint, or from the Room cache when that endpoint
 * answers empty. Tapping a card opens the month's video grid, whose rows are also cached.
 * serveIssuesOfMonth rewrites the endpoint data to shape the answer, and openIndex logs user 1001
 * in before building the index screen.
 */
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
import com.elbevik.app.xuequ.module.baby.model.BabyMain;
import com.elbevik.app.xuequ.module.baby.view.activity.BabyIndexAct;
import com.elbevik.app.xuequ.module.baby.view.activity.BabyMonthListAct;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tianying.xuequyouer.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import standin.BackendHarness;

/** The old baby course index and month list, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BabyCourseTest {

    private static int cachedVideos() throws Exception {
        // Reads, on a pool thread, the cached videos of user 1001 for issue b12, the issue the
        // month list opens in the last test.
        return CompletableFuture.supplyAsync(() -> AppDatabase.getDatabase(app()).babyDao().queryBabyLists("1001", "b12").size()).get();
    }

    /** Serves the data file with the year's issues cut to those of one month (none for month 0). */
    private static void serveIssuesOfMonth(int month) throws Exception {
        // The data file is found under the basedir system property, falling back to the working
        // directory when it is unset.
        File data = new File(System.getProperty("basedir", "."), "stubs/backend-data.json");
        JSONObject json = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        // Builds a list endpoint for the year's issues that reads the oldBabyIssues table filtered
        // to one month. Month 0 therefore returns no rows, and the Value field of the envelope
        // carries the rows.
        JSONObject issues = JSON.parseObject("{\"path\": \"/ios/FamilyQiListByYear\", \"host\": \"api.school.example\", \"kind\": \"list\", "
                + "\"table\": \"oldBabyIssues\", \"where\": {\"month\": " + month + "}, "
                + "\"envelope\": {\"ResultCode\": 1, \"ResultMessage\": \"\", \"Value\": \"$rows\", \"SynDate\": \"\"}}");
        // Inserted at index 0, so this entry comes before the file's own endpoints in the array.
        json.getJSONArray("endpoints").add(0, issues);
        // The temporary file is created beside the original data file, then handed to
        // BackendHarness.start and removed once start returns.
        File file = File.createTempFile("backend-baby", ".json", data.getParentFile());
        Files.write(file.toPath(), json.toJSONString().getBytes(StandardCharsets.UTF_8));
        BackendHarness.start(file.getPath());
        Files.delete(file.toPath());
    }

    private static BabyIndexAct openIndex() {
        Account account = new Account();
        account.setUserid("1001");
        // The index reads its user from the stored login info, so this must happen before the
        // activity is built.
        AccountLogic.storeLoginInfo(app(), account);
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);
        return Robolectric.buildActivity(BabyIndexAct.class).setup().get();
    }

    @Test
    public void aYearWithOnlyThisMonthsIssueShowsItsCard() throws Exception {
        // Serving only the current month's issue makes the expected card count 1 and ties the
        // header to that month; for example, month 5 gives the header "5" followed by the issue
        // suffix.
        serveIssuesOfMonth(AppUtil.getMonth());
        BabyIndexAct index = openIndex();
        CardStack cards = index.findViewById(R.id.cs_turning_page);
        waitFor(() -> cards.getChildCount() == 1);
        assertEquals(AppUtil.getMonth() + "月刊", ((TextView) index.findViewById(R.id.tv_month)).getText().toString());
    }

    @Test
    public void anEmptyAnswerShowsTheCachedIssues() throws Exception {
        // Destroying the database first means the cache holds only the two issues inserted below.
        AppDatabase.destroy();
        CompletableFuture.runAsync(() -> {
            List<BabyMain> cached = new ArrayList<>();
            // Inserts issues b01 and b02 for months 1 and 2 of the current year, for user 1001,
            // off the main thread.
            for (int m = 1; m <= 2; m++) {
                BabyMain issue = new BabyMain();
                issue.setId("b0" + m);
                issue.setMonth(m);
                issue.setUserId("1001");
                issue.setYear(Calendar.getInstance().get(Calendar.YEAR));
                cached.add(issue);
            }
            AppDatabase.getDatabase(app()).babyDao().insertBabyMains(cached);
        }).get();
        // Month 0 makes the issue endpoint answer an empty list, so the two cards can only come
        // from the cache.
        serveIssuesOfMonth(0);
        BabyIndexAct index = openIndex();
        CardStack cards = index.findViewById(R.id.cs_turning_page);
        waitFor(() -> cards.getChildCount() == 2);
        assertEquals(View.VISIBLE, cards.getVisibility());
    }

    @Test
    public void theYearsIssuesAreCardsAndAnIssueListsItsVideosWithTheLockedOnesMarked() throws Exception {
        Account account = new Account();
        account.setUserid("1001");
        AccountLogic.storeLoginInfo(app(), account);
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);

        // This test uses the unmodified data file, which is expected to yield four issue cards.
        BabyIndexAct index = Robolectric.buildActivity(BabyIndexAct.class).setup().get();
        CardStack cards = index.findViewById(R.id.cs_turning_page);
        waitFor(() -> cards.getChildCount() == 4);
        assertEquals(AppUtil.getMonth() + "月刊", ((TextView) index.findViewById(R.id.tv_month)).getText().toString());

        // Advances the main looper clock by one second before the card is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The fourth child card is expected to be the issue for month 12, with id b12.
        cards.getChildAt(3).performClick();
        BabyMonthListAct month = next(BabyMonthListAct.class);
        assertEquals("12月刊", ((TextView) month.findViewById(R.id.tv_head_center_title)).getText().toString());
        GridView videos = month.findViewById(R.id.gv_baby_video);
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 2);
        assertEquals("b12", sent("/ios/FamilyList").get(0).get("id"));
        // In the month's grid, the first video shows no lock layer and the second shows it.
        assertEquals(View.GONE, videos.getAdapter().getView(0, null, videos).findViewById(R.id.layout_lock).getVisibility());
        assertEquals(View.VISIBLE, videos.getAdapter().getView(1, null, videos).findViewById(R.id.layout_lock).getVisibility());
        // The videos are cached asynchronously after the grid fills, so the count is polled.
        waitFor(() -> {
            try {
                return cachedVideos() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
