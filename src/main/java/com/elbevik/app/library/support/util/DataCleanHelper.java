/*
 * Clears and measures app data folders given as paths. Clearing passes each path to
 * FileUtil.clearDirectory, and measuring sums file lengths recursively.
 */
package com.elbevik.app.library.support.util;

import android.content.Context;

import java.io.File;

/**
 * 应用数据清理：清空给定的文件夹，统计它们占用的大小
 */
public class DataCleanHelper {

    /**
     * 清空各文件夹（文件夹本身保留）
     */
    public static void cleanApplicationData(Context context, String... dirPaths) {
        // Each path is handled on its own, in the order given; passing no paths does nothing.
        for (String dirPath : dirPaths) {
            FileUtil.clearDirectory(new File(dirPath));
        }
    }

    /**
     * 各文件夹中所有文件的字节数之和
     */
    public static long getApplicationDataSize(Context context, String... dirPaths) {
        long size = 0;
        for (String dirPath : dirPaths) {
            size += getFolderSize(new File(dirPath));
        }
        return size;
    }

    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, a missing path or an unreadable folder. A file
        // adds its length and anything else adds 0. Example: a folder with a 100-byte file and a
        // subfolder holding 50 bytes totals 150.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }
}
