/*
 * Singleton stack of live Activities. Screens add and remove themselves, and the one added last
 * counts as current. The finish methods call finish on stacked screens and drop them from the
 * stack. Several public methods are aliases that delegate to finishAllActivity.
 */
package com.elbevik.app.library.support.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static volatile AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前 Activity（栈顶）
     */
    public Activity currentActivity() {
        // Null when the stack is empty.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes the earlier screens of this class; the one on top (the caller, as MainFrameAct
     * calls it while it starts) stays.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a snapshot array because entries are removed inside the loop.
        // currentActivity is read again on each pass, but the top entry is never removed, so it
        // stays the same. If the top screen is of another class, every instance of cls is
        // finished.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            if (activity.getClass().equals(cls) && activity != currentActivity()) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Works on a snapshot for the same reason; the stack is then cleared in one step rather
        // than entry by entry.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public void finishAllActivities() {
        finishAllActivity();
    }

    /**
     * 退出应用
     */
    public void appExit() {
        finishAllActivity();
    }

    public void exitApp() {
        appExit();
    }
}
