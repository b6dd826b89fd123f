/*
 * Stand-in for small-video-record2's JianXiCamera (the recorder SDK with its FFmpeg codec is not
 * served): it keeps the video cache folder that the app sets and reads back.
 */
package com.mabeijianxi.smallvideorecord2;

import java.io.File;

public class JianXiCamera {

    private static String videoCachePath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
        if (path != null) {
            new File(path).mkdirs();
        }
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    public static void initialize(boolean isDebug, String logPath) {
    }
}
