/*
 * Hosts the 21-day challenge web page inside the shared web view screen and registers JavaScript
 * bridge handlers that let the page start native actions: sharing, publishing a task, previewing
 * images, launching a game, and opening QQ or WeChat. Values the page sends are kept in fields
 * (activityShare, shareInfo, navLeftFun and navLeftFunTag) and read later by native events: the
 * header share button, the back key and permission grants. Every share goes through
 * requestStoragePermission, and performShare runs only when request code 9 is granted;
 * shareRequested tells it whether the header button or the page started the share. Results from
 * the game and from request code 4 go back to the page through callJSMethod or a page reload.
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.component.share.ShareModule;
import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.component.share.listener.OnShareListenter;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.H5Share;
import com.elbevik.app.xuequ.common.model.HomeRecomment;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppDialogUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.view.activity.XueQuPhotoViewAct;
import com.elbevik.app.xuequ.ddqzk.R;
import com.elbevik.app.xuequ.ddqzk.view.game.GameActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 21天挑战
 *
 */

public class TwentyOneAtcivityAct extends CommonWebViewAct {

    /**
     * Assigned by the ARouter injector when initView calls RouterUtil.injectService; goPublish
     * checks it for null before use.
     */
    @Autowired
    public TaskService taskService;

    /**
     * Request code for GameActivity, matched in onActivityResult.
     */
    public static final int REQUEST_GAME = 1;

    /**
     * Both navLeft fields are set by the updateLeftNav handler. goBack calls the page function
     * navLeftFun with navLeftFunTag as its argument, then clears both, so each override is used
     * for one back press.
     */
    public String navLeftFunTag;
    public String navLeftFun;
    /**
     * Share content sent by getActivityShare; only the header share button uses it.
     */
    public H5Share activityShare;
    /**
     * Share content sent by goShare; tag 1 or 4 sends it to the image share screen, and any other
     * tag shares it as a link.
     */
    public H5Share shareInfo;
    public String userId;
    /**
     * Set only by the header button, so performShare picks activityShare instead of shareInfo;
     * performShare clears it as soon as it is used.
     */
    public boolean shareRequested;
    /**
     * Makes apiReady reach the page only once, however many page loads finish.
     */
    public boolean apiReadySent;

    /**
     * Opens this screen for url and passes a progress flag as an extra.
     */
    public static void startWithUrl(Activity ctx, String url) {
        Intent intent = new Intent(ctx, TwentyOneAtcivityAct.class);
        intent.putExtra("extra.webUrl", url);
        intent.putExtra("extra.progress", true);
        ctx.startActivity(intent);
    }

    @Override
    public String arg1Append() {
        // Pipe-joined names of the bridge handlers that initEvent registers.
        return "getActivityShare|goPublish|goShare|lookImage|readVideoBook|updateLeftNav" +
                "|callMobileQq|callMobileWx";
    }

    @Override
    public String arg2Append() {
        // Pipe-joined names that include the page functions this class calls through callJSMethod,
        // apiReady and readVideoBookFinish.
        return "apiReady|goJoin|readVideoBookFinish";
    }

    @Override
    public int[] arg3Append() {
        // Three zeros, one per name in arg2Append.
        return new int[]{0, 0, 0};
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // When there is no network, a warning is shown and the activity is finished.
        if (!EnvironmentUtil.isNetworkAvailable(this)) {
            showToast(CommonToast.ToastType.WARNING, getString(R.string.no_net));
            finish();
        }
        // Fills taskService before any page call to goPublish can need it.
        RouterUtil.injectService(this);
        headRight.setVisibility(View.VISIBLE);
        headRight.setText(getString(R.string.common_share));
        // Cached for the game parameter string built in readVideoBook.
        userId = AccountLogic.getLoginUserId(mAppContext);
    }

    @Override
    public void onRightButtonClick(View view) {
        super.onRightButtonClick(view);
        // The header button can only share the page-supplied activityShare. The flag sends
        // performShare to that object once storage permission is granted.
        if (activityShare != null) {
            shareRequested = true;
            requestStoragePermission();
        } else {
            Log.d(TAG, "get right share object null");
        }
    }

