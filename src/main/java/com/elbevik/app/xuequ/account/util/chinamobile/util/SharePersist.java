/*
 * Stores and reads long values in one private preference file through a single shared instance;
 * the Context is passed on each call and not kept.
 */
package com.elbevik.app.xuequ.account.util.chinamobile.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the one-click login's timing values in the app's preferences.
 */
public class SharePersist {

    private static final String PREFS_NAME = "chinamobile_sso";
    private static SharePersist instance;

    public static synchronized SharePersist getInstance() {
        if (instance == null) {
            instance = new SharePersist();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putLong(Context context, String key, long value) {
        // apply writes to disk in the background, but a getLong right after already sees the new
        // value.
        prefs(context).edit().putLong(key, value).apply();
    }

    public long getLong(Context context, String key) {
        // A key that was never stored reads as 0.
        return prefs(context).getLong(key, 0L);
    }
}
