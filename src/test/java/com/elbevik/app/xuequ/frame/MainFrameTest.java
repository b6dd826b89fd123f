/*
 * Tests start the main frame with an account saved by FrameHost and check, through the backend's
 * record of sent requests, the startup requests and which fragment each bottom bar tab shows; two
 * accounts end at the login screen instead.
 */
package com.elbevik.app.xuequ.frame;

import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.frame.FrameHost.savedAccount;
import static com.elbevik.app.xuequ.frame.FrameHost.start;
import static com.elbevik.app.xuequ.frame.FrameHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elbevik.app.xuequ.Host;
import com.elbevik.app.xuequ.account.view.activity.LoginAct;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.frame.view.activity.MainFrameAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main frame: what the start leads to, its startup requests and the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameTest {

    @Test
    public void aSavedParentAccountStartsTheMainFrameWhichRefreshesTheUserAndSwitchesTabs() {
        savedAccount("1001", "1", 2, 0);
        MainFrameAct main = start();
        // Waits until AccountLogic holds a score of 120 before checking which startup requests
        // were sent.
        waitFor(() -> AccountLogic.getUserScore(Host.app()) == 120);
        assertFalse(sent("/ios/Version").isEmpty());
        assertEquals("1001", sent("/ios/IsFristLogin").get(0).get("userId"));
        assertTrue(main.findFragment.isHidden() && main.mineFragment.isHidden() && !main.homeFragment.isHidden());

        main.bnb.selectTab(1);
        // Idling runs the tab's fragment transaction, so isHidden reflects the switch.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!main.findFragment.isHidden() && main.homeFragment.isHidden());
        main.bnb.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!main.mineFragment.isHidden() && main.findFragment.isHidden());
    }

    @Test
    public void anAccountTheServerNoLongerKnowsIsLoggedOutAndSentToLogin() {
        // User 1999 is one the test backend does not know.
        savedAccount("1999", "1", 2, 0);
        start();
        started(LoginAct.class);
        assertFalse(AccountLogic.isLogin());
    }

    @Test
    public void aVisitorTappingMineIsSentToLoginInstead() {
        // The last argument, 1, saves the account as a visitor.
        savedAccount("9001", "1", 2, 1);
        MainFrameAct main = start();
        main.bnb.selectTab(2);
        started(LoginAct.class);
        assertTrue(main.mineFragment.isHidden());
        // The flag for turning the visitor into a normal user is set by the time the login screen
        // starts.
        assertTrue(AppMmkvUtil.getVisitorToNormalUser());
    }
}
