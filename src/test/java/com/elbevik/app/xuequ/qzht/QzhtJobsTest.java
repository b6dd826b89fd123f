/*
 * Holds shared helpers for the feature tests and two flows through QzhtService. In the first flow,
 * a topic is picked from the list, its discussion opens and a comment is posted. In the second, a
 * knowledge article is collected and then uncollected. parentLoggedIn stores the account every
 * test starts from, and the row, tapRow and confirm helpers lay out list rows and answer the
 * confirmation dialog. QzhdJobsTest, QzhdRulesTest, QzhtRulesTest and KnowledgeListTest call these
 * helpers, so their waits and timings apply there as well.
 */
package com.elbevik.app.xuequ.qzht;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.provider.QzhtService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonCenterDialog;
import com.elbevik.app.xuequ.qzht.view.activity.ChildThemeAct;
import com.elbevik.app.xuequ.qzht.view.activity.KnowledgeDetailsAct;
import com.elbevik.app.xuequ.qzht.view.activity.ThemeGeneralAct;
import com.elbevik.app.xuequ.qzht.view.fragment.ChildThemeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The parent-child topic and knowledge jobs, opened through the module's service. */
@RunWith(RobolectricTestRunner.class)
public class QzhtJobsTest {

    /** A parent of school S01 logged in (the backend stand-in's user 1001). */
    public static void parentLoggedIn() {
        Account account = new Account();
        account.setUserid("1001");
        account.setSchoolcode("S01");
        account.setBabyname("Baby One");
        account.setGrade("1");
        // User 1001 and school S01 are the values that requests are later checked to carry.
        AccountLogic.storeLoginInfo(app(), account);
    }

    public static QzhtService qzht() {
        return ARouter.getInstance().navigation(QzhtService.class);
    }

    /** A list row laid out, a second after the last tap. */
    public static View row(RecyclerView list, int position) {
        // Waits until the adapter exists and has more items than position, so that a holder for it
        // can be bound.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Measuring and laying out the list binds the rows that fit in a 1920-pixel height, and
        // only those rows get holders.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The one-second idle runs posted work and also puts a second between this row and the
        // last tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Confirms the centre dialog the screen shows. */
    public static void confirm(FragmentActivity screen) {
        // Idling first lets a dialog that was just requested be added to the fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        // CommonCenterDialog is shown as a fragment, so the screen's fragments are searched and
        // the first one found is confirmed.
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (shown instanceof CommonCenterDialog) {
                shown.getView().findViewById(R.id.dialog_btn_sure).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An error is thrown when no dialog is on screen, so a missing confirmation makes the test
        // fail.
        throw new AssertionError("no dialog");
    }

    /** The text of the last toast (a styled toast's text views). */
    public static String lastToast() {
        // The toast uses a custom view. The text of each TextView child is joined in order, and
        // any other children are skipped.
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < toast.getChildCount(); i++) {
            if (toast.getChildAt(i) instanceof TextView) text.append(((TextView) toast.getChildAt(i)).getText());
        }
        return text.toString();
    }

    @Before
    public void setUp() {
        parentLoggedIn();
    }

    @Test
    public void listsTopicsOpensADiscussionAndPostsAComment() throws Exception {
        qzht().startChildThemeAct(caller());
        ChildThemeAct topics = next(ChildThemeAct.class);
        // The first tab's fragment holds the topic list.
        RecyclerView list = ((ChildThemeFragment) topics.fragments.get(0)).recyclerView;
        tapRow(list, 0);

        ThemeGeneralAct topic = next(ThemeGeneralAct.class);
        TextView title = topic.findViewById(R.id.tv_title);
        RecyclerView comments = topic.findViewById(R.id.recyclerview);
        // Both the title and the two comments must load before a comment is composed.
        waitFor(() -> "孩子挑食怎么办".equals(title.getText().toString()) && comments.getAdapter().getItemCount() == 2);

        // The compose group holds the text field at child 0 and the send control at child 1.
        ViewGroup compose = topic.findViewById(R.id.compose);
        ((EditText) compose.getChildAt(0)).setText("每天换个做法");
        compose.getChildAt(1).performClick();
        waitFor(() -> comments.getAdapter().getItemCount() == 3);
        // The post carries the topic opened from row 0 as tid "11", along with the user id and the
        // text.
        Map<String, Object> posted = sent("/ios/GetTopicMicroblogADD").get(0);
        assertEquals("11", posted.get("tid"));
        assertEquals("1001", posted.get("userid"));
        assertEquals("每天换个做法", posted.get("contents"));
    }

    @Test
    public void readsAKnowledgeArticleAndCollectsIt() throws Exception {
        qzht().startKnowledgeDetailsAct(caller(), 31);
        KnowledgeDetailsAct article = next(KnowledgeDetailsAct.class);
        TextView title = article.findViewById(R.id.tv_title);
        waitFor(() -> "幼儿每天喝多少水".equals(title.getText().toString()));
        assertEquals("营养健康", ((TextView) article.findViewById(R.id.tv_type)).getText().toString());

        com.elbevik.app.xuequ.Host.click(article, R.id.ib_head_right);
        // The collected flag changes asynchronously. Collecting sends iscollection "1" and
        // uncollecting sends "2", both to the same path.
        waitFor(() -> article.collected);
        List<Map<String, Object>> collect = sent("/ios/Collection");
        assertEquals("31", collect.get(0).get("ids"));
        assertEquals("1", collect.get(0).get("iscollection"));
        assertEquals("3", collect.get(0).get("typeid"));

        com.elbevik.app.xuequ.Host.click(article, R.id.ib_head_right);
        waitFor(() -> !article.collected);
        assertEquals("2", sent("/ios/Collection").get(1).get("iscollection"));
    }
}
