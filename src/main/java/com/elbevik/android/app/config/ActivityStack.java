/*
 * Tracks open Android activities in one process-wide stack so callers can reach the most recent
 * one or finish groups of them. Activities enter through push and leave through finishActivity,
 * removeActivity or the bulk finish methods, which remove entries and call finish on them. The
 * list is a static field created on the first push, so methods other than push and getTopActivity
 * expect at least one push to have happened.
 */
package com.elbevik.android.app.config;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用退出
 *
 */
public class ActivityStack {

    //应用单一实例
    private static ActivityStack instance;
    //Activity栈
    private static Stack<Activity> activities;

    /**
     * 单例获得
     */
    public static ActivityStack getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null)
                    instance = new ActivityStack();
            }
        }
        return instance;
    }

    private ActivityStack() {
    }

    /**
     * 添加Activity到堆栈
     */
    public void push(Activity activity) {
        // The stack is created on the first push rather than in the constructor, so it stays null
        // until an activity is added.
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        Activity activity = null;
        try {
            // lastElement throws when the stack is empty or was never created; both cases are
            // caught here and null is returned.
            activity = activities.lastElement();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activity;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishTopActivity() {
        Activity activity = activities.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 移除activity堆栈中的activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivitiesOfClass(Class<?> cls) {
        // Entries are dropped through the iterator's own remove, because removing through the
        // stack directly during the walk would break the iteration.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            // Only the exact runtime class matches, so instances of subclasses of cls are left
            // alone.
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // size is read once, and indices stay valid because nothing is removed until clear runs
        // after the loop.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * 结束除指定Activity外的其他所有Activity
     */
    public void finishOthers(Activity activity) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity ac = it.next();
            // Activities that are already finishing are skipped and stay in the stack, as does the
            // given one, which is compared by reference.
            if (!ac.isFinishing() && ac != activity) {
                ac.finish();
                it.remove();
            }
        }
    }

    /**
     * 结束除指定类以外的所有Activity
     */
    public void finishAllExceptClass(Class<?> cls) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            // Exact class comparison again, so instances of subclasses of cls are finished too.
            if (!activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity，忽略异常
     */
    public void finishAllQuietly() {
        // Any exception from finishAll is swallowed; entries after the failing one may stay
        // unfinished and the stack uncleared.
        try {
            finishAll();
        } catch (Exception e) {
        }
    }

}
