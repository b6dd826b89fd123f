/*
 * The app's video player view on the GSY player engine: a cover image over the video area, a top
 * bar (back, title, download), a bottom bar (fullscreen button and progress), a start button in
 * the middle, a loading indicator and a screen lock. setStateAndUi shows the controls that fit
 * each play state; the start button plays, pauses and resumes; a tap on the video shows or hides
 * the bars, and while the screen is locked only the lock button reacts. Subclasses may give another
 * layout (getLayoutId) with the same view ids.
 */
package com.elbevik.app.library.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elbevik.app.library.video.R;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;

public class StandardVideoPlayer extends GSYBaseVideoPlayer {

    // Set in init, which the base constructor calls, so none of these has a field initializer:
    // one would overwrite the value after init has run.
    public View mStartButton;
    public TextView mTitleTextView;
    public ImageView mBackButton;
    public ImageView mFullscreenButton;
    public RelativeLayout mThumbImageViewLayout;
    /**
     * Not looked up in init: it stays null, and getThumbImageView returns null, until
     * setThumbImageView or loadCoverImage puts a view into mThumbImageViewLayout.
     */
    public View mThumbImageView;
    public ViewGroup mTopContainer;
    public ViewGroup mBottomContainer;
    public View mLoadingProgressBar;
    public ProgressBar mBottomProgressBar;
    public ImageView mLockScreen;
    /**
     * While true, setStateAndUi skips every state but normal and clickBlank toggles only the lock
     * button; lockTouchLogic is the only code here that flips it.
     */
    public boolean mLockCurScreen;
    /**
     * Off by default. The lock button appears only when this is true, the player is fullscreen and
     * the state is playing or paused; set it through setNeedLockFull.
     */
    public boolean mNeedLockFull;
    public boolean mIsTouchWiget;
    /**
     * -1 means the default icon of getShrinkImageRes / getEnlargeImageRes.
     */
    public int mShrinkImageRes;
    /**
     * Same -1 rule as mShrinkImageRes, read through getEnlargeImageRes.
     */
    public int mEnlargeImageRes;

    public StandardVideoPlayer(Context context) {
        super(context);
    }

