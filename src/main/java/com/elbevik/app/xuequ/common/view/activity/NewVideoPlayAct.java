/*
 * A full-screen activity plays a playlist of videos described by a PlayerBizConfig read from the
 * launching Intent. injectDependencies reads that config and builds the presenter before initView
 * runs. initView checks the network and the playlist, sets which overlay buttons are visible, and
 * then starts playback. Clicks and player callbacks are handed to VideoPlayerPresenter, and the
 * presenter reports collect state back through toogleCollectView. When the config's module is
 * GAMEACT, leaving or skipping also notifies the cocos2d-x AppActivity through
 * nativeAPIReturn("play_video", ...).
 */
package com.elbevik.app.xuequ.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.video.config.VideoPlayerManager;
import com.elbevik.app.library.video.listener.OnSimpleVideoPlayerCallBack;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.R2;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.PlayerBizConfig;
import com.elbevik.app.xuequ.common.presenter.VideoPlayerContract;
import com.elbevik.app.xuequ.common.presenter.VideoPlayerPresenter;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.widget.PlayListVideoPlayer;
import com.elbevik.app.xuequ.common.widget.popupwindow.UmSharePopupWindow;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.socialize.UMShareAPI;

import org.cocos2dx.cpp.AppActivity;

public class NewVideoPlayAct extends BaseAppMVPActivity<VideoPlayerPresenter> implements VideoPlayerContract.View {


    @BindView(R2.id.video_player)
    public PlayListVideoPlayer videoPlayer;
    @BindView(R2.id.iv_player_jump)
    public ImageView mPlayerJump;
    @BindView(R2.id.download)
    public ImageView mPlayerDownload;
    @BindView(R2.id.iv_player_collect)
    public ImageView mPlayerCollect;
    @BindView(R2.id.iv_player_share)
    public ImageView mPlayerShare;
    public ImageView mPlayerLock;

    /**
     * This config is read from the Intent in injectDependencies, and later code assumes it is
     * non-null: canPlayVideo, initView and the presenter all use it.
     */
    private PlayerBizConfig playerConfig;
    private OrientationUtils orientationHelper;

    @Override
    public void onBackPressed() {
        finishPage();
    }

    /**
     * This is the single exit path for the back press and the player's back button. It notifies
     * the native side first, then detaches the player callback, then finishes the activity with a
     * zoom-out exit animation.
     */
    private void finishPage() {

        // Native code is only told about the exit when the config's module is GAMEACT. Any
        // exception from the native call is swallowed, so the page still closes.
        if (canPlayVideo()) {
            try {
                AppActivity.nativeAPIReturn("play_video", "exit");
            } catch (Exception e) {
            }
        }

        // The callback is cleared before VideoPlayerManager.releaseAllVideos() and finish(), so the onPrepared
        // listener can no longer call addUserScore from this screen.
        videoPlayer.setVideoAllCallBack(null);
        VideoPlayerManager.releaseAllVideos();
        finish();

        overridePendingTransition(0, R.anim.zoom_out);
    }

