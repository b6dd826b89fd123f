/*
 * Android service that owns one process-wide download manager kept in a static field. onCreate
 * only makes sure the manager exists, and binding returns null.
 */
package com.elbevik.app.xuequ.common.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 下载服务：持有进程内唯一的 XueQuDownloadManager，首次取用时建立
 */
public class XueQuDownloadService extends Service {

    private static XueQuDownloadManager downloadManager;

    /**
     * Synchronized so that concurrent first calls create a single manager. Nothing shown here
     * clears the field, so the manager outlives the service.
     */
    public static synchronized XueQuDownloadManager getXuequDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new XueQuDownloadManager();
        }
        return downloadManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getXuequDownloadManager();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
