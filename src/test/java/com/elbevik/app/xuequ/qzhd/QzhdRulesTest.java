/*
 * Checks the rules of the child-activity details screen opened by id. Only one submission shows a
 * delete control, and a confirmed delete posts that submission's id and drops its row from the
 * presenter's list. An ended activity keeps its button disabled, even after a delete. A praise or
 * comment that the backend refuses shows at once and is then undone. Rows come from
 * QzhtJobsTest.row, and deletes are confirmed through its confirm helper, which clicks the sure
 * button of the CommonCenterDialog on screen.
 */
package com.elbevik.app.xuequ.qzhd;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.qzhd.QzhdJobsTest.qzhd;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.confirm;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.parentLoggedIn;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.qzhd.view.activity.ChildActivitiesDetailsAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.BackendHarness;

/** The rules the child-activity job rests on: only one's own submission can be deleted, and that row goes; an ended activity takes no one. */
@RunWith(RobolectricTestRunner.class)
public class QzhdRulesTest {

    @Before
    public void setUp() {
        parentLoggedIn();
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);
    }

    @Test
    public void deletingOnesOwnSubmissionRemovesThatRow() throws Exception {
        qzhd().startChildActivitiesDetailsAct(caller(), 41);
        ChildActivitiesDetailsAct activity = next(ChildActivitiesDetailsAct.class);
        RecyclerView submissions = activity.findViewById(R.id.recyclerview);
        // Row 1's delete control is gone, so row 0's is the one used below.
        assertEquals(View.GONE, row(submissions, 1).findViewById(R.id.tv_delete).getVisibility());

        // The tap only opens a confirmation dialog. confirm then clicks the dialog's sure button
        // to carry out the delete.
        row(submissions, 0).findViewById(R.id.tv_delete).performClick();
        confirm(activity);
        // The presenter's list goes from two submissions to one, leaving "52". The deleted
        // submission's id, "51", is sent as DoCompletionId.
        waitFor(() -> activity.getPresenter().getDetailsList().size() == 1);
        assertEquals("52", activity.getPresenter().getDetailsList().get(0).getId());
        assertEquals("51", sent("/api/parenttask/deleteusercompletion").get(0).get("DoCompletionId"));
    }

    @Test
    public void anEndedActivityCannotBeJoined() {
        qzhd().startChildActivitiesDetailsAct(caller(), 42);
        ChildActivitiesDetailsAct activity = next(ChildActivitiesDetailsAct.class);
        TextView join = activity.findViewById(R.id.tv_operate);
        // The button text changes only after the details load, so the test waits on the text
        // before checking that the button is disabled.
        waitFor(() -> "活动已结束".equals(join.getText().toString()));
        assertFalse(join.isEnabled());
    }

    @Test
    public void deletingOnesSubmissionToAnEndedActivityLeavesItClosed() throws Exception {
        qzhd().startChildActivitiesDetailsAct(caller(), 42);
        ChildActivitiesDetailsAct activity = next(ChildActivitiesDetailsAct.class);
        RecyclerView submissions = activity.findViewById(R.id.recyclerview);
        TextView join = activity.findViewById(R.id.tv_operate);
        // Deleting the ended activity's only submission empties the list, and the button must keep
        // its ended text and stay disabled afterwards.
        row(submissions, 0).findViewById(R.id.tv_delete).performClick();
        confirm(activity);
        waitFor(() -> activity.getPresenter().getDetailsList().isEmpty());
        assertEquals("活动已结束", join.getText().toString());
        assertFalse(join.isEnabled());
    }

    @Test
    public void aPraiseOrCommentTheServerRefusesIsTakenBack() throws Exception {
        qzhd().startChildActivitiesDetailsAct(caller(), 41);
        ChildActivitiesDetailsAct activity = next(ChildActivitiesDetailsAct.class);
        // The row is fetched before the backend is switched, so the rows load normally.
        View submission = row(activity.findViewById(R.id.recyclerview), 1);
        TextView praises = submission.findViewById(R.id.tv_zan_num);
        ListView comments = submission.findViewById(R.id.listView);
        // From here on, requests go through the backend-offline.json setup, so the praise and
        // comment sent below are refused.
        BackendHarness.start("backend-offline.json");

        submission.findViewById(R.id.iv_zan).performClick();
        // The count rises at once, before any answer, and falls back after the refusal, so both
        // values are checked in that order.
        assertEquals("+2", praises.getText().toString());
        waitFor(() -> "+1".equals(praises.getText().toString()));

        // A second passes between the praise tap and the comment tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        submission.findViewById(R.id.iv_comment).performClick();
        // The comment dialog's compose group holds the text field at child 0 and the send control
        // at child 1.
        ViewGroup compose = ShadowDialog.getLatestDialog().findViewById(R.id.compose);
        ((EditText) compose.getChildAt(0)).setText("真棒");
        compose.getChildAt(1).performClick();
        // The new comment shows right away and is removed after the refused request.
        assertEquals(1, comments.getAdapter().getCount());
        waitFor(() -> comments.getAdapter().getCount() == 0);
    }
}
