/*
 * Compresses a local video into an MP4 by handing ffmpeg-style argument arrays to one shared
 * VideoEditor, and also writes a JPEG thumbnail. compressVideo reads size, bitrate and duration,
 * limits the long side to 1080, caps the bitrate by pixel count, and only copies the file when the
 * source is already small enough or carries a version tag. A failed encode is retried once with
 * probe options and the h264 encoder name; if that fails too, it falls back to copying the
 * original. Encoded output gets a JSON version tag so later runs skip it. compress runs all of
 * this in an AsyncTask that reports to a CompressListener; init loads the SDK and release unloads
 * it.
 */
package com.elbevik.app.library.video.compressor;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elbevik.app.library.video.model.VideoInfo;
import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.jcodec.containers.mp4.boxes.MetaValue;
import org.jcodec.movtool.MetadataEditor;

/**
 * @描述 FFmpeg压缩
 */
public class FFmpegVideoCompressor {
    /**
     * 64,000 bps. It is passed to the encoder and also counted in the size estimate in
     * needsCompress.
     */
    public static final int AUDIO_BITRATE = 64 * 1000;
    public static final String AUDIO_SAMPLE_RATE = "44100";
    public static final String AUDIO_CHANNELS = "1";
    public static final int FRAME_RATE = 25; // 帧数不能超过 25
    /**
     * Upper limit in pixels for the longer side of the output.
     */
    public static final int MAX_SIZE = 1080;

    // 压缩版本标记
    public static final String TAG_VERSION = "TYVer1";
    /**
     * A file tagged with any of these keys counts as already compressed, but only TAG_VERSION is
     * ever written.
     */
    public static final String[] VERSION_TAGS = new String[]{TAG_VERSION, "TYVer", "WXVer"};

    /**
     * Shared by every call; the synchronized methods stop two commands from running on it at once.
     */
    public VideoEditor editor;

    // 单例
    public static class SingleTonHolder {
        /**
         * Built the first time getInstance loads the holder class.
         */
        public static final FFmpegVideoCompressor INSTANCE = new FFmpegVideoCompressor();
    }

    public static FFmpegVideoCompressor getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    private FFmpegVideoCompressor() {
        editor = new VideoEditor();
    }

    /**
     * compress the video asynchronously.
     */
    public void compress(CompressInputParam param, CompressListener listener) {
        // Every call makes a new task, and the task runs compressVideo off the main thread.
        new CompressTask(listener).execute(param);
    }

    /**
     * Compress the video synchronously.
     *
     * @return the info of the output video.
     */
    public synchronized VideoInfo compressVideo(CompressInputParam param, final CompressListener listener) throws IOException {
        String inputVideoPath = param.getInputVideoInfo().getPath();
        String destVideoPath = param.getDestVideoDir() + generateFileName();
        // The thumbnail gets the same base name as the output, with .jpg instead of .mp4.
        String thumbPath = destVideoPath.replace(".mp4", ".jpg");

        // Comes back as all zeros when the file is missing or its metadata cannot be parsed.
        int[] metas = readVideoMeta(inputVideoPath);
        int srcWidth = metas[0];
        int srcHeight = metas[1];
        int srcBitrate = metas[2]; // bps，1s内传送的bit数
        int srcDuration = metas[3]; // s，视频时长

        int[] outSize = computeSize(srcWidth, srcHeight);
        int outWidth = outSize[0];
        int outHeight = outSize[1];

        int outBitrate = computeBitrate(outWidth * outHeight, srcBitrate); // bps，1s内传送的bit数

        // Already small or already tagged: the original is copied unchanged, and only a thumbnail
        // is made.
        if (!needsCompress(inputVideoPath, srcWidth, srcHeight, srcDuration, outBitrate, outWidth, outHeight)) {
            VideoInfo videoInfo = new VideoInfo();
            if (copyFile(inputVideoPath, destVideoPath) != 0) {
                throw new IOException("copy video failed");
            }
            videoInfo.setPath(destVideoPath);
            int thumbCode = generateThumbnail(editor, inputVideoPath, thumbPath, outWidth, outHeight);
            if (thumbCode == 0) {
                videoInfo.setThumbPath(thumbPath);
            }
            return videoInfo;
        }

        VideoInfo videoInfo = new VideoInfo();
        String[] cmd = buildCompressArgs(inputVideoPath, outBitrate, destVideoPath, outWidth, outHeight, false);
        if (listener != null) {
            // The progress callback runs on the editor's thread, not on the main thread.
            editor.setOnProgessListener(new onVideoEditorProgressListener() {
                @Override
                public void onProgress(VideoEditor v, int percent) {
                    if (listener != null) {
                        listener.onProgress(percent);
                    }
                }
            });
        } else {
            editor.setOnProgessListener(null);
        }
        // A return value of 0 means the encode succeeded.
        int ret = editor.executeVideoEditor(cmd);

        if (ret != 0) {
            boolean needRebuildCmd = false;
            // 尝试使用probesize和analyzeduration
            String[] cmdTmp = buildCompressArgs(inputVideoPath, outBitrate, destVideoPath, outWidth, outHeight, true);
            // buildCompressArgs always adds libx264, so the retry always swaps in the h264 encoder
            // name and runs.
            for (int i = 0; i < cmdTmp.length; i++) {
                if ("libx264".equals(cmdTmp[i])) {
                    cmdTmp[i] = "h264";
                    needRebuildCmd = true;
                    break;
                }
            }
            if (needRebuildCmd) {
                ret = editor.executeVideoEditor(cmdTmp);
            }
        }

        if (ret == 0) {
            videoInfo.setPath(destVideoPath);
            // The tag is written before compressVideo returns.
            markCompressed(destVideoPath);
            int thumbnailCode = generateThumbnail(editor, inputVideoPath, thumbPath, outWidth, outHeight);
            // Only a thumbnail result of 0 is taken as success.
            if (thumbnailCode == 0) {
                videoInfo.setThumbPath(thumbPath);
            }
        } else {
            // When both encode attempts fail, the original is copied so the caller still gets a
            // playable file.
            if (copyFile(inputVideoPath, destVideoPath) != 0) {
                throw new IOException("copy video failed");
            }
            videoInfo.setPath(destVideoPath);
            int thumbCode = generateThumbnail(editor, inputVideoPath, thumbPath, outWidth, outHeight);
            if (thumbCode == 0) {
                videoInfo.setThumbPath(thumbPath);
            }
        }

        return videoInfo;
    }

