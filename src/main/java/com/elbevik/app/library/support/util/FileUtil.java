/*
 * Static file and path helpers for Android: name and extension parsing from paths or URLs, copying
 * and deleting files and folder trees, building file names, size text, stream reading, and picking
 * a cache or files directory. The name helpers chain: getFileName takes the text after the last
 * slash, getFileNameFromUrl drops the query, and the extension helpers split that at its last dot.
 * Copying and reading all go through the private copy loop. Directory choice tries external
 * storage only when asked and mounted, and falls back to internal storage.
 */
package com.elbevik.app.library.support.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 路径或链接中的文件名，如 "http://a/b/c.jpg?x=1" 得 "c.jpg?x=1"
     */
    public static String getFileName(String path) {
        if (StringUtil.isEmpty(path)) {
            return "";
        }
        // With no slash, lastIndexOf gives -1, so the whole string is returned; a path ending in a
        // slash gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 链接中的文件名（去掉参数），如 "http://a/b/c.jpg?x=1" 得 "c.jpg"
     */
    public static String getFileNameFromUrl(String url) {
        String name = getFileName(url);
        int query = name.indexOf('?');
        // The cut is at the first question mark, so "c.jpg?x=1.2" gives "c.jpg" before any dot in
        // the query is seen.
        return query >= 0 ? name.substring(0, query) : name;
    }

    /**
     * 扩展名（不含点），如 "http://a/b/c.mp3" 得 "mp3"，没有扩展名时为 ""
     */
    public static String getFileExtension(String path) {
        String name = getFileNameFromUrl(path);
        int dot = name.lastIndexOf('.');
        // The last dot wins: "a/b.tar.gz" gives "gz".
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static String getFileNameWithoutExtension(String path) {
        String name = getFileNameFromUrl(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 复制文件，成功返回复制的字节数，失败返回 -1
     */
    public static int copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return -1;
        }
        File dest = new File(destPath);
        // Missing parent folders are made so the output stream can open; a bare file name has no
        // parent and skips this.
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            return (int) copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 复制文件夹内容，destPath 以分隔符结尾
     */
    public static void copyFolder(String srcPath, String destPath) {
        File src = new File(srcPath);
        // listFiles gives null when srcPath is not a readable directory, and then nothing is
        // created at the destination.
        File[] files = src.listFiles();
        if (files == null) {
            return;
        }
        new File(destPath).mkdirs();
        for (File file : files) {
            File dest = new File(destPath, file.getName());
            if (file.isDirectory()) {
                // Subfolders recurse with a trailing separator, keeping the rule that destPath
                // ends with one.
                copyFolder(file.getPath(), dest.getPath() + File.separator);
            } else {
                copyFile(file.getPath(), dest.getPath());
            }
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Only regular files are deleted; a directory or missing path gives false.
        return file.isFile() && file.delete();
    }

    /**
     * Deletes a file or a whole tree depth first, since a directory must be empty before delete
     * succeeds; for a plain file listFiles is null, so it is just deleted. Only the result for dir
     * itself is returned.
     */
    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        return dir.delete();
    }

    /**
     * 清空文件夹：删除其中的文件和子文件夹，文件夹本身保留
     */
    public static void clearDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // deleteDirectory also handles plain files, so one call covers both kinds of
                // entry.
                deleteDirectory(file);
            }
        }
    }

    /**
     * 在 dir 下生成文件 prefix + 时间 + suffix
     */
    public static File createFile(String prefix, String suffix, File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only a File object is built; nothing is written to disk. Two calls in the same
        // millisecond with the same prefix and suffix give the same name.
        return new File(dir, prefix + System.currentTimeMillis() + suffix);
    }

    /**
     * Creates an empty, uniquely named file in dir; on IOException it falls back to createFile's
     * timestamp name, which is not created on disk.
     */
    public static File createTempFile(String prefix, String suffix, File dir) {
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return File.createTempFile(prefix, suffix, dir);
        } catch (IOException e) {
            return createFile(prefix, suffix, dir);
        }
    }

    public static long getFileSize(String path) {
        File file = new File(path);
        // A missing path reports 0 bytes instead of failing.
        return file.exists() ? file.length() : 0;
    }

    /**
     * 如 1536 得 "1.50KB"
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        // Each step divides as a double so the two decimals survive: 5242880 is under 1024^3,
        // giving 5242880 / 1048576 = "5.00MB"; 1023 stays "1023B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * The input stream is closed here even when copying fails, so callers must not reuse it.
     */
    public static String readStreamAsString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        return out.toString(charset);
    }

    /**
     * 读取文件内容，失败返回 null
     */
    public static byte[] readFileBytes(String path) {
        // Any IOException, including a missing file, yields null.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 左侧补齐，如 padLeft("7", 3, '0') 得 "007"
     */
    public static String padLeft(String str, int length, char c) {
        StringBuilder sb = new StringBuilder();
        // The loop runs length minus str.length() times, so a string already at or past length
        // comes back unchanged.
        for (int i = str.length(); i < length; i++) {
            sb.append(c);
        }
        return sb.append(str).toString();
    }

    public static boolean hasExternalStorage(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalFilesDir(null) != null;
    }

    /**
     * 缓存目录：preferExternal 且有SD卡时取外部缓存目录，否则取内部缓存目录
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File dir = null;
        if (preferExternal && hasExternalStorage(context)) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can also return null, so the internal cache directory is the
        // fallback in that case too.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * 文件目录：preferExternal 且有SD卡时取外部文件目录，否则取内部文件目录
     */
    public static File getFileDirectory(Context context, boolean preferExternal) {
        File dir = null;
        if (preferExternal && hasExternalStorage(context)) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }

    /**
     * Writes only the len bytes each read returned, since the last read usually fills part of the
     * 8 KB buffer; stops at -1 and returns the total moved.
     */
    private static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
            total += len;
        }
        return total;
    }
}
