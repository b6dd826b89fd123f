/*
 * Stores the five constructor values and returns them through Component. getView builds a new
 * ImageView of imageRes on each call, using the inflater only for its context. anchor and
 * fitPosition take the Component constants, and the offsets are dp that Guide scales by density.
 */
package com.elbevik.app.xuequ.common.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

/** A guide component that shows one image. */
public class MutiComponent implements Component {

    private final int imageRes;
    private final int anchor;
    private final int fitPosition;
    private final int xOffset;
    private final int yOffset;

    /**
     * Values are stored as given, without checks: Guide centres a child with an unknown anchor,
     * and an unknown fit position centres it along its side.
     */
    public MutiComponent(int imageRes, int anchor, int fitPosition, int xOffset, int yOffset) {
        this.imageRes = imageRes;
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setImageResource(imageRes);
        return imageView;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }
}
