/*
 * A dialog with a centred spinner and an optional line of white text on a rounded, dark,
 * semi-transparent panel. The panel is built in code, and the window background is made
 * transparent so only the panel shows. The text line stays hidden until a non-empty message is
 * set. Both alias setters delegate to setMessage.
 */
package com.elbevik.app.library.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加一行提示文字
 */
public class LoadingProgressDialog extends Dialog {

    private final TextView messageView;

    public LoadingProgressDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp converted to pixels. Example: density 2 gives 40px of panel padding and 20px above
        // the message.
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(0, padding / 2, 0, 0);
        messageView.setVisibility(View.GONE);
        layout.addView(messageView);
        setContentView(layout);
        if (getWindow() != null) {
            // Clears the dialog window's own background so the rounded corners of the panel are
            // visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // A null or empty message hides the line, so the spinner stays centred without a blank gap
        // below it.
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setLoadingText(String text) {
        // Same as setMessage; both aliases simply forward to it.
        setMessage(text);
    }

    public void setMessageText(String text) {
        setMessage(text);
    }
}
