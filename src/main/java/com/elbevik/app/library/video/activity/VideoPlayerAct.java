/*
 * Plays a local file or URL full screen, given a path, thumbnail and title in the intent. initView
 * configures the StandardVideoPlayer and routes its fullscreen and back buttons through
 * OrientationHelper and finishPage. processLogic resolves the thumbnail, loads it with Glide and
 * starts playback. Leaving always goes through finishPage, which either toggles orientation or
 * finishes after a short delay, while lifecycle callbacks forward to the shared
 * VideoPlayerManager. Download taps are passed to the OnPayerBizCallback methods.
 */
package com.elbevik.app.library.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.video.R;
import com.elbevik.app.library.video.config.VideoPlayerManager;
import com.elbevik.app.library.video.listener.OnPayerBizCallback;
import com.elbevik.app.library.video.util.OrientationHelper;
import com.elbevik.app.library.video.widget.StandardVideoPlayer;

import java.io.File;

public class VideoPlayerAct extends BaseActivity implements OnPayerBizCallback {

    public static final String EXTRA_VIDEO_PATH = "extra.videoPath";
    public static final String EXTRA_VIDEO_THUMBNAIL = "extra.videoThumbnail";
    public static final String EXTRA_VIDEO_TITLE = "extra.videoTitle";
    /**
     * Controls the download button; the launch helpers here never set it, so it stays hidden
     * unless a caller adds it.
     */
    public static final String EXTRA_VIDEO_DOWNLOAD = "extra.videoDownload";

    public static void launchFromContext(Context context, String videoPath, String videoThumNail,
                                         String videoTitle) {
        Intent intent = new Intent(context, VideoPlayerAct.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        intent.putExtra(EXTRA_VIDEO_THUMBNAIL, videoThumNail);
        intent.putExtra(EXTRA_VIDEO_TITLE, videoTitle);
        // Activity contexts get the zoom-in enter animation; other contexts need
        // FLAG_ACTIVITY_NEW_TASK to start an activity and get no animation.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.zoom_in, 0);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void launchFromFragment(Fragment fragment, String videoPath, String videoThumNail,
                                          String videoTitle) {
        Intent intent = new Intent(fragment.getActivity(), VideoPlayerAct.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        intent.putExtra(EXTRA_VIDEO_THUMBNAIL, videoThumNail);
        intent.putExtra(EXTRA_VIDEO_TITLE, videoTitle);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.zoom_in, 0);
    }

    public String videoPath;
    public String thumbnailPath;
    public String videoTitle;
    public ImageView downloadButton;
    public StandardVideoPlayer videoPlayer;
    public OrientationHelper orientationHelper;

    public final void finishPage() {
        // When the orientation state is 0, back only triggers the fullscreen button, which toggles
        // orientation through the helper, instead of closing.
        if (orientationHelper.getOrientationState() == 0) {
            videoPlayer.getFullscreenButton().performClick();
        } else {
            // Clears the player callbacks, then finishes after 400 ms with the zoom-out animation.
            videoPlayer.setVideoAllCallBack(null);
            VideoPlayerManager.releaseAllVideos();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(0, R.anim.zoom_out);
                }
            }, 400);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_act_video_player;
    }

    @Override
    public void initEvent() {
        downloadButton.setOnClickListener(v -> {
            if (UIHelper.isFastDoubleClick()) {
                return;
            }
            // Forwards the video and thumbnail paths to onPlayerBizEvent; fast repeated taps are
            // ignored.
            onPlayerBizEvent(videoPath, thumbnailPath);
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        videoPlayer = findViewById(R.id.videoplayer);
        downloadButton = videoPlayer.findViewById(R.id.download);
        orientationHelper = new OrientationHelper(this, videoPlayer);
        // Replaces the player's own fullscreen handling with the helper's orientation toggle.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationHelper.toggleOrientation();
            }
        });
        //判断触摸是否作用
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A fresh center-crop ImageView becomes the cover image, filled with the thumbnail in
        // processLogic.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // The player is treated as already full screen from the start.
        videoPlayer.setIfCurrentIsFullscreen(true);
        //锁定屏幕点击规则
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setRotateViewAuto(true);
        //全屏动画
        videoPlayer.setShowFullAnimation(true);
    }

    public void setFullScreenImmersion() {
        // Hides both system bars through ImmersionBar.
        ImmersionBar.with(this)
                .fullScreen(true)
                .navigationBarEnable(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature is only accepted before content is added, so both window calls run
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setFullScreenImmersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player whenever the screen leaves the foreground.
        VideoPlayerManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager.onResume();
    }

    @Override
    public void processLogic() {
        videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        // A missing path shows a message and leaves through finishPage.
        if (StringUtil.isEmpty(videoPath)) {
            Toast.makeText(this, "参数[record_video_path]错误", Toast.LENGTH_SHORT).show();
            finishPage();
            return;
        }
        thumbnailPath = getIntent().getStringExtra(EXTRA_VIDEO_THUMBNAIL);
        videoTitle = getIntent().getStringExtra(EXTRA_VIDEO_TITLE);
        boolean showDownload = getIntent().getBooleanExtra(EXTRA_VIDEO_DOWNLOAD, false);
        downloadButton.setVisibility(showDownload ? View.VISIBLE : View.GONE);
        // A local thumbnail path is normalized through a file URI and a URL is kept as is; with no
        // thumbnail, a local video path is used as the image source, while a remote video without
        // a thumbnail leaves it empty.
        if (!TextUtils.isEmpty(thumbnailPath)) {
            if (!StringUtil.isUrl(thumbnailPath)) {
                thumbnailPath = Uri.fromFile(new File(thumbnailPath)).getPath();
            }
        } else {
            if (!StringUtil.isUrl(videoPath)) {
                thumbnailPath = Uri.fromFile(new File(videoPath)).getPath();
            }
        }
        GlideImageUtils.loadPlaceholder(mAppContext, thumbnailPath, (ImageView) videoPlayer.getThumbImageView());
        videoPlayer.getTitleTextView().setVisibility(TextUtils.isEmpty(videoTitle) ? View.INVISIBLE
                : View.VISIBLE);
        videoPlayer.setUp(videoPath, true, videoTitle);
        videoPlayer.startPlayLogic();
    }

    @Override
    public void onPlayerBizEventWithExtra(String path, String thumbPath, String extra) {
    }

    @Override
    public void onPlayerBizEvent(String path, String thumbPath) {
    }
}
