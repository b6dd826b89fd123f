/*
 * Records one named analytics event through MobclickAgent for the given context.
 */
package com.elbevik.app.component.trace;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class EventTrace {

	public static void recordEvent(Context context, String eventID) {
		MobclickAgent.onEvent(context, eventID);
	}

}
