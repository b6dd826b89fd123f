/*
 * Gathers temporary media files and queues a DeleteTaskJob to remove them, using the job manager
 * that AppSdkLoader returns for the given context. autoCleanCache lists the audio, video and image
 * temp folders and merges their absolute paths into one set. It calls addJob only when at least
 * one path was found. The two callback methods pass a JobManagerCallback to that same manager
 * through its addCallback and removeCallback methods.
 */
package com.elbevik.app.xuequ.common.job;

import android.content.Context;

import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.xuequ.common.util.AppSdkLoader;

import java.io.File;
import java.util.HashSet;

/**
 * 创建删除临时文件任务
 */

public class DeleteTaskFactory {

    /**
     * DeleteTaskJob copies the set into its own field, so the caller may keep changing
     * tempFileList after this returns.
     */
    public static void addJob(Context context, HashSet<String> tempFileList) {
        DeleteTaskJob job = new DeleteTaskJob(tempFileList);
        AppSdkLoader.getInstance().getJobManager(context).addJobInBackground(job);
    }

    public static void addJobCallback(Context context, JobManagerCallback callback) {
        AppSdkLoader.getInstance().getJobManager(context).addCallback(callback);
    }

    public static void removeJobCallBack(Context context, JobManagerCallback callback) {
        AppSdkLoader.getInstance().getJobManager(context).removeCallback(callback);
    }

    public static void autoCleanCache(Context context) {
        String audioPath = AppConfig.getFullPath(context, "medias/audio/temp/");
        String videoPath = AppConfig.getFullPath(context, "medias/video/temp/");
        String imagePath = AppConfig.getFullPath(context, "medias/image/temp/");
        // A HashSet drops duplicate paths, so a file listed twice is deleted once.
        HashSet<String> dataList = new HashSet<>();

        try {
            // listFiles returns null when a folder is missing or is not a directory, hence the
            // null checks below. Subfolders are listed as well and are added as plain paths.
            File[] audioList = new File(audioPath).listFiles();
            File[] videoList = new File(videoPath).listFiles();
            File[] imageList = new File(imagePath).listFiles();

            if (audioList != null) {
                for (File file : audioList) {
                    dataList.add(file.getAbsolutePath());
                }
            }

            if (videoList != null) {
                for (File file : videoList) {
                    dataList.add(file.getAbsolutePath());
                }
            }

            if (imageList != null) {
                for (File file : imageList) {
                    dataList.add(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            // If listing fails partway, dataList keeps what was gathered so far, and that partial
            // set is still queued below.
            e.printStackTrace();
        }

        // No job is queued when all three folders are missing or empty.
        if (dataList.size() > 0) {
            addJob(context, dataList);
        }
    }
}
