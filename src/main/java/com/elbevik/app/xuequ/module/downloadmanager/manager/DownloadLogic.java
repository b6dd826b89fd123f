/*
 * Starts, pauses and removes downloads through the XueQuDownloadManager held by
 * XueQuDownloadService, checking connectivity and the user's mobile-data setting before any
 * download begins. A single shared instance is created by getInstance, which also starts the
 * service. Downloads are looked up by the triple of targetId, targetType and userId. Every
 * operation calls checkDownLoadManager first, so a manager that was missing at construction is
 * fetched again. Exceptions from the manager are printed and never reach the caller, except
 * through the boolean that removeDownload returns.
 */
package com.elbevik.app.xuequ.module.downloadmanager.manager;

import android.content.Context;
import android.content.Intent;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.widget.CustomToast;
import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.common.download.XueQuDownloadInfo;
import com.elbevik.app.xuequ.common.download.XueQuDownloadManager;
import com.elbevik.app.xuequ.common.download.XueQuDownloadService;
import com.elbevik.app.xuequ.common.listener.OnDownloadListener;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.tianying.xuequyouer.activity.R;

import java.io.File;

public class DownloadLogic {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static DownloadLogic instance;
    private Context mAppContext;
    private XueQuDownloadManager downloadManager;

    private DownloadLogic(Context context) {
        this.mAppContext = context;
        downloadManager = XueQuDownloadService.getXuequDownloadManager();
    }

    /**
     * Only the first call starts the service and stores its context. Later calls return the same
     * instance and ignore the context they pass.
     */
    public static DownloadLogic getInstance(Context context) {
        if (instance == null) {
            Intent intent = new Intent(context, XueQuDownloadService.class);
            context.startService(intent);
            instance = new DownloadLogic(context);
        }
        return instance;
    }

    /**
     * Returns silently on an empty url, and shows a toast and returns when there is no network or
     * when mobile data is blocked and the connection is not Wi-Fi. A known, unfinished record is
     * resumed, and a finished one only reports completion. An unknown one gets a local file and is
     * added as a new download. All other downloads are stopped before resuming or adding, so only
     * one runs at a time.
     */
    public void startDownload(
            String url,
            final String targetId,
            final int targetType,
            final String userId,
            final OnDownloadListener listener) {

        if (StringUtil.isEmpty(url)) return;
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            CustomToast.showToast(
                    mAppContext,
                    mAppContext.getString(R.string.net_connect_fail), false);
            return;
        }
        // network type 1 is Wi-Fi
        if ((AppSpUtil.isGprsProtected(mAppContext))
                && (EnvironmentUtil.getNetworkType(mAppContext) != 1)) {
            CustomToast.showToast(mAppContext,
                    mAppContext.getString(R.string.none_wifi_download), false);
            return;
        }
        checkDownLoadManager();
        XueQuDownloadInfo downloadInfo = downloadManager.getDownloadInfo(
                targetId, targetType, userId);
        // A record already exists for this target, type and user.
        if (downloadInfo != null) {
            if (!downloadInfo.getDownloaded()) {
                try {
                    downloadManager.stopAllDownload();
                    downloadManager.resumeDownload(downloadInfo, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A finished download is not fetched again; the listener is told it is complete at
                // once.
                if (listener != null) {
                    File file = new File(downloadInfo.getFileSavePath());
                    listener.onDownloadComplete();
                }
            }
        } else {
            try {
                // A failure to stop the others is ignored, so the new download is still added.
                downloadManager.stopAllDownload();
            } catch (Exception e) {
            }
            // The name is the text between the last '/' and the last '.', so a url ending in
            // /a/song.mp3 gives song and the extension .mp3. If there is no '.' after the last
            // '/', the name runs to the end of the url.
            int nameEnd = url.lastIndexOf(".");
            if (nameEnd <= url.lastIndexOf("/")) nameEnd = url.length();
            String fileName = url.substring(url.lastIndexOf("/") + 1,
                    nameEnd);
            String fileExt = "." + FileUtil.getFileExtension(url);
            String directory = "";
            try {
                // The file path is the storage path, then /tianyinXueQu/files/listen/, then name
                // and extension; for the url in the example above this ends in
                // /tianyinXueQu/files/listen/song.mp3. An existing file at that path is reused
                // without being created again.
                directory = AppConfig
                        .getStoragePath(mAppContext, "/tianyinXueQu/files/listen/")
                        + fileName + fileExt;
                File file = new File(directory);
                if (!file.exists()) {
                    // Parent folders are made first so createNewFile does not fail on a missing
                    // directory.
                    file.getParentFile().mkdirs();
                    if (!file.createNewFile()) {
                        return;
                    }
                    if (file.isDirectory()) {
                        return;
                    }
                }
            } catch (Exception localFileNotFoundException) {
                localFileNotFoundException.printStackTrace();
                return;
            }
            try {
                downloadManager.addNewDownload(url, fileName, directory,
                        targetId, targetType, userId, true, false, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stops only a download that is still unfinished. If no record matches, the null dereference
     * throws and is caught, so the call does nothing.
     */
    public void pauseDownload(String targetId, int targetType, String userId) {
        try {
            checkDownLoadManager();
            XueQuDownloadInfo downloadInfo = downloadManager.getDownloadInfo(
                    targetId, targetType, userId);
            if (!downloadInfo.getDownloaded()) {
                downloadManager.stopDownload(downloadInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops an unfinished download before removing its record, and passes deleteFile through to
     * the manager. Returns false on any exception, including when no record matches.
     */
    public boolean removeDownload(String targetId, int targetType,
                                  String userId, boolean deleteFile) {
        boolean flag = true;
        try {
            checkDownLoadManager();
            XueQuDownloadInfo downloadInfo = downloadManager.getDownloadInfo(
                    targetId, targetType, userId);
            if (!downloadInfo.getDownloaded()) {
                downloadManager.stopDownload(downloadInfo);
            }
            downloadManager.removeDownload(downloadInfo, deleteFile);
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * Fetches the manager again from the service only when none is held yet.
     */
    private void checkDownLoadManager() {
        if (downloadManager == null)
            downloadManager = XueQuDownloadService.getXuequDownloadManager();
    }

}
