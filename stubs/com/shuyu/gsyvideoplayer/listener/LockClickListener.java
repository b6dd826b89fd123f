/*
 * Stand-in for GSYVideoPlayer's LockClickListener (com.shuyu.gsyvideoplayer.listener). The app
 * only names the type (OnPlayerLockClickListener extends it); none of its members is called.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface LockClickListener {
}
