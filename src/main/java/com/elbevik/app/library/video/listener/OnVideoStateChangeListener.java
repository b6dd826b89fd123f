/*
 * The type setStateChangeListener accepts; it adds nothing to the library GSYStateUiListener.
 */
package com.elbevik.app.library.video.listener;

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;

public interface OnVideoStateChangeListener extends GSYStateUiListener {
}
