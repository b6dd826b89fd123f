/*
 * Holds the app's shared constants for media file naming, request codes, permissions, caching and
 * preferences, and works out storage directories. The directory helpers pick external storage when
 * FileUtil reports it available and otherwise the app's internal data area, then build the path
 * and create missing folders before returning it. When the platform call for the preferred base
 * throws, each helper falls back to a path built from Environment and the package name.
 * getPicturesDirectory also deletes any .nomedia marker so media scanning can index the folder.
 */
package com.elbevik.android.app.config;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.elbevik.app.library.support.util.FileUtil;

import java.io.File;

/**
 * 文件存储目录
 *
 */
public class StoragePaths {

    //图片前缀
    public static final String IMAGE_PREFIX = "IMG_";
    //图片后缀
    public static final String IMAGE_SUFFIX = ".jpg";

    //录音前缀
    public static final String AUDIO_PREFIX = "AUDIO_";
    //录音后缀
    public static final String AUDIO_SUFFIX = ".mp3";

    //录像前缀
    public static final String VIDEO_PREFIX = "VIDEO_";
    //录像后缀
    public static final String VIDEO_SUFFIX = ".mp4";

    //图片选择允许最大数目
    public static final int MAX_SELECT_COUNT = 9;

    public static final int RETRY_COUNT = 3;
    /**
     * Both intervals are written as seconds times 1000, giving 60000 and 3000.
     */
    public static final int CONNECT_TIMEOUT = 60 * 1000;
    public static final int RETRY_INTERVAL = 3 * 1000;

    //拍照
    public static final int REQUEST_CODE_CAMERA = 33;
    //录音
    public static final int REQUEST_CODE_AUDIO = 34;
    //录像
    public static final int REQUEST_CODE_VIDEO = 35;
    //系统权限
    public static final int REQUEST_CODE_PERMISSION = 36;

    //偏好设置，存放一些应用设置
    public static final String APP_PREFS_NAME = "com.elbevik.app.perf";

    //内部或外部存储-缓存目录
    public static final String CACHE_DIR_NAME = "caches/";
    //内部或外部存储-缓存最大大小
    public static final int MAX_CACHE_SIZE = 400 << 20;
    //缓存版本号
    public static final int CACHE_VERSION = 2;

    public static final String APP_TAG = "SampleApp";

    //开发者邮件
    public static final String[] DEVELOPER_EMAILS = new String[]{"dev@mail.example"};


    // 6.0以上才需要动态授权
    public static final String[] WRITE_STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    public static final String[] AUDIO_RECORD_PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA_STORAGE_PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 获取偏好设置
     */
    public static SharedPreferences getPreferences(Context context) {
        // Private mode limits the file to this app, and every caller gets the same named
        // preferences file.
        return context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取应用存储目录
     */
    public static String getAppDirectory(Context context, String appName) {
        // A null appName skips all work and returns null.
        String appDir = null;
        if (null != appName) {
            // A leading separator is added when missing, so "logs" becomes "/logs" and can be
            // appended straight onto the base path.
            if (!appName.startsWith(File.separator)) {
                appName = File.separator + appName;
            }
            if (FileUtil.hasExternalStorage(context)) {
                //外部存储
                try {//  /sdcard/Android/data/<application package>/appName
                    // The parent of the external files dir is the app's own folder on external
                    // storage; if getExternalFilesDir returns null, the call throws here and the
                    // fallback path is used.
                    appDir = context.getExternalFilesDir("").getParentFile().getPath() + File.separator;
                } catch (Exception e) {
                    e.printStackTrace();
                    appDir = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + File.separator;
                }
            } else {
                //内部存储 /data/data/<application package>/appName
                try {
                    // The internal case uses the parent of the cache dir, which is the app's
                    // private data folder.
                    appDir = context.getCacheDir().getParentFile().getPath() + File.separator;
                } catch (Exception e) {
                    e.printStackTrace();
                    appDir = Environment.getDataDirectory() + "/data/" + context.getPackageName() + File.separator;
                }
            }
            File appFile = new File(appDir + appName);
            // The mkdirs result is not checked, so the path is returned whether or not the folder
            // could be created.
            if (!appFile.exists()) {
                appFile.mkdirs();
            }
            appDir = appDir + appName;
        }
        return appDir;
    }

    /**
     * 获取缓存目录
     */
    public static String getCacheDirectory(Context context, String cacheName) {
        File cache = FileUtil.getCacheDirectory(context, true);
        File cacheDir = new File(cache.getPath(), cacheName);
        if (!cacheDir.exists()) {
            // When mkdirs fails, the root cache directory is returned instead, so callers still
            // get a path rather than an error.
            if (!cacheDir.mkdirs()) {
                cacheDir = cache;
            }
        }
        return cacheDir.getPath();
    }

    /**
     * 获取文件目录
     */
    public static String getFileDirectory(Context context, String fileName) {
        File fileRoot = FileUtil.getFileDirectory(context, true);
        File fileDir = new File(fileRoot.getPath(), fileName);
        if (!fileDir.exists()) {
            // Same fallback as the cache helper: if the subfolder can't be created, the root file
            // directory is returned.
            if (!fileDir.mkdirs()) {
                fileDir = fileRoot;
            }
        }
        return fileDir.getPath();
    }

    /**
     * 获取系统相册目录
     */
    public static File getPicturesDirectory(Context context, String albumName) {
        String albumDir = null;
        // The public Pictures folder is preferred so saved images can be seen outside the app.
        if (FileUtil.hasExternalStorage(context)) {
            try {
                albumDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator;
            } catch (Exception e) {
                e.printStackTrace();
                albumDir = Environment.getExternalStorageDirectory() + File.separator;
            }
        }
        //无外部存储时使用内部存储
        if (albumDir == null) {
            // albumDir is still null only when there is no external storage, because both external
            // branches assign it.
            try {
                albumDir = context.getCacheDir().getParentFile().getPath() + File.separator;
            } catch (Exception e) {
                e.printStackTrace();
                albumDir = Environment.getDataDirectory() + "/data/" + context.getPackageName() + File.separator;
            }
        }
        // No separator is added here because every base built above already ends with one.
        albumDir = albumDir + albumName;
        File albumDirectory = new File(albumDir);
        if (!albumDirectory.exists()) {
            albumDirectory.mkdirs();
        }
        //删除.nomedia，使相册目录可被媒体扫描
        try {
            File noMediaFile = new File(albumDir, ".nomedia");
            if (noMediaFile.exists()) {
                // The delete result is not checked, so the marker stays if deletion fails.
                noMediaFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return albumDirectory;
    }


}
