/*
 * Stand-in for GSYVideoPlayer's GSYVideoHelper (com.shuyu.gsyvideoplayer.utils), which moves one
 * player between list items and full screen, with its option builder. The builder keeps each option
 * under its name and hands the source and callbacks to a player in applyTo; the helper places the
 * player in a container and passes play, release and full-screen calls to it. No small window is
 * drawn.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GSYVideoHelper {

    public Context context;
    public GSYBaseVideoPlayer player;
    public ViewGroup container;
    public GSYVideoHelperBuilder builder;

    public GSYVideoHelper(Context context, GSYBaseVideoPlayer player) {
        this.context = context;
        this.player = player;
    }

    /**
     * Moves the player into container and starts the item at position, tagged with tag.
     */
    public void setUpVideo(int position, View mediaInterface, String tag, ViewGroup container, View shotView) {
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        this.container = container;
        container.addView(player);
        setPlayPosition(position, tag);
        if (builder != null) {
            builder.applyTo(player);
        }
        player.startPlayLogic();
    }

    public boolean isPlaying() {
        return player.mCurrentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    public void release() {
        GSYVideoManager.releaseAllVideos();
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
    }

    public int getCurrentPosition() {
        return player.mPlayPosition;
    }

    public String getPlayUrl() {
        return player.mPlayTag;
    }

    public boolean isFullScreen() {
        return player.mIfCurrentIsFullscreen;
    }

    public boolean isLockedScreen() {
        return builder != null && builder.isLocked();
    }

    public void backFromFullScreen() {
        GSYVideoManager.backFromWindowFull(context);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setPlayPosition(int playPosition, String tag) {
        player.mPlayPosition = playPosition;
        player.mPlayTag = tag;
    }

    public void setBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
    }

    public void setPlayerSize(Point size, boolean fullWidth, boolean actionBar) {
        ViewGroup.LayoutParams params = player.getLayoutParams();
        if (params != null) {
            params.width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : size.x;
            params.height = size.y;
            player.setLayoutParams(params);
        }
    }

    public void enterFullScreen() {
        player.startWindowFullscreen(context, true, true);
    }

    public void showSmallWindow() {
        if (player.mVideoAllCallBack != null) {
            player.mVideoAllCallBack.onEnterSmallWidget(player.mUrl, player.mTitle, player);
        }
    }

    public static class GSYVideoHelperBuilder {

        public final Map<String, Object> options = new HashMap<>();

        public GSYVideoHelperBuilder put(String name, Object value) {
            options.put(name, value);
            return this;
        }

        public boolean flag(String name) {
            return Boolean.TRUE.equals(options.get(name));
        }

        /**
         * Gives the player the source, its tag and headers, the callbacks and the two view
         * options the base player has.
         */
        public void applyTo(GSYBaseVideoPlayer player) {
            // Only the options read below reach the player. Anything else the setters store stays
            // unused in the map, while the library's builder also gives options such as looping or
            // seekOnStart to the player.
            if (options.containsKey("mapHeadData")) {
                player.mMapHeadData = (Map<String, String>) options.get("mapHeadData");
            }
            if (options.containsKey("playTag")) {
                player.mPlayTag = (String) options.get("playTag");
            }
            player.setRotateViewAuto(flag("rotateViewAuto"));
            player.setShowFullAnimation(flag("showFullAnimation"));
            if (options.containsKey("allCallBack")) {
                player.setVideoAllCallBack((VideoAllCallBack) options.get("allCallBack"));
            }
            String url = (String) options.get("url");
            if (url != null) {
                String cachePath = (String) options.get("cachePath");
                player.setUp(url, cachePath != null, cachePath == null ? null : new File(cachePath),
                        (String) options.get("title"), true);
            }
        }

        public boolean isLocked() {
            return flag("lockLand");
        }

        public boolean isShowFullAnimation() {
            return flag("showFullAnimation");
        }

        public GSYVideoHelperBuilder setShowPauseCover(boolean v) { return put("showPauseCover", v); }

        public GSYVideoHelperBuilder setRotateViewAuto(boolean v) { return put("rotateViewAuto", v); }

        public GSYVideoHelperBuilder setUrl(String v) { return put("url", v); }

        public GSYVideoHelperBuilder setSeekOnStart(long v) { return put("seekOnStart", v); }

        public GSYVideoHelperBuilder setTitle(String v) { return put("title", v); }

        public GSYVideoHelperBuilder setLockClickListener(LockClickListener v) { return put("lockClickListener", v); }

        public GSYVideoHelperBuilder setLooping(boolean v) { return put("looping", v); }

        public GSYVideoHelperBuilder setNeedShowWifiTip(boolean v) { return put("needShowWifiTip", v); }

        public GSYVideoHelperBuilder setLockLand(boolean v) { return put("lockLand", v); }

        public GSYVideoHelperBuilder setDismissControlTime(long v) { return put("dismissControlTime", v); }

        public GSYVideoHelperBuilder setSeekRatio(float v) { return put("seekRatio", v); }

        public GSYVideoHelperBuilder setNeedLockFull(boolean v) { return put("needLockFull", v); }

        public GSYVideoHelperBuilder setThumbPlay(boolean v) { return put("thumbPlay", v); }

        public GSYVideoHelperBuilder setIsTouchWigetFull(boolean v) { return put("isTouchWigetFull", v); }

        public GSYVideoHelperBuilder setRenderType(int v) { return put("renderType", v); }

        public GSYVideoHelperBuilder setStartAfterPrepared(boolean v) { return put("startAfterPrepared", v); }

        public GSYVideoHelperBuilder setFullSeekRatio(float v) { return put("fullSeekRatio", v); }

        public GSYVideoHelperBuilder setAutoFullWithSize(boolean v) { return put("autoFullWithSize", v); }

        public GSYVideoHelperBuilder setThumbImageView(View v) { return put("thumbImageView", v); }

        public GSYVideoHelperBuilder setSurfaceErrorPlay(boolean v) { return put("surfaceErrorPlay", v); }

        public GSYVideoHelperBuilder setPlayTag(String v) { return put("playTag", v); }

        public GSYVideoHelperBuilder setAllCallBack(VideoAllCallBack v) { return put("allCallBack", v); }

        public GSYVideoHelperBuilder setProgressListener(GSYVideoProgressListener v) { return put("progressListener", v); }

        public GSYVideoHelperBuilder setStateChangeListener(GSYStateUiListener v) { return put("stateChangeListener", v); }

        public GSYVideoHelperBuilder setCachePath(String v) { return put("cachePath", v); }

        public GSYVideoHelperBuilder setShowTitle(boolean v) { return put("showTitle", v); }

        public GSYVideoHelperBuilder setPlaceholder(Drawable v) { return put("placeholder", v); }

        public GSYVideoHelperBuilder setPauseAndPlayDrawable(Drawable pause, Drawable play) {
            put("pauseDrawable", pause);
            return put("playDrawable", play);
        }

        public GSYVideoHelperBuilder setCacheDir(File v) { return put("cacheDir", v); }

        public GSYVideoHelperBuilder setRotateWithSystem(boolean v) { return put("rotateWithSystem", v); }

        public GSYVideoHelperBuilder setLockDrawable(Drawable v) { return put("lockDrawable", v); }

        public GSYVideoHelperBuilder setSize(int width, int height) { return put("size", new Point(width, height)); }

        public GSYVideoHelperBuilder setStartButton(Drawable v) { return put("startButton", v); }

        public GSYVideoHelperBuilder setTimeout(int v) { return put("timeout", v); }

        public GSYVideoHelperBuilder setRenderMode(int v) { return put("renderMode", v); }

        public GSYVideoHelperBuilder setShowDragProgress(boolean v) { return put("showDragProgress", v); }

        public GSYVideoHelperBuilder setAutoPlay(boolean v) { return put("autoPlay", v); }

        public GSYVideoHelperBuilder setOnlyRotateLandInLock(boolean v) { return put("onlyRotateLandInLock", v); }

        public GSYVideoHelperBuilder setShowCoverOnStart(boolean v) { return put("showCoverOnStart", v); }

        public GSYVideoHelperBuilder setOnlyRotateLand(boolean v) { return put("onlyRotateLand", v); }

        public GSYVideoHelperBuilder setHideKey(boolean v) { return put("hideKey", v); }

        public GSYVideoHelperBuilder setIsTouchWiget(boolean v) { return put("isTouchWiget", v); }

        public GSYVideoHelperBuilder setSurfaceErrorPlayNeeded(boolean v) { return put("surfaceErrorPlayNeeded", v); }

        public GSYVideoHelperBuilder setNeedOrientationUtils(boolean v) { return put("needOrientationUtils", v); }

        public GSYVideoHelperBuilder setMapHeadData(Map<String, String> v) { return put("mapHeadData", v); }

        public GSYVideoHelperBuilder setShowFullAnimation(boolean v) { return put("showFullAnimation", v); }
    }
}
