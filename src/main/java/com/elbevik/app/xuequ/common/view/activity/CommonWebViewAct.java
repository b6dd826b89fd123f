/*
 * Hosts an HTML page inside a WebView and links its header, refresh layout and native helpers to
 * it. initView finds the header and refresh views and then calls the superclass's initView. It
 * then sets up JavaScript, autoplay, the help button and the back and close buttons from Intent
 * extras, and processLogic loads the page or shows a retry error when offline. Page callbacks
 * switch the progress layout between content and a network error. Helper methods build JSON
 * replies for bridge callbacks, call page functions through URLs, run the share UI, save a
 * downloaded image to the gallery and join picked images into one base64 string.
 */
package com.elbevik.app.xuequ.common.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.component.share.ShareModule;
import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.component.share.listener.OnShareListenter;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.network.listener.ApiDownloadListener;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.AsyncExecutor;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.MediaUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.H5Share;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AppDialogUtil;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.popupwindow.UmSharePopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 公共web页面
 */
public class CommonWebViewAct extends BaseCommonWebViewAct implements OnRefreshListener {
    /**
     * Extra keys read in initView; WEB_IS_SHOW_HEAD is never put by startIntent, so screens opened
     * through it always show the header.
     */
    public final static String WEB_RIGHT_URL = "extra.right.url";
    public final static String WEB_IS_SHOW_CLOSE = "extra.is.show.close";
    public final static String WEB_IS_SHOW_HEAD = "extra.is.show.head";

    //	jsmethod
//	android to js
    public final String ANDROID_METHOD_API_READY = "apiReady";
    /**
     * Names of functions defined on the page side; callJSMethod builds a call from such a name, so
     * each must match the page's function exactly.
     */
    public final String ANDROID_METHOD_QRCODE_SCAN_RESULT = "qrcodeScanResult";// 扫描二维码结果给h5
    public final String ANDROID_METHOD_GO_JOIN = "goJoin";
    public final String ANDROID_METHOD_READ_VIDEO_BOOK_FINISH = "readVideoBookFinish";
    //  js to android
    public final String JS_METHOD_REQUEST_PERMISSION = "requestPermission";// 权限处理
    /**
     * Names the page sends to call native handlers; the strings must match what the page sends
     * character for character.
     */
    public final String JS_METHOD_UPDATE_NAV_INFO = "updateNavInfo";
    public final String JS_METHOD_UPDATE_NAV_LEFT_BTN = "updateNavLeftBtn";// 修改左侧按钮
    public final String JS_METHOD_UPDATE_NAV_RIGHT_BTN = "updateNavRightBtn";// 修改右侧按钮
    public final String JS_METHOD_START_RECORD = "startRecord";// 开始录音
    public final String JS_METHOD_STOP_RECORD = "stopRecord";// 停止录音
    public final String JS_METHOD_CANCEL_RECORD = "cancelRecord";// 取消录音
    public final String JS_METHOD_UPLOAD_RECORD = "uploadRecord";// 上传录音
    public final String JS_METHOD_PLAY_VIDEO = "playVideo";// 播放视频
    public final String JS_METHOD_DOWNLOAD_IMAGE = "downloadImage";//下载图片（单张）
    public final String JS_METHOD_CALL_MOBILE_QQ = "callMobileQq";// QQ聊天
    public final String JS_METHOD_CALL_MOBILE_WECHAT = "callMobileWx";// 微信聊天
    public final String JS_METHOD_GET_ACTIVITY_SHARE = "getActivityShare";
    public final String JS_METHOD_OPEN_VIP = "openVip";
    public final String JS_METHOD_UMENG_BURIED_POINT = "umengBuriedPoint";//埋点
    public final String JS_METHOD_SHARE_TO_WE_CHAT_TIME_LINE = "shareToWeChatTimeLine";//分享朋友圈
    public final String JS_METHOD_GO_USER_VIP = "goUserVip";//开通VIP
    public final String JS_METHOD_UPDATE_PERSONAL_INFO = "updatePersonalInfo"; //更新修改后的个人信息
    public final String JS_METHOD_GO_WORK_DAILY = "goWordDaily"; //作业--今日单词页
    public final String JS_METHOD_GO_TODAY_LESSON = "goTodayLesson"; //作业--今日新课页
    public final String JS_METHOD_GO_QRCODE_SCAN = "goQRCodeScan"; //作业--扫一扫页面
    public final String JS_METHOD_JUMP_WEB_PLAY_VIEW_CONTROLLER = "jumpWebPlayViewController";//XQJS—》APP 跳转到webplay页面
    public final String JS_METHOD_CLOSE_WEB_PLAY_VIEW_CONTROLLER = "closeWebPlayViewController";//XQJS—》APP 关闭web
    public final String JS_METHOD_RELOAD_WEB = "reloadWeb";//XQJS—》刷新当前页
    public final String JS_METHOD_GO_COCOS_GAME = "goCocosGame";//学趣乐园游戏
    public final String JS_METHOD_READ_VIDEO_BOOK = "readVideoBook";//阅读绘本
    public final String JS_METHOD_LOOK_IMAGE = "lookImage";//查看超清图片
    public final String JS_METHOD_SELECT_IMAGE = "selectImage";//拍照、相册
    public final String JS_METHOD_POP_BOARD = "popBoard";
    public final String JS_METHOD_JUMP_TO_WECHATAPPLET = "jumpToWechatApplet";//跳转小程序
    public final String JS_METHOD_JUMP_TO_DADASHUXUE = "jumpToDadashuxue";
    public boolean isLoadFinish;
    private boolean pageLoadError;
    public RelativeLayout layoutHead;
    public TextView tvBack, tvClose;
    public ImageButton ibRight;

