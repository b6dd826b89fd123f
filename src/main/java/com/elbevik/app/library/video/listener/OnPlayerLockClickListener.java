/*
 * The type setLockClickListener accepts; it adds nothing to the library LockClickListener.
 */
package com.elbevik.app.library.video.listener;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public interface OnPlayerLockClickListener extends LockClickListener {
}
