/*
 * Clears Glide's cached images and cancels an activity's requests. Each call is wrapped in
 * try/catch, so any failure is printed and never reaches the caller. The three methods are
 * independent, and each checks the current thread or the activity's state before calling Glide.
 */
package com.elbevik.app.library.support.util.glide;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

/**
 * 清除图片缓存
 */

public class GlideCatchUtil {

    /**
     * 清除硬盘缓存
     */
    public static boolean clearDiskCache(final Context context) {
        boolean result = false;
        try {
            // On the main thread the work runs on a new thread, and true is returned as soon as
            // that thread starts, before the work finishes. An exception thrown inside that thread
            // is not caught by this try block and never changes the result.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                // Off the main thread the call runs inline, so the result is true only when it
                // completes without throwing.
                Glide.get(context).clearDiskCache();
            }
            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 清除内存缓存
     */
    public static boolean clearMemoryCache(Context context) {
        boolean result = false;
        try {
            // Runs only on the main thread. From any other thread it does nothing and returns
            // false, even though no error occurred.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
                result = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * clear the request of context
     */
    public static void clearActivityRequests(Activity activity) {
        try {
            if (Util.isOnMainThread()) {
                // A null or finishing activity is skipped, as is any call where Util.isOnMainThread() is false.
                // All three cases return with no signal.
                if (null != activity && !activity.isFinishing()) {
                    Glide.with(activity).pauseRequests();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
