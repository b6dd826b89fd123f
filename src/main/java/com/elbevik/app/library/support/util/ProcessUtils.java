/*
 * Finds the current process name and tells whether it is the main process, whose name equals the
 * package name. On Android P and later the name comes from Application.getProcessName; earlier
 * versions search the running processes for this pid.
 */
package com.elbevik.app.library.support.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * 进程工具类
 */
public class ProcessUtils {

    public static boolean isMainProcess(Application application) {
        return application.getPackageName().equals(getProcessName(application));
    }

    public static String getProcessName(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Null when the service or process list is unavailable or no entry matches; isMainProcess
        // then returns false.
        return null;
    }
}
