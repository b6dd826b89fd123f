/*
 * Builds a plain-text crash report with the app version, Android release and SDK level, device
 * model, Activity class and full stack trace. A second method logs the crash and writes such a
 * report to a timestamped file under the app's data folder.
 */
package com.elbevik.app.library.support.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃信息工具类
 */
public class ExceptionUtil {

    private static final String TAG = "ExceptionUtil";

    /**
     * 崩溃报告：应用版本、设备信息和异常堆栈
     */
    public static String buildCrashInfo(Activity activity, Throwable ex) {
        StringBuilder sb = new StringBuilder();
        PackageInfo info = EnvironmentUtil.getPackageInfo(activity);
        if (info != null) {
            // The version line is left out when the package info cannot be read.
            sb.append("Version: ").append(info.versionName).append('(').append(info.versionCode).append(")\n");
        }
        sb.append("Android: ").append(Build.VERSION.RELEASE).append('(').append(Build.VERSION.SDK_INT).append(")\n");
        sb.append("Model: ").append(Build.MODEL).append('\n');
        sb.append("Activity: ").append(activity.getClass().getName()).append("\n\n");
        StringWriter writer = new StringWriter();
        // The stack trace goes through a StringWriter, so nested causes are included as text.
        ex.printStackTrace(new PrintWriter(writer));
        sb.append(writer);
        return sb.toString();
    }

    /**
     * 把崩溃报告写入应用私有目录 files/crash/ 下的日志文件
     */
    public static void writeCrashLog(String packageName, String crashReport, Throwable ex) {
        Log.e(TAG, packageName + " crashed", ex);
        // The path is built by hand as the data folder, then data/<package>/files/crash, rather
        // than taken from a Context.
        File crashDir = new File(Environment.getDataDirectory(), "data" + File.separator + packageName
                + File.separator + "files" + File.separator + "crash");
        // The result of mkdirs is not checked; if the folder is still missing, the write below
        // fails and is only logged.
        crashDir.mkdirs();
        // The name holds the time to the second, so a second crash within the same second reuses
        // the name, and this FileWriter overwrites rather than appends.
        File file = new File(crashDir, "crash-" + TimeUtil.getCurrentTime("yyyyMMddHHmmss") + ".log");
        try (FileWriter fw = new FileWriter(file)) {
            fw.write(crashReport);
        } catch (IOException e) {
            Log.e(TAG, "write crash log failed", e);
        }
    }
}
