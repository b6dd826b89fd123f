/*
 * Reports a named page's start and end to MobclickAgent; callers pair startPage and endPage with
 * the same name.
 */
package com.elbevik.app.component.trace;

import com.umeng.analytics.MobclickAgent;

public class UnActivityTrace {

	public static void endPage(String pageName) {
		MobclickAgent.onPageEnd(pageName);
	}

	public static void startPage(String pageName) {
		MobclickAgent.onPageStart(pageName);
	}

}
