/*
 * Hosts an H5 page in the inherited web view and gives its JavaScript access to native features
 * through bridge handlers registered in initEvent. These cover permission checks, nav-button
 * changes, sharing, image download, audio recording and upload, joining a group, opening the VIP
 * page and analytics events. Handlers that need storage or audio permission first store their
 * request in shared fields (callBackFunction, recordParams, shareJSONObject, isDownloadImage,
 * isRequestPermission) and then call performPermissionRequest. onPermissionsGranted and
 * onPermissionsDenied read those fields back to finish the job, so every handler must set them
 * before asking for permission. Recorder results come back through audioRecordListener, which is
 * set on the AudioRecordUtil singleton. apiReady is sent to the page once, after the first page
 * load, and onDestroy releases the recorder.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.common.util.AppDialogUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.AudioRecordUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.ddqzk.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Web page activity that adds the word-daily bridge handlers and the recording and sharing flows
 * on top of CommonWebViewAct.
 */
public class WordDailyH5Act extends CommonWebViewAct {
    /**
     * Raw JSON from the latest startRecord call, kept until audio permission is granted. It is
     * then parsed for minTime, maxTime and maxTimeStopRecordCompletion.
     */
    public String recordParams;


    /**
     * Starts this activity for the given page, passing the URL as the "extra.webUrl" extra.
     */
    public static void openWebUrl(Activity mActivity, String mWebUrl) {
        Intent intent = new Intent(mActivity, WordDailyH5Act.class);
        intent.putExtra("extra.webUrl", mWebUrl);
        mActivity.startActivity(intent);
    }

    @Override
    public String arg1Append() {
        // Handler names joined with "|". Each name matches one registerHandler call in initEvent,
        // so adding a handler means adding its name here too.
        return "requestPermission"
                + "|" + "updateNavLeftBtn"
                + "|" + "updateNavRightBtn"
                + "|" + "getActivityShare"
                + "|" + "downloadImage"
                + "|" + "startRecord"
                + "|" + "stopRecord"
                + "|" + "cancelRecord"
                + "|" + "uploadRecord"
                + "|" + "callMobileQq"
                + "|" + "goUserVip"
                + "|" + "umengBuriedPoint"
                + "|" + "shareToWeChatTimeLine";
    }

    @Override
    public String arg2Append() {
        // Name of the JavaScript function that onPageFinish calls once, when the first load
        // completes.
        return "apiReady";
    }

    @Override
    public int[] arg3Append() {
        return new int[]{2};
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // finish() does not return from this method, so the service injection below still runs
        // when there is no network.
        if (!EnvironmentUtil.isNetworkAvailable(this)) {
            CommonToast.showToast(this, CommonToast.ToastType.NETWORK, getString(R.string.no_net));
            finish();
        }
        //注入服务
        RouterUtil.injectService(this);
    }

    /**
     * True when the page only asked for permission through requestPermission, and false for
     * startRecord. It picks which branch runs after request code 16 is granted or denied.
     */
    public boolean isRequestPermission;

    /**
     * True for downloadImage and false for getActivityShare. It picks download or share after
     * storage permission (code 9) is granted.
     */
    public boolean isDownloadImage;

    /**
     * Image URL saved by the downloadImage handler and used only once storage permission is
     * granted.
     */
    public String downloadImageUrl;


