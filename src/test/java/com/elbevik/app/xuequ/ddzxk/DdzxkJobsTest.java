/*
 * Robolectric tests for the park, the lesson search and the listen bar, all opened through
 * DdzxkService. They check backend requests, lock badges and the player or login screens a tap
 * starts. logIn stores an account with the given id and user type and grade 1; the course tests
 * reuse it. allParks waits for the park's three tabs and for its all tab to hold three items. cell
 * forces a list layout so that a row's view can be read or tapped.
 */
package com.elbevik.app.xuequ.ddzxk;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.toast;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.account.view.activity.LoginAct;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.PlayerBizConfig;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.router.provider.DdzxkService;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.view.activity.NewVideoPlayAct;
import com.elbevik.app.xuequ.ddzxk.view.activity.LessonSearchAct;
import com.elbevik.app.xuequ.ddzxk.view.activity.ListenBarHomeH5Act;
import com.elbevik.app.xuequ.ddzxk.view.activity.ParkAct;
import com.elbevik.app.xuequ.ddzxk.view.fragment.ParkChildFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.BackendHarness;

/** The park, the lesson search and the listen bar, opened through DdzxkService. */
@RunWith(RobolectricTestRunner.class)
public class DdzxkJobsTest {

    public static void logIn(String userId, int userType) {
        Account account = new Account();
        account.setUserid(userId);
        account.setUsertype(userType);
        // Every login gets grade 1.
        account.setGrade("1");
        AccountLogic.storeLoginInfo(app(), account);
    }

    static DdzxkService service() {
        return ARouter.getInstance().navigation(DdzxkService.class);
    }

    @Before
    public void setUp() {
        // the database is one per process: the one a former test's screen opened
        DdzxkDatabase.destroy();
    }

    /** The "all" tab of the park as it shows, its list loaded. */
    static ParkChildFragment allParks() {
        service().startParkAct(caller(), 0, 0);
        ParkAct park = next(ParkAct.class);
        // The tabs come from an asynchronous request; three are expected.
        waitFor(() -> park.tabLayout.getTabCount() == 3);
        // A one-slot array carries the fragment out of the lambda, since a lambda may only capture
        // effectively final locals.
        ParkChildFragment[] all = new ParkChildFragment[1];
        waitFor(() -> {
            for (Fragment f : park.getSupportFragmentManager().getFragments()) {
                // The all tab is picked among the attached fragments by its typeId.
                if (f instanceof ParkChildFragment && "all".equals(((ParkChildFragment) f).typeId)) all[0] = (ParkChildFragment) f;
            }
            return all[0] != null && all[0].adapter != null && all[0].adapter.getItemCount() == 3;
        });
        return all[0];
    }

