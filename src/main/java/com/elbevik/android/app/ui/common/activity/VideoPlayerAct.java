/*
 * Plays a single video full screen from a local path or URL, showing a thumbnail image before
 * playback. The static launchers put the path, thumbnail and title into the intent; processLogic
 * reads them, loads the thumbnail into the player's image view and sets up playback, closing at
 * once if no video path was passed. Playback resources are released through the player's static
 * releaseAll whenever the screen pauses or is destroyed, and every exit uses the zoom-out
 * animation.
 */
package com.elbevik.android.app.ui.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.elbevik.android.app.base.activity.BaseAbstractActivity;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.video.VideoPlayerAware;
import com.elbevik.app.framework.R;

/**
 * 视频播放
 */
public class VideoPlayerAct extends BaseAbstractActivity {

    private final static String EXTRA_VIDEO_PATH = "extra.videoPath";
    private final static String EXTRA_VIDEO_THUMBNAIL = "extra.videoThumbnail";
    private final static String EXTRA_VIDEO_TITLE = "extra.videoTitle";

    /**
     * From an Activity context the zoom-in enter animation is applied; any other context has no
     * task of its own, so FLAG_ACTIVITY_NEW_TASK is required and no animation is set.
     */
    public static void startPlayer(Context context, String videoPath, String videoThumbnailPath, String videoTitle) {
        Intent intent = new Intent(context, VideoPlayerAct.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        intent.putExtra(EXTRA_VIDEO_THUMBNAIL, videoThumbnailPath);
        intent.putExtra(EXTRA_VIDEO_TITLE, videoTitle);

        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.zoom_in, 0);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Starts through the fragment and applies the zoom-in enter animation on its host activity.
     */
    public static void startPlayerFromFragment(Fragment fragment, String videoPath, String videoThumbnailPath, String videoTitle) {
        Intent intent = new Intent(fragment.getActivity(), VideoPlayerAct.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        intent.putExtra(EXTRA_VIDEO_THUMBNAIL, videoThumbnailPath);
        intent.putExtra(EXTRA_VIDEO_TITLE, videoTitle);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.zoom_in, 0);
    }

    private VideoPlayerAware playerView;
    private String videoPath;
    private String thumbnailUrl;
    private String videoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate, since window features must be requested before any content
        // is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_video_player;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        playerView = (VideoPlayerAware) findViewById(R.id.videoplayer);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void processLogic() {
        videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        // The video path is the one required extra; without it a toast is shown and the screen
        // closes.
        if (StringUtil.isEmpty(videoPath)) {
            Toast.makeText(this, "参数[record_video_path]错误", Toast.LENGTH_SHORT).show();
            finishWithAnimation();
        } else {
            thumbnailUrl = getIntent().getStringExtra(EXTRA_VIDEO_THUMBNAIL);
            videoTitle = getIntent().getStringExtra(EXTRA_VIDEO_TITLE);
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                if (!thumbnailUrl.startsWith("http:") && !thumbnailUrl.startsWith("https:") && !thumbnailUrl.startsWith("file:")) {
                    thumbnailUrl = "file://" + thumbnailUrl;
                }
                GlideImageUtils.with(mAppContext, thumbnailUrl, playerView.thumbImageView);
            } else {
                if (!videoPath.startsWith("http:") && !videoPath.startsWith("file:")) {
                    thumbnailUrl = "file://" + videoPath;
                }
                // With no thumbnail given, the video path itself is handed to the image loader so
                // it can draw a frame from the video.
                GlideImageUtils.with(mAppContext, videoPath, playerView.thumbImageView);
            }
            // The player receives an empty title rather than null when no title was passed.
            videoTitle = videoTitle == null ? "" : videoTitle;

            playerView.setShowReplayText(false);// 不显示重播
            playerView.setUp(videoPath, 0, videoTitle);
            // Fires the thumbnail's click handler right after setup, without waiting for a user
            // tap.
            playerView.thumbImageView.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the zoom-out exit animation always plays.
        finishWithAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases all players on every pause, so leaving the screen stops playback; onDestroy
        // repeats it for the case where the activity is destroyed.
        VideoPlayerAware.releaseAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerAware.releaseAll();
    }

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(0, R.anim.zoom_out);
    }
}
