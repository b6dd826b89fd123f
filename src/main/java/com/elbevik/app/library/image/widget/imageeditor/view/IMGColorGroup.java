/*
 * A row of colour swatches (radio buttons) for the pen and text colour; the first is checked at
 * start and getCheckColor gives the colour of the checked one.
 */
package com.elbevik.app.library.image.widget.imageeditor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class IMGColorGroup extends RadioGroup {

    private static final int[] COLORS = {0xFFE53935, Color.WHITE, Color.BLACK, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5};

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (28 * density);
        int margin = (int) (6 * density);
        for (int color : COLORS) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setTag(color);
            button.setButtonDrawable(null);
            // A checked swatch has a thick cyan ring, an unchecked one a thin grey rim.
            StateListDrawable swatch = new StateListDrawable();
            swatch.addState(new int[]{android.R.attr.state_checked}, circle(color, (int) (3 * density), 0xFF00BCD4));
            swatch.addState(new int[0], circle(color, (int) density, Color.GRAY));
            button.setBackground(swatch);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            addView(button, lp);
        }
        check(getChildAt(0).getId());
    }

    private static GradientDrawable circle(int color, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        return checked != null ? (Integer) checked.getTag() : COLORS[0];
    }
}
