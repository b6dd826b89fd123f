/*
 * Tests how the app starts: the Application class, the launcher and its agreement dialog, and
 * which screen comes next. launch resolves the launcher intent from the package manager, checks
 * that it names AccountAppStartAct, and builds that activity through setup. agreement returns the
 * view of the first CommonFragDialog fragment, or null when none is showing. The expected next
 * screen depends on two stored flags, the agreement and the new-user flag: a fresh install gets
 * the dialog and then the guide, while preset flags skip the dialog and lead to LoginAct.
 */
package com.elbevik.app.xuequ.account;

import static com.elbevik.app.xuequ.Host.accountService;
import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.elbevik.app.xuequ.account.router.AccountServiceImpl;
import com.elbevik.app.xuequ.account.view.activity.AccountAppStartAct;
import com.elbevik.app.xuequ.account.view.activity.AppGuideAct;
import com.elbevik.app.xuequ.account.view.activity.LoginAct;
import com.elbevik.app.xuequ.common.AppContext;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonFragDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the Application's init, the launcher with its agreement, where it leads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The launcher as the device starts it: the manifest's MAIN/LAUNCHER screen. */
    public static AccountAppStartAct launch() {
        // Resolves the activity marked as launcher for this package, so the test fails if the
        // manifest names another start screen.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(AccountAppStartAct.class.getName(), launcher.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so any dialog it shows is
        // already added.
        return Robolectric.buildActivity(AccountAppStartAct.class, launcher).setup().get();
    }

    /** The user-agreement dialog's view, null when none shows. */
    public static View agreement(AccountAppStartAct start) {
        // Returns the first dialog fragment of that type; other fragments are skipped.
        for (Fragment shown : start.getSupportFragmentManager().getFragments()) {
            if (shown instanceof CommonFragDialog) return shown.getView();
        }
        return null;
    }

    @Test
    public void theApplicationFindsTheAccountServiceAndTheLauncherAsksForTheAgreement() {
        assertTrue(app() instanceof AppContext);
        assertTrue(accountService() instanceof AccountServiceImpl);
        assertTrue(agreement(launch()).findViewById(R.id.btn_agree).isShown());
    }

    @Test
    public void aFirstInstallReachesTheGuideOnceTheAgreementIsAccepted() {
        View dialog = agreement(launch());
        ((CheckBox) dialog.findViewById(R.id.cb_choose)).setChecked(true);
        // Accepting with the box ticked must lead to the guide and store both flags: agreement
        // accepted, and no longer a new user.
        dialog.findViewById(R.id.btn_agree).performClick();
        next(AppGuideAct.class);
        assertTrue(AppMmkvUtil.getUserServiceAgreement());
        assertFalse(AppMmkvUtil.getIsNewUser());
    }

    @Test
    public void anInstallThatHasSeenTheGuideWithoutAnAccountReachesLogin() {
        // Presetting both flags stands for an install that already accepted and saw the guide;
        // with no account stored, the launcher must skip the dialog and open login.
        AppMmkvUtil.setUserServiceAgreement(true);
        AppMmkvUtil.setIsNewUser(false);
        assertNull(agreement(launch()));
        next(LoginAct.class);
    }
}
