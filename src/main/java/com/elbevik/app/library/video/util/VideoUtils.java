/*
 * Video helpers for the recorders: the encoder bit rate for a frame of a given pixel count, the
 * same table the compressor caps its output with (1080x608 = 656640 pixels gives 2560000 bps).
 */
package com.elbevik.app.library.video.util;

import com.elbevik.app.library.video.compressor.FFmpegVideoCompressor;

public class VideoUtils {

    public static int getBitRate(int pixels) {
        return FFmpegVideoCompressor.getInstance().getBitrateForPixels(pixels);
    }
}
