package com.elbevik.app.xuequ.common.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.elbevik.app.library.support.widget.toast.StyledToast;

/**
 * App-wide toast with a style per kind of message. TEXT is a plain toast; the other kinds use the
 * self-drawn toast with a background colour that tells them apart.
 */
public class CommonToast {

    public enum ToastType {
        TEXT(0), SUCCESS(0xE62E7D32), WARNING(0xE6E65100), ERROR(0xE6C62828), NETWORK(0xE6455A64);

        private final int backgroundColor;

        ToastType(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }
    }

    public static void showToast(Context context, ToastType toastType, String message) {
        if (context == null || message == null) {
            return;
        }
        if (toastType == null || toastType == ToastType.TEXT) {
            StyledToast.makeToast(context, message, Toast.LENGTH_SHORT).show();
        } else {
            StyledToast.makeTypedToast(context, message, Toast.LENGTH_SHORT, StyledToast.MODE_CUSTOM)
                    .setBackgroundColor(toastType.backgroundColor)
                    .setTextColorRes(android.R.color.white)
                    .show();
        }
    }
}