    /**
     * This returns true only when the config's module value equals XueQuModule.GAMEACT. It
     * dereferences playerConfig, so it needs a non-null config.
     */
    private boolean canPlayVideo() {
        return playerConfig.getModuleValue() == XueQuModule.GAMEACT.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content view is set, so both window calls run
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onDestroy() {
        // VideoPlayerManager.releaseAllVideos() is also called in finishPage, so on the back-press path it runs
        // twice. Any failure here, including from the UMeng release, is only logged.
        super.onDestroy();
        if (orientationHelper != null) {
            orientationHelper.releaseListener();
        }
        try {
            VideoPlayerManager.releaseAllVideos();
            UMShareAPI.get(this).release();
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_act_play_list_player;
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager.onResume();
    }

    public static void start(Activity activity, PlayerBizConfig playerConfig) {
        Intent intent = new Intent(activity, NewVideoPlayAct.class);
        intent.putExtra("playerConfig", playerConfig);
        activity.startActivity(intent);
    }

    /**
     * Use this overload when the caller needs the RESULT_OK that the jump button sets. The plain
     * start overload gives no result back.
     */
    public static void start(Activity activity, PlayerBizConfig playerConfig, int requestCode) {
        Intent intent = new Intent(activity, NewVideoPlayAct.class);
        intent.putExtra("playerConfig", playerConfig);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the UMeng share SDK can finish share flows started from the
        // share popup.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    public VideoPlayerPresenter injectDependencies() {
        // The config is read here rather than in initView because the presenter needs it at
        // construction time. If the extra is missing, it is null, and initView then reports a
        // parameter error.
        playerConfig = getIntent().getParcelableExtra("playerConfig");
        return new VideoPlayerPresenter(this, playerConfig);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The jump button sends "skip" to native code whatever the module is. It returns RESULT_OK
        // with no data and finishes directly, without the exit animation used by finishPage.
        mPlayerJump.setOnClickListener(v -> {
            // Each click handler does nothing when UIHelper.isFastDoubleClick() returns true.
            if (UIHelper.isFastDoubleClick()) return;
            AppActivity.nativeAPIReturn("play_video", "skip");
            setResult(Activity.RESULT_OK, null);
            finish();
        });

        mPlayerDownload.setOnClickListener(v -> {
            if (UIHelper.isFastDoubleClick()) return;
            getPresenter().downloadVideo();
        });

        mPlayerCollect.setOnClickListener(v -> {
            if (UIHelper.isFastDoubleClick()) return;
            getPresenter().userCollect();
        });

        mPlayerShare.setOnClickListener(v -> {
            if (UIHelper.isFastDoubleClick()) return;
            try {
                // The popup is anchored on the player and labelled with the module name from
                // XueQuModule.getModule. Any exception while building it is logged and no popup
                // appears.
                new UmSharePopupWindow(NewVideoPlayAct.this, videoPlayer, getPresenter().getCurrentVideo(),
                        XueQuModule.getModule(getPresenter().getVideoModule()).toString());
            } catch (Exception e) {
                Log.d(TAG, Log.getStackTraceString(e));
            }
        });

        videoPlayer.setVideoAllCallBack(new OnSimpleVideoPlayerCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                getPresenter().setCurrentVideo(videoPlayer.mPlayList.get(videoPlayer.mPlayPosition));
                getPresenter().addUserScore();
            }

            // The empty override stops the OnSimpleVideoPlayerCallBack behaviour from running when
            // the start thumb is clicked.
            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }
        });
    }

    /**
     * Only initView calls this, after both checks have passed, so the playlist is non-empty and
     * the current video exists.
     */
    private void setupPlayer() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);

        GlideImageUtils.loadPlaceholder(mAppContext, getPresenter().getCurrentVideo().getUrl(), (ImageView) videoPlayer.getThumbImageView());
        // INVISIBLE rather than GONE hides an empty title but keeps its space in the player
        // layout.
        videoPlayer.getTitleTextView().setVisibility(TextUtils.isEmpty(getPresenter().getCurrentVideo().getTitle()) ? View.INVISIBLE : View.VISIBLE);


        videoPlayer.getFullscreenButton()
                .setOnClickListener(v -> orientationHelper.resolveByClick());

        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.setIfCurrentIsFullscreen(true);

        videoPlayer.setNeedLockFull(true);
        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setShowFullAnimation(true);

        //设置当前地址, 是list
        videoPlayer.setUp(getPresenter().getPlaylist(), true, getPresenter().getPlayIndex());
        videoPlayer.startPlayLogic();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The orientation helper is created before the checks that may finish the page, so
        // setupPlayer can rely on it.
        orientationHelper = new OrientationUtils(this, videoPlayer);

        // When EnvironmentUtil.isNetworkConnected(mAppContext) is false, a warning is shown and the activity
        // finishes before any player setup or button visibility is applied.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            showToast(CommonToast.ToastType.WARNING, getString(R.string.network_not_connected));
            finish();
            return;
        }

        // An empty playlist is refused the same way as a missing config. For example, a config
        // whose playlist size is 0 shows the parameter-error toast and finishes.
        if (playerConfig == null || getPresenter().getPlaylist().size() <= 0) {
            showToast(CommonToast.ToastType.WARNING, getString(R.string.common_parameter_error));
            finish();
            return;
        }

        mPlayerLock = (ImageView) videoPlayer.findViewById(R.id.lock_screen);
        // Each overlay button is shown only when its flag in the config is set. Hidden buttons use
        // GONE, so they take no space.
        mPlayerLock.setVisibility(playerConfig.isShowLock() ? View.VISIBLE : View.GONE);
        mPlayerJump.setVisibility(playerConfig.isShowJump() ? View.VISIBLE : View.GONE);
        mPlayerDownload.setVisibility(playerConfig.isShowDownload() ? View.VISIBLE : View.GONE);
        mPlayerCollect.setVisibility(playerConfig.isShowCollect() ? View.VISIBLE : View.GONE);
        mPlayerShare.setVisibility(playerConfig.isShowShare() ? View.VISIBLE : View.GONE);

        setupPlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void toogleCollectView(boolean isCollect) {
        // The presenter calls this to swap the collect icon between its collected and
        // not-collected drawables.
        mPlayerCollect.setImageResource(isCollect ? R.drawable.common_xqle_playpage_collection : R.drawable.common_xqle_playpage_notcollection);
    }
}