    public StandardVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A layout given by a subclass needs the ids start, thumb, fullscreen, lock_screen,
     * surface_container, title and layout_top, because this class uses those views somewhere
     * without a null check; the other views only pass through setViewShowState, which skips a
     * missing view.
     */
    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mShrinkImageRes = -1;
        mEnlargeImageRes = -1;
        mStartButton = findViewById(R.id.start);
        mTitleTextView = findViewById(R.id.title);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mLoadingProgressBar = findViewById(R.id.loading);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mLockScreen = findViewById(R.id.lock_screen);
        // Goes through the getter, so with the -1 just set the default enlarge icon appears unless
        // a subclass overrides getEnlargeImageRes.
        mFullscreenButton.setImageResource(getEnlargeImageRes());
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        // A tap on the cover first reports onClickStartThumb, then acts exactly like the start
        // button, so from the normal state it starts playback.
        mThumbImageViewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartThumb(mUrl, mTitle, StandardVideoPlayer.this);
                }
                clickStartIcon();
            }
        });
        findViewById(R.id.surface_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBlank();
            }
        });
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lockTouchLogic();
            }
        });
        // Puts a new player into the normal layout from changeUiToNormal, and updateStartImage
        // gives it the play icon.
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title,
                         boolean changeState) {
        // The title is shown whatever the base setUp returns, and that result is passed back
        // unchanged.
        boolean result = super.setUp(url, cacheWithPlay, cachePath, title, changeState);
        mTitleTextView.setText(title);
        return result;
    }

    /**
     * Starts from the normal, error and completed states, pauses while playing and resumes when
     * paused, reporting each to the callback.
     */
    public final void clickStartIcon() {
        // Example: a tap while playing pauses and reports onClickStop, and a tap while paused
        // resumes and reports onClickResume; in both cases the player call comes before its
        // callback.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            }
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            startPlayLogic();
        }
    }

    public final void clickBlank() {
        // When locked, a tap only switches the lock button between VISIBLE and GONE, and no
        // onClickBlank is reported.
        if (mLockCurScreen) {
            setViewShowState(mLockScreen, mLockScreen.getVisibility() == VISIBLE ? GONE : VISIBLE);
            return;
        }
        // The top bar's visibility decides both bars, so they end up in step. Example: in the
        // normal state the top is VISIBLE and the bottom INVISIBLE; one tap hides both, the next
        // shows both.
        int shown = mTopContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        setViewShowState(mTopContainer, shown);
        setViewShowState(mBottomContainer, shown);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
        }
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The normal layout is applied even while locked, and it hides the lock button.
        if (state == CURRENT_STATE_NORMAL) {
            changeUiToNormal();
        } else if (!mLockCurScreen) {
            // Paused counts as playing here: the bottom bar shows and the cover hides. Example:
            // preparing shows the top bar, cover and loading indicator and hides the bottom bar
            // and start button; error or completed shows the top bar, start button and cover.
            boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
            setViewShowState(mTopContainer, VISIBLE);
            setViewShowState(mBottomContainer, playing ? VISIBLE : INVISIBLE);
            setViewShowState(mStartButton, state == CURRENT_STATE_PREPAREING ? INVISIBLE : VISIBLE);
            setViewShowState(mLoadingProgressBar,
                    state == CURRENT_STATE_PREPAREING ? VISIBLE : INVISIBLE);
            setViewShowState(mThumbImageViewLayout, playing ? INVISIBLE : VISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
            // Example: paused in fullscreen with mNeedLockFull false gives GONE, and a player that
            // is not fullscreen never shows the lock.
            setViewShowState(mLockScreen,
                    playing && mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        }
        // The start icon is refreshed for every state, locked or not.
        updateStartImage();
    }

    public void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // GONE rather than INVISIBLE, so the lock button takes no space in the normal layout.
        setViewShowState(mLockScreen, GONE);
    }

    public void updateStartImage() {
        // Only an ImageView start button gets an icon; any other view type is left as it is. The
        // pause icon is shown only while playing, and every other state, paused included, gets the
        // play icon.
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? R.drawable.video_ic_pause : R.drawable.video_ic_play);
        }
    }

    /**
     * The lock button is not touched, so after locking it is the one control left to unlock with.
     */
    public void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    /**
     * Locking hides the controls and leaves only the lock button; unlocking shows them again.
     */
    public void lockTouchLogic() {
        // Flipping first lets the icon choice and the branch below read the new value.
        mLockCurScreen = !mLockCurScreen;
        mLockScreen.setImageResource(mLockCurScreen ? R.drawable.video_ic_lock
                : R.drawable.video_ic_unlock);
        if (mLockCurScreen) {
            hideAllWidget();
        } else {
            // Unlocking rebuilds the controls for the current state; with the flag now false,
            // setStateAndUi no longer skips them.
            setStateAndUi(mCurrentState);
        }
    }

    /**
     * The null check lets a layout leave out views such as the loading indicator or the bottom
     * progress bar.
     */
    public void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Same -1 fallback as getEnlargeImageRes, with the default shrink icon.
     */
    public int getShrinkImageRes() {
        return mShrinkImageRes == -1 ? R.drawable.video_ic_shrink : mShrinkImageRes;
    }

    public int getEnlargeImageRes() {
        return mEnlargeImageRes == -1 ? R.drawable.video_ic_enlarge : mEnlargeImageRes;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public void setThumbImageView(View thumbImageView) {
        // Removing the old children first keeps at most one cover in the layout, and the new one
        // fills it.
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = thumbImageView;
        mThumbImageViewLayout.addView(thumbImageView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /**
     * Shows the image at url (a picture, or a frame of the video itself) as the cover.
     */
    public void loadCoverImage(String url) {
        // A fresh ImageView for each call, cropped to fill the cover area; it replaces any earlier
        // cover.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(imageView);
        // Glide loads the url in the background and sets the picture on the view once it arrives.
        Glide.with(getContext()).load(url).into(imageView);
    }
}
