/*
 * Holds app-wide constants (file name prefixes and suffixes, cache size, request codes, limits,
 * permission groups) and helpers that resolve and create storage directories. getFullPath picks an
 * app-private base directory, external when available and internal otherwise, then appends a
 * relative path and creates it. getCacheFullPath does the same under the cache directory from
 * FileUtil and falls back to that base if the subdirectory cannot be made. getSharedPreferences
 * opens one private preferences file that every caller shares.
 */
package com.elbevik.app.library.support;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.MediaUtil;

import java.io.File;

/**
 * The Class AppConfig.
 */
public class AppConfig {

    /**
     * The Constant PERF_CONF_APP_NAME.
     */
    public static final String PERF_CONF_APP_NAME = "com.elbevik.app.perf";

    /**
     * The Constant IMAGE_FILE_SUFFIX.
     */
    public static final String IMAGE_FILE_SUFFIX = ".jpg";
    /**
     * The Constant IMAGE_FILE_PREFIX.
     */
    public static final String IMAGE_FILE_PREFIX = "IMG_";
    /**
     * The Constant AUDIO_FILE_SUFFIX.
     */
    public static final String AUDIO_FILE_SUFFIX = ".mp3";
    /**
     * The Constant AUDIO_FILE_PREFIX.
     */
    public static final String AUDIO_FILE_PREFIX = "AUDIO_";

    /**
     * The Constant VIDEO_FILE_SUFFIX.
     */
    public static final String VIDEO_FILE_SUFFIX = ".mp4";
    /**
     * The Constant VIDEO_FILE_PREFIX.
     */
    public static final String VIDEO_FILE_PREFIX = "VIDEO_";

    public static final String CACHE_ROOTPATH_GLIDE = "image-caches/";// 缓存根目录

    // glide 缓存大小，单位字节
    public static final int GLIDE_CACHE_SIZE = 500 * 1024 * 1024;

    public static final String TAKE_PHOTO_ROOT_DIR = "SampleApp";// 拍照后存放的文件目录

    public static final String[] EMAILS = {"support@mail.example"};

    public static final int IMAGELOADER_THREAD_MAX_SIZE = 3;// ImageLoader的线程数

    /**
     * The four request codes 0x21 to 0x24 (33 to 36) are kept distinct from one another.
     */
    public static final int REQUESTCODE_TAKE_PHOTO = 0x21;

    public static final int REQUESTCODE_SELECT_PHOTO = 0x22;

    public static final int REQUESTCODE_EDIT_PHOTO = 0x23;

    public static final int REQUESTCODE_VIEW_PHOTO = 0x24;

    public static final int IMAGE_SELECT_MAX_SIZE = 9;//最多选择图片个数

    public static final int BIT_IMAGE_COUNT = 2;//图片按每行多少个数显示

    public static final int RECORD_TIME_MIN = 3000;

    public static final int RECORD_TIME_MAX = 60 * 1000;

    /**
     * Each permission group is an array so it can hold several permissions; the combined groups
     * repeat the single entries rather than referring to them.
     */
    public static final String[] PERMISSION_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSION_CAMERA = {
            Manifest.permission.CAMERA};
    public static final String[] PERMISSION_CAMERA_AUDIO_STORAGE = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSION_CAMERA_STORAGE = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 获取系统SharedPreferences
     *
     * @param context the context
     * @return SharedPreferences
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app, and every call opens the same named file, so
        // all callers read and write one store.
        return context.getSharedPreferences(PERF_CONF_APP_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * 返回系统文件根目录
     *
     * @param context the context
     * @param path    特定相对路径
     * @return 返回系统文件根目录
     * 有SD卡路径优先返回SD卡路径，无SD卡路径返回内部存储根目录
     * 根目录是否已存在,不存在则创建
     */
    public static String getFullPath(Context context, String path) {

        String basePath = "";
        // External branch: the parent of getExternalFilesDir("") is the package folder under
        // Android/data, so the base ends up as that folder plus a separator.
        if (FileUtil.hasExternalStorage(context)) {// 有SD卡
            try {
                basePath = context.getExternalFilesDir("").getParentFile()
                        .getPath() + File.separator;
            } catch (Exception e1) {
                // If getExternalFilesDir returns null, for example when storage is unavailable,
                // getParentFile throws, and this fallback builds the same-shaped path by hand.
                e1.printStackTrace();
                basePath = Environment.getExternalStorageDirectory()
                        + "/Android/data/"
                        + context.getPackageName() + File.separator;
            }
        } else {
            try {
                // Internal branch: the parent of the cache directory is the app's private data
                // folder, so the base is that folder plus a separator.
                basePath = context.getCacheDir().getParentFile().getPath()
                        + File.separator;
            } catch (Exception e1) {
                e1.printStackTrace();
                basePath = Environment.getDataDirectory() + "/data/"
                        + context.getPackageName() + File.separator;
            }
        }

        // A null path is treated as empty, so the call then creates and returns just the base
        // directory, which ends in a separator.
        if (path == null) {
            path = "";
        }
        // Only one leading separator is removed because the base already ends with one: "/images"
        // becomes "images", giving base + "images".
        if (!TextUtils.isEmpty(path) && path.startsWith(File.separator)) {
            path = path.substring(File.separator.length());
        }

        File file = new File(basePath + path);
        // The mkdirs result is ignored, so the returned string may name a directory that could not
        // be created.
        if (!file.exists()) {
            file.mkdirs();
        }
        return basePath + path;
    }

    /**
     * 返回系统文件根目录
     *
     * @param context the context
     * @param path    the path
     * @return 返回系统文件根目录
     * 有SD卡路径优先返回SD卡路径，无SD卡路径返回内部缓存根目录
     */
    public static String getCacheFullPath(Context context, String path) {
        File baseFile = FileUtil.getCacheDirectory(context, true);
        File cacheFile = new File(baseFile.getPath(), path);
        // Uses the requested subdirectory when it exists or can be created, and otherwise returns
        // the cache base itself; unlike getFullPath, File.getPath leaves no trailing separator.
        if (cacheFile.exists() || cacheFile.mkdirs()) {
            return cacheFile.getPath();
        } else {
            return baseFile.getPath();
        }
    }

    /**
     * 获取多媒体根目录
     *
     * @param context the context
     * @param fileKey the file key
     * @return 返回多媒体根目录
     */
    public static File getMediaFullPath(Context context, String fileKey) {
        // Delegates entirely to MediaUtil and passes fileKey through unchanged.
        return MediaUtil.getMediaDirectory(context, fileKey);
    }
}
