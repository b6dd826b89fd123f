/*
 * Reads and writes single preference values in the SharedPreferences that AppConfig supplies,
 * choosing the typed getter or putter from the runtime type of the value. Writes use commit, so
 * they reach disk before returning and report success.
 */
package com.elbevik.app.library.support.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elbevik.app.library.support.AppConfig;

/**
 * SharedPreferences 工具类，读写 AppConfig 的配置文件
 */
public class SpUtil {

    public static SharedPreferences getSP(Context context) {
        return AppConfig.getSharedPreferences(context);
    }

    /**
     * 按默认值的类型读取
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences sp = getSP(context);
        Object value;
        // The default picks the getter, so it must be an Integer, Boolean, Long, Float or String;
        // any other type reaches the String branch and fails the cast. A null default also lands
        // there and reads a String.
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            value = sp.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    /**
     * 按值的类型写入
     */
    public static boolean put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSP(context).edit();
        // Same dispatch as get; a value of another type fails the String cast.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, (String) value);
        }
        // commit is synchronous, so a call on the main thread waits for the disk write.
        return editor.commit();
    }

    public static boolean remove(Context context, String key) {
        return getSP(context).edit().remove(key).commit();
    }
}
