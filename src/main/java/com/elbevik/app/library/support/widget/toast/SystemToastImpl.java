/*
 * A variant that shows the message with the platform's standard toast, keeping the stored
 * duration, gravity and offsets.
 */
package com.elbevik.app.library.support.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 系统提示：用系统 Toast 显示文字，位置与时长按设置；图标等样式只在自绘提示中显示
 */
public class SystemToastImpl extends CustomToastImpl {

    public SystemToastImpl(Context context, String message, int duration) {
        super(context, message, duration);
    }

    public static IToast makeText(Context context, String message, int duration, int type) {
        return new SystemToastImpl(context, message, duration);
    }

    @Override
    public void show() {
        // Only the text of the built text view is used; the custom layout is never attached to
        // this toast.
        toast = Toast.makeText(context, textView.getText(), duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
