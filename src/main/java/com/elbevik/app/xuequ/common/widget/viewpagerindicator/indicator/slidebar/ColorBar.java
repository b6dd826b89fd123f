/*
 * Supplies a plain coloured View as the selection bar that sits at the bottom of the tab, keeps
 * the fixed height passed to the constructor and spans the full tab width.
 */
package com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.slidebar;

import android.content.Context;
import android.view.View;

/** A line of one colour, as wide as the tab, under it. */
public class ColorBar implements ScrollBar {

    private final View view;
    private final int height;

    public ColorBar(Context context, int color, int height) {
        this.view = new View(context);
        this.view.setBackgroundColor(color);
        this.height = height;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getHeight(int tabHeight) {
        // The tab height is ignored, so the bar stays the same thickness on tall and short tabs.
        return height;
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth;
    }
}