    public void cancel() {
        editor.cancel();
    }

    public void release() {
        cancel();
        LanSoEditor.unInitSo();
    }

    public void init(Context context) {
        LanSoEditor.initSDK(context.getApplicationContext());
    }

    /**
     * Builds one string with commas between the pieces and then splits on every comma. Because of
     * this, neither path may contain a comma, or it would break into extra arguments.
     */
    public final String[] buildCompressArgs(String inputPath, int bitrate, String destPath,
                                            int outWidth, int outHeight, boolean needProbeSize) {
        String ffmpegCommand;
        StringBuffer stringBuffer = new StringBuffer();
        if (needProbeSize) {
            stringBuffer.append("-probesize,")
                    .append("100M,")
                    .append("-analyzeduration,")
                    .append("100M,");
        }

        stringBuffer.append("-i,")
                .append(inputPath).append(',')
                .append("-vcodec,").append("libx264").append(',')
                // 视频的码率
                .append("-b:v,").append(bitrate).append(',')
                // 压缩比例,这里为了提高速度,使用最快的,编码质量没有最好的好
                .append("-preset,").append("superfast").append(',')
                .append("-s,").append(String.format("%sx%s", outWidth, outHeight)).append(',')
                .append("-r,").append(FRAME_RATE).append(',')
                // 视频的音频编码
                .append("-acodec,").append("aac").append(',')
                // 音频的每秒采样频率
                .append("-ar,").append(AUDIO_SAMPLE_RATE).append(',')
                // 音频的声道
                .append("-ac,").append(AUDIO_CHANNELS).append(',')
                // 音频的比特率
                .append("-b:a,").append(getAudioBitrate()).append(',')
                .append("-strict,").append("-2").append(',')
                .append("-y,").append(destPath);

        ffmpegCommand = stringBuffer.toString();
        String[] array = ffmpegCommand.split(",");
        return array;
    }

    public final String[] buildThumbArgs(String inputPath, String destPath,
                                         int outWidth, int outHeight, boolean needProbeSize) {
        String ffmpegCommand;
        StringBuffer stringBuffer = new StringBuffer();
        if (needProbeSize) {
            stringBuffer.append("-probesize,")
                    .append("100M,")
                    .append("-analyzeduration,")
                    .append("100M,");
        }

        // Takes a single frame at the one-second mark and writes it as an image at the output
        // size.
        stringBuffer.append("-i,")
                .append(inputPath).append(',')
                .append("-f,").append("image2").append(',')
                .append("-ss,").append("00:00:01").append(',')
                .append("-vframes,").append("1").append(',')
                .append("-preset,").append("superfast").append(',')
                .append("-s,").append(String.format("%sx%s", outWidth, outHeight)).append(',')
                .append("-y,").append(destPath);

        ffmpegCommand = stringBuffer.toString();
        String[] array = ffmpegCommand.split(",");
        return array;
    }

