/*
 * Checks the score dialog built from a "|"-separated score string. It shows the dialog over a
 * plain activity, reads the three score lines and the level view, and finds the colour span placed
 * on the number inside the description. It then closes the dialog with its close button.
 */
package com.elbevik.app.xuequ.module.common;

import static com.elbevik.app.xuequ.Host.caller;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.xuequ.common.widget.dialog.LoginDialog;
import com.tianying.xuequyouer.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old score summary after log-in: the server's "|" fields become the score lines, the number in a description is marked. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    @Test
    public void showsTheScoresOfTheDayAndMarksTheNumberInADescription() {
        Activity screen = caller();
        // Fields in order: login score 5, course score 0, park score 3, then a level field and the
        // description. A 0 score is expected to give the not-yet-studied line instead of a "+0"
        // line.
        LoginDialog dialog = new LoginDialog(screen, screen.getPreferences(0), "5|0|3|1|连续登录3天多得2积分||");
        dialog.show();

        assertEquals("今日登录 +5积分", text(dialog, R.id.dialog_tv_login_score));
        assertEquals("今日还没有学习宝宝课程", text(dialog, R.id.dialog_tv_bbkc_score));
        assertEquals("今日学趣乐园 +3积分", text(dialog, R.id.dialog_tv_xqly_score));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_tv_level).getVisibility());
        Spanned desc = (Spanned) ((TextView) dialog.findViewById(R.id.dialog_tv_login_score_desc)).getText();
        // Only the first ForegroundColorSpan is read; the test expects it to cover exactly the "3"
        // inside the description.
        ForegroundColorSpan marked = desc.getSpans(0, desc.length(), ForegroundColorSpan.class)[0];
        assertEquals("3", desc.subSequence(desc.getSpanStart(marked), desc.getSpanEnd(marked)).toString());

        dialog.findViewById(R.id.dialog_iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Reads a text view of the dialog as a plain string.
     */
    private static String text(LoginDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