    // 9: storage permission, 16: storage and audio permission
    public void performPermissionRequest(int requestCode) {
        // Only codes 9 and 16 request anything, and any other code does nothing. Each code must
        // match the branch that handles it in onPermissionsGranted.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            performCodeWithPermission(
                    getString(R.string.permission_app_storage),
                    CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
        }
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_AUDIO) {
            performCodeWithPermission(
                    getString(R.string.permission_app_local_audio),
                    CommonConst.REQUEST_CODE_PERMISSION_AUDIO, CommonConst.PERMISSION_STORAGE_AUDIO);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Each branch acts only when the granted list is at least as long as the requested
        // permission group. A partial grant falls through, and the page gets no reply from here.
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                if (isDownloadImage) {
                    downloadImage(this, downloadImageUrl);
                } else {
                    // Fields start empty. If shareJSONObject is null, the exception is caught and
                    // any unread fields stay as empty strings, so the dialog is still built.
                    String shareTitle = "";
                    String shareContent = "";
                    String shareTargetUrl = "";
                    String shareImageUrl = "";
                    try {
                        shareTitle = shareJSONObject.getString("title");
                        shareContent = shareJSONObject.getString("text");
                        shareTargetUrl = shareJSONObject.getString("url");
                        shareImageUrl = shareJSONObject.getString("image");
                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                    }
                    // Final so the listener can route the channel the user picks back to this same
                    // module.
                    final ShareModule shareModule = new ShareModule();
                    shareModule.withActivity(this)
                            .withShareBean(AppDialogUtil.getUmShareBean(this, shareTitle, shareContent, shareTargetUrl, shareImageUrl, "", 0))
                            .withListener(new OnShareListenter() {

                                @Override
                                public void onShareChannel(int channel) {
                                    shareModule.shareToPlatform(channel);
                                }

                                @Override
                                public void onShareSuccessResult(SharePlatformEnums platform) {
                                    // The toast is skipped when the share result arrives after the
                                    // activity has started finishing.
                                    if (!WordDailyH5Act.this.isFinishing()) {
                                        CommonToast.showToast(WordDailyH5Act.this, CommonToast.ToastType.SUCCESS, getString(R.string.common_share_success));
                                    }
                                }

                                @Override
                                public void onShareError(SharePlatformEnums platform) {
                                    if (!WordDailyH5Act.this.isFinishing()) {
                                        CommonToast.showToast(WordDailyH5Act.this, CommonToast.ToastType.WARNING, getString(R.string.common_share_fail));
                                    }
                                }

                                @Override
                                public void onShareCancel(SharePlatformEnums platform) {

                                }
                            }).showShareDialog();
                }
            }
        } else if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_AUDIO) {
            if (perms.size() >= CommonConst.PERMISSION_STORAGE_AUDIO.length) {
                // requestPermission gets a plain success reply (ret 1, code 0). startRecord
                // instead starts recording with the saved limits and remembers the timeout
                // callback name for recordTimeOut.
                if (isRequestPermission) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ret", 1);
                    jsonObject.put("code", 0);
                    jsonObject.put("msg", "授权");
                    callBackFunction.onCallBack(JSON.toJSONString(jsonObject));
                } else {
                    try {
                        JSONObject jsonObject = JSON.parseObject(recordParams);
                        int minTime = jsonObject.getInteger("minTime");
                        int maxTime = jsonObject.getInteger("maxTime");
                        maxTimeStopRecordCompletion = jsonObject.getString("maxTimeStopRecordCompletion");
                        AudioRecordUtil.getInstance(this).startRecordAudio(minTime, maxTime);
                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                        callBackJS(callBackFunction, false, "startRecord");
                    }
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Only a denied requestPermission call replies (ret 0, code 1). A denied startRecord or
        // storage request sends the page nothing here.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_AUDIO) {
            if (isRequestPermission) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ret", 0);
                jsonObject.put("code", 1);
                jsonObject.put("msg", "未授权");
                callBackFunction.onCallBack(JSON.toJSONString(jsonObject));
            }
        }
    }


    @Override
    public void goBack() {
        // A custom back action applies only when the page set a tag and has history. Tag "0" calls
        // the page function and closes. Tag "1" calls it and then clears the custom button, so a
        // later back press takes the default path. Any other non-empty tag makes the back press do
        // nothing.
        if (!TextUtils.isEmpty(leftBtnTag) && webView.canGoBack()) {
            if (leftBtnTag.equals("0")) {
                callJSMethod(leftBtnFuc, null);
                finish();
            } else if (leftBtnTag.equals("1")) {
                callJSMethod(leftBtnFuc, null);
                clearLeftNavBtn(leftBtnFuc, leftBtnTag);
            }
        } else {
            finish();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Registered before the handlers so recorder events from stopRecord, uploadRecord and the
        // timeout reach this activity.
        AudioRecordUtil.getInstance(this).setCallBackFunctionListener(audioRecordListener);
        webView.registerHandler("requestPermission", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The callback is kept because onPermissionsGranted or onPermissionsDenied
                    // answers later, not this handler.
                    isRequestPermission = true;
                    callBackFunction = function;
                    performPermissionRequest(CommonConst.REQUEST_CODE_PERMISSION_AUDIO);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "requestPermission");
                }
            }
        });

        webView.registerHandler("updateNavLeftBtn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Stored for goBack. On success no reply is sent to the page; only a parse
                    // failure calls back.
                    JSONObject jsonObject = JSON.parseObject(data);
                    leftBtnTag = jsonObject.getString("tag");
                    leftBtnFuc = jsonObject.getString("fuc");
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "updateNavLeftBtn");
                }
            }
        });

        webView.registerHandler("updateNavRightBtn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    rightBtnTitle = jsonObject.getString("title");
                    rightBtnFuc = jsonObject.getString("fuc");
                    // The tag is an integer and is passed back to the page function when the right
                    // button is clicked. An empty title hides the button.
                    rightBtnTag = jsonObject.getInteger("tag");
                    headRight.setVisibility(TextUtils.isEmpty(rightBtnTitle) ? View.GONE : View.VISIBLE);
                    headRight.setText(TextUtils.isEmpty(rightBtnTitle) ? "" : rightBtnTitle);

                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "updateNavRightBtn");
                }
            }
        });

        webView.registerHandler("getActivityShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // A null parse result (for example, empty data) gets ret 0 at once. Otherwise
                    // sharing waits for storage permission and the dialog opens in
                    // onPermissionsGranted.
                    isDownloadImage = false;
                    callBackFunction = function;
                    shareJSONObject = JSON.parseObject(data);
                    if (shareJSONObject == null) {
                        JSONObject resultJSONObject = new JSONObject();
                        resultJSONObject.put("ret", 0);
                        resultJSONObject.put("msg", getString(R.string.common_get_share_fail));
                        function.onCallBack(JSON.toJSONString(resultJSONObject));
                    } else {
                        performPermissionRequest(CommonConst.REQUEST_CODE_PERMISSION_STORAGE);
                    }
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "getActivityShare");
                }
            }
        });

        webView.registerHandler("downloadImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Unlike sharing, the callback is not stored. The download runs in
                    // onPermissionsGranted once storage access is granted.
                    isDownloadImage = true;
                    JSONObject jsonObject = JSON.parseObject(data);
                    downloadImageUrl = jsonObject.getString("image");
                    performPermissionRequest(CommonConst.REQUEST_CODE_PERMISSION_STORAGE);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "downloadImage");
                }
            }
        });

        webView.registerHandler("startRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The flag is cleared and the parameters are saved so the code 16 grant starts
                    // recording instead of just replying.
                    isRequestPermission = false;
                    callBackFunction = function;
                    recordParams = data;
                    performPermissionRequest(CommonConst.REQUEST_CODE_PERMISSION_AUDIO);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "startRecord");
                }
            }
        });

        webView.registerHandler("stopRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The page callback is handed to the recorder rather than answered here.
                    AudioRecordUtil.getInstance(WordDailyH5Act.this).stopAudio(function);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "stopRecord");
                }
            }
        });

        webView.registerHandler("cancelRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String filename = jsonObject.getString("filename");
                    AudioRecordUtil.getInstance(WordDailyH5Act.this).cancelRecord();
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "cancelRecord");
                }
            }
        });

        webView.registerHandler("uploadRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String filename = jsonObject.getString("filename");
                    // Refuses any file that is not in the recorder's own audio directory before
                    // uploading.
                    if (!isRecordAudioFile(filename)) {
                        callBackJS(function, false, "uploadRecord");
                        return;
                    }
                    AudioRecordUtil.getInstance(WordDailyH5Act.this).uploadFile(filename, function);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "uploadRecord");
                }
            }
        });

        webView.registerHandler("callMobileQq", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String url = jsonObject.getString("qqNum");
                    String key = jsonObject.getString("key");
                    // Only the key field is passed on to join the group.
                    AppUtil.joinQQGroup(WordDailyH5Act.this, key);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });

        webView.registerHandler("goUserVip", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Success is sent before the URL is checked, so the page gets ret true even
                    // when the URL is empty and only a toast follows.
                    callBackJS(function, true, "goUserVip");
                    JSONObject jsonObject = JSON.parseObject(data);
                    String url = jsonObject.getString("url");
                    if (TextUtils.isEmpty(url)) {
                        CommonToast.showToast(WordDailyH5Act.this, CommonToast.ToastType.WARNING, getString(R.string.common_parameter_error));
                        return;
                    }
                    // Null when injection found no MineService provider, in which case nothing
                    // opens.
                    if (mineService != null) {
                        mineService.startPayH5Act(WordDailyH5Act.this, url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("umengBuriedPoint", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String event = jsonObject.getString("event");
                    String label = jsonObject.getString("label");
                    // Sends the page's event name and label to Umeng analytics.
                    MobclickAgent.onEvent(WordDailyH5Act.this, event, label);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("shareToWeChatTimeLine", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    shareJSONObject = JSON.parseObject(data);
                    if (shareJSONObject == null) {
                        JSONObject resultJSONObject = new JSONObject();
                        resultJSONObject.put("ret", 0);
                        resultJSONObject.put("msg", getString(R.string.common_get_share_fail));
                        function.onCallBack(JSON.toJSONString(resultJSONObject));
                    } else {
                        // Replies success before sharing. Unlike getActivityShare, this path
                        // shares straight to the timeline without a permission request.
                        shareCallBackJS(function, SharePlatformEnums.WEIXIN_CIRCLE.getValue(), true);
                        String title = shareJSONObject.getString("title");
                        String text = shareJSONObject.getString("text");
                        String url = shareJSONObject.getString("url");
                        String image = shareJSONObject.getString("image");
                        AppUtil.directShare(WordDailyH5Act.this, SharePlatformEnums.WEIXIN_CIRCLE.getValue(), title, text, url, image, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces rapid taps so the page function runs once per click burst.
                if (!UIHelper.isFastDoubleClick()) {
                    callJSMethod(rightBtnFuc, rightBtnTag);
                }
            }
        });
    }


    /**
     * Receives recorder events and turns each into a JSON reply or a page call. It is created with
     * the activity and set on the singleton in initEvent.
     */
    public AudioRecordUtil.CallBackFunctionListener audioRecordListener = new AudioRecordUtil.CallBackFunctionListener() {
        @Override
        public void stopRecordMinTime(CallBackFunction callBackFunction) {
            JSONObject jsonObject = new JSONObject();
            // Reply with ret 0 that still carries the elapsed time and the local file path.
            jsonObject.put("ret", 0);
            jsonObject.put("time", AudioRecordUtil.getInstance(WordDailyH5Act.this).getUseTime() / 1000);
            jsonObject.put("filename", AudioRecordUtil.getInstance(WordDailyH5Act.this).getLocalAudioPath());
            callBackFunction.onCallBack(jsonObject.toJSONString());
        }

        @Override
        public void convertFile(boolean isSuccess, CallBackFunction callBackFunction) {
            JSONObject jsonObject = new JSONObject();
            // ret is 1 or 0 according to isSuccess, along with time and the local path.
            jsonObject.put("ret", isSuccess ? 1 : 0);
            jsonObject.put("time", AudioRecordUtil.getInstance(WordDailyH5Act.this).getUseTime() / 1000);
            jsonObject.put("filename", AudioRecordUtil.getInstance(WordDailyH5Act.this).getLocalAudioPath());
            callBackFunction.onCallBack(jsonObject.toJSONString());
        }

        @Override
        public void recordTimeOut() {
            // Calls the page function named by maxTimeStopRecordCompletion from startRecord, if
            // one was given.
            if (!TextUtils.isEmpty(maxTimeStopRecordCompletion)) {
                callJSMethod(maxTimeStopRecordCompletion, null);
            }
        }

        @Override
        public void uploadFile(boolean isSuccess, String filename, String errorMessage, CallBackFunction callBackFunction) {
            JSONObject jsonObject = new JSONObject();
            // On failure the reply has ret 0 and a message with the error text. On success it has
            // ret 1 plus the remote URL, filename and time.
            if (!isSuccess) {
                jsonObject.put("ret", 0);
                jsonObject.put("msg", "上传文件失败 === " + errorMessage);
            } else {
                jsonObject.put("url", AudioRecordUtil.getInstance(WordDailyH5Act.this).getWebAudioPath());
                jsonObject.put("ret", 1);
                jsonObject.put("msg", errorMessage);
                jsonObject.put("filename", filename);
                jsonObject.put("time", AudioRecordUtil.getInstance(WordDailyH5Act.this).getUseTime() / 1000);
            }
            callBackFunction.onCallBack(jsonObject.toJSONString());
        }
    };

    /**
     * Compares canonical parent directories, which resolves ".." and links. With local path
     * /a/rec/1.amr, /a/rec/2.amr passes, /a/rec/../x/2.amr (really /a/x/2.amr) fails, and
     * /a/rec/sub/3.amr fails because the parent must match exactly. Empty input or an IOException
     * returns false.
     */
    private boolean isRecordAudioFile(String filename) {
        String localPath = AudioRecordUtil.getInstance(this).getLocalAudioPath();
        if (TextUtils.isEmpty(filename) || TextUtils.isEmpty(localPath)) {
            return false;
        }
        try {
            File recordDir = new File(localPath).getCanonicalFile().getParentFile();
            File file = new File(filename).getCanonicalFile();
            return recordDir != null && recordDir.equals(file.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onPageFinish(WebView view, String url) {
        super.onPageFinish(view, url);
        // The isLoadFinish guard sends apiReady only once, even if later page loads finish too.
        if (!isLoadFinish) {
            callJSMethod("apiReady", null);
            isLoadFinish = true;
        }
    }


    @Override
    public void onDestroy() {
        // Releases the recorder and clears the custom left button before the superclass tears down
        // the web view.
        AudioRecordUtil.getInstance(this).destroy();
        clearLeftNavBtn(leftBtnFuc, leftBtnTag);
        super.onDestroy();
    }

    /**
     * Filled by RouterUtil.injectService in initView. It must stay non-private so the injector can
     * assign it.
     */
    @Autowired
    public MineService mineService;
}
