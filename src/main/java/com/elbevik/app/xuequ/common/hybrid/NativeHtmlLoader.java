/*
 * Keeps a local, unpacked copy of a module's HTML bundle up to date. check downloads a small
 * version file, reads one integer from it and compares it with the version stored per module in
 * AppSpUtil. A higher number stores the new version, downloads and unpacks that zip. Otherwise, or
 * on any failure, it reports the folder for the stored version. The caller hears onStart first,
 * then onProgress during a zip download, and each path ends in onResult. oldVer is one field
 * shared by every call: each version check sets it, and the zip and unzip failure paths write it
 * back as the stored version.
 */
package com.elbevik.app.xuequ.common.hybrid;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elbevik.android.app.base.api.ApiCenter;
import com.elbevik.android.common.listener.ApiDownloadListener;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.FileUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.common.util.Zip4jUtil;
import com.tianying.xuequyouer.activity.R;

import java.io.File;
import java.io.FileInputStream;

public class NativeHtmlLoader {
    private static final String TAG = "NativeHtmlLoader";

    private Context context;
    private ApiCenter apiCenter;
    private int oldVer;
    /**
     * A directory named "static" from AppPaths. It holds the version file, the downloaded zip, and
     * one unpacked folder per module.
     */
    private String target;

    private static NativeHtmlLoader instance;

    private NativeHtmlLoader(Context context) {
        this.context = context.getApplicationContext();
        apiCenter = ApiCenter.getInstance();
        target = com.elbevik.app.xuequ.AppPaths.getModuleDirectory(context, "static");
    }

