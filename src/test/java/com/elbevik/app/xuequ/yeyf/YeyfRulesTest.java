/*
 * Checks the article module's rules under Robolectric: rejecting an empty comment, showing and
 * acting on the delete button, keeping the adapter's comment views in step after a delete, and
 * falling back to cached articles when offline. Each test opens its activity through
 * YeyfJobsTest's service lookup and waits on presenter state rather than on views. Only after that
 * does it check a toast, a view's visibility, the adapter or the backend's request record. The
 * offline test fills the cache itself with an online visit first, so it does not depend on the
 * order the tests run in.
 */
package com.elbevik.app.xuequ.yeyf;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.confirm;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.lastToast;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.parentLoggedIn;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.row;
import static com.elbevik.app.xuequ.yeyf.YeyfJobsTest.sendComment;
import static com.elbevik.app.xuequ.yeyf.YeyfJobsTest.yeyf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.yeyf.view.activity.EduDetailsAct;
import com.elbevik.app.xuequ.yeyf.view.activity.EduListAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the parenting-article job rests on: a comment needs text, only one's own comment can be deleted, a column read offline shows its cached articles. */
@RunWith(RobolectricTestRunner.class)
public class YeyfRulesTest {

    /**
     * Robolectric builds a fresh application for each test, so this runs before every test, as in
     * YeyfJobsTest.
     */
    @Before
    public void setUp() {
        parentLoggedIn();
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);
    }

    @Test
    public void aCommentNeedsTextAndOnlyOnesOwnCanBeDeleted() throws Exception {
        // Article "62" is opened directly by id, skipping the column list. Its data holds two
        // comments, the first of which belongs to the logged-in parent.
        yeyf().startEduDetailsAct(caller(), 0, "62");
        EduDetailsAct article = next(EduDetailsAct.class);
        RecyclerView list = article.findViewById(R.id.recyclerview);
        waitFor(() -> article.getPresenter().getComments().size() == 2);

        // The empty text goes through the real send button, so the rule is checked inside the app
        // rather than by the helper.
        sendComment(article, "");
        assertEquals("请填写内容", lastToast());
        // The request record holds no add-comment request, which shows the check runs before
        // anything is sent.
        assertTrue(sent("/ios/MobileEduAddComment").isEmpty());

        // Row 0 is not a comment, so rows 1 and 2 are the two comments. Row 2 belongs to another
        // user, and its delete button is hidden.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_delete).getVisibility());
        row(list, 1).findViewById(R.id.tv_delete).performClick();
        // The delete only goes ahead after the confirmation dialog, so without this step no
        // request is sent and the count stays at 2.
        confirm(article);
        waitFor(() -> article.getPresenter().getComments().size() == 1);
        // The remaining comment has id 73, so the deleted one was 72. The next line checks that id
        // in the request the backend received.
        assertEquals(73, article.getPresenter().getComments().get(0).getId());
        assertEquals("72", sent("/ios/MobileEduDelComment").get(0).get("id"));
    }

    @Test
    public void afterADeleteEachCommentRowHoldsOneCommentView() throws Exception {
        yeyf().startEduDetailsAct(caller(), 0, "62");
        EduDetailsAct article = next(EduDetailsAct.class);
        RecyclerView list = article.findViewById(R.id.recyclerview);
        // This test does not wait for the comments to load first. It relies on row() giving back a
        // bound row 1.
        row(list, 1).findViewById(R.id.tv_delete).performClick();
        confirm(article);
        waitFor(() -> article.getPresenter().getComments().size() == 1);
        // The returned row is discarded. The call is made only to bind the remaining comment again
        // after the delete.
        row(list, 1);
        // Binding row 1 must leave just one view in the adapter's commentViews, the same number as
        // the comments shown. A view kept from the deleted row would make this 2.
        assertEquals(1, article.adapter.commentViews.size());
    }

    @Test
    public void aColumnReadOfflineShowsTheArticlesCachedLastTime() {
        yeyf().startEduListAct(caller(), 0);
        EduListAct online = next(EduListAct.class);
        // The first, online visit is what fills the cache, so the test waits for both articles
        // before closing the activity.
        waitFor(() -> online.getPresenter().getList().size() == 2);
        online.finish();

        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the ConnectivityManager reports no connection. The second
        // visit therefore has to be served without the backend.
        shadowOf(network).setActiveNetworkInfo(null);
        yeyf().startEduListAct(caller(), 0);
        EduListAct offline = next(EduListAct.class);
        waitFor(() -> offline.getPresenter().getList().size() == 2);
        // Having the same first title as the online visit shows the list came from the stored
        // copy, not from an empty or default list.
        assertEquals("如何培养孩子的专注力", offline.getPresenter().getList().get(0).getTitle());
    }
}
