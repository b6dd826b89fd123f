package com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.slidebar;

import android.view.View;

/** The mark an Indicator draws at its selected tab. */
public interface ScrollBar {

    enum Gravity {
        TOP, BOTTOM, CENTENT, CENTENT_BACKGROUND
    }

    View getSlideView();

    Gravity getGravity();

    /** The bar's height for a tab of the given height. */
    int getHeight(int tabHeight);

    /** The bar's width for a tab of the given width. */
    int getWidth(int tabWidth);
}
