/*
 * Runs the parenting-article feature end to end under Robolectric. The test opens a column through
 * the router-provided service, waits until the column shows two rows, taps into the first article,
 * posts a comment and collects the article. It then checks both the presenter's state and the
 * parameters the backend recorded for each request. The two static helpers are reused by
 * YeyfRulesTest. Setup logs a parent in through QzhtJobsTest before each test, so every request
 * carries that parent's session.
 */
package com.elbevik.app.xuequ.yeyf;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.parentLoggedIn;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.router.provider.YeyfService;
import com.elbevik.app.xuequ.yeyf.view.activity.EduDetailsAct;
import com.elbevik.app.xuequ.yeyf.view.activity.EduListAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The parenting-article job, opened through the module's service. */
@RunWith(RobolectricTestRunner.class)
public class YeyfJobsTest {

    /**
     * Each call asks ARouter for the provider registered under the YeyfService interface. Tests
     * therefore reach the module only through its service, as the app's other modules would.
     */
    public static YeyfService yeyf() {
        return ARouter.getInstance().navigation(YeyfService.class);
    }

    /** Types into the comment dialog that the comment button opened and sends it. */
    public static void sendComment(EduDetailsAct article, String text) {
        // The next line reads commentDialog straight away, with no waiting, so this click must
        // create the dialog synchronously.
        click(article, R.id.layout_comment);
        // The helper relies on the compose group's child order: child 0 must be the EditText and
        // child 1 the send button. Reordering that layout breaks the cast or clicks the wrong
        // view.
        ViewGroup compose = article.commentDialog.findViewById(R.id.compose);
        ((EditText) compose.getChildAt(0)).setText(text);
        // Sending does no checking here. An empty text is passed through as is, which lets
        // YeyfRulesTest check the app's own empty-text rule.
        compose.getChildAt(1).performClick();
    }

    /**
     * Robolectric builds a fresh application for each test, so the login and the permission grant
     * must be repeated before every test.
     */
    @Before
    public void setUp() {
        parentLoggedIn();
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);
    }

    @Test
    public void listsAColumnReadsAnArticleCommentsAndCollects() throws Exception {
        // This opens the column list with caller() as the starting context. The activity it leads
        // to is then taken by type on the next line.
        yeyf().startEduListAct(caller(), 0);
        EduListAct column = next(EduListAct.class);
        RecyclerView list = column.findViewById(R.id.recyclerview);
        // The backend data serves two articles for this column, and rows arrive asynchronously, so
        // the test polls until both are bound before tapping row 0.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tapRow(list, 0);

        EduDetailsAct article = next(EduDetailsAct.class);
        RecyclerView comments = article.findViewById(R.id.recyclerview);
        // The test waits on presenter state rather than views. It waits for both the title and the
        // one comment the data holds for this article, since they may load separately.
        waitFor(() -> "如何培养孩子的专注力".equals(article.title) && article.getPresenter().getComments().size() == 1);

        sendComment(article, "受教了");
        // The new comment is appended at the end. That puts it at index 1 after the single
        // existing comment, and it carries the logged-in parent's name.
        waitFor(() -> article.getPresenter().getComments().size() == 2);
        assertEquals("Baby One", article.getPresenter().getComments().get(1).getUserName());
        // The test takes the first add-comment request recorded since the backend was loaded. Its
        // eid "61" is the id of the article opened from row 0, and every parameter is compared as
        // a string.
        Map<String, Object> comment = sent("/ios/MobileEduAddComment").get(0);
        assertEquals("61", comment.get("eid"));
        assertEquals("受教了", comment.get("contents"));

        click(article, R.id.layout_collect);
        // collected only turns true once the collect request has been answered, so the request
        // record below is complete by then.
        waitFor(() -> article.collected);
        Map<String, Object> collect = sent("/ios/Collection").get(0);
        assertEquals("61", collect.get("ids"));
        assertEquals("11", collect.get("typeId"));
        assertEquals("1", collect.get("isCollection"));
        // There are three rows: one row ahead of the comments, plus the two comments.
        // YeyfRulesTest's row indexes show the same layout, with comments starting at row 1.
        assertEquals(3, comments.getAdapter().getItemCount());
    }
}
