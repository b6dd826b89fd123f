/*
 * Plays a serialized playlist of videos full-screen in landscape, one after another, starting at
 * the video flagged as the start. initView copies the playlist into videoList and picks
 * currentIndex, and refreshControls turns that index into currentVideo and sets which player
 * buttons show. initEvent then wires the player's callbacks and starts playback. Those callbacks
 * drive the rest: reaching the end or a play error advances through playNext, becoming ready syncs
 * study history through addScore, and the collect button toggles the favourite state through
 * toggleCollect. The share library and the player are kept in step with the activity lifecycle.
 */
package com.elbevik.app.xuequ.module.common.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.popup.UmSharePopupWindow;
import com.elbevik.app.xuequ.common.widget.CustomVideoPlayer;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.listener.HistoryCallback;
import com.elbevik.app.xuequ.module.common.manager.CommonApi;
import com.elbevik.app.xuequ.module.common.model.PlayList;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.tianying.xuequyouer.activity.R;
import com.umeng.socialize.UMShareAPI;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 视频播放
 */
public class NewVideoPlayAct extends BaseAppActivity {

    @BindView(R.id.video_player)
    CustomVideoPlayer videoPlayer;

    /**
     * Holds the playlist's videos in play order; currentIndex points into it and only moves
     * forward, through playNext.
     */
    private LinkedList<Video> videoList = new LinkedList<>();
    private int currentIndex = 0;//当前播放视频的index
    /**
     * Set only by refreshControls from videoList; sharing, replaying, scoring and collecting all
     * act on this field rather than on the video a listener callback passes in.
     */
    private Video currentVideo;//当前播放的视频
    private PlayList playList;
    /**
     * Taken from the playlist; it decides collect-button visibility, whether scoring is synced,
     * and whether playback ends after the first video.
     */
    private int moduleValue;//播放的模块