    public String leftBtnFuc;
    public String leftBtnTag;
    public CallBackFunction callBackFunction;
    public String rightBtnFuc;
    public int rightBtnTag;
    public String rightBtnTitle;
    public String maxTimeStopRecordCompletion;

    public SmartRefreshLayout mRefreshLayout;
    public ProgressFrameLayout mProgressFrameLayout;
    /**
     * Read by the landscape branch of goShare to fill the Video handed to the share popup.
     */
    public H5Share activityShare;
    public int weekId;
    // 是否适用于横屏
    public boolean isFromLandScape;
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FUC = "fuc";
    public static final String EXTRA_LABEL = "label";
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_QQ_NUM = "qqNum";
    public static final String EXTRA_WX_NUM = "wxNum";
    public static final String EXTRA_SHARE_URL = "shareUrl";
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_PAY_PATS = "payPats";
    public static final String EXTRA_PAY_TYPE_CODE = "payTypeCode";
    public static final String EXTRA_VID = "vid";
    public JSONObject shareJSONObject;
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_APPID = "appId";//小程序appId
    public static final String LEFT_BTN_FINISH_ACTIVITY = "0";
    public static final String LEFT_BTN_GO_BACK = "1";
    public static final String EXTRA_FILE_NAME = "filename";
    public static final String EXTRA_UPLOAD_IMAGE_FUC = "uploadImageFuc";//回调方法
    public static final String EXTRA_IMAGE_COUNT = "imageCount";//选择多少张
    public static final String  EXTRA_MIN_TIME = "minTime";
    public static final String  EXTRA_MAX_TIME = "maxTime";
    public  static final String  EXTRA_MAX_TIME_STOP_RECORD_COMPLETION = "maxTimeStopRecordCompletion";
/**
 * Opens another instance of this screen from the caller's activity. The url, title, right-button
 * flag and progress flag go under literal keys, while the help URL and close flag use
 * WEB_RIGHT_URL and WEB_IS_SHOW_CLOSE.
 */
public static void startIntent(Activity activtiy, String url, String title, String rightUrl, boolean isRight, boolean isShowClose, boolean isProgress) {
        Intent intent = new Intent(activtiy, CommonWebViewAct.class);
        intent.putExtra("extra.webUrl", url);
        intent.putExtra("extra.webTitle", title);
        intent.putExtra(WEB_RIGHT_URL, rightUrl);
        intent.putExtra("extra.isright", isRight);
        intent.putExtra(WEB_IS_SHOW_CLOSE, isShowClose);
        intent.putExtra("extra.progress", isProgress);
        activtiy.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_act_common_webview;
    }