    /**
     * A lazy singleton. Only the first caller's context is used, reduced to its application
     * context.
     */
    public static NativeHtmlLoader with(Context context) {
        if (null == instance) {
            synchronized (NativeHtmlLoader.class) {
                if (null == instance) {
                    instance = new NativeHtmlLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * versionUrl has one string slot. Filling it with "" gives the local file name, and filling it
     * with a query gives the request URL, for example "v.txt%s" becomes "v.txt?os=Android&b=<app
     * version>&t=<millis>". The timestamp makes every request distinct, so no cached copy is
     * reused. zipUrl has a slot for the version number.
     */
    public void check(String versionUrl, final String zipUrl, final String moduleName, final OnLoadCallBack onCallback) {
        final String fileName = FileUtil.getFileName(String.format(versionUrl, ""));
        if (null != onCallback) onCallback.onStart();
        apiCenter.download(TAG,
                String.format(versionUrl, "?os=Android&b=" + EnvironmentUtil.getVersionName(context) + "&t=" + TimeUtil.getNowUnixTimeInMillis()),
                target, fileName, null, new ApiDownloadListener() {
                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }

                    @Override
                    public void onDownloadComplete() {
                        try {
                            File file = new File(target, fileName);
                            // 1 is used when the file cannot be read and is also toInt's fallback
                            // when the text is not a number.
                            int ver = 1;
                            try {
                                ver = StringUtil.toInt(FileUtil.readString(new FileInputStream(file), "UTF-8").trim(), 1);
                            } catch (Exception e) {
                                Log.d(TAG, Log.getStackTraceString(e));
                            }
                            oldVer = AppSpUtil.getNativeHtmlVersion(context, moduleName);
                            String zipPath = String.format(zipUrl, ver);
                            // Only a strictly higher number downloads. With stored 3, a remote 3
                            // loads the local copy and a remote 4 stores 4, then fetches that zip.
                            if (ver > oldVer) {
                                // Written before the download starts. The zip and unzip failure
                                // paths restore oldVer, so a later check still sees the newer
                                // number as higher and retries.
                                AppSpUtil.setNativeHtmlVersion(context, moduleName, ver);
                                downloadZipResources(zipPath, zipUrl, moduleName, onCallback);
                            } else {
                                if (null != onCallback) {
                                    loadLocalZipFile(onCallback, moduleName, zipUrl);
                                }
                            }
                        } catch (Exception e) {
                            if (null != onCallback) {
                                loadLocalZipFile(onCallback, moduleName, zipUrl);
                            }
                        }
                    }

                    @Override
                    public void onError(int error, String msg, String stacktrace) {
                        // If the version file cannot be fetched, the local copy is reported.
                        // loadLocalZipFile checks for a null callback itself.
                        loadLocalZipFile(onCallback, moduleName, zipUrl);
                    }
                });
    }

    /**
     * The zip is saved under target using the last segment of its URL as its name, and unZip later
     * opens it by that same name.
     */
    private void downloadZipResources(String zipPath, final String zipUrl, final String moduleName, final OnLoadCallBack onCallback) {
        final String fileName = FileUtil.getFileName(zipPath);
        apiCenter.download(TAG, zipPath, target, fileName, null, new ApiDownloadListener() {
            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                if (null != onCallback) onCallback.onProgress(currentBytes, totalBytes);
            }

            @Override
            public void onDownloadComplete() {
                unZip(target, fileName, moduleName, onCallback);
            }

            @Override
            public void onError(int error, String msg, String stacktrace) {
                // The stored version is restored first so that loadLocalZipFile builds the folder
                // name for the version that is still unpacked.
                AppSpUtil.setNativeHtmlVersion(context, moduleName, oldVer);
                loadLocalZipFile(onCallback, moduleName, zipUrl);
            }
        });
    }

    /**
     * Builds target/moduleName/<zip name without extension for the stored version>. For example, a
     * bundle named pack_3.zip at version 3 gives target/moduleName/pack_3. success is simply
     * whether that path exists.
     */
    private void loadLocalZipFile(OnLoadCallBack onCallBack, String moduleName, String zipUrl) {
        if (null != onCallBack) {
            String fileName = FileUtil.getFileNameNoExtension(String.format(zipUrl, AppSpUtil.getNativeHtmlVersion(context, moduleName)));
            File file = new File(target + File.separator + moduleName + File.separator + fileName);
            onCallBack.onResult(file, file.exists());
        }
    }

    /**
     * Runs on an AsyncTask. The archive is unpacked into moduleName_temp first, so the current
     * module folder is replaced only when extraction works.
     */
    private void unZip(final String filePath, final String fileName, final String moduleName, final OnLoadCallBack onCallback) {
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected Object[] doInBackground(Void... params) {
                Object[] obj = new Object[2];
                boolean success;

                try {
                    String indexFileName = FileUtil.getFileNameNoExtension(fileName);
                    File zipFile = new File(filePath + File.separator + fileName);

                    File targetDir = new File(filePath + File.separator + moduleName);
                    File tempDir = new File(filePath + File.separator + moduleName + "_temp");
                    // Clears leftovers from an earlier run so they are not copied into the module
                    // folder.
                    FileUtil.deleteDirectory(tempDir);
                    if (!tempDir.exists()) tempDir.mkdirs();

                    //解析加密文件
                    success = (Zip4jUtil.unzip(zipFile, tempDir.getPath(), context.getString(R.string.zip_password)) != null);

                    //解析非加密文件
                    if (!success) {
                        // If extraction with the app's password fails, the same archive is tried
                        // again without a password.
                        success = Zip4jUtil.unzip(zipFile, tempDir.getPath(), null) != null;
                    }
                    if (success) {
                        // The old folder is deleted before the copy, so files from the previous
                        // version do not survive alongside the new ones.
                        FileUtil.deleteDirectory(targetDir);
                        if (!targetDir.exists()) targetDir.mkdirs();
                        FileUtil.copyFolder(tempDir.getPath(), targetDir.getPath() + File.separator);
                    }
                    // The temp folder and the downloaded zip are removed whether or not extraction
                    // succeeded.
                    FileUtil.deleteDirectory(tempDir);
                    FileUtil.delFile(zipFile.getPath());
                    // The reported path is the zip's name without extension inside the module
                    // folder. The archive's contents must therefore include an entry of that name.
                    obj[0] = targetDir + File.separator + indexFileName;
                    obj[1] = success;
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    obj[1] = false;
                }
                return obj;
            }

            @Override
            protected void onPostExecute(Object[] obj) {
                // On failure the stored version goes back to oldVer, so the next check downloads
                // again.
                if (!(Boolean) obj[1]) AppSpUtil.setNativeHtmlVersion(context, moduleName, oldVer);
                if (null != onCallback) onCallback.onResult(new File(String.valueOf(obj[0])), (Boolean) obj[1]);
            }
        }.execute();
    }

    /**
     * Receives the results of check. onProgress is called only while a zip downloads, not for the
     * version file.
     */
    public interface OnLoadCallBack {
        //文件下载进度
        void onProgress(long currentBytes, long totalBytes);

        //加载结果
        void onResult(File file, boolean success);

        //开始
        void onStart();
    }
}
