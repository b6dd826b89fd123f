/*
 * Hosts a web page in the shared web-view activity and answers bridge calls the page makes by
 * name: permission requests, audio recording (start, stop, cancel, upload), sharing, video
 * playback, opening other screens and analytics events. Several handlers store the page's
 * CallBackFunction in the shared callBackFunction field and then ask for a permission. The answer
 * arrives later in onPermissionsGranted or onPermissionsDenied, which use the request code (9 for
 * storage, 16 for storage plus audio) and isPermissionRequest to choose whether to reply, share or
 * start recording. Recording results return through audioListener, which initEvent registers with
 * the AudioRecordUtil singleton. After the first page load finishes, the page's apiReady function
 * is called once.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.component.share.ShareModule;
import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.component.share.listener.OnShareListenter;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventSource;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventType;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.DdqzkService;
import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppDialogUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.AudioRecordUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.widget.popupwindow.popmenu.OnPopupItemClickListenter;
import com.elbevik.app.xuequ.ddqzk.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoetryEnlightenmentH5Act extends CommonWebViewAct {

    /**
     * Both service fields are filled by RouterUtil.injectService in initView. The handlers that
     * use them check for null first and do nothing when a field is empty.
     */
    @Autowired
    public DdqzkService ddqzkService;
    @Autowired
    public MineService mineService;

    /**
     * Intent extra key for the week id. launch writes it and initView reads it back, defaulting to
     * 0.
     */
    public static final String EXTRA_WEEK_ID = "extra.week.id";
    // true：仅申请权限；false：授权后开始录音
    public boolean isPermissionRequest;
    /**
     * Raw JSON from the startRecord call, kept until the permission result arrives.
     * onPermissionsGranted reads minTime, maxTime and maxTimeStopRecordCompletion from it.
     * onDestroy empties it.
     */
    public String recordParams;
    /**
     * Week id from the launching intent, 0 when absent. goTodayLesson embeds it in the id it
     * builds.
     */
    public int weekId;

    /**
     * Receives recording events from AudioRecordUtil and turns each one into a JSON reply to the
     * page. Every "time" field is getUseTime() divided by 1000 with integer division, so 2500
     * becomes 2 and 999 becomes 0.
     */
    public AudioRecordUtil.CallBackFunctionListener audioListener = new AudioRecordUtil.CallBackFunctionListener() {
        @Override
        public void convertFile(boolean success, CallBackFunction function) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ret", success ? 1 : 0);
            jsonObject.put("time", AudioRecordUtil.getInstance(PoetryEnlightenmentH5Act.this).getUseTime() / 1000);
            jsonObject.put("filename", AudioRecordUtil.getInstance(PoetryEnlightenmentH5Act.this).getLocalAudioPath());
            function.onCallBack(jsonObject.toJSONString());
        }

        @Override
        public void recordTimeOut() {
            if (!TextUtils.isEmpty(maxTimeStopRecordCompletion)) {
                callJSMethod(maxTimeStopRecordCompletion,null);
            }
        }

        @Override
        public void stopRecordMinTime(CallBackFunction function) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ret", 0);
            jsonObject.put("time", AudioRecordUtil.getInstance(PoetryEnlightenmentH5Act.this).getUseTime() / 1000);
            jsonObject.put("filename", AudioRecordUtil.getInstance(PoetryEnlightenmentH5Act.this).getLocalAudioPath());
            function.onCallBack(jsonObject.toJSONString());
        }

        @Override
        public void uploadFile(boolean success, String filePath, String webFilePath, CallBackFunction mCallBackFunction) {
            JSONObject jsonObject = new JSONObject();
            if (!success) {
                jsonObject.put("ret", 0);
                jsonObject.put("msg", "上传文件失败 === " + webFilePath);
            } else {
                jsonObject.put("url", AudioRecordUtil.getInstance(PoetryEnlightenmentH5Act.this).getWebAudioPath());
                jsonObject.put("ret", 1);
                jsonObject.put("msg", webFilePath);
                jsonObject.put("filename", filePath);
                jsonObject.put("time",
                        AudioRecordUtil.getInstance(PoetryEnlightenmentH5Act.this).getUseTime() / 1000);
            }
            mCallBackFunction.onCallBack(jsonObject.toJSONString());
        }
    };

    @Override
    public String arg1Append() {
        return "requestPermission|updateNavLeftBtn|getActivityShare|startRecord|stopRecord|cancelRecord|uploadRecord|playVideo|callMobileWx|goWordDaily|goTodayLesson|goUserVip|umengBuriedPoint|shareToWeChatTimeLine";
    }

    @Override
    public String arg2Append() {
        return "apiReady";
    }

    @Override
    public int[] arg3Append() {
        return new int[]{0};
    }

    /**
     * Accepts a filename only if its canonical path lies inside the directory that holds the
     * current local audio file. Canonicalising resolves ".." segments before the comparison, so a
     * path that climbs out of that directory fails. The trailing separator stops a sibling such as
     * "/a/audio2/x" from matching the base "/a/audio". An empty input, a missing parent or an
     * IOException all return false.
     */
    private boolean isInAudioFolder(String filename) {
        String localPath = AudioRecordUtil.getInstance(this).getLocalAudioPath();
        if (TextUtils.isEmpty(filename) || TextUtils.isEmpty(localPath)) {
            return false;
        }
        try {
            // Parent of the recorder's current file. It is null when that path has no parent
            // directory.
            File base = new File(localPath).getCanonicalFile().getParentFile();
            if (base == null) {
                return false;
            }
            String target = new File(filename).getCanonicalPath();
            return target.startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only codes 9 and 16 do anything; any other code is ignored. The result comes back later
     * through onPermissionsGranted or onPermissionsDenied with the same code.
     */
    public void requestPermissionByCode(int requestCode) {
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
        } else if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_AUDIO) {
            performCodeWithPermission(getString(R.string.permission_app_local_audio), CommonConst.REQUEST_CODE_PERMISSION_AUDIO, CommonConst.PERMISSION_STORAGE_AUDIO);
        }
    }

    /**
     * Runs only from onPermissionsGranted after a storage grant (code 9). It reads the
     * shareJSONObject stored by getActivityShare and replies through the stored callBackFunction.
     * A type of 0 opens the general share dialog, 1 opens the activity share dialog, and any other
     * value does nothing. A missing "type" throws on unboxing, and the catch only logs, so the
     * page gets no reply.
     */
    public final void doShare() {
        try {
            String title = shareJSONObject.getString("title");
            String content = shareJSONObject.getString("text");
            String url = shareJSONObject.getString("url");
            String iconUrl = shareJSONObject.getString("image");
            int type = shareJSONObject.getInteger("type");
            if (type == 0) {
                ShareModule shareModule = new ShareModule();
                shareModule.withActivity(this).withShareBean(AppDialogUtil.getUmShareBean(
                        this, title, content, url, iconUrl, "", 0)).withListener(new OnShareListenter() {
                    @Override
                    public void onShareChannel(int channel) {
                        shareCallBackJS(callBackFunction, channel, true);
                        shareModule.shareToPlatform(channel);
                    }

                    @Override
                    public void onShareError(SharePlatformEnums share_media) {
                        // The isFinishing check keeps the toast from appearing while the activity
                        // is closing.
                        if (!isFinishing()) {
                            CommonToast.showToast(PoetryEnlightenmentH5Act.this, CommonToast.ToastType.WARNING, getString(R.string.common_share_fail));
                        }
                    }

                    @Override
                    public void onShareCancel(SharePlatformEnums share_media) {

                    }

                    @Override
                    public void onShareSuccessResult(SharePlatformEnums share_media) {
                        if (!isFinishing()) {
                            CommonToast.showToast(PoetryEnlightenmentH5Act.this, CommonToast.ToastType.SUCCESS, getString(R.string.common_share_success));
                        }
                    }
                }).showShareDialog();
            } else if (type == 1) {
                // Here the clicked item's position is passed to shareCallBackJS as the channel
                // value.
                AppDialogUtil.showActivityShareDialog(this, getSupportFragmentManager(), title, content, url, iconUrl,
                        getString(R.string.save_success_tip), getString(R.string.common_share_tip_child), new OnPopupItemClickListenter() {
                            @Override
                            public void onItemClicked(int position, View contextView) {
                                shareCallBackJS(callBackFunction, position, true);
                            }
                        });
            }
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (!EnvironmentUtil.isNetworkConnected(this)) {
            CommonToast.showToast(this, CommonToast.ToastType.NETWORK, getString(R.string.no_net));
            finish();
        }
        RouterUtil.injectService(this);
        weekId = getIntent().getIntExtra(EXTRA_WEEK_ID, 0);
    }

    /**
     * Starts this activity with the page URL under "extra.webUrl" and the week id under
     * EXTRA_WEEK_ID.
     */
    public static void launch(Activity activity, String url, int weekId) {
        Intent intent = new Intent(activity, PoetryEnlightenmentH5Act.class);
        intent.putExtra("extra.webUrl", url);
        intent.putExtra(EXTRA_WEEK_ID, weekId);
        activity.startActivity(intent);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        AudioRecordUtil.getInstance(this).setCallBackFunctionListener(audioListener);
        // 申请权限
        webView.registerHandler("requestPermission", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Setting this flag makes a code-16 grant answer the page with ret 1 instead
                    // of starting a recording.
                    isPermissionRequest = true;
                    callBackFunction = function;
                    requestPermissionByCode(CommonConst.REQUEST_CODE_PERMISSION_AUDIO);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "requestPermission");
                }
            }

        });

        // 更新左上角按钮
        webView.registerHandler("updateNavLeftBtn", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = JSON.parseObject(data);
                    // goBack reads these values. Tag "0" closes the page on back, and tag "1"
                    // calls the JS function named in fuc.
                    leftBtnTag = object.getString("tag");
                    leftBtnFuc = object.getString("fuc");
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "updateNavLeftBtn");
                }
            }

        });

        // 获取分享内容
        webView.registerHandler("getActivityShare", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    callBackFunction = function;
                    // If the body is empty or parses to null, the page gets ret 0 with the
                    // share-failure text. Otherwise storage permission (code 9) is requested, and
                    // doShare runs once it is granted.
                    shareJSONObject = JSON.parseObject(data);
                    if (TextUtils.isEmpty(data) || shareJSONObject == null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ret", 0);
                        jsonObject.put("msg", getString(R.string.common_get_share_fail));
                        function.onCallBack(JSON.toJSONString(jsonObject));
                        return;
                    }
                    requestPermissionByCode(CommonConst.REQUEST_CODE_PERMISSION_STORAGE);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "getActivityShare");
                }
            }

        });

        // 开始
        webView.registerHandler("startRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // No try block here. The parameters and callback are stored, and recording starts
                // only in onPermissionsGranted. A denial answers this callback with ret 0 and code
                // 1.
                isPermissionRequest = false;
                recordParams = data;
                callBackFunction = function;
                requestPermissionByCode(CommonConst.REQUEST_CODE_PERMISSION_AUDIO);
            }

        });

        // 停止
        webView.registerHandler("stopRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The callback is handed to AudioRecordUtil, which sends the page's reply.
                    AudioRecordUtil.getInstance(PoetryEnlightenmentH5Act.this).stopAudio(function);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "stopRecord");
                }
            }
        });

        // 取消
        webView.registerHandler("cancelRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = JSON.parseObject(data);
                    String filename = object.getString("filename");
                    // The normal path sends no reply to the page. Only an exception, such as a
                    // null body, answers with a failure.
                    AudioRecordUtil.getInstance(PoetryEnlightenmentH5Act.this).cancelRecord();
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "cancelRecord");
                }
            }
        });

        // 上传录音文件
        webView.registerHandler("uploadRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = JSON.parseObject(data);
                    String filename = object.getString("filename");
                    // Only files inside the recording directory may be uploaded. Any other path
                    // gets a failure reply, and AudioRecordUtil is never called.
                    if (!isInAudioFolder(filename)) {
                        callBackJS(function, false, "uploadRecord");
                        return;
                    }
                    AudioRecordUtil.getInstance(PoetryEnlightenmentH5Act.this).uploadFile(filename, function);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "uploadRecord");
                }
            }
        });

        // 播放视频
        webView.registerHandler("playVideo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = JSON.parseObject(data);
                    // Builds a single-item playlist. The share option is shown only when shareUrl
                    // is not empty.
                    if (object != null) {
                        Video video = new Video();
                        video.setTitle(object.getString("title"));
                        video.setUrl(object.getString("url"));
                        video.setVid(object.getString("vid"));
                        String shareUrl = object.getString("shareUrl");
                        video.setShareurl(shareUrl);
                        video.setShowShare(!TextUtils.isEmpty(shareUrl));

                        ArrayList<Video> videos = new ArrayList<>();
                        videos.add(video);
                        AppUtil.startVideoPlayer(PoetryEnlightenmentH5Act.this, XueQuModule.ACTIVITY_H5, videos);
                    }
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "playVideo");
                }
            }
        });

        // 加入微信
        webView.registerHandler("callMobileWx", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // An empty body returns with no reply, and failures here are only logged, so
                    // the page never hears back on error.
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }

                    JSONObject object = JSON.parseObject(data);
                    String wxNum = object.getString("wxNum");
                    // The number is copied to the clipboard before joinWeChat is called.
                    EnvironmentUtil.copyToClipboard(mAppContext, wxNum);
                    AppUtil.joinWeChat(PoetryEnlightenmentH5Act.this);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });

        // 字词日拾
        webView.registerHandler("goWordDaily", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The analytics event is sent only for a non-empty body. It is sent before the
                    // url check, so it is counted even when the url is empty.
                    if (TextUtils.isEmpty(data))
                        return;
                    MobclickAgent.onEvent(PoetryEnlightenmentH5Act.this, UmengStatisticalEventType.POETRY_WORD_DAILY.getEventName());
                    JSONObject object = JSON.parseObject(data);
                    String url = object.getString("url");
                    if (TextUtils.isEmpty(url)) {
                        callBackJS(function, false, "goWordDaily");
                        return;
                    }
                    // The success reply is sent before the screen is opened.
                    callBackJS(function, true, "goWordDaily");
                    WordDailyH5Act.openWebUrl(PoetryEnlightenmentH5Act.this, url);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBackJS(function, false, "goWordDaily");
                }
            }
        });

        // 今日课程
        webView.registerHandler("goTodayLesson", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    MobclickAgent.onEvent(PoetryEnlightenmentH5Act.this, UmengStatisticalEventType.POETRY_PARENTING.getEventName());
                    // Pipe-separated id made of a fixed prefix, user id, grade id, a literal 0,
                    // weekId, and 1 for a visitor or 0 otherwise. For example, user "u1", grade 3,
                    // week 5, not a visitor gives "DaDaShi|u1|3|0|5|0".
                    String persionId = "DaDaShi|" + AccountLogic.getLoginUserId(mAppContext) + "|"
                            + AccountLogic.getGradeId(mAppContext) + "|0|" + weekId + "|" + (AccountLogic.isVisitor(mAppContext) ? "1" : "0");
                    // When the service is null, nothing opens and the page gets no reply.
                    if (null != ddqzkService) {
                        callBackJS(function, true, "goTodayLesson");
                        ddqzkService.startGameAct(PoetryEnlightenmentH5Act.this, persionId, "", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBackJS(function, false, "goTodayLesson");
                }
            }
        });

        // 跳转到VIP开通页面
        webView.registerHandler("goUserVip", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Success is reported before the url is read. The page therefore sees true
                    // even when the url is empty and a parameter-error toast is shown instead.
                    callBackJS(function, true, "goUserVip");
                    JSONObject object = JSON.parseObject(data);
                    String url = object.getString("url");
                    if (TextUtils.isEmpty(url)) {
                        CommonToast.showToast(PoetryEnlightenmentH5Act.this,CommonToast.ToastType.WARNING, getString(R.string.common_parameter_error));
                        return;
                    }
                    if (null != mineService) {
                        MobclickAgent.onEvent(PoetryEnlightenmentH5Act.this, UmengStatisticalEventType.VIP_DETAILS.getEventName(), UmengStatisticalEventSource.POETRY_AD.getEventName());
                        mineService.startPayH5Act(PoetryEnlightenmentH5Act.this, url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 友盟埋点
        webView.registerHandler("umengBuriedPoint", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = JSON.parseObject(data);
                    String event = object.getString("event");
                    String label = object.getString("label");
                    // The event name and label are passed to Umeng exactly as the page sent them.
                    MobclickAgent.onEvent(PoetryEnlightenmentH5Act.this, event, label);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //直接分享微信朋友圈
        webView.registerHandler("shareToWeChatTimeLine", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Overwrites the shared shareJSONObject. Unlike getActivityShare, no
                    // permission is requested, and success with the WEIXIN_CIRCLE value is
                    // reported before the share starts.
                    shareJSONObject = JSON.parseObject(data);
                    if (shareJSONObject == null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ret", 0);
                        jsonObject.put("msg", getString(R.string.common_get_share_fail));
                        function.onCallBack(JSON.toJSONString(jsonObject));
                        return;
                    }
                    shareCallBackJS(function, SharePlatformEnums.WEIXIN_CIRCLE.getValue(), true);
                    String title = shareJSONObject.getString("title");
                    String content = shareJSONObject.getString("text");
                    String url = shareJSONObject.getString("url");
                    String iconUrl = shareJSONObject.getString("image");
                    AppUtil.directShare(PoetryEnlightenmentH5Act.this, SharePlatformEnums.WEIXIN_CIRCLE.getValue(), title, content, url, iconUrl, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_AUDIO) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ret", 0);
            jsonObject.put("code", 1);
            jsonObject.put("msg", "未授权");
            callBackFunction.onCallBack(JSON.toJSONString(jsonObject));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                doShare();
            }
        } else if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_AUDIO) {
            if (perms.size() >= CommonConst.PERMISSION_STORAGE_AUDIO.length) {
                // requestPermission and startRecord both use code 16 and the same
                // callBackFunction. The flag records which of them called last.
                if (isPermissionRequest) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ret", 1);
                    jsonObject.put("code", 0);
                    jsonObject.put("msg", "授权");
                    callBackFunction.onCallBack(JSON.toJSONString(jsonObject));
                } else {
                    // recordParams must hold minTime and maxTime; an empty body or a missing one
                    // answers the page with a failure. The completion function name is kept for
                    // recordTimeOut.
                    try {
                        JSONObject object = JSON.parseObject(recordParams);
                        int minTime = object.getInteger("minTime");
                        int maxTime = object.getInteger("maxTime");
                        maxTimeStopRecordCompletion = object.getString("maxTimeStopRecordCompletion");
                        AudioRecordUtil.getInstance(PoetryEnlightenmentH5Act.this).startRecordAudio(minTime, maxTime);
                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                        callBackJS(callBackFunction, false, "startRecord");
                    }
                }
            }
        }
    }

    @Override
    public void onPageError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onPageError(view, request, error);
    }

    @Override
    public void onPageFinish(WebView webView, String url) {
        super.onPageFinish(webView, url);
        if (!isLoadFinish) {
            callJSMethod("apiReady", null);
            isLoadFinish = true;
        }
    }

    @Override
    public void goBack() {
        if (!TextUtils.isEmpty(leftBtnTag) && webView.canGoBack()) {
            if ("0".equals(leftBtnTag)) {// 关闭网页
                finish();
            } else if ("1".equals(leftBtnTag)) {// 执行JS
                callJSMethod(leftBtnFuc, null);
                clearLeftNavBtn(leftBtnFuc, leftBtnTag);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        recordParams = "";
        AudioRecordUtil.getInstance(this).destroy();
        clearLeftNavBtn(leftBtnFuc, leftBtnTag);
        super.onDestroy();
    }
}