    public final int getAudioBitrate() {
        return AUDIO_BITRATE;
    }

    /**
     * Returns false, meaning just copy, in two cases. The first is when the source already fits
     * the output size and its file is no larger than the estimated output. The second is when the
     * source already carries a version tag.
     */
    public boolean needsCompress(String sourceFilePath, int width, int height, int duration, int bitrate, int outWidth, int outHeight) {
        boolean flag = true;

        if (width <= outWidth && height <= outHeight) {
            // 音频码率和视频码率之和
            int totalBps = bitrate + getAudioBitrate();
            // 目标文件长度
            long outputLength = (long) duration * (totalBps / 8);
            // 源文件长度
            long sourceLength = getFileLength(sourceFilePath);
            flag = sourceLength > outputLength;
        }

        if (flag) {
            flag = !hasCompressTag(sourceFilePath);
        }

        return flag;
    }

    /**
     * Reads the stored metadata value as a JSON object and checks it for any version key. A
     * missing file, missing entry or any parse error returns false.
     */
    public boolean hasCompressTag(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }

            MetadataEditor metadataEditor = MetadataEditor.createFrom(file);
            Map<Integer, MetaValue> map = metadataEditor.getItunesMeta();
            if (null != map) {
                // The four-character atom name is packed big-endian into the int key used by
                // jcodec's iTunes metadata map.
                ByteBuffer byteBuffer = ByteBuffer.wrap("\u00A9des".getBytes("iso8859-1")).order(ByteOrder.BIG_ENDIAN);
                int key = byteBuffer.getInt();
                MetaValue metaValue = map.get(key);
                if (null != metaValue) {
                    String metaString = metaValue.toString();
                    JSONObject jsonObject = JSON.parseObject(metaString);
                    for (String tag : VERSION_TAGS) {
                        if (jsonObject.containsKey(tag)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 读取失败时视为未压缩
        }

        return false;
    }

    /**
     * 生成缩略图
     *
     * @return ffmpeg执行结果，0表示成功
     */
    public final synchronized int generateThumbnail(VideoEditor editor, String inputVideoPath, String destImgPath,
                                                    int destWidth, int destHeight) {
        // Tries once without probe options; on a non-zero result it tries again with them and
        // returns the second result.
        String[] cmdTmp = buildThumbArgs(inputVideoPath, destImgPath, destWidth, destHeight, false);
        int ret = editor.executeVideoEditor(cmdTmp);
        if (ret != 0) {
            // 尝试使用probesize和analyzeduration
            cmdTmp = buildThumbArgs(inputVideoPath, destImgPath, destWidth, destHeight, true);
            ret = editor.executeVideoEditor(cmdTmp);
        }
        return ret;
    }

    public boolean markCompressed(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }

            // Stores a JSON object whose TAG_VERSION key maps to the current epoch milliseconds,
            // which hasCompressTag later finds.
            String tag = String.format("{\"%s\":%s}", TAG_VERSION, System.currentTimeMillis());
            MetadataEditor metadataEditor = MetadataEditor.createFrom(file);
            Map<Integer, MetaValue> map = metadataEditor.getItunesMeta();
            ByteBuffer byteBuffer = ByteBuffer.wrap("\u00A9des".getBytes("iso8859-1")).order(ByteOrder.BIG_ENDIAN);
            int key = byteBuffer.getInt();
            map.put(key, MetaValue.createString(tag));
            metadataEditor.save(false);
        } catch (Exception e) {
            // 写入失败时返回false
            return false;
        }

        return true;
    }

    /**
     * Scales down in proportion only when the long side is over 1080. For example, 1920x1080 gives
     * scale 1.777…; the short side becomes 1080 / 1.777… = 607 after truncation, which is odd, so
     * it rises to 608, giving 1080x608.
     */
    public final int[] computeSize(int srcWidth, int srcHeight) {
        int width = srcWidth;
        int height = srcHeight;
        int longSide = Math.max(width, height);
        if (longSide > MAX_SIZE) {
            int shortSide;
            // 等比例缩小
            float scale = longSide / (float) MAX_SIZE;
            if (width > height) {
                shortSide = (int) (height / scale);
                shortSide = (shortSide % 2 == 0) ? shortSide : shortSide + 1;
                width = MAX_SIZE;
                height = shortSide;
            } else {
                shortSide = (int) (width / scale);
                shortSide = (shortSide % 2 == 0) ? shortSide : shortSide + 1;
                width = shortSide;
                height = MAX_SIZE;
            }
            // Rounds odd sides up to the next even number.
            width = (width % 2 == 0) ? width : width + 1;
        }
        return new int[]{width, height};
    }

