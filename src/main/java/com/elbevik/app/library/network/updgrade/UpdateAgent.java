/*
 * Runs one update check and, when asked, one download, using the settings held in the
 * package-private fields, which have no setters here. check starts the background read; parse and
 * setError store its outcome, and checkFinish reads that outcome to pick fail, update or the
 * prompt listener. update reads the parsed info, so it needs a successful parse first. Its
 * download listener drives a progress notification, opens the installer when the download
 * completes and turns errors into UpdateError codes.
 */
package com.elbevik.app.library.network.updgrade;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.elbevik.app.library.network.listener.ApiDownloadListener;
import com.elbevik.app.library.network.manager.ApiManager;

import java.io.File;

/**
 * 一次版本检查：UpdateChecker在后台读取url并交给InfoParser解析，checkFinish在主线程决定结果：
 * 出错或手动检查时已是最新版本通知OnFailureListener；有新版本时，isSilent直接下载，否则交给OnPromptListener，
 * 由它展示getInfo()并调用update()下载安装。
 */
public class UpdateAgent {

    public interface InfoParser {
        UpdateInfo parse(String source) throws Exception;
    }

    public interface OnPromptListener {
        void onPrompt(UpdateAgent agent);
    }

    public interface OnFailureListener {
        void onFailure(UpdateError error);
    }

    private static final String CHANNEL_ID = "update";

    final Context context;
    String url;
    boolean wifiOnly;
    boolean manual;
    int notifyId;
    InfoParser parser;
    OnFailureListener onFailureListener;
    OnPromptListener onPromptListener;
    private UpdateInfo info;
    private UpdateError error;

    UpdateAgent(Context context) {
        // Only the application context is kept, which is why the install intent in update needs
        // FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
    }

    public UpdateInfo getInfo() {
        return info;
    }

    String getUrl() {
        return url;
    }

    void parse(String source) throws Exception {
        // The result replaces info; if the parser throws, info is left as it was and the exception
        // goes to the caller.
        info = parser.parse(source);
    }

    void setError(UpdateError error) {
        this.error = error;
    }

    void check() {
        // Off Wi-Fi the check ends here without calling any listener, even for a manual check.
        if (wifiOnly && !UpdateUtil.checkWifi(context)) {
            return;
        }
        new UpdateChecker(this).execute();
    }

    void checkFinish() {
        // A stored error wins over any parsed info. With no update and no manual flag, nothing is
        // called at all.
        if (error != null) {
            fail(error);
        } else if (info != null && info.hasUpdate) {
            if (info.isSilent) {
                update();
            } else {
                // Called without a null check, so onPromptListener must be set whenever a
                // non-silent update can arrive.
                onPromptListener.onPrompt(this);
            }
        } else if (manual) {
            fail(new UpdateError(1002));
        }
    }

    /**
     * 下载安装包（非静默时在通知栏显示进度），完成后打开安装界面
     */
    public void update() {
        // Falls back to internal cache when there is no external cache; the file name carries
        // versionCode, so each version downloads to its own file.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, "update_" + info.versionCode + ".apk");
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; repeat calls with the same id keep a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新",
                    NotificationManager.IMPORTANCE_LOW));
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(info.versionName).setOngoing(true);
        ApiManager.getInstance().download("UpdateAgent", info.url, dir.getPath(), apk.getName(), null,
                new ApiDownloadListener() {
                    @Override
                    public void onProgress(long bytesDownloaded, long totalBytes) {
                        if (!info.isSilent) {
                            // Computed in long before the cast, so large files do not overflow: 5
                            // MB of 20 MB gives 25. An unknown total gives 0 with an indeterminate
                            // bar.
                            int percent = totalBytes > 0 ? (int) (bytesDownloaded * 100 / totalBytes) : 0;
                            manager.notify(notifyId, builder.setProgress(100, percent, totalBytes <= 0).build());
                        }
                    }

                    @Override
                    public void onDownloadComplete() {
                        // Cancelled even for silent downloads, where no notification was posted.
                        manager.cancel(notifyId);
                        // The authority is the package name plus ".appfileprovider" and has to
                        // match the FileProvider declared for the app; the read grant lets the
                        // installer open the content URI.
                        Intent intent = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(FileProvider.getUriForFile(context,
                                        context.getPackageName() + ".appfileprovider", apk),
                                        "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onError(int code, String msg, String data) {
                        manager.cancel(notifyId);
                        // The message "connectionError" gives 3005, otherwise a positive code
                        // gives 3006 and anything else 3007.
                        fail(new UpdateError("connectionError".equals(msg) ? 3005 : code > 0 ? 3006 : 3007));
                    }
                });
    }

    private void fail(UpdateError error) {
        // With no failure listener the error is dropped.
        if (onFailureListener != null) {
            onFailureListener.onFailure(error);
        }
    }
}
