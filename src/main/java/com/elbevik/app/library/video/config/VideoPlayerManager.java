/*
 * Serves as the global entry point for video playback. Static methods forward lifecycle, listener
 * and release calls to the library GSYVideoManager, while one shared instance reads the current
 * play position and URL and sets up a StandardVideoPlayer. setUpPlayer writes a fixed set of
 * values into the caller's builder, applies it to the player, and only then adjusts the player's
 * title, back and fullscreen views.
 */
package com.elbevik.app.library.video.config;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.elbevik.app.library.video.widget.StandardVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class VideoPlayerManager {

    public static boolean isPlayingFor(Context context) {
        return GSYVideoManager.isPlaying(context);
    }

    public static VideoPlayerManager getInstance() {
        return SingleTonHolder.getInstance();
    }

    public static boolean backFromFullScreenActivity(Activity activity) {
        return GSYVideoManager.backFromWindowFull(activity);
    }

    public static void releaseAllVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    public static void onPause() {
        GSYVideoManager.onPause();
    }

    public static void setListenerEnabled(boolean isWork) {
        GSYVideoManager.setListenerEnabled(isWork);
    }

    public static void onResume() {
        GSYVideoManager.onResume();
    }

    /**
     * Reads from the object that GSYVideoManager.instance() returns, so this instance keeps no
     * playback state of its own.
     */
    public int getPlayPosition() {
        return GSYVideoManager.instance().getPlayPosition();
    }

    public String getPlayUrl() {
        return GSYVideoManager.instance().getPlayUrl();
    }

    /**
     * Writes the chain's values into the caller's builder, so they stay on it after this returns;
     * position becomes the seek-on-start value. applyTo ends the chain, and only after it are the
     * title and back views hidden and the fullscreen listener set, which replaces any click
     * listener the button already had.
     */
    public void setUpPlayer(Context context, VideoPlayerConfig.VideoPlayerConfigBuilder builder, StandardVideoPlayer player, String tag, String url, int position, String title) {
        builder.setHideKey(false)
                .setPlayTag(tag)
                .setTitle(title)
                .setRotateWithSystem(true)
                .setNeedOrientationUtils(true)
                .setRotateWithSystem(true)
                .setNeedShowWifiTip(true)
                .setThumbPlay(true)
                .setShowFullAnimation(true)
                .setSeekOnStart(position)
                .applyTo(player);
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context passed to setUpPlayer, which stays referenced for as long as
                // the button holds this listener.
                player.startWindowFullscreen(context, true, true);
            }
        });
        player.loadCoverImage(url);
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which the JVM does once and
     * thread-safely. Together with the private constructor, it is the only VideoPlayerManager.
     */
    public static final class SingleTonHolder {
        public static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

        public static VideoPlayerManager getInstance() {
            return INSTANCE;
        }

    }

    private VideoPlayerManager() {

    }

}
