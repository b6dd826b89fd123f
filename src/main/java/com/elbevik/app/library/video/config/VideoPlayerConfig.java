/*
 * Wraps a StandardVideoPlayer and a GSYVideoHelper built around it, together with a fluent builder
 * that collects settings and listeners. Each setter on the nested builder passes its value
 * straight to a library GSYVideoHelperBuilder and returns the builder for chaining. applyTo passes
 * a player to that helper builder, and setBuilder passes the same helper builder to the helper.
 * The outer object's own methods forward playback queries and actions to the helper. A
 * VideoPlayerConfig has no builder until setBuilder is called, so getBuilder returns null before
 * that.
 */
package com.elbevik.app.library.video.config;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.elbevik.app.library.video.listener.OnPayerBizCallback;
import com.elbevik.app.library.video.listener.OnPlayerLockClickListener;
import com.elbevik.app.library.video.listener.OnVideoPlayerAllCallBack;
import com.elbevik.app.library.video.listener.OnVideoProgressListener;
import com.elbevik.app.library.video.listener.OnVideoStateChangeListener;
import com.elbevik.app.library.video.widget.StandardVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.io.File;
import java.util.Map;

public class VideoPlayerConfig {

    /**
     * The listener fields are public and are filled in alongside the helper builder, so callers
     * can read back what they registered. Every other setting exists only inside the helper
     * builder, and nothing is cached on this class.
     */
    public static class VideoPlayerConfigBuilder {
        /**
         * 视频播放回调
         */
        public OnVideoPlayerAllCallBack allCallBack;
        /**
         * 状态变化监听
         */
        public OnVideoStateChangeListener stateChangeListener;
        /**
         * 进度条监听
         */
        public OnVideoProgressListener progressListener;
        /**
         * 锁屏点击监听
         */
        public OnPlayerLockClickListener lockClickListener;
        /**
         * 业务回调
         */
        public OnPayerBizCallback bizCallback;

        /**
         * Created once for each builder instance, so every VideoPlayerConfigBuilder owns its own
         * helper builder. getHelperBuilder returns this same reference, so changes made through it
         * and through the setters land on one object.
         */
        public GSYVideoHelper.GSYVideoHelperBuilder builder = new GSYVideoHelper.GSYVideoHelperBuilder();

        /**
         * Like every setter here that touches builder, this forwards its argument at once and
         * returns this, so calls can be chained in any order and ended with applyTo.
         */
        public VideoPlayerConfigBuilder setShowPauseCover(boolean show) {
            builder.setShowPauseCover(show);
            return this;
        }

        public VideoPlayerConfigBuilder setRotateViewAuto(boolean auto) {
            builder.setRotateViewAuto(auto);
            return this;
        }

        public VideoPlayerConfigBuilder setUrl(String url) {
            builder.setUrl(url);
            return this;
        }

        /**
         * Unlike the other listener setters, this only stores the callback in bizCallback. No code
         * in this class passes it to the helper builder, so anything that needs it must read the
         * field.
         */
        public VideoPlayerConfigBuilder setBizCallback(OnPayerBizCallback payerBizCallback) {
            bizCallback = payerBizCallback;
            return this;
        }

        public VideoPlayerConfigBuilder setSeekOnStart(int i) {
            builder.setSeekOnStart(i);
            return this;
        }

        public VideoPlayerConfigBuilder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        /**
         * Stores the listener in lockClickListener and also forwards it. Because
         * OnPlayerLockClickListener extends the library LockClickListener, the same helper-builder
         * method setLockClickListener that setBaseLockClickListener calls accepts it.
         */
        public VideoPlayerConfigBuilder setLockClickListener(OnPlayerLockClickListener lockClickListener) {
            this.lockClickListener = lockClickListener;
            builder.setLockClickListener(lockClickListener);
            return this;
        }

        public VideoPlayerConfigBuilder setLooping(boolean looping) {
            builder.setLooping(looping);
            return this;
        }

        public VideoPlayerConfigBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
            builder.setNeedShowWifiTip(needShowWifiTip);
            return this;
        }

        public VideoPlayerConfigBuilder setLockLand(boolean lockLand) {
            builder.setLockLand(lockLand);
            return this;
        }

        public VideoPlayerConfigBuilder setDismissControlTime(long dismissControlTime) {
            builder.setDismissControlTime(dismissControlTime);
            return this;
        }

        public VideoPlayerConfigBuilder setSeekRatio(float seekRatio) {
            builder.setSeekRatio(seekRatio);
            return this;
        }

        public VideoPlayerConfigBuilder setNeedLockFull(boolean needLockFull) {
            builder.setNeedLockFull(needLockFull);
            return this;
        }

        public VideoPlayerConfigBuilder setThumbPlay(boolean thumbPlay) {
            builder.setThumbPlay(thumbPlay);
            return this;
        }

        public VideoPlayerConfigBuilder setIsTouchWigetFull(boolean isTouchWigetFull) {
            builder.setIsTouchWigetFull(isTouchWigetFull);
            return this;
        }

