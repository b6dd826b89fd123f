/*
 * Callbacks for a third-party login: start, auth results and user info as string maps, then cancel
 * or an error.
 */
package com.elbevik.app.component.share.listener;

import java.util.Map;

/**
 * 第三方平台登录Listener
 */
public interface OnThirdPlatformLoginListener {

	void onStart();

	void onAuthSuccess(Map<String, String> result);

	void onUserInfo(Map<String, String> result);

	void onAuthComplete(Map<String, String> result);

	void onCancel();

	void onError(Throwable t);

}
