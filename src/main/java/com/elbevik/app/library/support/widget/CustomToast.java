/*
 * Static helpers that show a message through StyledToast. The first shows the default short kind
 * and can also play the notification sound; the second shows the custom-drawn kind, short or long.
 */
package com.elbevik.app.library.support.widget;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.widget.Toast;

import com.elbevik.app.library.support.widget.toast.StyledToast;

/**
 * 提示消息
 */
public class CustomToast {

    /**
     * 短提示，playSound 时同时播放系统提示音
     */
    public static void showToast(Context context, String message, boolean playSound) {
        StyledToast.makeToast(context, message, Toast.LENGTH_SHORT).show();
        if (playSound) {
            // Asks for the device's default notification sound. The null check skips playback when
            // no ringtone can be obtained.
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    /**
     * 自绘样式的提示，longShowTime 时显示较长时间
     */
    public static void showCustomToast(Context context, String message, boolean longShowTime) {
        // MODE_CUSTOM selects the self-drawn style. longShowTime picks LENGTH_LONG over
        // LENGTH_SHORT.
        StyledToast.makeTypedToast(context, message,
                longShowTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, StyledToast.MODE_CUSTOM).show();
    }
}