    /**
     * Bitrate ceilings in bps, grouped by frame area. For example, 1080x608 = 656,640 pixels falls
     * in the ≤1280×720 group, giving 2,560,000 bps.
     */
    public final int getBitrateForPixels(int pixels) {
        int result = pixels <= 480 * 480 ?
                1024 * 1000 :
                pixels <= 640 * 480 ?
                        1536 * 1000 :
                        pixels <= 960 * 400 ?
                                1843200 :
                                pixels <= 960 * 540 ?
                                        2048 * 1000 :
                                        pixels <= 1280 * 720 ?
                                                2560 * 1000 :
                                                pixels <= 1920 * 1088 ?
                                                        3072 * 1000 : 3584 * 1000;
        return result;
    }

    public final int clampFrameRate(int oldFrameRate) {
        return Math.min(oldFrameRate, FRAME_RATE);
    }

    /**
     * The output bitrate never exceeds the source bitrate, so a 1,500,000 bps source keeps
     * 1,500,000 bps even where the table allows more.
     */
    public final int computeBitrate(int pixelCount, int oldBitrate) {
        int newBitRate;
        int maxBitrate = getBitrateForPixels(pixelCount);
        newBitRate = Math.min(maxBitrate, oldBitrate);
        return newBitRate;
    }

    /**
     * The name has a GMT+08 timestamp to the second plus the epoch millis, so two calls within the
     * same second still get different names.
     */
    public final String generateFileName() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String dateStr = format.format(new Date());
        String fileName = "VID_" + dateStr + "_" + System.currentTimeMillis() + ".mp4";
        return fileName;
    }

    /**
     * Returns {width, height, bitrate in bps, duration in whole seconds}. Any failure gives all
     * zeros, and the retriever is always released.
     */
    public final synchronized int[] readVideoMeta(String file) throws IOException {
        MediaMetadataRetriever mmr = null;
        try {
            File f = new File(file);
            if (!f.exists()) {
                return new int[4];
            }

            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(file);

            String widthStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String bitrateStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String degreesInfo = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            // For a video rotated 90 or 270 degrees, width and height are swapped so the values
            // match how it is displayed.
            boolean needChanged = "90".equals(degreesInfo) || "270".equals(degreesInfo);
            if (needChanged) {
                String tmp = widthStr;
                widthStr = heightStr;
                heightStr = tmp;
            }

            // Duration comes in milliseconds; integer division drops the remainder, so 10,900 ms
            // becomes 10 s.
            return new int[]{Integer.parseInt(widthStr), Integer.parseInt(heightStr),
                    Integer.parseInt(bitrateStr), Integer.parseInt(durationStr) / 1000};
        } catch (Exception e) {
            return new int[4];
        } finally {
            if (mmr != null) {
                mmr.release();
            }
        }
    }

    /**
     * Returns 0 for a null path or a missing file.
     */
    public static long getFileLength(String filePath) {
        long fileLength = 0;
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                fileLength = file.length();
            }
        }
        return fileLength;
    }

    /**
     * Overwrites destFile and returns 0 on success or -1 on any error. Both streams are closed
     * whatever happens.
     */
    public static synchronized int copyFile(String sourceFile, String destFile) {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(sourceFile);
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return 0;
        } catch (Exception e) {
            return -1;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {

                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {

                }
            }
        }
    }

    public class CompressTask extends AsyncTask<CompressInputParam, Integer, VideoInfo> {
        public CompressListener listener;

        public CompressTask(CompressListener listener) {
            this.listener = listener;
        }

        @Override
        public VideoInfo doInBackground(CompressInputParam... params) {
            VideoInfo videoInfo = null;

            try {
                CompressInputParam param = params[0];
                // Any exception turns into a null result, which onPostExecute reports as an error.
                videoInfo = compressVideo(param, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return videoInfo;
        }

        @Override
        public void onPostExecute(VideoInfo videoInfo) {
            // Runs on the main thread: a non-null result means success, and null gives the fixed
            // message "compress error".
            if (null != listener) {
                if (null != videoInfo) {
                    listener.onSuccess(videoInfo);
                } else {
                    listener.onError("compress error");
                }
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            if (null != listener) {
                listener.onProgress(values[0]);
            }
        }

        @Override
        public void onPreExecute() {
            if (null != listener) {
                listener.onStart();
            }
        }
    }
}
