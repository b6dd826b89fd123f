/*
 * Plays the clip ShortVideoRecorderAct has just recorded, over and over, so the user can accept or
 * retake it. It is a framework VideoView filling the layout; the screen passes its lifecycle on to
 * pause and resume the preview, and destroy stops it and forgets the clip.
 */
package com.elbevik.app.library.video.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class VideoLayout extends FrameLayout {

    public VideoView videoView;
    public String pathOrUrl;

    public VideoLayout(Context context) {
        this(context, null);
    }

    public VideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
    }

    public void setPathOrUrl(String pathOrUrl) {
        this.pathOrUrl = pathOrUrl;
        videoView.setVideoURI(Uri.parse(pathOrUrl));
        videoView.start();
    }

    public void onResumeVideoLayout() {
        if (pathOrUrl != null) {
            videoView.start();
        }
    }

    public void onPauseVideoLayout() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void onDestroyVideoLayout() {
        videoView.stopPlayback();
        pathOrUrl = null;
    }
}
