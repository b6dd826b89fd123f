/*
 * Static helpers for the update flow: Wi-Fi detection, reading the installed version code, reading
 * a response stream as text, and debug logging under a single tag.
 */
package com.elbevik.app.library.network.updgrade;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UpdateUtil {

    private static final String TAG = "UpdateManager";

    /**
     * 当前网络是否是WiFi
     */
    public static boolean checkWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False when there is no active network, when it is not connected, or when it is mobile
        // data or any other type that is not Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前安装的版本号，读取失败时为0
     */
    public static int getVersionCode(Context context) {
        // Any failure, including a package that cannot be found, yields 0 instead of an exception.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads to the end of the stream in 4096-byte chunks and decodes the bytes as UTF-8 only once
     * all of them are collected, so a multi-byte character split across two reads still decodes.
     * The stream is not closed here.
     */
    public static String readString(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = input.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
        return output.toString("UTF-8");
    }

    public static void log(String content) {
        Log.d(TAG, content);
    }
}
