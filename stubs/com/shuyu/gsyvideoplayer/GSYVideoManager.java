/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), the one engine all
 * players share. It remembers the player that last started preparing and passes the lifecycle
 * calls of the screen to it: pause, resume, release, and leaving full screen. A stand-in engine
 * has no listeners of its own to switch off, so setListenerEnabled only keeps the flag.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    /**
     * Set by GSYBaseVideoPlayer.prepareVideo, cleared by releaseAllVideos.
     */
    public GSYBaseVideoPlayer player;
    public static boolean listenerEnabled = true;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /**
     * Takes the current player out of full screen; false when it was not full screen.
     */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = INSTANCE.player;
        if (player == null || !player.mIfCurrentIsFullscreen) {
            return false;
        }
        player.setIfCurrentIsFullscreen(false);
        if (player.mVideoAllCallBack != null) {
            player.mVideoAllCallBack.onQuitFullscreen(player.mUrl, player.mTitle, player);
        }
        return true;
    }

    public static boolean isPlaying(Context context) {
        return INSTANCE.player != null
                && INSTANCE.player.mCurrentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    public static void setListenerEnabled(boolean enabled) {
        listenerEnabled = enabled;
    }

    public static void onPause() {
        if (INSTANCE.player != null) {
            INSTANCE.player.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.player != null) {
            INSTANCE.player.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (INSTANCE.player != null) {
            INSTANCE.player.onCompletion();
            INSTANCE.player = null;
        }
    }

    public int getPlayPosition() {
        return player == null ? -1 : player.mPlayPosition;
    }

    public String getPlayUrl() {
        return player == null ? null : player.mUrl;
    }
}
