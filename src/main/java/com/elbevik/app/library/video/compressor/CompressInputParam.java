/*
 * What FFmpegVideoCompressor.compress works on: the source video and the directory, ending in a
 * separator, that the compressed copy and its thumbnail are written to.
 */
package com.elbevik.app.library.video.compressor;

import com.elbevik.app.library.video.model.VideoInfo;

public class CompressInputParam {

    public VideoInfo inputVideoInfo;
    public String destVideoDir;

    public VideoInfo getInputVideoInfo() {
        return inputVideoInfo;
    }

    public void setInputVideoInfo(VideoInfo inputVideoInfo) {
        this.inputVideoInfo = inputVideoInfo;
    }

    public String getDestVideoDir() {
        return destVideoDir;
    }

    public void setDestVideoDir(String destVideoDir) {
        this.destVideoDir = destVideoDir;
    }
}
