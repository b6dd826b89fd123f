/*
 * Plays a list of Video items one after another on top of StandardVideoPlayer. setUp stores the
 * list, index and cache options, then passes the URL and title of the chosen item to the base
 * setUp. playNext advances the index and repeats that with changeState false before starting
 * playback, and onAutoCompletion falls back to the base behaviour only at the end of the list.
 * Between items, prepareVideo and changeUiToNormal hide the controls and show only the loading
 * indicator.
 */
package com.elbevik.app.xuequ.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.video.widget.StandardVideoPlayer;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.model.Video;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import moe.codeest.enviews.ENDownloadView;

/**
 * PlayListVideoPlayer 播放列表
 */
public class PlayListVideoPlayer extends StandardVideoPlayer {

    /**
     * Index into mPlayList of the item currently set up; valid values run from 0 to size minus
     * one.
     */
    public int mPlayPosition;            //播放的index
    public List<Video> mPlayList;


    public PlayListVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public PlayListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayListVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    public boolean setUp(List<Video> playList, boolean cacheWithPlay, int position) {
        return setUp(playList, cacheWithPlay, position, null);
    }

    public boolean setUp(List<Video> playList, boolean cacheWithPlay, int position, File cachePath) {
        return setUp(playList, cacheWithPlay, position, cachePath, true);
    }

    /**
     * A null list returns false and changes no state. Otherwise position must be a valid index, or
     * List.get throws IndexOutOfBoundsException. The header map is replaced with a fresh empty one
     * on every call, so headers from the previous item are dropped.
     */
    public boolean setUp(List<Video> playList, boolean cacheWithPlay, int position,  File cachePath, boolean changeState) {
        if (playList == null) {
            return false;
        }
        mCachePath = cachePath;
        mCache = cacheWithPlay;
        mPlayList = playList;
        mPlayPosition = position;
        this.mMapHeadData = new HashMap<>(16);
        Video video = playList.get(mPlayPosition);
        boolean uppResult = super.setUp(video.getUrl(), cacheWithPlay, cachePath, video.getTitle(), changeState);
        if (!TextUtils.isEmpty(video.getTitle()) && mTitleTextView != null) {
            mTitleTextView.setText(video.getTitle());
        }
        return uppResult;
    }

    @Override
    public void onCompletion() {
        releaseNetWorkState();
        // Returns early, skipping the base completion handling, whenever the index is below the
        // list size; the base handler runs only when mPlayPosition is at or past that size.
        if (mPlayPosition < mPlayList.size()) {
            return;
        }
        super.onCompletion();
    }

    @Override
    public void onAutoCompletion() {
        // At the last item playNext returns false and the base auto-completion handling runs;
        // otherwise the next item has already been started.
        if (playNext()) {
            return;
        }
        super.onAutoCompletion();
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        PlayListVideoPlayer srcBase = (PlayListVideoPlayer) from;
        PlayListVideoPlayer sf = (PlayListVideoPlayer) to;
        // The list reference is shared between both players, not copied, so both index the same
        // Video objects.
        sf.mPlayPosition = srcBase.mPlayPosition;
        sf.mPlayList = srcBase.mPlayList;
    }

    /**
     * 播放下一集
     */
    public boolean playNext() {
        // Example: with 3 items at index 1, the check 1 < 2 passes and item 2 starts; at index 2
        // the check fails and nothing changes.
        if (mPlayPosition < mPlayList.size() - 1) {
            ++mPlayPosition;

            Video video = mPlayList.get(mPlayPosition);
            // Resets the saved switch time before setting up the new item. changeState false keeps
            // setUp from changing the player state, and startPlayLogic then starts playback.
            mSaveChangeViewTIme = 0;
            setUp(mPlayList, mCache, mPlayPosition, mCachePath, false);
            if (!TextUtils.isEmpty(video.getTitle()) && mTitleTextView != null) {
                mTitleTextView.setText(video.getTitle());
            }
            startPlayLogic();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_layout_playlist_video_player;
    }

    @Override
    public int getShrinkImageRes() {
        // -1 means no custom icon was set, so the portrait drawable is used.
        return mShrinkImageRes == -1 ? R.drawable.video_playpage_portrait : mShrinkImageRes;
    }

    @Override
    public int getEnlargeImageRes() {
        return mEnlargeImageRes == -1 ? R.drawable.video_playpage_landscape : mEnlargeImageRes;
    }

    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ImageView) {

            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.common_xqle_playpage_pausebtn);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.common_xqle_playpage_playbtn);
            } else {
                imageView.setImageResource(R.drawable.common_xqle_playpage_playbtn);
            }
        }
    }


    @Override
    public void prepareVideo() {
        super.prepareVideo();
        // Applies only after something has played, so the loading indicator appears when moving
        // between items and not on first preparation; ENDownloadView also needs start() to
        // animate.
        if (mHadPlay && mPlayPosition < mPlayList.size()) {
            //显示加载
            setViewShowState(mLoadingProgressBar, VISIBLE);
            if (mLoadingProgressBar instanceof ENDownloadView) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
    }

    /**
     * 播放过程中的准备，完成初始加载
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    /**
     * 显示或隐藏非全屏时候的视图
     */
    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // After an item has played, the normal UI becomes a loading-only state: thumbnail, bars,
        // start button and lock are hidden and only the loading indicator shows.
        if (mHadPlay && mPlayPosition < mPlayList.size()) {
            //隐藏
            setViewShowState(mThumbImageViewLayout, GONE);
            setViewShowState(mTopContainer, INVISIBLE);
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, GONE);
            //开启
            setViewShowState(mLoadingProgressBar, VISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
            setViewShowState(mLockScreen, GONE);
            if (mLoadingProgressBar instanceof ENDownloadView) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
    }

    @Override
    public void lockTouchLogic() {
        // Locking also hides every widget, while unlocking only swaps the icon.
        if (mLockCurScreen) {
            mLockScreen.setImageResource(R.drawable.common_xqle_playpage_unlock);
            mLockCurScreen = false;
        } else {
            mLockScreen.setImageResource(R.drawable.common_xqle_playpage_lock);
            mLockCurScreen = true;
            hideAllWidget();
        }
    }
}
