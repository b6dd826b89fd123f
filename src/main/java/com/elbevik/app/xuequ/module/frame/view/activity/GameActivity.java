/*
 * Hosts the cocos2d-x game screen and serves its native calls. _APIDelegate dispatches on a method
 * name with a pipe-separated argument string to sharing, collection sync, video playback, audio
 * recording and upload, analytics events and visitor login, and sends results back through
 * nativeAPIReturn under a callback name. Work that touches views or audio is posted to the main
 * looper. _openHtmlWeb opens a web lesson built from a url and an option string. The collection
 * branch relies on commonApi and userId set in onCreate, and share SDK results and cleanup are
 * forwarded to UMShareAPI.
 */
package com.elbevik.app.xuequ.module.frame.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEvent;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.popup.UmSharePopupWindow;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.AudioRecordUtil;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.manager.CommonApi;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.module.lesson.view.activity.LessonH5Act;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import org.cocos2dx.cpp.AppActivity;

public class GameActivity extends AppActivity {

    private final static String LOG_TAG = GameActivity.class.getSimpleName();

    private CommonApi commonApi;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this instance in the parent's static field once the parent has finished its own
        // setup.
        s_AppActivity = this;
        commonApi = CommonApi.getInstance(this);
        // Read once here and used for every later collection sync from this screen.
        userId = AccountLogic.getLoginUserId(this);
    }

    @Override
    protected void _APIDelegate(String method, String args) {
        Log.i(LOG_TAG, "============ _APIDelegate  " + method + "   " + args);
        // Arguments are "title|url"; with fewer than two fields nothing happens, and extra fields
        // are ignored.
        if (method.equals("share")) { //分享
            // The pipe is escaped because split takes a regular expression in which a bare pipe
            // means alternation.
            String[] param = args.split("\\|");
            if (param.length>= 2) {
                String title = param[0];
                String url = param[1];
                showShareDialog(url,title);
            }
        } else if (method.equals("collection")) {
            String[] param = args.split("\\|");
            if (param.length>= 2) {
                String id = param[0];
                String type = param[1];
                // type must parse as an integer or this call throws; the raw response is sent back
                // as "dds_collection", and errors send nothing back.
                commonApi.syncCollection(LOG_TAG, XueQuModule.BBKC, id, userId, Integer.valueOf(type), new ApiRequestListener<ApiResponse<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResponse(ApiResponse<String> response) {
                        Log.i(LOG_TAG, "========== onResponse "+response.toString());
                        nativeAPIReturn("dds_collection", response.toString());
                    }

                    @Override
                    public void onError(int errCode, String errMsg, String tag) {

                    }
                });
            }
        }else if(method.equals("playvideo")){//视频播放
            // The -1 limit keeps trailing empty fields: "v|t|u|true|false|||" gives 8 parts, while
            // the default split would drop the last three and return 5.
            String[] param = args.split("\\|", -1);
            // Fewer than eight fields means the call is ignored without any reply.
            if (param.length < 8) {
                return;
            }
            ArrayList<Video> videos = new ArrayList<>();
            Video video = new StoredVideo();
            video.setVid(param[0]);//视频唯一标识
            video.setTitle(param[1]);//视频标题
            video.setUrl(param[2]);//正常播放视频地址
            video.setIsstart(true);
            // Boolean.valueOf gives true only for "true" in any letter case; anything else,
            // including an empty field, is false.
            video.setStored(Boolean.valueOf(param[3]));//是否收藏 true false
            video.setNeedAddScore(true);
            video.setUsebd(Boolean.valueOf(param[4]));//是否使用百度视频播放器
            video.setBdurl(param[5]);//视频播放地址
            video.setShareurl(param[6]);//分享的url
            video.setImgUrl(param[7]);//视频封面图
            videos.add(video);
            if (videos.size() != 0) {
                AppUtil.startVideoPlayer(GameActivity.this, XueQuModule.BBKC_H5, videos);
            }
        } else if (method.equals("play_video")) {
            // The whole argument string is the video url; share and collect are hidden and no
            // score is added.
            ArrayList<Video> videos = new ArrayList<>();
            Video video = new Video();
            video.setUrl(args);
            video.setIsstart(true);
            video.setNeedAddScore(false);
            video.setShowShare(false);
            video.setShowCollect(false);
            videos.add(video);
            if (videos.size() != 0) {
                AppUtil.startVideoPlayer(GameActivity.this, XueQuModule.BBKC, videos);
            }
        } else if(method.equals("upload_file")){ //上传文件
            // The upload result is returned to the game under "upload_file".
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    AudioRecordUtil.getInstance(GameActivity.this).uploadFile(new CallBackFunction() {
                        @Override
                        public void onCallBack(final String data) {
                            nativeAPIReturn("upload_file",data);
                        }
                    });
                }
            };

            // The new thread only posts the runnable, so the upload call itself starts on the main
            // thread.
            Thread thread = new Thread(){
                @Override
                public void run() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(run);
                }
            };
            thread.start();
        } else if(method.equals("start_voice_record")){ //开始录音
            String[] param = args.split("\\|");
            if (param.length>= 2) {
                //录音长度
                int length = Float.valueOf(param[0]).intValue();
                //录音额度
                int magnitude = Float.valueOf(param[1]).intValue();

                final int finalLength = length;
                final int finalMagnitude = magnitude;
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        AudioRecordUtil.getInstance(GameActivity.this).startRecordAudio(finalMagnitude, finalLength);
                    }
                };

                Thread thread = new Thread(){
                    @Override
                    public void run() {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(run);
                    }
                };
                thread.start();
            }
        } else if(method.equals("stop_voice_record")){ //停止录制
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    // The recording result comes back as "voice_record", not under the method name
                    // that started it.
                    AudioRecordUtil.getInstance(GameActivity.this).stopAudio(new CallBackFunction() {
                        @Override
                        public void onCallBack(final String data) {
                            nativeAPIReturn("voice_record", data);
                        }
                    });
                }
            };

            Thread thread = new Thread(){
                @Override
                public void run() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(run);
                }
            };
            thread.start();
        }else if(method.equals("um_statistics")){ //统计
            // Arguments are "x|n": param[0] is not used, and n from 0 to 6 picks the Monday to
            // Sunday event.
            String[] param = args.split("\\|");
            if (param.length>= 2) {
                final UmengStatisticalEvent[] events = new UmengStatisticalEvent[]{
                        UmengStatisticalEvent.MONDAY,
                        UmengStatisticalEvent.TUESDAY,
                        UmengStatisticalEvent.WEDNESDAY,
                        UmengStatisticalEvent.THURSDAY,
                        UmengStatisticalEvent.FRIDAY,
                        UmengStatisticalEvent.SATURDAY,
                        UmengStatisticalEvent.SUNDAY};
                int i = Integer.valueOf(param[1]);
                // Out-of-range indices are ignored; text that is not an integer makes
                // Integer.valueOf throw before this check.
                if(i >= 0 && i < events.length){
                    com.umeng.analytics.MobclickAgent.onEvent(GameActivity.this, events[i].getName());
                }
            }
        } else if (method.equals("dadashi_tourist")) {
            // Only visitors are sent to login; for a logged-in user this call does nothing.
            if (AccountLogic.isVisitor(GameActivity.this)) {
                AppUtil.visitorJumpLogin(this);
            }
        }
    }

    /**
     * Builds a share-only video, then creates the share popup on the main thread, anchored to the
     * game's GL surface view, with the module value passed as a string.
     */
    private void showShareDialog(String url, String title) {
        final Video video = new Video();
        video.setShareurl(url);
        video.setTitle(title);
        Log.i(LOG_TAG, "========== url "+url);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                new UmSharePopupWindow(GameActivity.this, getGLSurfaceView(), video, XueQuModule.BBKC_H5.getValue() + "");
            }
        };

        Thread thread = new Thread(){
            @Override
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(run);
            }
        };
        thread.start();
    }

    /**
     * Sends "id|1" or "id|0" to the game, for example ("42", true) gives "42|1".
     */
    public static void returnCollectionResult(String id, boolean collected) {
        nativeAPIReturn("dds_collection", id + "|" + (collected ?"1":"0"));
    }

    @Override
    protected void _openHtmlWeb(String url, String option) {
        Intent intent = getIntent();
        // Reuses the lesson passed in the "HomeLesson" extra so its other fields carry over;
        // otherwise it starts from an empty one.
        HomeRecomment r = (HomeRecomment) intent.getSerializableExtra("HomeLesson");
        if (r == null) {
            r = new HomeRecomment();
        }
        r.setUrl(url);
        // The url serves as both the address and the content.
        r.setContent(url);
        // Option is "title|shareUrl"; with fewer fields the share data stays as it was in the
        // reused lesson.
        String[] param = option.split("\\|");
        if (param.length >= 2) {
            String title = param[0];
            String shareUrl = param[1];
            r.setShareTitle(title);
            r.setShareUrl(shareUrl);
        }

        LessonH5Act.launch(GameActivity.this, r, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the results of the screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity after the parent has torn down.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
        // finish is called after the parent's back handling whatever that handling does.
        super.onBackPressed();
        finish();
    }
}
