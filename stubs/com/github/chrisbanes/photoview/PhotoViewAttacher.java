/*
 * Stands in for PhotoView 2.x's PhotoViewAttacher (com.github.chrisbanes.photoview), which is not
 * served. The work is PhotoView 1.x's attacher (uk.co.senab.photoview, served as
 * com.github.chrisbanes.photoview:library 1.2.4): setOnLongClickListener, setMaximumScale, update.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