    public final void requestStoragePermission() {
        // 9 is the request code that onPermissionsGranted checks before it calls performShare.
        performCodeWithPermission(getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    public final void performShare() {
        // There are three routes: the header button shares activityShare, shareInfo with tag 1 or
        // 4 opens the image share screen, and any other shareInfo is shared as a link. Clearing
        // the flag first means a later goShare is not mistaken for a header-button share.
        if (shareRequested && activityShare != null) {
            shareRequested = false;
            final ShareModule shareModule = new ShareModule();
            // Builds the share bean from the page's title, text and URL. The empty strings and the
            // 0 are passed as they stand.
            shareModule.withActivity(this)
                    .withShareBean(AppDialogUtil.getUmShareBean(this,
                            activityShare.getTitle(),
                            activityShare.getText(),
                            activityShare.getUrl(),
                            "",
                            "",
                            0))
                    .withListener(new OnShareListenter() {
                        @Override
                        public void onShareChannel(int channel) {
                            // Forwards the channel the user picks in the dialog to the same
                            // module.
                            shareModule.shareToPlatform(channel);
                        }

                        @Override
                        public void onShareError(SharePlatformEnums channel) {
                            // No toast is shown once the activity is finishing.
                            if (!isFinishing()) {
                                CommonToast.showToast(TwentyOneAtcivityAct.this,
                                        CommonToast.ToastType.WARNING, getString(R.string.common_share_fail));
                            }
                        }

                        @Override
                        public void onShareSuccessResult(SharePlatformEnums shareMedia) {
                            if (!isFinishing()) {
                                CommonToast.showToast(TwentyOneAtcivityAct.this,
                                        CommonToast.ToastType.SUCCESS, getString(R.string.common_share_success));
                            }
                        }

                        @Override
                        public void onShareCancel(SharePlatformEnums shareMedia) {
                        }
                    })
                    .showShareDialog();
        } else if (shareInfo != null && (shareInfo.getTag() == 1 || shareInfo.getTag() == 4)) {//图片
            // The empty title makes the share screen fall back to its default heading.
            TwentyOneAtcivityShareAct.startWithImage(this, "", shareInfo.getImage());
        } else {
            final ShareModule shareModule = new ShareModule();
            shareModule.withActivity(this)
                    .withShareBean(AppDialogUtil.getUmShareBean(this,
                            shareInfo.getTitle(),
                            shareInfo.getText(),
                            shareInfo.getUrl(),
                            "",
                            "",
                            0))
                    .withListener(new OnShareListenter() {
                        @Override
                        public void onShareChannel(int channel) {
                            shareModule.shareToPlatform(channel);
                        }

                        @Override
                        public void onShareError(SharePlatformEnums channel) {
                            if (!isFinishing()) {
                                CommonToast.showToast(TwentyOneAtcivityAct.this,
                                        CommonToast.ToastType.WARNING, getString(R.string.common_share_fail));
                            }
                        }

                        @Override
                        public void onShareSuccessResult(SharePlatformEnums shareMedia) {
                            if (!isFinishing()) {
                                CommonToast.showToast(TwentyOneAtcivityAct.this,
                                        CommonToast.ToastType.SUCCESS, getString(R.string.common_share_success));
                            }
                        }

                        @Override
                        public void onShareCancel(SharePlatformEnums shareMedia) {
                        }
                    })
                    .showShareDialog();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        /**
         * 更新左上角导航
         * {"navLeftFunTag":"0","navLeftFun":"方法名"}
         */
        webView.registerHandler("updateLeftNav", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject json = JSON.parseObject(data);
                    navLeftFunTag = json.getString("navLeftFunTag");
                    navLeftFun = json.getString("navLeftFun");
                    sendBridgeResult(function, true);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    callBackJS(function, false, "updateLeftNav");
                }
            }
        });

        /**
         * 获取分享内容
         */
        webView.registerHandler("getActivityShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // An empty payload keeps the earlier activityShare and sends no reply.
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    activityShare = JSON.parseObject(data, H5Share.class);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });

