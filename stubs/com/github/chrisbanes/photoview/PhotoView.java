/*
 * Stands in for PhotoView 2.x (com.github.chrisbanes.photoview.PhotoView), which is not served.
 * The zooming, rotation and long-click handling are PhotoView 1.x's (uk.co.senab.photoview, served
 * as com.github.chrisbanes.photoview:library 1.2.4), which has every member the app calls.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
