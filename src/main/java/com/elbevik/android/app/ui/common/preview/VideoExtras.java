/*
 * Intent extra keys for passing a recorded video's path, thumbnail, length, root directory and
 * selection state between screens.
 */
package com.elbevik.android.app.ui.common.preview;

/**
 * 跨组件传值需要的固定KEY
 */
public class VideoExtras {
	public static final String VIDEO_PATH = "record_video_path";
	public static final String VIDEO_THUMBNAIL = "record_video_thumbnail";
	public static final String VIDEO_LENGTH = "record_video_length";
	public static final String SELECT_VIDEO_EXTRA = "extra.output.select.video";
	public static final String VIDEO_ROOT_DIR = "record_video_root_dir";
	public static final String VIDEO_IS_SELECT = "record_video_is_select";
}