        public VideoPlayerConfigBuilder setRenderType(int type) {
            builder.setRenderType(type);
            return this;
        }

        public VideoPlayerConfigBuilder setStartAfterPrepared(boolean startAfterPrepared) {
            builder.setStartAfterPrepared(startAfterPrepared);
            return this;
        }

        public VideoPlayerConfigBuilder setFullSeekRatio(float fullSeekRatio) {
            builder.setFullSeekRatio(fullSeekRatio);
            return this;
        }

        public VideoPlayerConfigBuilder setAutoFullWithSize(boolean autoFullWithSize) {
            builder.setAutoFullWithSize(autoFullWithSize);
            return this;
        }

        public VideoPlayerConfigBuilder setThumbImageView(View imageView) {
            builder.setThumbImageView(imageView);
            return this;
        }

        public VideoPlayerConfigBuilder setSurfaceErrorPlay(boolean surfaceErrorPlay) {
            builder.setSurfaceErrorPlay(surfaceErrorPlay);
            return this;
        }

        public VideoPlayerConfigBuilder setPlayTag(String playTag) {
            builder.setPlayTag(playTag);
            return this;
        }

        /**
         * OnVideoPlayerAllCallBack extends the library VideoAllCallBack, so the helper builder
         * accepts it directly. The public field keeps the last value set.
         */
        public VideoPlayerConfigBuilder setAllCallBack(OnVideoPlayerAllCallBack allCallBack) {
            this.allCallBack = allCallBack;
            builder.setAllCallBack(allCallBack);
            return this;
        }

        /**
         * The field and the helper builder both receive the same listener, and a later call
         * replaces the stored one.
         */
        public VideoPlayerConfigBuilder setProgressListener(OnVideoProgressListener gsyVideoProgressListener) {
            progressListener = gsyVideoProgressListener;
            builder.setProgressListener(gsyVideoProgressListener);
            return this;
        }

        /**
         * Like the other listener setters, this keeps the field and the helper builder in step
         * with each other.
         */
        public VideoPlayerConfigBuilder setStateChangeListener(OnVideoStateChangeListener stateChangeListener) {
            this.stateChangeListener = stateChangeListener;
            builder.setStateChangeListener(stateChangeListener);
            return this;
        }

        public VideoPlayerConfigBuilder setCachePath(String cachePath) {
            builder.setCachePath(cachePath);
            return this;
        }

        /**
         * Returns void, so it must be the last call in a setter chain, as in
         * VideoPlayerManager.setUpPlayer. It hands the given player to the helper builder's
         * applyTo.
         */
        public void applyTo(StandardVideoPlayer player) {
            builder.applyTo(player);
        }

        /**
         * Returns the live helper-builder reference rather than a copy, which is what setBuilder
         * passes to the helper.
         */
        public GSYVideoHelper.GSYVideoHelperBuilder getHelperBuilder() {
            return builder;
        }

        /**
         * Reads straight from the helper builder and holds no value here.
         */
        public boolean isLocked() {
            return builder.isLocked();
        }

        public boolean isShowFullAnimation() {
            return builder.isShowFullAnimation();
        }

        public VideoPlayerConfigBuilder setShowTitle(boolean showTitle) {
            builder.setShowTitle(showTitle);
            return this;
        }

        public VideoPlayerConfigBuilder setPlaceholder(Drawable placeholder) {
            builder.setPlaceholder(placeholder);
            return this;
        }

        public VideoPlayerConfigBuilder setPauseAndPlayDrawable(Drawable pauseDrawable, Drawable playDrawable) {
            builder.setPauseAndPlayDrawable(pauseDrawable, playDrawable);
            return this;
        }

        public VideoPlayerConfigBuilder setCacheDir(File cacheDir) {
            builder.setCacheDir(cacheDir);
            return this;
        }

        public VideoPlayerConfigBuilder setRotateWithSystem(boolean rotateWithSystem) {
            builder.setRotateWithSystem(rotateWithSystem);
            return this;
        }

        public VideoPlayerConfigBuilder setLockDrawable(Drawable lockDrawable) {
            builder.setLockDrawable(lockDrawable);
            return this;
        }

        public VideoPlayerConfigBuilder setSize(int width, int height) {
            builder.setSize(width, height);
            return this;
        }

        public VideoPlayerConfigBuilder setStartButton(Drawable drawable) {
            builder.setStartButton(drawable);
            return this;
        }

        public VideoPlayerConfigBuilder setTimeout(int timeout) {
            builder.setTimeout(timeout);
            return this;
        }

        public VideoPlayerConfigBuilder setRenderMode(int mode) {
            builder.setRenderMode(mode);
            return this;
        }

        public VideoPlayerConfigBuilder setShowDragProgress(boolean showDragProgress) {
            builder.setShowDragProgress(showDragProgress);
            return this;
        }

        public VideoPlayerConfigBuilder setAutoPlay(boolean autoPlay) {
            builder.setAutoPlay(autoPlay);
            return this;
        }

        public VideoPlayerConfigBuilder setOnlyRotateLandInLock(boolean onlyRotateLandInLock) {
            builder.setOnlyRotateLandInLock(onlyRotateLandInLock);
            return this;
        }

