package com.elbevik.app.xuequ.common.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view a Guide places beside its highlighted target: on the anchor side of the target, aligned
 * to the fit position along that side, then moved by the offsets (in dp).
 */
public interface Component {

    int ANCHOR_LEFT = 1;
    int ANCHOR_RIGHT = 2;
    int ANCHOR_BOTTOM = 3;
    int ANCHOR_TOP = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
