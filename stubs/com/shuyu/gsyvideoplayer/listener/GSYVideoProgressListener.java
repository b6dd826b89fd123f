/*
 * Stand-in for GSYVideoPlayer's GSYVideoProgressListener (com.shuyu.gsyvideoplayer.listener). The
 * app only names the type (OnVideoProgressListener extends it); none of its members is called.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
}
