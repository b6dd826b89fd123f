package com.elbevik.app.xuequ.frame;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elbevik.app.xuequ.account.StartTest;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonFragDialog;
import com.elbevik.app.xuequ.frame.view.activity.MainFrameAct;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The main frame as an install with a saved account reaches it, and what its screens hand to other modules. */
final class FrameHost {

    /** An install that has accepted the agreement, seen the guide and keeps this account. */
    static void savedAccount(String userId, String grade, int userType, int isVisitor) {
        AppMmkvUtil.setUserServiceAgreement(true);
        AppMmkvUtil.setIsNewUser(false);
        Account account = new Account();
        account.setUserid(userId);
        account.setGrade(grade);
        account.setBabyname("Baby One");
        account.setUsertype(userType);
        account.setIsVisitor(isVisitor);
        AccountLogic.storeLoginInfo(app(), account);
        AccountLogic.storeLastVersionCode(app());
    }

    /** The launcher, then the main frame it leads to, once its home feed has been asked for. */
    static MainFrameAct start() {
        StartTest.launch();
        MainFrameAct main = next(MainFrameAct.class);
        waitFor(() -> !sent("/api/home/getsetting").isEmpty());
        return main;
    }


    /** The next screen started, as its Intent. */
    static Intent started(Class<?> type) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** A service of another module that records the calls it gets ("method arg arg"; screens and contexts left out). */
    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg == null || arg instanceof String || arg instanceof Number || arg instanceof Boolean) call.append(' ').append(arg);
            }
            calls.add(call.toString());
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    static List<String> calls() {
        return new ArrayList<>();
    }

    /** Whether a TextView on screen under root shows the text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The view of the dialog the screen shows last, null when none. */
    static View dialog(FragmentActivity screen) {
        View shown = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonFragDialog) shown = f.getView();
        }
        return shown;
    }
}
