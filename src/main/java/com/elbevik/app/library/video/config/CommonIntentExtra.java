/*
 * Defines shared string constants named as intent-extra keys, so that a sender and a receiver of
 * recorded-video data use exactly the same key text.
 */
package com.elbevik.app.library.video.config;

public class CommonIntentExtra {

    public static final String VIDEO_PATH = "record_video_path";

    public static final String VIDEO_THUMBNAIL = "record_video_thumbnail";

    public static final String VIDEO_LENGTH = "record_video_length";

    public static final String OUTPUT_SELECT_VIDEO = "extra.output.select.video";

    public static final String VIDEO_ROOT_DIR = "record_video_root_dir";

    public static final String VIDEO_IS_SELECT = "record_video_is_select";

}
