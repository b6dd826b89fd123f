/*
 * Abstract sync-success callback; isShowErrorMsg returns true unless a subclass overrides it.
 */
package com.elbevik.app.xuequ.common.listener;

public abstract class OnHistroyListener {
	public abstract void onSyncSuccess(String msg);

	public boolean isShowErrorMsg() {
		return true;
	}
}
