/*
 * Keeps a local unpacked copy of a zipped HTML module in step with a version number published by
 * the server. check downloads a small version file and compares its number with the version stored
 * for the module through AppMmkvUtil. It then either downloads the versioned zip or falls back to
 * the copy already on disk. A new zip is unpacked on a background AsyncTask into a temp folder and
 * copied over the module folder, and the result reaches the caller through OnLoadCallBack. When
 * the expected files are missing or unpacking fails, the stored version is lowered and the module
 * folder is deleted.
 */
package com.elbevik.app.xuequ.common.util.hybrid;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.elbevik.app.library.network.listener.ApiDownloadListener;
import com.elbevik.app.library.network.manager.ApiManager;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.Zip4jUtil;

import java.io.File;
import java.io.FileInputStream;

public class NativeHtmlLoader {

    private static final String TAG = "NativeHtmlLoader";
    private Context context;
    private ApiManager apiCenter;
    /**
     * Root folder shared by all modules. The version file and the zip are saved directly in it,
     * and each module unpacks into its own subfolder named after moduleName.
     */
    private String target;
    private static NativeHtmlLoader instance;
    /**
     * The stored version that check reads just before raising it. The zip download error handler
     * writes it back, so it holds the value from the most recent check call.
     */
    private int oldVer;

    private NativeHtmlLoader(Context context) {
        // Only the application context is kept, because the single instance outlives any activity
        // that first asked for it.
        this.context = context.getApplicationContext();
        apiCenter = ApiManager.getInstance();
        target = AppConfig.getFullPath(context, "static");
    }

    /**
     * Downloads the versioned zip into target, under the file name taken from url, and unpacks it.
     * On a download error the stored version is rolled back to oldVer and the caller gets whatever
     * copy is already on disk.
     */
    private void downloadZipResources(final String url, final String zipUrl, final String moduleName, final OnLoadCallBack onCallback) {//主要读取zip包
        final String fileName = FileUtil.getFileName(url);
        apiCenter.download(TAG, url, target, fileName, null, new ApiDownloadListener() {
            @Override
            public void onDownloadComplete() {
                unZip(target, fileName, moduleName, onCallback);
            }

            @Override
            public void onError(int i, String s, String s1) {
                AppMmkvUtil.setNativeHtmlVersion(moduleName, oldVer);
                loadLocalZipFile(onCallback, zipUrl, moduleName);
            }

            @Override
            public void onProgress(long l, long l1) {

            }
        });
    }

    /**
     * Builds the on-disk path the same way unZip builds its result: target/moduleName/<zip name
     * without extension>, where the zip name is zipUrl formatted with the stored version. Nothing
     * is reported when onCallback is null.
     */
    private void loadLocalZipFile(OnLoadCallBack onCallback, String zipUrl, String moduleName) {
        if (onCallback != null) {
            String temp = "";
            try {
                // zipUrl must hold one format placeholder that accepts an int. If formatting
                // fails, temp stays empty and the method returns without calling onResult.
                temp = String.format(zipUrl, AppMmkvUtil.getNativeHtmlVersion(moduleName));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(temp)) {
                return;
            }
            String fileName = FileUtil.getFileNameWithoutExtension(temp);
            File path = new File(target + File.separator + moduleName + File.separator + fileName);
            if (!path.exists()) { //未获取到网页，删除本地已存在的旧版本
                onError(context, moduleName);
            }
            // exists() is read again after onError, which only deletes files, so a missing folder
            // is still reported as not successful.
            onCallback.onResult(path, path.exists());
        }
    }

