/*
 * Hosts a landscape H5 lesson page in a bridged WebView and lets that page drive native features:
 * video playback, audio recording, sharing and user info. The page comes either from a remote URL
 * in the launch extras or from a local bundle fetched by NativeHtmlLoader. initEvent registers a
 * JS-callable handler for each action name, and arg1Append reports those same names to the base
 * class. After each page load, sendUserInfo pushes account and lesson ids to the page.
 * releaseAndFinish tears down the recorder and WebView before finishing, and it is reached from
 * the dismissBoard handler and the back key.
 */
package com.elbevik.app.xuequ.module.lesson.view.activity;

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
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.android.app.ui.common.activity.BaseWebViewAct;
import com.elbevik.android.common.media.AudioRecorder2Mp3Util;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.hybrid.NativeHtmlLoader;
import com.elbevik.app.xuequ.common.popup.UmSharePopupWindow;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.AudioRecordUtil;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.module.lesson.model.LessonH5;
import com.elbevik.app.xuequ.module.lesson.model.LessonH5ShareContent;
import com.elbevik.app.xuequ.module.lesson.model.LessonH5Video;
import com.elbevik.app.xuequ.module.lesson.model.StartAudio;
import com.tianying.xuequyouer.activity.R;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 类描述：展示H5课程页面
 */
public class LessonH5Act extends BaseWebViewAct {
    private static final String EXTRA_DATA = "extra.data";
    private static final String EXTRA_IS_FROM_WEEK_COURSE = "extra.is.from.week.course";

    /**
     * Starts the page for one recommended lesson; data is stored as a Serializable extra and read
     * back in initView, and null data makes initView load the local bundle instead.
     */
    public static void launch(Activity activity, HomeRecomment data, boolean isFromWeekCourse) {
        Intent intent = new Intent(activity, LessonH5Act.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_IS_FROM_WEEK_COURSE, isFromWeekCourse);
        activity.startActivity(intent);
    }

    /**
     * Handler names the page calls by string; each must equal the name used in registerHandler and
     * the list returned by arg1Append, or the call is not routed.
     */
    private final String dismissBoardAction = "dismissBoard";
    private final String playVideoAction = "playVideo";
    private final String requestPermissionAction = "requestPermission";
    private final String startRecordAction = "startRecord";
    private final String stopRecordAction = "stopRecord";
    private final String startSaveFileAction = "startSaveFile";
    private final String playRecordAction = "playRecord";
    private final String shareContentAction = "shareContent";
    private final String getUserInfoAction = "getUserInfo";
    private final String playVideoUrlAction = "playVideoUrl";

    /**
     * Names on the page side; setUserInfo is called from sendUserInfo, and both are reported
     * through arg2Append.
     */
    private final String gotoSignalAction = "gotoSignal";
    private final String setUserInfoAction = "setUserInfo";

    private HomeRecomment recomment;
    private boolean fromWeekCourse;
    private Account account;
    /**
     * Holds only the most recently requested video, because both play handlers clear it before
     * adding.
     */
    private List<LessonH5Video> videoList = new ArrayList<>();
    private StartAudio startAudio;
    private ArrayList<Video> videoPlaylist = new ArrayList<>();
    private AudioRecorder2Mp3Util audioRecorder;
    /**
     * Created lazily on the first share and reused afterwards, with url and title overwritten each
     * time.
     */
    private Video shareVideo;

    @Override
    public void onResume() {
        super.onResume();

        // Forces landscape on every resume but only sets it when it differs, so a redundant
        // orientation request is not issued.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // The null check is needed because releaseWebView sets webView to null before the activity
        // goes away.
        if (webView != null) {
            webView.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    // 页面加载完成后 通知js用户信息
    @Override
    public void onPageLoaded(WebView view, String url) {
        sendUserInfo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        layoutHead.setVisibility(View.GONE);

        // Account may be null when nobody is logged in; getUserInfo and sendUserInfo fall back to
        // empty strings for its fields.
        account = AccountLogic.getLoginInfo(mAppContext);
        recomment = (HomeRecomment) getIntent().getSerializableExtra(EXTRA_DATA);
        fromWeekCourse = getIntent().getBooleanExtra(EXTRA_IS_FROM_WEEK_COURSE, false);

        // Created before any load starts because onPermissionsGranted uses it once the
        // local-bundle path asks for microphone permission.
        audioRecorder = new AudioRecorder2Mp3Util(this);
        if (recomment != null) {
            webView.loadUrl(recomment.getUrl());
        } else {
            loadNativeHtml();
        }
    }

    // 加载本地
    private void loadNativeHtml() {
        // Passes two URL templates and the folder name to NativeHtmlLoader, which reports start
        // and result through the callback; on a usable folder its index.html is opened with a file
        // URL.
        NativeHtmlLoader.with(this).check("http://www.app-host.example/appcheck/native/babyClass/ver.txt%s"
                , "http://www.app-host.example/appcheck/native/babyClass/v%d.zip"
                , "babyClass", new NativeHtmlLoader.OnLoadCallBack() {
            @Override
            public void onStart() {
                showLoading(getString(R.string.load_data_start));
            }

            @Override
            public void onResult(File file, boolean isOk) {
                hideLoading();
                try {
                    // When the result file is null or has no path, nothing is loaded and only the
                    // permission request still runs; any exception here shows a load-failure
                    // toast.
                    if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {
                        Log.d(TAG, "file:" + file.getPath() + ",isOk:" + isOk);
                        webView.loadUrl("file://" + file.getAbsolutePath() + "/index.html");
                        requestAudioPermission();
                    }

                    requestAudioPermission();
                } catch (Exception e) {
                    showToast(getString(R.string.load_data_failure));
                }
            }

            @Override
            public void onProgress(long curProsess, long totalProsess) {
            }
        });
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean b;
        if (url.equals("dds://close")) {
            setResult(RESULT_CANCELED);
            finish();
            b = true;
        } else if (url.equals("dds://share")) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // If recomment is null (local bundle), the call throws inside run and the
                        // exception is only logged, so no share popup appears.
                        share(recomment.getShareUrl(), recomment.getShareTitle(), "");
                    } catch (Exception ex) {
                        Log.i(TAG, "========== Exception " + ex.toString());
                    }
                }
            };

