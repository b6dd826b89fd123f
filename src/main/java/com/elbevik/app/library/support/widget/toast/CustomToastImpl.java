/*
 * Builds a self-drawn toast view in code: a hidden icon, the message and a hidden action label, in
 * a row on a rounded dark background. Setters change only this view and the stored duration,
 * gravity and offsets, and each returns the same object for chaining. show reads those values into
 * a new platform Toast. The last toast shown is kept so cancel can dismiss it.
 */
package com.elbevik.app.library.support.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 自绘样式的提示：图标、文字和可选的操作按钮，圆角深色背景
 */
public class CustomToastImpl implements IToast {

    public final Context context;
    public final LinearLayout layout;
    public final ImageView iconView;
    public final TextView textView;
    public final TextView actionView;
    public final GradientDrawable background;
    public int duration;
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public int xOffset;
    public int yOffset;
    public Toast toast;

    public CustomToastImpl(Context context, String message, int duration) {
        // Prefers the application context, so the toast and its views do not hold on to a caller's
        // activity. It falls back to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.duration = duration;
        float density = this.context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        // Default distance from the bottom, 64dp in pixels, for example 192px at density 3.
        // setGravity or setOffset replace it.
        yOffset = (int) (64 * density);
        layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(20 * density);
        layout.setBackground(background);
        iconView = new ImageView(this.context);
        // The icon starts hidden and takes no space until setIcon shows it. The action label below
        // starts hidden in the same way until setAction.
        iconView.setVisibility(View.GONE);
        iconView.setPadding(0, 0, padding / 2, 0);
        layout.addView(iconView);
        textView = new TextView(this.context);
        textView.setTextColor(Color.WHITE);
        textView.setText(message);
        layout.addView(textView);
        actionView = new TextView(this.context);
        actionView.setTextColor(Color.parseColor("#FFD54F"));
        actionView.setPadding(padding, 0, 0, 0);
        actionView.setVisibility(View.GONE);
        layout.addView(actionView);
    }

    public static IToast makeText(Context context, String message, int duration, int type) {
        return new CustomToastImpl(context, message, duration);
    }

    @Override
    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void show() {
        // A new Toast is made on every call, so duration, gravity and offsets are read only here
        // and later changes apply from the next show. Keeping it in the field lets cancel reach
        // the most recent one.
        toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    @Override
    public IToast setText(@NonNull CharSequence text) {
        textView.setText(text);
        return this;
    }

    @Override
    public IToast setTextRes(int resId) {
        textView.setText(resId);
        return this;
    }

    @Override
    public IToast setTextColorRes(int colorRes) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    @Override
    public IToast setTextSize(float sizeSp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    @Override
    public IToast setTextAppearance(int styleRes) {
        textView.setTextAppearance(styleRes);
        return this;
    }

    @Override
    public IToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public IToast setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        // Offsets are stored through setOffset, so a gravity change always replaces the offsets as
        // well.
        return setOffset(xOffset, yOffset);
    }

    @Override
    public IToast setOffset(int xOffset, int yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    @Override
    public IToast setBackground(Drawable drawable) {
        layout.setBackground(drawable);
        return this;
    }

    @Override
    public IToast setBackgroundColor(int backgroundColor) {
        background.setColor(backgroundColor);
        // Re-applies the shared background drawable, so a color set here replaces any drawable
        // given to setBackground earlier.
        layout.setBackground(background);
        return this;
    }

    @Override
    public IToast setBackgroundColorRes(int colorRes) {
        return setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public IToast setIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public IToast setAction(@NonNull String action, int drawableRes, @NonNull View.OnClickListener listener) {
        actionView.setText(action);
        if (drawableRes != 0) {
            // 0 means no icon; in that case an icon from an earlier call stays on the label.
            actionView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        }
        actionView.setOnClickListener(listener);
        actionView.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public IToast setShadow(float dx, float dy) {
        // The blur radius is the larger offset. Example: dx 2 and dy -3 give radius 3 with the
        // shadow 2px right and 3px up.
        textView.setShadowLayer(Math.max(Math.abs(dx), Math.abs(dy)), dx, dy, Color.BLACK);
        return this;
    }
}