        public VideoPlayerConfigBuilder setShowCoverOnStart(boolean showCoverOnStart) {
            builder.setShowCoverOnStart(showCoverOnStart);
            return this;
        }

        public VideoPlayerConfigBuilder setOnlyRotateLand(boolean landEnabled) {
            builder.setOnlyRotateLand(landEnabled);
            return this;
        }

        public VideoPlayerConfigBuilder setHideKey(boolean hideKey) {
            builder.setHideKey(hideKey);
            return this;
        }

        public VideoPlayerConfigBuilder setIsTouchWiget(boolean isTouchWiget) {
            builder.setIsTouchWiget(isTouchWiget);
            return this;
        }

        /**
         * Calls the same helper-builder method as setLockClickListener but leaves the
         * lockClickListener field unchanged, so that field can differ from what the helper builder
         * was given.
         */
        public VideoPlayerConfigBuilder setBaseLockClickListener(LockClickListener lockClickListener) {
            builder.setLockClickListener(lockClickListener);
            return this;
        }

        public VideoPlayerConfigBuilder setSurfaceErrorPlayNeeded(boolean surfaceErrorPlayNeeded) {
            builder.setSurfaceErrorPlayNeeded(surfaceErrorPlayNeeded);
            return this;
        }

        public VideoPlayerConfigBuilder setNeedOrientationUtils(boolean needOrientationUtils) {
            builder.setNeedOrientationUtils(needOrientationUtils);
            return this;
        }

        public VideoPlayerConfigBuilder setMapHeadData(Map<String, String> mapHeadData) {
            builder.setMapHeadData(mapHeadData);
            return this;
        }

        public VideoPlayerConfigBuilder setShowFullAnimation(boolean showFullAnimation) {
            builder.setShowFullAnimation(showFullAnimation);
            return this;
        }
    }

    /**
     * Starts as the player the helper was created with; setPlayer can later change the field on
     * its own.
     */
    public StandardVideoPlayer player;
    public GSYVideoHelper helper;
    /**
     * Null until setBuilder runs, because neither constructor assigns it.
     */
    public VideoPlayerConfigBuilder builder;

    /**
     * Creates a fresh StandardVideoPlayer from the same context, so callers get hold of that view
     * through getPlayer.
     */
    public VideoPlayerConfig(Context context) {
        this(context, new StandardVideoPlayer(context));
    }

    /**
     * The helper is built around this player once. Later setPlayer calls do not build a new
     * helper.
     */
    public VideoPlayerConfig(Context context, StandardVideoPlayer player) {
        this.player = player;
        this.helper = new GSYVideoHelper(context, player);
    }

    /**
     * Passes all five arguments through unchanged, in the same order, to helper.setUpVideo.
     */
    public void setUpVideo(int previousPosition, View mediaInterface, String url, ViewGroup container, View shotView) {
        helper.setUpVideo(previousPosition, mediaInterface, url, container, shotView);
    }

    /**
     * This method and the query and action methods below it forward to the helper and keep no
     * state of their own.
     */
    public boolean isPlaying() {
        return helper.isPlaying();
    }

    public void release() {
        helper.release();
    }

    public int getCurrentPosition() {
        return helper.getCurrentPosition();
    }

    public String getPlayUrl() {
        return helper.getPlayUrl();
    }

    /**
     * Returns the field, which may differ from the player the helper wraps once setPlayer has been
     * called.
     */
    public StandardVideoPlayer getPlayer() {
        return player;
    }

    public VideoPlayerConfigBuilder getBuilder() {
        return builder;
    }

    public boolean isFullScreen() {
        return helper.isFullScreen();
    }

    public boolean isLockedScreen() {
        return helper.isLockedScreen();
    }

    public void backFromFullScreen() {
        helper.backFromFullScreen();
    }

    public void setContainer(ViewGroup container) {
        helper.setContainer(container);
    }

    public void setPlayPosition(int playPosition, String url) {
        helper.setPlayPosition(playPosition, url);
    }

    /**
     * Only replaces the field; the helper keeps the player given to the constructor because no new
     * GSYVideoHelper is made here.
     */
    public void setPlayer(StandardVideoPlayer player) {
        this.player = player;
    }

    /**
     * Assigns the field first and then gives the wrapper's helper builder to the helper, so the
     * helper gets the very object the wrapper's setters keep writing to. A null argument is stored
     * and then throws NullPointerException at getHelperBuilder.
     */
    public void setBuilder(VideoPlayerConfigBuilder builder) {
        this.builder = builder;
        helper.setBuilder(builder.getHelperBuilder());
    }

    /**
     * Forwards the size point and both flags unchanged to helper.setPlayerSize.
     */
    public void setPlayerSize(Point size, boolean fullWidth, boolean actionBar) {
        helper.setPlayerSize(size, fullWidth, actionBar);
    }

    public void enterFullScreen() {
        helper.enterFullScreen();
    }

    public void showSmallWindow() {
        helper.showSmallWindow();
    }
}
