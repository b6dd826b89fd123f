/*
 * Stand-in for UMeng analytics' MobclickAgent (the SDK is not served). Nothing is sent anywhere:
 * event ids are only kept in memory, page and session calls do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public enum EScenarioType {
        E_UM_NORMAL, E_UM_GAME
    }

    private static final List<String> events = new ArrayList<>();

    /** Event ids recorded so far, oldest first. */
    public static synchronized List<String> getRecordedEvents() {
        return new ArrayList<>(events);
    }

    private static synchronized void record(String eventId) {
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record(eventId);
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void setSessionContinueMillis(long interval) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void enableEncrypt(boolean enable) {
    }

    public static void setCatchUncaughtExceptions(boolean enable) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
