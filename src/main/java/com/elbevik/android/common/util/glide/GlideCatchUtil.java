/*
 * Clears Glide's disk and memory caches and pauses an activity's requests. Each method picks its
 * thread by comparing Looper.myLooper() with the main looper, because Glide clears the disk cache
 * off the main thread and the memory cache on it. Failures are printed and turned into a false
 * result or ignored.
 */
package com.elbevik.android.common.util.glide;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

/**
 * Glide图片缓存工具类，清除缓存
 */

public class GlideCatchUtil {

    /**
     *
     * @param context
     * @Description 清除缓存disk(磁盘)（子线程）
     */
    public static boolean clearCacheDiskSelf(final Context context) {
        try {
            // On the main thread the clear runs on a new thread and true comes back at once, so
            // the result says only that the thread started; an exception inside run() is not
            // caught by this try.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //清除缓存
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     *
     * @param context
     * @Description 清除缓存memory(内存)（主线程）
     */
    public static boolean clearCacheMemory(final Context context){
        try {
            if(Looper.myLooper() == Looper.getMainLooper()){
                Glide.get(context).clearMemory();
            }else{
                // Off the main thread nothing is cleared and false is returned.
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Pauses requests only when Util.isOnMainThread() is true and the activity is not finishing.
     * Any exception is printed and swallowed.
     */
    public static void onDestory(final Activity activity) {
        try {
            if (!Util.isOnMainThread()) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }

            Glide.with(activity).pauseRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