        /**
         * 发布作业
         * {"taskId":12}
         */
        webView.registerHandler("goPublish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                int jobType = JSON.parseObject(data).getInteger("taskId");
                if (taskService != null) {
                    // The final argument 4 matches case 4 in onActivityResult, where a successful
                    // result reloads the page.
                    taskService.startSendTaskActForResult(TwentyOneAtcivityAct.this, jobType, null, false, true, CommonConst.REQUEST_CODE_PUBLISH);
                }
            }
        });

        /**
         * 21天挑战分享
         * {"tag":1,"title":"标题","image":"图片地址","text":"文本","url":"地址"}
         */
        webView.registerHandler("goShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    // A parse failure is only printed. shareInfo then keeps its earlier value, and
                    // the share below proceeds if that value is non-null.
                    shareInfo = JSON.parseObject(data, H5Share.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (shareInfo == null) {
                    return;
                }
                // The share itself happens in performShare after grant 9; shareRequested is cleared
                // here, so the shareInfo routes are taken.
                shareRequested = false;
                requestStoragePermission();
            }
        });

        /**
         * 图片放大
         * {"imageIndex":1,"imageUrl":"该图片编号的图片资源地址","imageList":["图片1的资源地址","图片2的资源地址","图片3的资源地址"]}
         */
        webView.registerHandler("lookImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject json = JSON.parseObject(data);
                    int imageIndex = json.getInteger("imageIndex");
                    String imageUrl = json.getString("imageUrl");
                    JSONArray imageList = json.getJSONArray("imageList");
                    // The image list is parsed again into an ArrayList of strings for the photo
                    // viewer, which opens at imageIndex.
                    ArrayList<String> list = (ArrayList<String>) JSON.parseArray(imageList.toJSONString(), String.class);
                    /* 预览照片/图片 */
                    XueQuPhotoViewAct.startIntent(TwentyOneAtcivityAct.this, false, imageIndex, list);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });

        /**
         * 跳转游戏activity；
         * {"typeId":"类型","actionId":"游戏id"}
         */
        webView.registerHandler("readVideoBook", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject json = JSON.parseObject(data);
                    String lessonId = json.getString("typeId");
                    String actionId = json.getString("actionId");

                    // The param string joins seven fields with '|': "DaDaShi", userId, grade id,
                    // 2, typeId, a visitor flag ("1" for a visitor, "0" otherwise) and actionId.
                    // For example, user "u1", grade 3, typeId "7", not a visitor and actionId "9"
                    // give "DaDaShi|u1|3|2|7|0|9".
                    Intent intent = new Intent(TwentyOneAtcivityAct.this, GameActivity.class);
                    intent.putExtra("param", "DaDaShi|" + userId + "|"
                            + AccountLogic.getGradeId(mAppContext)
                            + "|2|" + lessonId + "|"
                            + (AccountLogic.isVisitor(mAppContext) ? "1" : "0") + "|" + actionId);
                    intent.putExtra("subject", "");
                    intent.putExtra("HomeLesson", new HomeRecomment());
                    // The result comes back to onActivityResult under REQUEST_GAME.
                    startActivityForResult(intent, REQUEST_GAME);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });

        /**
         * 调起qq交流
         *
         * {"qqNum":"群号","key":"秘钥"}
         */
        webView.registerHandler("callMobileQq", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject json = JSON.parseObject(data);
                    String qqNum = json.getString("qqNum");
                    String key = json.getString("key");
                    // Only key is passed when joining the group.
                    AppUtil.joinQQGroup(TwentyOneAtcivityAct.this, key);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });

        /**
         * 调起微信交流
         *
         * {"wxNum":"微信号"}
         */
        webView.registerHandler("callMobileWx", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject json = JSON.parseObject(data);
                    String wxNum = json.getString("wxNum");
                    // The WeChat number goes to the clipboard before WeChat opens, so the user can
                    // paste it there.
                    EnvironmentUtil.copyToClipboard(mAppContext, wxNum);
                    AppUtil.joinWeChat(TwentyOneAtcivityAct.this);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed to the share SDK before this class's own request codes are
        // handled, so share callbacks still complete.
        UMShareAPI.get(mAppContext).onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_GAME:
                if (resultCode == RESULT_OK && data != null) {
                    int exitCode = data.getIntExtra("extra_exit_code", 0);
                    // Only exit code 100 notifies the page with readVideoBookFinish; other codes,
                    // including the default 0, are ignored.
                    if (exitCode == 100) {
                        callJSMethod("readVideoBookFinish", null);
                    }
                }
                break;
            case CommonConst.REQUEST_CODE_PUBLISH:
                if (resultCode == RESULT_OK && data != null) {
                    webView.reload();
                }
                break;
        }
    }

    @Override
    public void goBack() {
        // The order is: offline closes the screen; no override or tag "0" closes it; otherwise the
        // page function runs once and is cleared, so the next back press closes the screen unless
        // the page registers again.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            finish();
        } else if (TextUtils.isEmpty(navLeftFun) || "0".equals(navLeftFunTag)) {
            finish();
        } else {
            callJSMethod(navLeftFun, navLeftFunTag);
            resetNavLeftFun();
        }
    }

    @Override
    public void onPageFinish(WebView view, String url) {
        super.onPageFinish(view, url);
        // Sends apiReady only for the first finished page load.
        if (!apiReadySent) {
            callJSMethod("apiReady", "1");
            apiReadySent = true;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        super.onPermissionsGranted(requestCode, list);
        // Requires at least as many granted permissions as PERMISSION_STORAGE lists, so a partial
        // grant does not share.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE
                && list.size() >= CommonConst.PERMISSION_STORAGE.length) {
            performShare();
        }
    }

    /**
     * 发送回调结果
     */
    public void sendBridgeResult(CallBackFunction function, boolean result) {
        JSONObject object = new JSONObject();
        // The page receives {"ret":1} on success and {"ret":0} otherwise.
        object.put("ret", result ? 1 : 0);
        function.onCallBack(JSON.toJSONString(object));
    }

    public final void resetNavLeftFun() {
        navLeftFun = null;
        navLeftFunTag = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops all state the page supplied along with any pending share request.
        if (activityShare != null) {
            activityShare = null;
        }
        if (shareInfo != null) {
            shareInfo = null;
        }
        shareRequested = false;
        resetNavLeftFun();
    }
}
