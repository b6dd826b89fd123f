/*
 * The type setAllCallBack accepts; it adds nothing to the library VideoAllCallBack.
 */
package com.elbevik.app.library.video.listener;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public interface OnVideoPlayerAllCallBack extends VideoAllCallBack {
}
