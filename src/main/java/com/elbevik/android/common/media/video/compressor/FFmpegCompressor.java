/*
 * Compresses a VideoItem's video with the smallvideorecord2 library, either synchronously through
 * compressVideo or asynchronously through compress. compress builds the default config with
 * getConfig, then runs an EncodeTask that calls compressVideo on a background thread. The task
 * reports to the CompressListener on the UI thread: onExecStart before the work and onExecSuccess
 * after it. The passed item is updated in place.
 */
package com.elbevik.android.common.media.video.compressor;

import android.os.AsyncTask;
import android.util.Log;

import com.elbevik.android.app.model.VideoItem;
import com.elbevik.android.common.util.Logger;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 将ffmpeg命令封装到SmallVideoRecorder库中
 */
public class FFmpegCompressor {

    protected static final String TAG = "FFmpegCompressor";

    private static FFmpegCompressor instance = null;

    /**
     * Double-checked locking: the inner null test stops two threads that both passed the outer
     * test from each creating an instance.
     */
    public static FFmpegCompressor getInstance() {
        if (instance == null) {
            synchronized (FFmpegCompressor.class) {
                if (instance == null) {
                    instance = new FFmpegCompressor();
                }
            }
        }
        return instance;
    }


    /**
     * 按当前时间生成一个视频文件名
     *
     * @return
     */
    public String getVideoFileName() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        // The stamp is always in GMT+08 whatever the device zone; the epoch milliseconds keep
        // names from the same second distinct.
        sf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return "VID_" + sf.format(new Date()) + "_" + System.currentTimeMillis() + ".mp4";
    }

    /**
     * 压缩视频，异步执行
     *
     * @param item
     * @param compressListener
     */
    public void compress(VideoItem item, CompressListener compressListener) {
        LocalMediaConfig config = getConfig(item);
        EncodeTask task = new EncodeTask(config, compressListener);
        // An AsyncTask runs only once, so each compress call builds a fresh EncodeTask; the item
        // arrives as items[0].
        task.execute(item);
    }

    /**
     * 压缩视频
     * 默认配置
     *
     * @param item
     * @return
     */
    public static LocalMediaConfig getConfig(VideoItem item) {
        // Only the item's path varies; thumbnail time, frame rate 15 and scale 1.0 are fixed.
        return new LocalMediaConfig.Buidler()
                .setVideoPath(item.getPath())
                .captureThumbnailsTime(1)
                .doH264Compress(new AutoVBRMode())
                .setFramerate(15)
                .setScale(1.0f)
                .build();
    }

    /**
     * 同步执行
     *
     * @param item
     * @param config
     * @return
     */
    public static VideoItem compressVideo(VideoItem item, LocalMediaConfig config) throws Exception {
        OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
        // Overwrites the caller's item and returns that same object, losing the original path.
        item.setPath(onlyCompressOverBean.getVideoPath());
        item.setThumbPath(onlyCompressOverBean.getPicPath());
        return item;
    }

    /**
     * 异步压缩
     * 输入一个 VideoItem对象，输出一个更新后的 VideoItem对象
     */
    private static class EncodeTask extends AsyncTask<VideoItem, String, VideoItem> {
        private LocalMediaConfig config;
        private CompressListener compressListener;
        /**
         * Set on the background thread and read in onPostExecute to time the run.
         */
        private long start;

        public EncodeTask(LocalMediaConfig config, CompressListener compressListener) {
            this.config = config;
            this.compressListener = compressListener;
        }


        @Override
        protected void onPreExecute() {
            if (compressListener != null) {
                compressListener.onExecStart();
            }
        }


        @Override
        protected VideoItem doInBackground(VideoItem... items) {
            start = System.currentTimeMillis();
            VideoItem item;
            try {
                item = compressVideo(items[0], config);
            } catch (Exception e) {
                Logger.e(TAG, Log.getStackTraceString(e));
                // On failure the unchanged input is returned, so the listener still gets
                // onExecSuccess with the original path.
                item = items[0];
            }
            return item;
        }


        @Override
        protected void onPostExecute(final VideoItem item) {
            // Integer division gives whole seconds, e.g. 2500 ms logs take:2.
            Log.d("VideoSelectorAct", "take:" + (System.currentTimeMillis() - start) / 1000);
            if (compressListener != null) {
                compressListener.onExecSuccess(item);
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if (compressListener != null) {
                compressListener.onExecProgress(values[0]);
            }
        }
    }
}