            new Thread() {// 从新线程把分享投递到主线程执行
                @Override
                public void run() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(runnable);
                }
            }.start();

            b = true;
        } else {
            b = false;
        }
        return b;
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Builds a timestamped line with the level, message and source:line, but only
                // ERROR-level messages are logged; the super call keeps default handling.
                String message = TimeUtil.getNowTime("yyyy-MM-dd-HH-mm-ss") +
                        "   [" + consoleMessage.messageLevel() + "] " + consoleMessage.message() +
                        "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")";
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    Log.d(TAG, message);
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        webView.registerHandler(dismissBoardAction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction functionReply) {
                // Replies before releasing, so the page gets its answer while the WebView still
                // exists.
                replyResult(functionReply, true);
                releaseAndFinish();
            }
        });

        webView.registerHandler(playVideoAction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction functionReply) {
                try {
                    // A parse that yields null sends no reply at all; a parse exception replies
                    // ret 0. The remote flag true maps the server-style fields in
                    // startVideoPlayer.
                    LessonH5Video video = JSONObject.parseObject(data, LessonH5Video.class);
                    if (video != null) {
                        replyResult(functionReply, true);
                        videoList.clear();
                        videoList.add(video);
                        startVideoPlayer(true, video);
                    }
                } catch (Exception ex) {
                    replyResult(functionReply, false);
                }
            }
        });

        webView.registerHandler(requestPermissionAction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });

        webView.registerHandler(startRecordAction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Success sends no reply; bad JSON or empty data (null startAudio) throws and
                    // replies ret 0. The min and max times go straight to AudioRecordUtil.
                    StartAudio startAudio = JSONObject.parseObject(data, StartAudio.class);

                    AudioRecordUtil.getInstance(LessonH5Act.this)
                            .startRecordAudio(startAudio.getMinTime(), startAudio.getMaxTime());
                } catch (Exception e) {
                    replyResult(function, false);
                }
            }
        });

        webView.registerHandler(stopRecordAction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback is handed to AudioRecordUtil, which is responsible for replying to
                // the page; the same holds for startSaveFile below.
                AudioRecordUtil.getInstance(LessonH5Act.this).stopAudio(function);
            }
        });

        webView.registerHandler(startSaveFileAction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AudioRecordUtil.getInstance(LessonH5Act.this).uploadFile(function);
            }
        });

        webView.registerHandler(playRecordAction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Plays the last recording; this handler never replies to the page.
                AudioRecordUtil.getInstance(LessonH5Act.this).startPlayAudio();
            }
        });

        webView.registerHandler(shareContentAction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Only failure replies (ret 0); a successful share opens the popup without
                    // answering the page.
                    LessonH5ShareContent content = JSONObject.parseObject(data, LessonH5ShareContent.class);
                    if (content != null) {
                        share(content.getUrl(), content.getTitle(), content.getContent());
                    }
                } catch (Exception e) {
                    replyResult(function, false);
                }
            }
        });

        webView.registerHandler(getUserInfoAction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Same four fields as sendUserInfo but without the route, returned as the direct
                // reply rather than pushed.
                LessonH5 result = new LessonH5();
                result.setUserId(account != null ? account.getUserid() : "");
                result.setGradeid(account != null ? account.getGrade() : "");
                result.setId(recomment != null ? recomment.getObjectId() : "");
                result.setWid(recomment != null ? recomment.getTypeId() : "");

                function.onCallBack(JSON.toJSONString(result));
            }
        });

        webView.registerHandler(playVideoUrlAction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Same flow as playVideo but with the remote flag false, so only the plain url
                    // is copied into the player entry.
                    LessonH5Video video = JSONObject.parseObject(data, LessonH5Video.class);
                    if (video != null) {
                        replyResult(function, true);
                        videoList.clear();
                        videoList.add(video);
                        startVideoPlayer(false, video);
                    }
                } catch (Exception ex) {
                    replyResult(function, false);
                }
            }
        });
    }

    /**
     * Pushes ids to the page's setUserInfo handler; missing account or lesson data becomes empty
     * strings, and the page's answer is only logged.
     */
    private void sendUserInfo() {
        LessonH5 data = new LessonH5();
        data.setUserId(account != null ? account.getUserid() : "");
        data.setGradeid(account != null ? account.getGrade() : "");
        data.setId(recomment != null ? recomment.getObjectId() : "");
        data.setWid(recomment != null ? recomment.getTypeId() : "");

        // 本周新课
        if (fromWeekCourse) {
            // 通知js跳转的路由地址
            data.setGotoSignal("/course-before");
        }

        webView.callHandler(setUserInfoAction, JSON.toJSONString(data), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.d(TAG, "ANDROID_METHOD_SET_USER_INFO === " + data);
            }
        });
    }

    @Override
    protected String arg1Append() {
        // Pipe-joined names of the ten handlers registered in initEvent, in registration order,
        // for the base class to consume.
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

    @Override
    protected String arg2Append() {
        return gotoSignalAction + "|" + setUserInfoAction;
    }

    @Override
    protected int[] arg3Append() {
        return new int[]{0, 1};
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never just pops the page: it always releases recording and
        // the WebView and then finishes.
        releaseAndFinish();
    }

    private void startVideoPlayer(boolean isRemote, LessonH5Video video) {
        if (StringUtil.isEmpty(videoList) && videoList.size() == 0) {
            return;
        }

        // The player always receives a one-entry playlist built from the given video, started
        // immediately and without adding score.
        videoPlaylist.clear();

        Video v1 = new Video();

        if (isRemote) {
            v1.setTitle(video.getTitle());
            v1.setUrl(video.getContents());
            v1.setVid(String.valueOf(video.getId()));
            v1.setIsstart(true);
            // Remote entries map contents to url and id to vid, and treat the integer flags as
            // booleans; for example isColl 1 means stored, while userbd 0 leaves usebd false and
            // bdurl unset.
            v1.setStored(video.getIsColl() == 1);// 是否收藏
            v1.setNeedAddScore(false);

            boolean isVideoBD = video.getUserbd() == 1;
            v1.setUsebd(isVideoBD);
            if (isVideoBD) {
                v1.setBdurl(video.getBDUrl());
            }

            v1.setShareurl(video.getShareUrl());
            v1.setImgUrl(video.getPics());
        } else {
            v1.setUrl(video.getUrl());
            v1.setIsstart(true);
            v1.setNeedAddScore(false);
        }

        videoPlaylist.add(v1);
        // Hands the playlist to AppUtil under the BBKC_H5 module; videoPlaylist is reused, hence
        // the clear above.
        AppUtil.startVideoPlayer(mAppContext, XueQuModule.BBKC_H5, videoPlaylist);
    }

    // 释放录音和webview后关闭页面
    private void releaseAndFinish() {
        // Recorder is destroyed first, then the WebView, so no recording outlives the page.
        AudioRecordUtil.getInstance(this).destroy();
        releaseWebView();
        finish();
    }

    // 释放和回收webview
    private void releaseWebView() {
        if (webView != null) {
            // clearCache(false) drops the in-memory cache but keeps disk files. The view is
            // detached from its parent before destroy, and the field is nulled so onResume skips
            // it afterwards.
            webView.clearCache(false);
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    private void share(String shareUrl, String shareTitle, String content) {
        if (shareVideo == null) {
            shareVideo = new Video();
        }
        shareVideo.setUrl(shareUrl);
        shareVideo.setTitle(shareTitle);

        // The popup gets the share target plus the module value as a string; the content argument
        // is not copied into shareVideo.
        new UmSharePopupWindow(this, layoutHead, shareVideo, XueQuModule.BBKC_H5.getValue() + "");
    }

    // 回复回调结果
    public void replyResult(CallBackFunction function, boolean isSuccess) {
        // Replies the JSON object {"ret":1} on success or {"ret":0} on failure.
        JSONObject obj = new JSONObject();
        obj.put("ret", isSuccess ? 1 : 0);
        function.onCallBack(JSON.toJSONString(obj));
    }

    public void requestAudioPermission() {
        // Delegates to the base class with a microphone rationale, the audio request code and the
        // permission array; results come back through the two callbacks below.
        performCodeWithPermission(getString(R.string.permission_app_microphone),
                CommonConst.REQUEST_CODE_PERMISSION_AUDIO, CommonConst.PERMISSION_STORAGE_AUDIO);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_AUDIO) {
            // 授权后启动并立即停止一次录音
            audioRecorder.startRecording();
            audioRecorder.stopRecording();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_AUDIO) {
            // Re-prompts only when every requested permission was denied and none permanently; for
            // example, with two requested and one denied, no new prompt is shown.
            if (perms.size() >= CommonConst.PERMISSION_STORAGE_AUDIO.length) {
                // 未授权，弹框重新授权
                if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    requestAudioPermission();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the sharing SDK can finish flows it started from the share popup.
        UMShareAPI.get(LessonH5Act.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the sharing SDK's hold on this activity after the base teardown.
        UMShareAPI.get(LessonH5Act.this).release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
