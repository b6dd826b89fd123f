/*
 * Walks the program's start path with Robolectric and prints each step. StartTest.launch and
 * StartTest.agreement open the launcher and its agreement dialog. Clicks on the dialog accept it.
 * waitFor then runs the main looper in real time, logging each new countdown value, until the
 * launcher starts another activity. That activity is built from its intent and its visible texts
 * are printed.
 */
package com.elbevik.app.xuequ;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.StartTest;
import com.elbevik.app.xuequ.account.view.activity.AccountAppStartAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program in its host (README: `mvn -q test -Dtest=StartProgram`; surefire skips it
 * otherwise): the Application from the manifest, the launcher against the backend stand-in, the
 * user agreement accepted, the countdown run; prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    private static void print(String line) {
        System.out.println("[program] " + line);
    }

    @Test
    public void start() {
        // Prints the superclass of the running Application class.
        print("application " + app().getClass().getSuperclass().getName() + " started");
        AccountAppStartAct start = StartTest.launch();
        print("screen " + start.getClass().getSimpleName() + " (the launcher)");
        View dialog = StartTest.agreement(start);
        print("dialog: " + ((TextView) dialog.findViewById(R.id.tv_tip)).getText());
        ((CheckBox) dialog.findViewById(R.id.cb_choose)).setChecked(true);
        dialog.findViewById(R.id.btn_agree).performClick();
        print("dialog: agreed (" + ((TextView) dialog.findViewById(R.id.tv_agreement)).getText() + ")");
        // Single-element arrays let the waitFor lambda keep state and hand back the started
        // intent.
        String[] countdown = {""};
        Intent[] next = new Intent[1];
        waitFor(() -> {
            String shown = start.tvCountdown.isShown() ? start.tvCountdown.getText().toString() : "";
            // Logs a countdown value only while the view is shown and only when it differs from
            // the last one logged.
            if (!shown.isEmpty() && !shown.equals(countdown[0])) print("countdown: " + (countdown[0] = shown));
            return (next[0] = shadowOf(app()).getNextStartedActivity()) != null;
        });
        // Builds whichever activity was started, looking up its class from the intent's component
        // name.
        Activity screen = Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
        print("screen " + screen.getClass().getSimpleName() + " showing " + texts(screen.getWindow().getDecorView()));
    }

    /** The texts a screen shows. */
    private static String texts(View view) {
        // Hidden TextViews add nothing; each visible one adds its text in brackets.
        if (view instanceof TextView) return view.isShown() ? "[" + ((TextView) view).getText() + "]" : "";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // An unknown class name fails the run with an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
