/*
 * Contract for a configurable toast. Each setter returns an IToast so calls can be chained before
 * show(). The setters cover text, text colour, size and style, duration, placement and offset,
 * background, icon, an action button with its click listener, and a shadow offset. cancel()
 * dismisses the toast.
 */
package com.elbevik.app.library.support.widget.toast;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

public interface IToast {

    void cancel();

    void show();

    IToast setText(@NonNull CharSequence text);

    IToast setTextRes(@StringRes int resId);

    IToast setTextColorRes(@ColorRes int colorRes);

    IToast setTextSize(float sizeSp);

    IToast setTextAppearance(@StyleRes int styleRes);

    IToast setDuration(int duration);

    IToast setGravity(int gravity, int xOffset, int yOffset);

    IToast setOffset(int xOffset, int yOffset);

    IToast setBackground(Drawable drawable);

    IToast setBackgroundColor(@ColorInt int backgroundColor);

    IToast setBackgroundColorRes(@ColorRes int colorRes);

    IToast setIcon(@DrawableRes int drawableRes);

    IToast setAction(@NonNull String action, @DrawableRes int drawableRes, @NonNull View.OnClickListener listener);

    IToast setShadow(float dx, float dy);
}
