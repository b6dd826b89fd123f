/*
 * The type setProgressListener accepts; it adds nothing to the library GSYVideoProgressListener.
 */
package com.elbevik.app.library.video.listener;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

public interface OnVideoProgressListener extends GSYVideoProgressListener {
}
