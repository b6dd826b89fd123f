/*
 * Media helpers: find or create a public media folder, copy an image into an album under Pictures
 * and have the media scanner index it, and probe camera and microphone access on older Android
 * versions by actually using them. Saving goes through FileUtil.copyFile and then scanFile; the
 * probes open the device, test it and release it in finally.
 */
package com.elbevik.app.library.support.util;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

/**
 * 多媒体工具类
 */
public class MediaUtil {

    /**
     * 多媒体目录，如 getMediaDirectory(context, Environment.DIRECTORY_PICTURES)
     */
    public static File getMediaDirectory(Context context, String fileKey) {
        File dir = Environment.getExternalStoragePublicDirectory(fileKey);
        // When the public directory cannot be resolved, a same-named folder inside the app's
        // internal files directory is used.
        if (dir == null) {
            dir = new File(context.getFilesDir(), fileKey);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 把图片复制到相册目录 Pictures/albumName 并通知系统扫描；返回相册中的文件，复制失败时返回原文件
     */
    public static File saveImageToGallery(Context context, File file, String albumName) {
        File albumDir = new File(getMediaDirectory(context, Environment.DIRECTORY_PICTURES), albumName);
        File target = new File(albumDir, file.getName());
        // The source already sits in the album, so it is only scanned, not copied.
        if (target.getPath().equals(file.getPath())) {
            scanFile(context, target.getPath());
            return target;
        }
        // copyFile returns -1 on failure; the original file is then returned and nothing is
        // scanned.
        if (FileUtil.copyFile(file.getPath(), target.getPath()) < 0) {
            return file;
        }
        scanFile(context, target.getPath());
        return target;
    }

    public static File saveToAlbum(Context context, File file, String albumName) {
        return saveImageToGallery(context, file, albumName);
    }

    public static File saveImageToAlbum(Context context, File file, String albumName) {
        return saveImageToGallery(context, file, albumName);
    }

    public static void scanFile(Context context, String path) {
        // The application context is passed so the scan holds no reference to an Activity.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /**
     * 6.0 以下：试着录音来判断录音权限
     */
    public static boolean checkRecordAudioPermission() {
        // getMinBufferSize returns a negative error code for unsupported settings, so the size
        // passed below is at least 1024.
        int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 1024));
            record.startRecording();
            // Access counts as granted only if the recorder really entered the recording state.
            return record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                try {
                    // stop can throw when recording never started; that is ignored so release
                    // still runs.
                    record.stop();
                } catch (Exception e) {
                }
                record.release();
            }
        }
    }

    /**
     * 6.0 以下：试着打开相机和录音来判断权限
     */
    public static boolean checkLegacyMediaPermissions() {
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            // A camera that cannot be opened counts as no permission, and the audio check is
            // skipped.
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return checkRecordAudioPermission();
    }
}