    static View cell(RecyclerView list, int position) {
        list.measure(0, 0);
        // A 2000-pixel height gives every row under test a view holder; without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theParkListsItsCategoriesAndUnlocksAResourceWithScore() throws Exception {
        logIn("1001", 2);
        ParkChildFragment all = allParks();
        ParkAct park = (ParkAct) all.getActivity();
        assertEquals("全部", park.tabLayout.getTabAt(0).getText().toString());
        assertEquals("故事", park.tabLayout.getTabAt(2).getText().toString());
        // the tab beside it asks for its own list too, on another thread
        assertTrue(sent("/ios/mobileMList").stream().anyMatch(asked -> "".equals(asked.get("nid"))));

        View locked = cell(all.recyclerView, 1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.layout_lock).getVisibility());
        // Tapping the locked row and confirming spends score; once the row's isfree turns "1", the
        // request is read.
        Page.tap(locked);
        Page.sure(park);
        waitFor(() -> "1".equals(all.getPresenter().getParks().get(1).getIsfree()));
        Map<String, Object> unlock = sent("/ios/UseScore").get(0);
        // The UseScore request names resource 502 for user 1001, and the rebound row shows no
        // lock.
        assertEquals("502", unlock.get("id"));
        assertEquals("1001", unlock.get("Userid"));
        assertEquals(View.GONE, cell(all.recyclerView, 1).findViewById(R.id.layout_lock).getVisibility());
    }

    @Test
    public void aSearchShowsTheLessonsWhoseTitleHoldsTheKeyAndUnlocksOne() throws Exception {
        logIn("1001", 2);
        service().startLessonSearchAct(caller());
        LessonSearchAct search = next(LessonSearchAct.class);
        search.etSearch.setText("儿歌");
        // The editor's search action sends the typed text as Key; two lessons come back.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.adapter.getItemCount() == 2);
        assertEquals("儿歌", sent("/ios/CommentSearch").get(0).get("Key"));
        View paid = cell(search.mRecyclerView, 1);
        assertEquals("儿歌故事会", ((android.widget.TextView) paid.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.layout_lock).getVisibility());
        Page.tap(paid);
        // Unlocking here takes two confirmations before the UseScore request with type 4 and id
        // 602 is sent.
        Page.sure(search);
        Page.sure(search);
        assertEquals("4", sent("/ios/UseScore").get(0).get("type"));
        assertEquals("602", sent("/ios/UseScore").get(0).get("id"));
        assertEquals(View.GONE, cell(search.mRecyclerView, 1).findViewById(R.id.layout_lock).getVisibility());
    }

    @Test
    public void theListenBarLoadsTheAddressTheServerGivesWhenTheCallerHasNone() throws Exception {
        logIn("1001", 2);
        // With an empty address the bar asks getListenUrl with the user id and loads the address
        // the server gives.
        service().startListenBarAct(caller(), "");
        ListenBarHomeH5Act bar = next(ListenBarHomeH5Act.class);
        waitFor(() -> "http://www.app.example/listen/index.html".equals(shadowOf(bar.webView).getLastLoadedUrl()));
        assertEquals("1001", sent("/ios/getListenUrl").get(0).get("userid"));
    }

    @Test
    public void aFreeResourcePlaysTheFreeOnesFromTheOneTappedAndAVisitorIsSentToLogIn() {
        logIn("1001", 2);
        ParkChildFragment all = allParks();
        Page.tap(cell(all.recyclerView, 2));
        NewVideoPlayAct player = next(NewVideoPlayAct.class);
        List<Video> playlist = ((PlayerBizConfig) player.getIntent().getParcelableExtra("playerConfig")).getPlaylist();
        // Tapping row 2 starts the player with two videos, the second being 503 and marked
        // isIsstart.
        assertEquals(2, playlist.size());
        assertEquals("503", playlist.get(1).getVid());
        assertTrue(playlist.get(1).isIsstart());

        AccountLogic.clearLoginInfo(app());
        Account visitor = new Account();
        visitor.setUserid("9001");
        visitor.setIsVisitor(1);
        // Once the login is swapped for a visitor account, tapping row 0 opens the login screen
        // instead.
        AccountLogic.storeLoginInfo(app(), visitor);
        Page.tap(cell(all.recyclerView, 0));
        next(LoginAct.class);
    }

    @Test
    public void aBlankKeywordOnlyWarnsAndATeacherFindsEveryLessonFree() throws Exception {
        logIn("2001", 1);
        service().startLessonSearchAct(caller());
        LessonSearchAct search = next(LessonSearchAct.class);
        // Whitespace alone counts as blank: it only toasts and sends no search.
        search.etSearch.setText("  ");
        search.search();
        assertEquals("请输入搜索关键字", toast());
        assertTrue(sent("/ios/CommentSearch").isEmpty());

        search.etSearch.setText("儿歌");
        search.search();
        waitFor(() -> search.adapter.getItemCount() == 2);
        // For user 2001 of type 1 the second lesson shows no lock.
        assertEquals(View.GONE, cell(search.mRecyclerView, 1).findViewById(R.id.layout_lock).getVisibility());
    }

    @Test
    public void theListenBarPageSharesOnlyWhatItDescribesAndItsLoginCallOpensLogIn() throws Exception {
        logIn("1001", 2);
        service().startListenBarAct(caller(), "http://www.app.example/listen/index.html");
        ListenBarHomeH5Act bar = next(ListenBarHomeH5Act.class);
        Page.loaded(bar.webView);
        // Text that is not JSON gets no answer and a no-share toast; loginjump then opens the
        // login screen.
        assertNull(Page.call(bar.webView, "sharePg", "not json"));
        assertEquals("暂无分享内容", toast());
        Page.call(bar.webView, "loginjump", "");
        next(LoginAct.class);
    }

    @Test
    public void withStorageGrantedTheParkShowsTheCategoriesItKeptWhenTheServerIsDown() throws Exception {
        logIn("1001", 2);
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);
        // The first park run happens while the backend is up, with storage granted, and gives the
        // park categories to keep.
        allParks();
        BackendHarness.start("backend-offline.json");
        service().startParkAct(caller(), 12, 0);
        ParkAct park = next(ParkAct.class);
        waitFor(() -> park.tabLayout.getTabCount() == 3);
        // With the backend started from backend-offline.json, a park opened with 12 still gets
        // three tabs and selects the one labelled 故事.
        assertEquals("故事", park.tabLayout.getTabAt(park.tabLayout.getSelectedTabPosition()).getText().toString());
    }
}
