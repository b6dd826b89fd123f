/*
 * Static pass-throughs that report an Activity's resume and pause to MobclickAgent analytics;
 * callers pair them with their own lifecycle.
 */
package com.elbevik.app.component.trace;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class ActivityTrace {

	public static void pauseActivity(Activity activity) {
		MobclickAgent.onPause(activity);
	}

	public static void resumeActivity(Activity activity) {
		MobclickAgent.onResume(activity);
	}

}
