package com.elbevik.app.xuequ;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.BackendHarness;

/** Drives the program in its host: the main thread's clock, screens as they are started, clicks. */
public final class Host {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static AccountService accountService() {
        return (AccountService) ARouter.getInstance().build("/account/service").navigation();
    }

    /** A screen of another module that calls the account service. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs the main thread until done, its timers in step with the real clock, as the answers that
     * come on network threads are.
     */
    public static void waitFor(BooleanSupplier done) {
        long last = System.currentTimeMillis(), end = last + 60000;
        while (!done.getAsBoolean()) {
            long now = System.currentTimeMillis();
            if (now > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the program starts, brought up. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** A tap, a second after the last one (the screens drop taps that come faster). */
    public static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the last toast shown, null if none. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return texts(toast.getView());
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The params of the requests the backend stand-in got for a path. */
    public static List<Map<String, Object>> sent(String path) {
        List<Map<String, Object>> all;
        try {
            all = BackendHarness.requests();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        all.removeIf(r -> !String.valueOf(r.get("path")).equalsIgnoreCase(path));
        all.replaceAll(r -> (Map<String, Object>) r.get("params"));
        return all;
    }
}