    /**
     * Lowers the stored version by one but never below zero, so the next check sees the server
     * version as newer and downloads again. For example, 3 becomes 2 and 0 stays 0. The module
     * folder is then deleted, but only when its path contains the app's package name.
     */
    private void onError(Context context, String moduleName) {
        try {
            int nativeHtmlVersion = AppMmkvUtil.getNativeHtmlVersion(moduleName);
            int v = nativeHtmlVersion == 0 ? nativeHtmlVersion : nativeHtmlVersion - 1;
            AppMmkvUtil.setNativeHtmlVersion(moduleName, v);
            String filepath = AppConfig.getFullPath(context, "static" + File.separator + moduleName);
            if (!TextUtils.isEmpty(filepath) && filepath.contains(context.getPackageName())) {
                FileUtil.deleteDirectory(new File(filepath));
            }
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Extraction and file moves run off the main thread, and onPostExecute hands the result to the
     * callback on the main thread. result[0] is the expected page folder and result[1] is whether
     * extraction worked.
     */
    private void unZip(final String target, final String fileName, final String moduleName, final OnLoadCallBack onCallback) {
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected Object[] doInBackground(Void... params) {
                boolean isUnZip = false;
                Object[] result = new Object[2];
                try {
                    String fileZipName = FileUtil.getFileNameWithoutExtension(fileName);
                    File moduleZipFile = new File(target + File.separator + fileName);
                    File zipDir = new File(target + File.separator + moduleName);
                    File zipTempDir = new File(target + File.separator + moduleName + "_temp");
                    //防止temp文件夹存在
                    FileUtil.deleteDirectory(zipTempDir);
                    if (!zipTempDir.exists()) {
                        zipTempDir.mkdirs();
                    }

                    // Extraction is first tried with the password from resources. If that returns
                    // null, it is tried again without a password, so both protected and plain zips
                    // are accepted.
                    if (Zip4jUtil.unzip(moduleZipFile, zipTempDir.getPath(), context.getString(R.string.zip_password)) != null) {
                        isUnZip = true;
                    }
                    if (!isUnZip) {
                        if (Zip4jUtil.unzip(moduleZipFile, zipTempDir.getPath(), null) != null) {
                            isUnZip = true;
                        }
                    }
                    // The old module folder is cleared only after a successful extraction, so a
                    // failed one leaves the previous files in place.
                    if (isUnZip) {
                        FileUtil.deleteDirectory(zipDir);
                        if (!zipDir.exists()) {
                            zipDir.mkdirs();
                        }
                    }
                    FileUtil.copyFolder(zipTempDir.getPath(), zipDir.getPath() + File.separator);

                    FileUtil.deleteDirectory(zipTempDir);

                    // The downloaded zip is removed whether or not extraction worked.
                    FileUtil.deleteFile(moduleZipFile.getPath());

                    result[0] = zipDir + File.separator + fileZipName;
                    result[1] = isUnZip;
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    result[1] = false;
                } finally {
                    // Any failure, including an exception, lowers the stored version and deletes
                    // the module folder through onError before the callback runs.
                    if (!(boolean) result[1]) {
                        onError(context, moduleName);
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(Object[] result) {
                if (onCallback != null) {
                    onCallback.onResult(new File(result[0] + ""), (boolean) result[1]);
                }
            }
        }.execute();
    }

    /**
     * Creates the single shared instance lazily, using double-checked locking. Only the context
     * passed on the first call is used.
     */
    public static NativeHtmlLoader with(Context context) {
        if (instance == null) {
            synchronized (NativeHtmlLoader.class) {
                if (instance == null) {
                    instance = new NativeHtmlLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * url must contain one %s placeholder. It is filled with an empty string to name the saved
     * version file, and with a query string for the request itself. onStart runs before the
     * download. Every later path ends in onResult, except when zipUrl cannot be formatted.
     */
    public void check(String url, final String zipUrl, final String moduleName, final OnLoadCallBack onCallback) {//获取h5版本
        final String fileName = FileUtil.getFileName(String.format(url, ""));
        if (onCallback != null) {
            onCallback.onStart();
        }
        // The query carries the OS, the app version and a current timestamp, and the timestamp
        // makes each request URL distinct.
        apiCenter.download(TAG, String.format(url, "?os=Android&b=" + EnvironmentUtil.getAppVersion(context) + "&t=" + TimeUtil.getTimestamp()), target, fileName, null, new ApiDownloadListener() {
            @Override
            public void onDownloadComplete() {
                try {
                    File file = new File(target, fileName);
                    int ver = 1;
                    try {
                        // The file is expected to hold only the version number. ver stays 1 if
                        // reading throws, and 1 is also the fallback passed to
                        // StringUtil.parseInt.
                        String s = FileUtil.readStreamAsString(new FileInputStream(file), "UTF-8").trim();
                        ver = StringUtil.parseInt(s, 1);
                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                    }
                    oldVer = AppMmkvUtil.getNativeHtmlVersion(moduleName);
                    String temp = "";
                    try {
                        temp = String.format(zipUrl, ver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.isEmpty(temp)) {
                        return;
                    }

                    // Only a strictly higher number triggers a download. Example: a file holding 7
                    // against a stored 5 saves 7 before the zip arrives, and restores 5 if that
                    // download fails. With 5 against 5, the local copy is used.
                    if (ver > oldVer) {
                        AppMmkvUtil.setNativeHtmlVersion(moduleName, ver);
                        downloadZipResources(temp, zipUrl, moduleName, onCallback);
                    } else {
                        if (onCallback != null) {
                            loadLocalZipFile(onCallback, zipUrl, moduleName);
                        }
                    }
                } catch (Exception e) {
                    if (onCallback != null) {
                        loadLocalZipFile(onCallback, zipUrl, moduleName);
                    }
                }
            }

            @Override
            public void onProgress(long l, long l1) {

            }

            @Override
            public void onError(int i, String s, String s1) {
                loadLocalZipFile(onCallback, zipUrl, moduleName);
            }
        });
    }

    /**
     * onStart is called at the start of check. onResult receives the module page folder and
     * whether it is usable.
     */
    public interface OnLoadCallBack {

        void onStart();

        void onResult(File file, boolean isSuccess);
    }
}