    @Override
    protected int getLayoutResId() {
        return R.layout.act_video_play_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so the window setup and
        // the landscape request come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//转屏
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A missing or wrong-typed "playlist" extra leaves playList null and takes the
        // invalid-parameter branch below.
        playList = (PlayList) getIntent().getSerializableExtra("playlist");
        // With no network the activity shows a toast and closes before any video is chosen or
        // played.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            showToast(R.drawable.bg_prompt_tip, getString(R.string.network_not_connected));
            finish();
        } else {
            if (playList != null) {
                videoList.clear();
                videoList.addAll(playList.getPlaylist());
                moduleValue = playList.getModuleValue();
                Video video = null;
                // The whole list is scanned, so the last video flagged isIsstart wins. For
                // example, flags at positions 1 and 3 give currentIndex 3, and no flags leave it
                // at 0.
                for (Iterator iterator = videoList.iterator(); iterator.hasNext(); ) {
                    video = (Video) iterator.next();
                    if (video.isIsstart())
                        currentIndex = videoList.indexOf(video);
                }
                // Must come after currentIndex is chosen, because it reads videoList at that
                // index.
                refreshControls();
            } else {
                showToast("参数不合法，请检查！");
                finish();
            }
        }
    }

    /**
     * This applies the control visibility for currentVideo only. playNext calls it again for each
     * later video, so the controls follow the video being played.
     */
    private void refreshControls() {
        // Requires currentIndex to be within videoList's bounds; callers check this before
        // calling.
        currentVideo = videoList.get(currentIndex);
        if (currentVideo != null) {
            videoPlayer.isShowCollectView(currentVideo.isShowCollect());
            videoPlayer.isShowShareView(currentVideo.isShowShare());
            // Teacher resources hide collect, lock and share, overriding the video's own flags set
            // just above.
            if (currentVideo.isFromTeacherResource()) {
                //教师资源不显示按钮
                videoPlayer.isShowCollectView(false);
                videoPlayer.isShowLockView(false);
                videoPlayer.isShowShareView(false);
            }
            //只有这几个模块显示收藏按钮
            if (moduleValue == XueQuModule.BXH.getValue() ||
                    moduleValue == XueQuModule.BBKC.getValue() ||
                    moduleValue == XueQuModule.XQLY.getValue()) {
                // The module test runs last, so it alone decides collect visibility. Collect shows
                // for BXH, BBKC and XQLY even on teacher resources, and is hidden for every other
                // module whatever isShowCollect said.
                videoPlayer.isShowCollectView(true);
            } else {
                videoPlayer.isShowCollectView(false);
            }
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // Every player event is routed through this one listener; it must be set before playVideo
        // below so that the first ready or error callback is handled.
        videoPlayer.setOnItemViewClickListener(new CustomVideoPlayer.OnItemViewClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onShareClick(Video video, View view){

                try {

                    // Shares currentVideo, not the video argument, labelled with the module's
                    // name; any exception from building the popup is only logged.
                    new UmSharePopupWindow<Video>(NewVideoPlayAct.this, videoPlayer, currentVideo,
                            XueQuModule.getModule(moduleValue).toString());

                } catch (Exception e) {
                    Log.d(TAG , Log.getStackTraceString(e));
                }

            }

            @Override
            public void onCollectClick(Video video) {
                toggleCollect();
            }

            @Override
            public void onNextVideo() {
                playNext();
            }

            @Override
            public void onPlayError() {
                showToast(R.drawable.bg_prompt_tip, "当前视频播放失败！");
                // A failed video is skipped, so one bad entry does not end the playlist unless
                // playNext decides to finish.
                playNext();
            }

            @Override
            public void onReadyPlay() {
                // Fires when a video is ready to play; this is the only trigger for syncing study
                // history.
                addScore();
            }

            @Override
            public void onFromQQRePlay() {//QQ继续播放时，要覆盖为全屏
                // Resets the player to fill its parent and restarts currentVideo from the
                // beginning of its playback call.
                videoPlayer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoPlayer.playVideo(currentVideo);
            }

            @Override
            public void noWifiPlay() {//非wifi网络直接退出
                finish();
            }
        });
        // Starts the video chosen in initView; this relies on initView having run first and set
        // currentVideo.
        videoPlayer.playVideo(currentVideo);
    }

    private void playNext(){
        // BBKC_H5 playlists and single-video lists end after one video instead of advancing.
        if(moduleValue == XueQuModule.BBKC_H5.getValue() ||
                videoList.size() == 1){
            finish();
        }else{
            // With three videos and currentIndex 2, the index becomes 3, fails the size check, and
            // the activity finishes.
            currentIndex++;
            if(currentIndex < videoList.size()){
                refreshControls();
                if (currentVideo != null) {
                    videoPlayer.playVideo(currentVideo);
                } else {
                    finish();
                }
            }else
                finish();
        }
    }

    @Override
    protected void processLogic() {

    }

    private void addScore() {
        if (playList == null) {
            return;
        }
        // Syncs only once per video, while needAddScore is true, and never for BBKC_H5.
        if (currentVideo != null && currentVideo.isNeedAddScore() && moduleValue != XueQuModule.BBKC_H5.getValue()) {
            // Captured so the callback marks the video that was playing when the request began,
            // even if playback has moved on.
            final Video syncVideo = currentVideo;
            CommonApi.getInstance(mAppContext).syncHistroy(TAG, XueQuModule.getModule(moduleValue), syncVideo.getVid(),
                    AccountLogic.getLastLoginUserId(mAppContext), new HistoryCallback() {
                        @Override
                        public void onHistoryLoaded(String xuezhixing) {
                            // The reward toast needs a positive value and a non-teacher client;
                            // needAddScore is cleared either way, so a later ready event for this
                            // video does not sync again.
                            if (StringUtil.toInt(xuezhixing) > 0) {// 播放时获取到的学习值
                                if (!AccountLogic.isTeacherClient(mAppContext))
                                    showToast("获得" + xuezhixing + "学趣星");
                            }
                            // 标记已经同步过，不再重复获取
                            syncVideo.setNeedAddScore(false);
                        }
                    });
        }
    }

    private void toggleCollect() {
        if (currentVideo == null) {
            return;
        }
        final String vid = currentVideo.getVid();
        if (StringUtil.isEmpty(vid)) {
            return;
        }
        // The request is chosen from the current stored flag: not stored sends 1 to add, stored
        // sends 2 to cancel.
        int type = 1; //1添加 2取消
        if (currentVideo.isStored())
            type = 2;
        final int collectType = type;
        CommonApi.getInstance(mAppContext).syncCollection(TAG, XueQuModule.getModule(moduleValue), vid,
                AccountLogic.getLastLoginUserId(mAppContext), collectType, new ApiRequestListener<ApiResponse>() {

                    // Errors and start events are ignored, so a failed request leaves the stored
                    // flag and the button unchanged.
                    @Override
                    public void onError(int errorCode, String errorMessage, String url) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        handleCollectionResult(response);
                    }

                    private void handleCollectionResult(ApiResponse<String> response) {
                        if (playList == null || playList.getPlaylist() == null) {
                            return;
                        }
                        // Flips the stored flag on the first playlist video with a matching vid
                        // and updates the button from it; videos with an empty vid are skipped.
                        Iterator<Video> it = playList.getPlaylist().iterator();
                        while (it.hasNext()) {
                            Video video = it.next();
                            if (!StringUtil.isEmpty(video.getVid()) && video.getVid().equals(vid)) {
                                video.setStored(!video.isStored());
                                videoPlayer.switchCollectView(video.isStored());
                                break;
                            }
                        }
                        String tips = "";
                        // The tip comes from collectType, the action sent, not from the flipped
                        // flag.
                        if (collectType == 1) {
                            tips = "已收藏";
                        } else {
                            tips = "已取消收藏";
                        }
                        showToast(tips);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library needs the result of the activities it starts in order to finish its
        // share flow.
        UMShareAPI.get(NewVideoPlayAct.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Landscape is re-requested on every resume in case it was changed while the activity was
     * away.
     */
    @Override
    protected void onResume() {
        //保持横屏
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//转屏
        super.onResume();
        if(videoPlayer != null) {
            try{
                // If the player cannot resume, it is released and currentVideo is replayed from
                // the start; with no current video the activity closes.
                videoPlayer.onActivityResume();
            }catch (Exception e){
                try {
                    if(currentVideo != null){
                        videoPlayer.release();
                        videoPlayer.playVideo(currentVideo);
                    } else
                        finish();
                } catch (Exception e1) {
                    Log.d(TAG , Log.getStackTraceString(e1));
                }
            }
        }else
            finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try{
            // Pause errors from the player are logged so that the lifecycle continues.
            if(videoPlayer != null)
                videoPlayer.onActivityPause();
        } catch (Exception e){
            Log.d(TAG , Log.getStackTraceString(e));
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases every player instance and the share library's resources; failures are only
            // logged.
            CustomVideoPlayer.releaseAllVideos();
            UMShareAPI.get(this).release();
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState,
                                    PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Lets the share library save its own state alongside the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


}
