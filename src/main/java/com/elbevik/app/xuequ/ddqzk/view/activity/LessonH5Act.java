/*
 * Shows a lesson web page in a bridge-enabled WebView and lets the page call native features by
 * action name. The page comes either from the URL in the launching intent or from a downloaded
 * local HTML bundle. Handlers registered in initEvent parse JSON payloads with fastjson and drive
 * recording, video playback, sharing and exit, usually replying with {"ret":1} or {"ret":0}. After
 * each page load the native side pushes user and lesson identifiers to the page through
 * setUserInfo. Static accessor helpers let the anonymous handlers reach instance state such as
 * account, homeRecomment and lessonVideos.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.library.audio.util.AudioRecorder2Mp3Util;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.HomeRecomment;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.AudioRecordUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.hybrid.NativeHtmlLoader;
import com.elbevik.app.xuequ.common.view.activity.BaseWebViewAct;
import com.elbevik.app.xuequ.common.widget.popupwindow.UmSharePopupWindow;
import com.elbevik.app.xuequ.ddqzk.R;
import com.elbevik.app.xuequ.ddqzk.model.LessonH5;
import com.elbevik.app.xuequ.ddqzk.model.LessonH5ShareContent;
import com.elbevik.app.xuequ.ddqzk.model.LessonH5Video;
import com.elbevik.app.xuequ.ddqzk.model.StartAudio;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LessonH5Act extends BaseWebViewAct {
    /**
     * Action names shared with the page; each must match the page's name exactly, because
     * registerHandler and callHandler look handlers up by this string.
     */
    public final String dismissBoardAction = "dismissBoard";
    public final String playVideoAction = "playVideo";
    public final String requestPermissionAction = "requestPermission";
    public final String startRecordAction = "startRecord";
    public final String stopRecordAction = "stopRecord";
    public final String startSaveFileAction = "startSaveFile";
    public final String playRecordAction = "playRecord";
    public final String shareContentAction = "shareContent";
    public final String getUserInfoAction = "getUserInfo";
    public final String playVideoUrlAction = "playVideoUrl";
    public final String gotoSignalAction = "gotoSignal";
    public final String setUserInfoAction = "setUserInfo";

    /**
     * Intent extra keys written by launch and read back in initView.
     */
    public static final String EXTRA_DATA = "extra.data";
    public static final String EXTRA_IS_FROM_WEEK_COURSE = "extra.is.from.week.course";

    /**
     * Lesson record from the launching intent; when null, loadContent falls back to the local
     * bundle and the lesson identifiers sent to the page become empty strings.
     */
    public HomeRecomment homeRecomment;
    public boolean isFromWeekCourse;

    public Account account;
    public StartAudio startAudio;
    /**
     * Holds one entry after a playVideo or playVideoUrl call, since each of those handlers clears
     * the list before adding.
     */
    public List<LessonH5Video> lessonVideos = new ArrayList<>();
    // 传给播放器的视频列表
    public ArrayList<Video> videoList = new ArrayList<>();
    /**
     * Created lazily by showSharePopup and reused; each share overwrites its url and title.
     */
    public Video shareVideo; // 用于分享

    /**
     * Created in initView; its storage and recorder are prepared only in onPermissionsGranted,
     * after the audio request code is granted.
     */
    public AudioRecorder2Mp3Util audioRecorder;

    /**
     * Limits the local-bundle download to one retry per activity instance; it is set before
     * retrying, so a second failure stops there.
     */
    private boolean hasRetriedLoad;

    /**
     * Callers start the page here so both extras are set under the keys initView reads.
     */
    public static void launch(Activity activity, HomeRecomment homeRecomment, boolean isFromWeekCourse) {
        Intent intent = new Intent(activity, LessonH5Act.class);
        intent.putExtra(EXTRA_DATA, homeRecomment);
        intent.putExtra(EXTRA_IS_FROM_WEEK_COURSE, isFromWeekCourse);
        activity.startActivity(intent);
    }

    @Override
    public int[] arg3Append() {
        return new int[] {
                0,
                1
        };
    }

    /**
     * Returns the ten page-called action names joined by "|", in the form
     * "dismissBoard|playVideo|...|playVideoUrl"; gotoSignal and setUserInfo are returned by
     * arg2Append instead.
     */
    @Override
    public String arg1Append() {
        return dismissBoardAction + "|"
                + playVideoAction + "|"
                + requestPermissionAction + "|"
                + startRecordAction + "|"
                + stopRecordAction + "|"
                + startSaveFileAction + "|"
                + playRecordAction + "|"
                + shareContentAction + "|"
                + getUserInfoAction + "|"
                + playVideoUrlAction;
    }

    /**
     * Returns "gotoSignal|setUserInfo"; setUserInfo is the name sendUserInfo uses to call the
     * page.
     */
    @Override
    public String arg2Append() {
        return gotoSignalAction
                + "|"
                + setUserInfoAction;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        layoutHead.setVisibility(View.GONE);

        // Account and extras are read before loadContent, because loadContent branches on
        // homeRecomment and sendUserInfo later reads both account and homeRecomment.
        account = AccountLogic.getLoginInfo(mAppContext);
        homeRecomment = getIntent().getParcelableExtra(EXTRA_DATA);
        isFromWeekCourse = getIntent().getBooleanExtra(EXTRA_IS_FROM_WEEK_COURSE, false);

        audioRecorder = new AudioRecorder2Mp3Util(this);

        loadContent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Logs page console output only at ERROR level, formatted as timestamp, level, text and
        // source:line, for example "[ERROR] x is undefined(index.js:12)"; returning the super
        // result keeps the default handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String msg = "" + TimeUtil.formatCurrentTime("yyyy-MM-dd-HH-mm-ss") + "   [" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "("
                        + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")";
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    Log.d(TAG, msg);
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        webView.registerHandler(dismissBoardAction, new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                // Replies before exitPage, because releaseAndFinish destroys the WebView the reply
                // travels through.
                respondResult(function, true);
                exitPage(LessonH5Act.this);
            }
        });
        webView.registerHandler(playVideoAction, new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                try {
                    // A parse exception is answered with ret 0; a null result falls through
                    // without a reply.
                    LessonH5Video lessonH5Video = JSON.parseObject(data, LessonH5Video.class);
                    if (lessonH5Video != null) {
                        respondResult(function, true);
                        getLessonVideos(LessonH5Act.this).clear();
                        getLessonVideos(LessonH5Act.this).add(lessonH5Video);
                        // true selects the full field mapping in openVideoPlayer: title, contents
                        // as URL, id, favourite and bd fields.
                        playLessonVideo(LessonH5Act.this, true, lessonH5Video);
                    }
                } catch (Exception e) {
                    respondResult(function, false);
                }
            }
        });
        webView.registerHandler(requestPermissionAction, new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
            }
        });
        webView.registerHandler(startRecordAction, new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                try {
                    // The payload must supply minTime and maxTime; a parse error or a null payload
                    // ends in the catch and is answered with ret 0.
                    StartAudio startAudio = JSON.parseObject(data, StartAudio.class);
                    AudioRecordUtil util = AudioRecordUtil.getInstance(LessonH5Act.this);
                    util.startRecordAudio(startAudio.getMinTime(), startAudio.getMaxTime());
                } catch (Exception e) {
                    respondResult(function, false);
                }
            }
        });
        webView.registerHandler(stopRecordAction, new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                AudioRecordUtil util = AudioRecordUtil.getInstance(LessonH5Act.this);
                // Hands the page's callback to AudioRecordUtil; this handler sends nothing itself.
                util.stopAudio(function);
            }
        });
        webView.registerHandler(startSaveFileAction, new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                AudioRecordUtil util = AudioRecordUtil.getInstance(LessonH5Act.this);
                // The page's data is not used; uploadFile receives an empty first argument and the
                // callback.
                util.uploadFile("", function);
            }
        });
        webView.registerHandler(playRecordAction, new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                AudioRecordUtil util = AudioRecordUtil.getInstance(LessonH5Act.this);
                util.startPlayAudio();
            }
        });
        webView.registerHandler(shareContentAction, new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                try {
                    // A parse failure replies ret 0; a null result does nothing.
                    LessonH5ShareContent lessonH5ShareContent = JSON.parseObject(data, LessonH5ShareContent.class);
                    if (lessonH5ShareContent != null) {
                        share(LessonH5Act.this, lessonH5ShareContent.getUrl(), lessonH5ShareContent.getTitle(), lessonH5ShareContent.getContent());
                    }
                } catch (Exception e) {
                    respondResult(function, false);
                }
            }
        });
        webView.registerHandler(getUserInfoAction, new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                // Builds the same identifiers as sendUserInfo, but through the static accessors
                // and without gotoSignal; a missing account or lesson gives empty strings.
                LessonH5 lessonH5 = new LessonH5();
                lessonH5.setUserId(getAccount(LessonH5Act.this) != null ? getAccount(LessonH5Act.this).getUserid() : "");
                lessonH5.setGradeid(getAccount(LessonH5Act.this) != null ? getAccount(LessonH5Act.this).getGrade() : "");
                lessonH5.setId(getRecomment(LessonH5Act.this) != null ? getRecomment(LessonH5Act.this).getObjectId() : "");
                lessonH5.setWid(getRecomment(LessonH5Act.this) != null ? getRecomment(LessonH5Act.this).getTypeId() : "");
                function.onCallBack(JSON.toJSONString(lessonH5));
            }
        });
        webView.registerHandler(playVideoUrlAction, new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                try {
                    LessonH5Video lessonH5Video = JSON.parseObject(data, LessonH5Video.class);
                    if (lessonH5Video != null) {
                        respondResult(function, true);
                        getLessonVideos(LessonH5Act.this).clear();
                        getLessonVideos(LessonH5Act.this).add(lessonH5Video);
                        // false selects the minimal mapping in openVideoPlayer, where only the
                        // payload's url is copied.
                        playLessonVideo(LessonH5Act.this, false, lessonH5Video);
                    }
                } catch (Exception e) {
                    respondResult(function, false);
                }
            }
        });
    }

    @Override
    public void onPageLoaded(WebView webView, String url) {
        // Runs on every page load, so each navigation inside the WebView sends the identifiers
        // again.
        sendUserInfo();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        // Only the audio request code prepares the recorder, with storage prepared before the
        // recorder.
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_AUDIO:
                this.audioRecorder.prepareStorage();
                this.audioRecorder.prepareRecorder();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Forces landscape on every resume; the check avoids re-requesting an orientation that is
        // already set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (webView != null) {
            // -1 is MATCH_PARENT, so the WebView fills its RelativeLayout parent; the null check
            // covers resumes after destoryWebView.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            webView.setLayoutParams(params);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
        // url must be non-null for equals; returning true stops the WebView from trying to load
        // the custom scheme itself.
        if (url.equals("dds://close")) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else if (url.equals("dds://share")) {
            // Reads the share URL and title from homeRecomment; when homeRecomment is null the
            // call throws and the exception is only logged.
            final Runnable shareRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        share(LessonH5Act.this, getRecomment(LessonH5Act.this).getShareUrl(), getRecomment(LessonH5Act.this).getShareTitle(), "");
                    } catch (Exception e) {
                        Log.i(TAG, "========== Exception " + e.toString());
                    }

                }
            };
            // The thread only posts the runnable to the main looper, so the popup is built on the
            // UI thread after this callback has returned.
            new Thread() {
                @Override
                public void run() {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(shareRunnable);
                }
            }.start();
            return true;
        }
        // Any other URL is left for the WebView to load normally.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sends user id, grade, lesson object id and type id as JSON; gotoSignal is set to
     * "/course-before" only when the page was opened from the week course, and the page's reply is
     * ignored.
     */
    public final void sendUserInfo() {
        LessonH5 lessonH5 = new LessonH5();
        lessonH5.setUserId(account != null ? account.getUserid() : "");
        lessonH5.setGradeid(account != null ? account.getGrade() : "");
        lessonH5.setId(homeRecomment != null ? homeRecomment.getObjectId() : "");
        lessonH5.setWid(homeRecomment != null ? homeRecomment.getTypeId() : "");
        if (isFromWeekCourse) {
            lessonH5.setGotoSignal("/course-before");
        }
        webView.callHandler(setUserInfoAction, JSON.toJSONString(lessonH5), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }

    /**
     * Stops the recorder first, then tears down the WebView, then finishes, so no recording
     * outlives the page.
     */
    public final void releaseAndFinish() {
        AudioRecordUtil.getInstance(this).destroy();

        destoryWebView();
        finish();
    }

    /**
     * Detaches the WebView from its parent before destroy and then nulls the field, so later null
     * checks such as the one in onResume skip it; the cast expects the view to still have a
     * parent.
     */
    public final void destoryWebView() {
        if (webView != null) {
            webView.clearCache(false);
            webView.removeAllViews();
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Wraps the outcome as one JSON field, so true gives {"ret":1} and false gives {"ret":0}.
     */
    public void respondResult(CallBackFunction function, boolean success) {
        JSONObject responseData = new JSONObject();
        responseData.put("ret", success ? 1 : 0);
        function.onCallBack(JSON.toJSONString(responseData));
    }

    /**
     * Without a network only a toast is shown and nothing loads; with one, a lesson record loads
     * its remote URL, otherwise the local bundle is checked and fetched through NativeHtmlLoader.
     */
    public final void loadContent() {
        if (EnvironmentUtil.isNetworkAvailable(this)) {
            if (homeRecomment != null) {
                webView.loadUrl(homeRecomment.getUrl());
            } else {
                NativeHtmlLoader.with(this)
                        .check("http://www.app-host.example/appcheck/native/babyClass/ver.txt%s", "http://www.app-host.example/appcheck/native/babyClass/v%d.zip", "babyClass", new NativeHtmlLoader.OnLoadCallBack() {
                            @Override
                            public void onStart() {
                                showLoading(getString(R.string.load_data_start));
                            }

                            @Override
                            public void onResult(File dic, boolean isOk) {
                                // The storage permission is requested after every result, success
                                // or failure.
                                hideLoading();
                                requestStoragePermission();
                                if (isOk) {
                                    if (!TextUtils.isEmpty(dic.getAbsolutePath())) {
                                        Log.d(TAG, "file:" + dic.getPath() + ",isOk:" + isOk);
                                        webView.loadUrl("file://" + dic.getAbsolutePath() + "/index.html");
                                    }
                                } else if (!hasRetriedLoad) {
                                    hasRetriedLoad = true;
                                    retryLoad(LessonH5Act.this);
                                }
                            }
                        });
            }
        } else {
            CommonToast.showToast(LessonH5Act.this, CommonToast.ToastType.NETWORK, getString(R.string.no_net));
        }
    }

    /**
     * Uses the audio request code, so onPermissionsGranted prepares the recorder once the
     * permission is granted.
     */
    public void requestStoragePermission() {
        performCodeWithPermission(getString(R.string.permission_app_local_audio), CommonConst.REQUEST_CODE_PERMISSION_AUDIO, CommonConst.PERMISSION_STORAGE_AUDIO);
    }

    /**
     * Static accessors used by the anonymous handlers; the three tag getters all return the same
     * TAG.
     */
    public static String getTagForLoader(LessonH5Act ctx) {
        return ctx.TAG;
    }

    public static String getTagForShare(LessonH5Act ctx) {
        return ctx.TAG;
    }

    public static String getTagForConsole(LessonH5Act ctx) {
        return ctx.TAG;
    }

    public static BridgeWebView getWebView(LessonH5Act ctx) {
        return ctx.webView;
    }

    public static Account getAccount(LessonH5Act ctx) {
        return ctx.account;
    }

    public static ArrayList getVideoList(LessonH5Act ctx) {
        return ctx.videoList;
    }

    public static void retryLoad(LessonH5Act ctx) {
        ctx.loadContent();
    }

    public static HomeRecomment getRecomment(LessonH5Act ctx) {
        return ctx.homeRecomment;
    }

    public static void share(LessonH5Act ctx, String url, String title, String description) {
        ctx.showSharePopup(url, title, description);
    }

    /**
     * Goes through the full release path, the same one onBackPressed uses.
     */
    public static void exitPage(LessonH5Act ctx) {
        ctx.releaseAndFinish();
    }

    public static List getLessonVideos(LessonH5Act ctx) {
        return ctx.lessonVideos;
    }

    public static void playLessonVideo(LessonH5Act ctx, boolean isFromStart, LessonH5Video video) {
        ctx.openVideoPlayer(isFromStart, video);
    }

    /**
     * When the check passes, videoList is cleared and refilled with a single Video, then handed to
     * the player under module BBKC_H5.
     */
    public final void openVideoPlayer(boolean isFromStart, LessonH5Video lessonH5Video) {
        if (!StringUtil.isNotNull(lessonVideos) || (StringUtil.isNotNull(lessonVideos) && lessonVideos.size() > 0)) {
            videoList.clear();

            Video video = new Video();

            if (isFromStart) {
                video.setTitle(lessonH5Video.getTitle());
                video.setUrl(lessonH5Video.getContents());
                video.setVid(String.valueOf(lessonH5Video.getId()));
                video.setIsstart(true);
                // Integer flags map to booleans by comparing with 1, so isColl 1 marks the video
                // as stored and any other value leaves it unstored.
                video.setStored(lessonH5Video.getIsColl() == 1);
                video.setNeedAddScore(false);
                // With userbd 1, usebd is true and BDUrl is copied; any other value sets usebd
                // false and leaves bdurl unset.
                boolean usebd = lessonH5Video.getUserbd() == 1;
                video.setUsebd(usebd);
                if (usebd) {
                    video.setBdurl(lessonH5Video.getBDUrl());
                }
                video.setShareurl(lessonH5Video.getShareUrl());
                video.setImgUrl(lessonH5Video.getPics());
            } else {
                video.setUrl(lessonH5Video.getUrl());
                video.setIsstart(true);
                video.setNeedAddScore(false);
            }

            videoList.add(video);

            AppUtil.startVideoPlayer(this, XueQuModule.BBKC_H5, videoList);
        }
    }

    /**
     * Only url and title are set on the reused shareVideo; description is not applied to it.
     */
    public final void showSharePopup(String url, String title, String description) {
        if (shareVideo == null) {
            shareVideo = new Video();
        }
        shareVideo.setUrl(url);
        shareVideo.setTitle(title);

        // layoutHead, hidden in initView, is passed as the popup's anchor; the module value is
        // turned into a string by appending "".
        new UmSharePopupWindow(this, layoutHead, shareVideo,
                XueQuModule.BBKC_H5.getValue() + "");
    }

    @Override
    public void onDestroy() {
        // Releases the recorder and the share API before the base class tears down the activity.
        AudioRecordUtil.getInstance(this).destroy();
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Back goes through releaseAndFinish, which stops the recorder and destroys the WebView before
     * finishing.
     */
    @Override
    public void onBackPressed() {
        releaseAndFinish();
    }
}
