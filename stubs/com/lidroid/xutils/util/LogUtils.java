/* Stands in for xUtils 2's LogUtils (com.lidroid.xutils, not served): error logging. */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void e(String msg, Throwable tr) {
        Log.e("xUtils", msg, tr);
    }
}