    @SuppressLint({"SetJavaScriptEnabled", "CutPasteId"})
    @Override
    public void initView(Bundle savedInstanceState) {
        // These views belong to this layout and are looked up before super.initView runs;
        // headRight, webView and showRight come from the superclass and are used only after that
        // call.
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mProgressFrameLayout = findViewById(R.id.progress_layout);
        layoutHead = (RelativeLayout) findViewById(R.id.layout_head);
        tvBack = (TextView) findViewById(R.id.tv_head_back);
        tvClose = (TextView) findViewById(R.id.tv_head_close);
        ibRight = (ImageButton) findViewById(R.id.ib_head_right);
        super.initView(savedInstanceState);
        // The superclass's right header view is hidden and ibRight takes its place.
        headRight.setVisibility(View.GONE);
//		和js进行交互
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets page media start playing without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mRefreshLayout.setOnRefreshListener(this);
        // Pull and load-more gestures are off, so onRefresh runs only when a refresh is started
        // from code, as its own retry button does.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        final String rightUrl = getIntent().getStringExtra(WEB_RIGHT_URL);
        // The help button shows only when showRight is set and a non-empty right URL was passed.
        // Tapping it opens that URL in a new instance with no title, no help button of its own,
        // and close and progress turned on.
        if (showRight && !StringUtil.isEmpty(rightUrl)) {
            ibRight.setVisibility(View.VISIBLE);
            ibRight.setImageResource(R.drawable.common_btn_help);
            ibRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonWebViewAct.startIntent(CommonWebViewAct.this, rightUrl, "", "", false, true, true);
                }
            });
        } else {
            ibRight.setVisibility(View.GONE);
        }
        // Both flags default to true, so an Intent without them shows the header and the close
        // button.
        boolean showClose = getIntent().getBooleanExtra(WEB_IS_SHOW_CLOSE, true);
        boolean showHead = getIntent().getBooleanExtra(WEB_IS_SHOW_HEAD, true);
        if (showClose) {
            tvClose.setVisibility(View.VISIBLE);
        } else {
            tvClose.setVisibility(View.GONE);
        }
        layoutHead.setVisibility(showHead ? View.VISIBLE : View.GONE);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close ends the whole screen at once, unlike back, which goes through goBack.
                finish();
            }
        });
    }

    /**
     * Only permissions denied with "don't ask again" lead to the settings dialog; a plain denial
     * or an empty or null list does nothing. The tip text is built from the denied permissions.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Handle really and permanently denied
        if (perms != null && perms.size() > 0) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                alertAppSetPermission(AppUtil.permissionTip(mAppContext, perms), AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE);
            }
        }
    }

    @Override
    public void alertAppSetPermission(String tips, int request) {
        // EasyPermissions settings dialog; the given request code is the one under which the
        // result comes back to this activity.
        new AppSettingsDialog.Builder(this)
                .setRationale(tips)
                .setTitle(getString(R.string.permission_deny_again_title))
                .setPositiveButton(getString(R.string.permission_deny_again_positive))
                .setNegativeButton(getString(R.string.permission_deny_again_nagative))
                .setRequestCode(request)
                .build().show();
    }

    @Override
    public void processLogic() {
        // When offline at start, an error is shown whose retry calls loadWebUrl again without
        // checking the network first; when online, the page loads right away.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            mProgressFrameLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadWebUrl();
                }
            });
        } else {
            loadWebUrl();
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        // Returns what the system reports for the permission.
        return super.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void onPageStart(WebView webView, String s, Bitmap bitmap) {
        pageLoadError = false;
    }

    @Override
    public void onPageError(WebView view, WebResourceRequest request, WebResourceError error) {
        // getErrorCode needs API 23, and only codes below -1 count. WebViewClient uses -1 for an
        // unknown error, so for example -2 (host lookup) shows the retry screen while -1 leaves
        // the page as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && error.getErrorCode() < -1) {
            if (request.isForMainFrame()) {
                pageLoadError = true;
            }
            mProgressFrameLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.reload();
                }
            });
        }
    }

    @Override
    public void onPageFinish(WebView view, final String url) {
        // A finish of a page whose main frame failed keeps the retry screen; it is called twice
        // per page (onPageFinished and onPageLoaded), so the flag is cleared only at the next start.
        if (pageLoadError) {
            return;
        }
        // A page that finishes while offline is treated as failed; retry loads the url captured
        // here rather than calling reload.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            mProgressFrameLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl(url);
                }
            });
        } else {
            mProgressFrameLayout.showContent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page and session tracking runs only once the service agreement is accepted;
        // onPause checks the same flag, so start and end calls stay paired.
        if (AppMmkvUtil.getUserServiceAgreement()) {
            MobclickAgent.onPageStart(TAG);
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppMmkvUtil.getUserServiceAgreement()) {
            MobclickAgent.onPageEnd(TAG);
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline, the refresh spinner is ended at once and the error is shown; its retry
        // asks the refresh layout to refresh again from code.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressFrameLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
            });
        } else {
            webView.reload();
        }
    }

    /**
     * Calls a page function through a javascript: URL. The argument is joined in with toString and
     * not quoted, so strings must arrive as JS literals: methodMsg "goJoin" with object "'a'"
     * gives javascript:goJoin('a');, while null gives goJoin();. Failures are only logged.
     */
    public void callJSMethod(final String methodMsg, final Object object) {
        try {
            if (object == null) {
                webView.loadUrl("javascript:" + methodMsg + "();");
            } else {
                webView.loadUrl("javascript:" + methodMsg + "(" + object + ");");
            }
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Replies to a bridge call with {"ret":1,"msg":msg} on success or ret 0 otherwise;
     * callBackFunction must not be null.
     */
    public void callBackJS(CallBackFunction callBackFunction, boolean ret, String msg) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ret", ret ? 1 : 0);
        jsonObject.put("msg", msg);
        callBackFunction.onCallBack(JSON.toJSONString(jsonObject));
    }


    /**
     * Same reply shape as callBackJS, but ret is passed through unchanged as any int.
     */
    public void callBackPayJS(CallBackFunction callBackFunction, int ret, String mag) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ret", ret);
        jsonObject.put("msg", mag);
        callBackFunction.onCallBack(JSON.toJSONString(jsonObject));
    }

    /**
     * Maps a share platform value to the index the page expects: WEIXIN gives 0, WEIXIN_CIRCLE
     * gives 1 and QQ gives 2; any other value, such as QZONE, gives -1.
     */
    private int getSharePosition(int value) {
        if (value == SharePlatformEnums.WEIXIN.getValue()) {
            return 0;
        } else if (value == SharePlatformEnums.WEIXIN_CIRCLE.getValue()) {
            return 1;
        } else if (value == SharePlatformEnums.QQ.getValue()) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Share reply with ret 1 or 0, source taken from getSharePosition, and a fixed success or
     * failure text.
     */
    public void shareCallBackJS(CallBackFunction callBackFunction, int value, boolean ret) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ret", ret ? 1 : 0);
        jsonObject.put("source", getSharePosition(value));
        jsonObject.put("msg", ret ? "分享成功" : "分享失败");
        callBackFunction.onCallBack(JSON.toJSONString(jsonObject));
    }

    /**
     * Shows a share UI for h5Share and reports the chosen channel to the page through url; a null
     * h5Share does nothing. In landscape a popup is built from activityShare and no reply is sent;
     * otherwise ShareModule shows its own dialog.
     */
    public void goShare(final Activity act, H5Share h5Share, final CallBackFunction url) {
        if (h5Share == null) {
            return;
        }
        if (isFromLandScape) {
            Video video = new Video();
            video.setShareurl(activityShare.getUrl());
            video.setTitle(activityShare.getText());
            video.setImgUrl(activityShare.getImage());
            new UmSharePopupWindow(this, headTitle, video, "" + XueQuModule.ACTIVITY_H5.getValue());
        } else {
            final ShareModule shareModule = new ShareModule();
            shareModule.withActivity(this)
                    .withShareBean(AppDialogUtil.getUmShareBean(act, h5Share.getTitle(), h5Share.getText(), h5Share.getUrl(), "", "", 0))
                    .withListener(new OnShareListenter() {
                        @Override
                        public void onShareError(SharePlatformEnums sharePlatform) {
                            // Toasts are skipped once the screen is finishing.
                            if (!isFinishing()) {
                                CommonToast.showToast(act, CommonToast.ToastType.WARNING, getString(R.string.common_share_fail));
                            }
                        }

                        @Override
                        public void onShareChannel(int platform) {
                            // A WeChat or QQ channel whose app is not installed stops here with a
                            // toast, so the page gets no reply and nothing is shared.
                            if (platform == SharePlatformEnums.WEIXIN.getValue() || platform == SharePlatformEnums.WEIXIN_CIRCLE.getValue()) {
                                boolean installWechat = EnvironmentUtil.isAppInstalled(CommonWebViewAct.this, "com.tencent.mm");
                                if (!installWechat) {
                                    CommonToast.showToast(CommonWebViewAct.this, CommonToast.ToastType.WARNING, getString(R.string.wechat_no_install));
                                    return;
                                }
                            } else if (platform == SharePlatformEnums.QQ.getValue() || platform == SharePlatformEnums.QZONE.getValue()) {
                                boolean installQQ = EnvironmentUtil.isAppInstalled(CommonWebViewAct.this, "com.tencent.mobileqq");
                                if (!installQQ) {
                                    CommonToast.showToast(CommonWebViewAct.this, CommonToast.ToastType.WARNING, getString(R.string.qq_no_install));
                                    return;
                                }
                            }
                            // The page is told ret 1 as soon as a channel is chosen, before the
                            // share itself runs; a later success or error only shows a toast.
                            shareCallBackJS(url, platform, true);
                            shareModule.shareToPlatform(platform);
                        }

                        @Override
                        public void onShareCancel(SharePlatformEnums sharePlatform) {

                        }

                        @Override
                        public void onShareSuccessResult(SharePlatformEnums sharePlatform) {
                            if (!isFinishing()) {
                                CommonToast.showToast(act, CommonToast.ToastType.SUCCESS, getString(R.string.common_share_success));
                            }
                        }

                    }).showShareDialog();
        }
    }


    public void downloadImage(final Activity act, final String imgUrl) {
        // The image is downloaded to the app's medias/image/ folder under the file name taken from
        // the URL, then copied into the gallery.
        final String jpg_path = AppConfig.getFullPath(mAppContext, "medias/image/");
        final String fileName = FileUtil.getFileNameFromUrl(imgUrl);
        CommonApi.getInstance().download(TAG, imgUrl, jpg_path, fileName, new ApiDownloadListener() {
            @Override
            public void onDownloadComplete() {
                AppExecutors.getInstance().executeWorker(new Worker<File>() {
                    @Override
                    public File doWork() {
                        File file = new File(jpg_path, fileName);
                        // Done in doWork, and its returned file reaches onWorkExecute; a null
                        // result there shows the failure text.
                        File file2 = MediaUtil.saveImageToGallery(mAppContext, file, "TianYinApp");
                        // drop the downloaded copy once it has been moved elsewhere or could not be saved
                        if (file2 == null || !file2.getPath().equals(file.getPath())) {
                            file.delete();
                        }
                        return file2;
                    }

                    @Override
                    public void onWorkExecute(File result) {
                        if (result != null) {
                            CommonToast.showToast(act, CommonToast.ToastType.SUCCESS, act.getString(R.string.save_success_tip2, result.getPath()));
                        } else {
                            CommonToast.showToast(act, CommonToast.ToastType.SUCCESS, act.getString(R.string.save_fail_tip));
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String detail, String msg) {
                // Every download error shows the same fixed warning; code, detail and msg are not
                // shown.
                CommonToast.showToast(act, CommonToast.ToastType.WARNING, "图片下载失败");
            }

            @Override
            public void onProgress(long curSize, long totalSize) {

            }
        });
    }

    /**
     * Receives the joined string from onImageListToBase64. It is empty here, so nothing happens
     * with the string unless a subclass overrides this method.
     */
    public void onBase64ImageUploadSuccess(String path) {
    }

    public void clearLeftNavBtn(String fuc, String tag) {
    }

    public void clearRightNavBtn(String key, int when) {
    }

    public void onImageListToBase64(final ArrayList<Image> imageList) {
        executor.execute(new AsyncExecutor.Worker<String>() {
            @Override
            public String doInBackground() {
                // joins the base64 images with "|"
                StringBuilder sb = new StringBuilder();
                for (Image image : imageList) {
                    // Each image uses its compressed file when that path is non-empty, otherwise
                    // its original path.
                    sb.append(BitmapUtil.bitmapToBase64(BitmapUtil.decodeFile(TextUtils.isEmpty(image.getCompressPath()) ? image.getPath() : image.getCompressPath())));
                    // The index is looked up so that no separator follows the last image: three
                    // images give "a|b|c".
                    int index = imageList.indexOf(image);
                    if (imageList.size() - 1 != index) {
                        sb.append("|");
                    }
                }
                return sb.toString();
            }

            @Override
            public void onPostExecute(String s) {
                // The result is logged and passed on; an empty list gives an empty string.
                Log.d(TAG, s + "");
                onBase64ImageUploadSuccess(s);
            }
        });
    }
}
