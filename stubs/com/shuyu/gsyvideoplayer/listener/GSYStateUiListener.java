/*
 * Stand-in for GSYVideoPlayer's GSYStateUiListener (com.shuyu.gsyvideoplayer.listener). The app
 * only names the type (OnVideoStateChangeListener extends it); none of its members is called.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
}
