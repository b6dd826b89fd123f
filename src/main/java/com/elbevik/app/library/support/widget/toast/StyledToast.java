/*
 * Factory that picks SystemToastImpl or CustomToastImpl for a message. The first call checks
 * whether notifications are enabled for the app and caches the answer in a static field that every
 * later call reuses. When notifications are enabled and the caller did not ask for MODE_CUSTOM,
 * the system implementation is used; otherwise the custom one is. makeToast is the shortcut that
 * passes MODE_AUTO.
 */
package com.elbevik.app.library.support.widget.toast;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class StyledToast {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ Toast.LENGTH_SHORT, Toast.LENGTH_LONG})
    public @interface Duration {
    }

    public static final int MODE_AUTO = 0;
    public static final int MODE_SYSTEM = 1;
    public static final int MODE_CUSTOM = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ MODE_AUTO, MODE_SYSTEM, MODE_CUSTOM })
    public @interface Type {
    }

    // -1: not yet checked, 1: notifications enabled, 0: disabled
    public static int cachedMode = -1;

    /**
     * These values match Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
     */
    public static final int DURATION_SHORT = 0;
    public static final int DURATION_LONG = 1;

    public static IToast makeToast(@NonNull Context context,
                                   @NonNull String message,
                                   @Duration int duration) {
        return makeTypedToast(context, message, duration, MODE_AUTO);
    }

    public static IToast makeTypedToast(@NonNull Context context,
                                        @NonNull String message, int duration, @Type int type) {
        // The check runs once per process, and devices below KitKat count as disabled. A later
        // change to notification settings is not seen unless cachedMode is set back to -1.
        if (cachedMode < 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                cachedMode = NotificationManagerCompat.from(context)
                    .areNotificationsEnabled() ? 1 : 0;
            } else {
                cachedMode = 0;
            }
        }
        // Example: with notifications on, MODE_AUTO or MODE_SYSTEM gives the system toast; with
        // them off, every type gets the custom toast.
        if (cachedMode > 0 && type != MODE_CUSTOM) {
            return SystemToastImpl.makeText(context, message, duration, type);
        } else {
            return CustomToastImpl.makeText(context, message, duration, type);
        }
    }
}
