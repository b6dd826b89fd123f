/*
 * Hosts a Cocos game screen and acts as the Java end of its bridge. The native side calls
 * _APIDelegate with a command name and a "|"-separated parameter string, and replies go back
 * through nativeAPIReturn on named channels. Some commands answer at once (VIP or teacher flags),
 * some open other screens (video player, login, H5 pages), and some start async work (collection
 * sync, payment, audio recording and upload) whose callbacks reply later. onCreate must run first,
 * because it sets the static s_AppActivity, the activity field, the API client, the user id and
 * the injected services that the commands rely on.
 */
package com.elbevik.app.xuequ.ddqzk.view.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.PageJumpTypeEnum;
import com.elbevik.app.xuequ.common.constant.enums.PayAppTypeEnum;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventSource;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventType;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.job.KunPengEventTaskFactory;
import com.elbevik.app.xuequ.common.listener.PayResultListener;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.DdzxkService;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.common.router.provider.PayService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.AudioRecordUtil;
import com.elbevik.app.xuequ.common.util.ConfigInfoUtil;
import com.elbevik.app.xuequ.common.widget.popupwindow.UmSharePopupWindow;
import com.elbevik.app.xuequ.ddqzk.R;
import com.elbevik.app.xuequ.ddqzk.model.LessonH5;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：Cocos 游戏页面，处理 native 端发来的调用
 */
public class GameActivity extends AppActivity implements EasyPermissions.PermissionCallbacks {

    public static final String TAG = GameActivity.class.getSimpleName();   //log的标记
    /**
     * Request code for the players started by playvideo and play_video; onActivityResult matches
     * it to tell the game that the player closed.
     */
    public static final int VIDEO_REQUEST_CODE = 0x7b;
    public Activity activity;
    public CommonApi commonApi; //接口
    /**
     * Sent back as extra_exit_code when the screen closes. It stays 0 unless the game sends
     * dadashi_huibenhuodong, which sets it to 100.
     */
    public int exitCode = 0;

    public String userId; //登录用户id
    /**
     * Parsed from start_voice_record and kept here because recording starts later, once permission
     * is granted. They are passed to startRecordAudio in the order (min, max).
     */
    public int recordMinTime;
    public int recordMaxTime;
    /**
     * Read from the webserver extra in onCreate. In onStart it decides whether the local web
     * server starts and which URL root the game receives.
     */
    public boolean webServerMode = false;


    /**
     * Filled by RouterUtil.injectService in onCreate. Callers check these services for null before
     * using them.
     */
    @Autowired
    public AccountService accountService;
    @Autowired
    public MineService mineService;
    @Autowired
    public PayService payService;
    @Autowired
    public DdzxkService ddzxkService;
    @Autowired
    public TaskService taskService;
    @Autowired
    public FrameService frameService;

    /**
     * 提供一个申请权限的映射方法
     *
     * @param requestCode 请求码
     */
    public static void requestAudioPermissionFor(GameActivity activity, int requestCode) {
        // Lets the posted Runnables call the instance method through an explicit activity
        // reference.
        activity.requestAudioPermission(requestCode);
    }

    public static void postPayResult(GameActivity activity, String msg) {
        // Forwards to sendPayResult, which sends the reply from the UI thread; the pay callbacks
        // in payForMathLogic use this.
        activity.sendPayResult(msg);
    }

    /**
     * 提供一个启动当前Activity
     *
     * @param context 当前上下文
     * @param param   参数
     * @param title   标题
     */

    public static void startGameActivity(Activity context, String param, String title, boolean _webServerMode) {
        // The webserver flag set here is the value onCreate reads into webServerMode.
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("param", param);
        intent.putExtra("subject", title);
        intent.putExtra("webserver", _webServerMode);
        context.startActivity(intent);
    }


    /**
     * Puts the same extras as startGameActivity, but the caller receives a result under request
     * code 265, carrying extra_exit_code from _closeActivity.
     */
    public static void startGameActivityForResult(Activity context, String param, String title, boolean _webServerMode) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("param", param);
        intent.putExtra("subject", title);
        intent.putExtra("webserver", _webServerMode);
        context.startActivityForResult(intent, 265);
    }

    /**
     * 提供一个通知C++收藏结果的方法
     *
     * @param type     类型
     * @param collects 参数，format：type|collect
     */
    public static void returnCollectionResult(String type, boolean collects) {
        // Example: type "42" with true sends "42|1" on dds_collection, the same channel the
        // collection sync reply uses.
        nativeAPIReturn("dds_collection", type + "|" + (collects ? "1" : "0"));
    }

    /**
     * Single dispatch point for native calls: type picks the branch and params holds the fields.
     * Unknown types are ignored. Branches that touch the UI hand their work to the main looper.
     */
    @Override
    public void _APIDelegate(String type, String params) { //所有的调用方法都在这里
        Log.d(TAG, "============ _APIDelegate  " + type + "   " + params);

        if (type.equals("share")) {

            String[] paramArr = params.split("\\|");//参数形式 显示标题|分享链接
            // With fewer than two fields nothing is shown.
            if (paramArr.length >= 2) {
                String title = paramArr[0];
                String url = paramArr[1];
                showUmShareDialog(url, title);
            }
        } else if (type.equals("collection")) {

            // Format is cid|action, and action must parse as an integer. For example, "88|1" syncs
            // item 88 with action 1 for the logged-in userId.
            String[] paramArr = params.split("\\|");
            if (paramArr.length >= 2) {
                String cid = paramArr[0];
                String action = paramArr[1];


                commonApi.syncCollection(TAG, XueQuModule.BBKC, cid, userId, Integer.valueOf(action), new ApiRequestListener<ApiResponseInfo<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResponse(ApiResponseInfo<String> response) {
                        Log.d(TAG, "========== onResponse " + response.toString());

                        // The whole response, in its toString form, goes to native on
                        // dds_collection. The start and error callbacks send nothing.
                        nativeAPIReturn("dds_collection", response.toString());

                    }

                    @Override
                    public void onError(int errorCode, String msg, String errorMessage) {

                    }
                });
            }

        } else if (type.equals("playvideo")) {

            // Eight fields in this order: vid|title|url|stored|usebd|bdurl|shareurl|imgurl.
            // Boolean.valueOf gives true only for the text "true", ignoring case.
            String[] paramArr = params.split("\\|", -1);
            if (paramArr.length < 8) {
                return;
            }
            ArrayList<Video> videos = new ArrayList<Video>();
            // MyVideo reports its stored flag to native inside setStored, so vid must be set
            // first. For example, vid "7" with stored "true" sends "7|1" on dds_collection before
            // the player opens.
            Video video = new MyVideo();
            video.setVid(paramArr[0]);
            video.setTitle(paramArr[1]);
            video.setUrl(paramArr[2]);
            video.setIsstart(true);
            video.setStored(Boolean.valueOf(paramArr[3]));
            video.setNeedAddScore(true);
            video.setUsebd(Boolean.valueOf(paramArr[4]));
            video.setBdurl(paramArr[5]);
            video.setShareurl(paramArr[6]);
            video.setImgUrl(paramArr[7]);
            videos.add(video);


            if (videos.size() != 0) {
                // Started with VIDEO_REQUEST_CODE so that onActivityResult can report the player's
                // exit.
                AppUtil.startVideoPlayer(this, XueQuModule.GAMEACT, videos, VIDEO_REQUEST_CODE);
            }

        } else if (type.equals("play_video")) {

            // Here params is the whole URL, and score, share and collect are all turned off.
            ArrayList<Video> videos = new ArrayList<Video>();
            Video video = new Video();
            video.setUrl(params);
            video.setIsstart(true);
            video.setNeedAddScore(false);
            video.setShowShare(false);
            video.setShowCollect(false);
            videos.add(video);


            if (videos.size() != 0) {
                AppUtil.startVideoPlayer(this, XueQuModule.GAMEACT, videos, VIDEO_REQUEST_CODE);
            }

        } else if (type.equals("upload_file")) {

            // uploadFile receives params unchanged, and its callback relays the string result on
            // upload_file.
            Runnable btnRun = new Runnable() {
                @Override
                public void run() {

                    AudioRecordUtil.getInstance(GameActivity.this).uploadFile(params, new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            nativeAPIReturn("upload_file", data);
                        }
                    });
                }
            };

            // The thread only posts the Runnable to the main looper, so the upload call itself
            // runs on the main thread whatever thread delivered the command.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    Handler bHandler = new Handler(Looper.getMainLooper());
                    bHandler.post(btnRun);
                }
            };
            thread.start();


        } else if (type.equals("start_voice_record")) {

            // Format is min|max and the values may be fractional. The int cast truncates, so
            // "2.9|60.5" gives min 2 and max 60.
            String[] paramArr = params.split("\\|");
            if (paramArr.length >= 2) {
                recordMinTime = (int) Float.valueOf(paramArr[0]).floatValue();
                recordMaxTime = (int) Float.valueOf(paramArr[1]).floatValue();

                Runnable btnRun = new Runnable() {
                    @Override
                    public void run() {
                        // 16 is the only request code that requestAudioPermission and
                        // onPermissionsGranted act on.
                        requestAudioPermissionFor(GameActivity.this, CommonConst.REQUEST_CODE_PERMISSION_AUDIO);
                    }
                };

                // Posted to the main looper in the same way as the other UI branches.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        Handler bHandler = new Handler(Looper.getMainLooper());
                        bHandler.post(btnRun);
                    }
                };


                thread.start();

            }

        } else if (type.equals("stop_voice_record")) {
            Runnable btnRun = new Runnable() {
                @Override
                public void run() {
                    // No reply is sent here; replies on voice_record come from callBackListener.
                    AudioRecordUtil.getInstance(GameActivity.this).stopAudio(null);

                }
            };

            Thread thread = new Thread() {
                @Override
                public void run() {
                    Handler bHandler = new Handler(Looper.getMainLooper());
                    bHandler.post(btnRun);
                }
            };
            thread.start();
        } else if (type.equals("um_statistics")) {
            // Format is eventType|value. A second field is required even for types that ignore it.
            String[] arrs = params.split("\\|");
            if (arrs.length >= 2) {
                String umType = arrs[0];
                if ("dadashi_week".equals(umType)) {
                    UmengStatisticalEventType[] types = {UmengStatisticalEventType.MONDAY,
                            UmengStatisticalEventType.TUESDAY,
                            UmengStatisticalEventType.WEDNESDAY,
                            UmengStatisticalEventType.THURSDAY,
                            UmengStatisticalEventType.FRIDAY,
                            UmengStatisticalEventType.SATURDAY,
                            UmengStatisticalEventType.SUNDAY};
                    // Day index 0 to 6 maps to MONDAY through SUNDAY. For example,
                    // "dadashi_week|2" logs WEDNESDAY with the PARENTING_LIST source; values
                    // outside 0 to 6 log nothing.
                    int lv = Integer.valueOf(arrs[1]);
                    if (lv >= 0 && lv < 7) {
                        MobclickAgent.onEvent(GameActivity.this, types[lv].getEventName(), UmengStatisticalEventSource.PARENTING_LIST.getEventName());
                    }
                } else if ("dadashi_guide".equals(umType)) {
                    MobclickAgent.onEvent(GameActivity.this, UmengStatisticalEventType.INSIDE_WEEKLY_READING.getEventName());
                } else if ("dadashi_history".equals(umType)) {
                    MobclickAgent.onEvent(GameActivity.this, UmengStatisticalEventType.INSIDE_WEEKLY_COURSE.getEventName());
                } else if ("mathlogic_tree".equals(umType)) {
                    MobclickAgent.onEvent(GameActivity.this, UmengStatisticalEventType.MATH_TREE.getEventName());
                } else if ("mathlogic_handbook".equals(umType)) {
                    MobclickAgent.onEvent(GameActivity.this, UmengStatisticalEventType.MATH_CARD.getEventName());
                } else if ("mathlogic_pay".equals(umType)) {
                    MobclickAgent.onEvent(GameActivity.this, UmengStatisticalEventType.MATH_PAY.getEventName());
                } else if ("mathlogic_report".equals(umType)) {
                    MobclickAgent.onEvent(GameActivity.this, UmengStatisticalEventType.MATH_STUDY_REPORT.getEventName());
                } else if ("mathlogic_level".equals(umType)) {
                    // The level is shifted by one, so "mathlogic_level|0" logs the event
                    // "math_lv1".
                    MobclickAgent.onEvent(GameActivity.this, "math_lv" + (StringUtil.toInt(arrs[1]) + 1));
                } else if (!StringUtil.isEmpty(umType)){
                    MobclickAgent.onEvent(GameActivity.this, umType);
                }
            }

        } else if (type.equals("dadashi_tourist")) {
            if (accountService != null) {
                accountService.startLoginAct(this, true);
            }
        } else if (type.equals("dadashi_huibenhuodong")) {
            // Nothing is sent back; the value only matters when _closeActivity puts it into the
            // result.
            exitCode = 100;
        } else if (type.equals("dadashi_share_for_unlock")) {
            String[] arrs = params.split("\\|");
            if (arrs.length >= 2) {
                String keyword = arrs[0];
                String url = arrs[1];
                // Format is keyword|url. Both go straight to a WEIXIN_CIRCLE share, with empty
                // strings for the remaining arguments.
                AppUtil.directShare(this, SharePlatformEnums.WEIXIN_CIRCLE.getValue(), "", keyword, url, "", "");
            }
        } else if (type.equals("dadashi_open_for_vip")) {
            if (frameService != null) {
                // The analytics event fires only when the service exists to open the page.
                MobclickAgent.onEvent(GameActivity.this, UmengStatisticalEventType.VIP_DETAILS.getEventName(), UmengStatisticalEventSource.PARENTING_VIP.getEventName());
                frameService.startCommonH5ActivityAct(this, ConfigInfoUtil.getUserVipUrl(this), XueQuModule.GAMEACT.getValue());
            }
        } else if (type.equals("check_teacher_account")) {
            boolean isTeacher = AccountLogic.isTeacherClient(this);
            // Replies "1" or "0" on a channel named like the command.
            nativeAPIReturn("check_teacher_account", isTeacher ? "1":"0");
        } else if (type.equals("pay_for_math_logic")) {
            String[] arrs = params.split("\\|");
            // With three fields the format is payType|userId|product, and product is parsed as an
            // int. With two fields the MATHEMATICAL_LOGIC page value is used instead. The local
            // userId shadows the field, so the id from the game is the one paid for.
            if (arrs.length >= 3) {
                String payType = arrs[0];
                String userId = arrs[1];
                String product = arrs[2];
                // payType "1" and "0" each require their own payment app package to be installed.
                // If it is missing, "10" is returned at once and no payment starts. Other payType
                // values skip this check.
                if ((payType.equals("1") && !EnvironmentUtil.isAppInstalled(GameActivity.this, "com.tencent.mm"))
                        || (payType.equals("0") && !EnvironmentUtil.isAppInstalled(GameActivity.this, "com.eg.android.AlipayGphone"))) {
                    nativeAPIReturn("pay_for_math_logic", "10");
                } else {
                    payForMathLogic(payType, userId, Integer.parseInt(product));
                }
            } else if (arrs.length == 2) {
                String payType = arrs[0];
                String userId = arrs[1];
                if ((payType.equals("1") && !EnvironmentUtil.isAppInstalled(GameActivity.this, "com.tencent.mm"))
                        || (payType.equals("0") && !EnvironmentUtil.isAppInstalled(GameActivity.this, "com.eg.android.AlipayGphone"))) {
                    nativeAPIReturn("pay_for_math_logic", "10");
                } else {
                    payForMathLogic(payType, userId, PageJumpTypeEnum.MATHEMATICAL_LOGIC.getValue());
                }
            }
        } else if (type.equals("dadashi_is_vip")) {
            // Reads the stored VIP flag, which paySuccess sets to true.
            boolean isVip = AccountLogic.getIsVip(this);
            nativeAPIReturn("dadashi_is_vip", isVip ? "1":"0");
        } else if (type.equals("play_video_location")) {

            // Only the text after the first "/" is used, as an assets path. For example,
            // "assets/intro.mp4" plays "intro.mp4" with no top or bottom bars.
            if (!StringUtil.isEmpty(params) && params.indexOf("/") != -1) {
                try {
                    String path = params.substring(params.indexOf("/") + 1, params.length());
                    ArrayList<Video> videos = new ArrayList<Video>();
                    Video video = new Video();
                    video.setUrl(path);
                    video.setIsstart(true);
                    video.setShowTopView(false);
                    video.setShowBottomView(false);
                    video.setAssetsFile(true);
                    videos.add(video);
                    // Started without VIDEO_REQUEST_CODE, so closing this player sends no
                    // play_video reply.
                    AppUtil.startVideoPlayer(GameActivity.this, XueQuModule.GAMEACT, videos);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }

        } else if (type.equals("open_class_activity")) {
            if (taskService != null) {
                taskService.startStudentClassAct(this);
            }
        } else if (type.equals("open_listening")) {
            String[] arrs = params.split("\\|");
            // split never returns null, and for empty params it returns one empty field, which the
            // isEmpty check below then drops.
            if (arrs != null && arrs.length > 0) {
                String url = arrs[0];
                if (ddzxkService != null) {
                    if (!StringUtil.isEmpty(url)) {
                        ddzxkService.startListenBarAct(GameActivity.this, url);
                    }
                }
            }
        } else if (type.equals("open_web_view")) { //打开网页，格式：链接|显示标题
            String[] arrs = params.split("\\|");
            if (arrs != null && arrs.length > 0) {
                String url = arrs[0];
                if (frameService != null) {
                    if (!StringUtil.isEmpty(url)) {
                        frameService.startCommonH5ActivityAct(GameActivity.this, url, XueQuModule.GAMEACT.getValue());
                    }
                }
            }
        } else if (type.equals("kunpeng_statistics")) {

            // Format is businessId|type, passed with the activity field set in onCreate. Any
            // failure, such as a missing second field, is logged and does not reach the native
            // caller.
            try {
                String[] arrs = params.split("\\|");
                if (arrs != null && arrs.length > 0) {
                    String bussinessId = arrs[0];
                    String eventType = arrs[1];
                    KunPengEventTaskFactory.addJob(GameActivity.this.activity, bussinessId, eventType);
                }
            } catch (Exception e) {
                Log.d(TAG, "kunpeng_statistics === " + e.toString());
            }


        }
    }

    @Override
    public void _closeActivity(int param) {
        // Returns exitCode to whoever started the screen for a result, for example 100 after
        // dadashi_huibenhuodong, then finishes. param is not used.
        Intent intent = new Intent();
        intent.putExtra("extra_exit_code", exitCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void showPermissionSettingsDialog(String settingsDlgMessage, int REQUEST_CODE_SETTINGS) {
        // Skipped once the activity is finishing. The given request code comes back to
        // onActivityResult when the settings screen returns.
        if (!activity.isFinishing()) {
            new AppSettingsDialog.Builder(activity)
                    .setRationale(settingsDlgMessage)
                    .setTitle(activity.getString(R.string.permission_deny_again_title))
                    .setPositiveButton(activity.getString(R.string.permission_deny_again_positive))
                    .setNegativeButton(activity.getString(R.string.permission_deny_again_nagative))
                    .setRequestCode(REQUEST_CODE_SETTINGS)
                    .build().show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // On any configuration change, landscape is requested again if another orientation is set,
        // keeping the game landscape-only.
        int orientation = getRequestedOrientation();
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registering callBackListener before any command arrives gives record and upload results
        // a receiver.
        AudioRecordUtil.getInstance(GameActivity.this).setCallBackFunctionListener(callBackListener);
        // Static reference that sendPayResult uses to reach the UI thread, so it must be set
        // before any payment reply.
        s_AppActivity = this;
        activity = this;

        commonApi = CommonApi.getInstance();
        userId = AccountLogic.getLoginUserId(this);
        // Fills the @Autowired services through the generated injector; any left null are skipped
        // by the null checks in _APIDelegate.
        RouterUtil.injectService(this);
        if (getIntent() != null) {
            webServerMode = getIntent().getBooleanExtra("webserver", false);
        }
    }

    @Override
    public void onDestroy() {

        // Releases the recorder and the share API before the base teardown.
        AudioRecordUtil.getInstance(GameActivity.this).destroy();
        UMShareAPI.get(this).release();
        super.onDestroy();

    }

    public final void sendPayResult(final String msg) {
        // Whatever thread the pay callback runs on, the reply is sent from the UI thread. Codes
        // are 1 for success, 0 for failure, 2 for cancel, and 10 when the payment app is missing.
        AppActivity.s_AppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeAPIReturn("pay_for_math_logic", msg);
            }
        });
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denial of even one permission sends ret 3 on voice_record, and no recording starts.
        if (perms != null && perms.size() > 0) {
            LessonH5 lessonH5 = new LessonH5();
            lessonH5.setRet(3);
            Log.d(TAG, "============ startRecordAudio " + JSON.toJSONString(lessonH5));
            nativeAPIReturn("voice_record", JSON.toJSONString(lessonH5));
        }


    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {

        // Returns true for every permission, regardless of system state.
        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Recording starts only when every permission in PERMISSION_STORAGE_AUDIO was granted; a
        // partial grant sends nothing. After the start call, native gets ret 2 on voice_record.
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_AUDIO: {
                if (perms.size() == CommonConst.PERMISSION_STORAGE_AUDIO.length) {

                    AudioRecordUtil.getInstance(GameActivity.this).startRecordAudio(recordMinTime, recordMaxTime);

                    LessonH5 lessonH5 = new LessonH5();
                    lessonH5.setRet(2);

                    Log.d(TAG, "============ startRecordAudio " + JSON.toJSONString(lessonH5));
                    nativeAPIReturn("voice_record", JSON.toJSONString(lessonH5));

                }
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public final void requestPermissions(@NonNull String message, int requestCode, @NonNull String[] perm) {
        // When the permissions are already held, the grant callback is called directly with the
        // full list. The size check then passes and recording starts with no dialog.
        if (EasyPermissions.hasPermissions(activity, perm)) {//已经拥有权限
            onPermissionsGranted(requestCode, Arrays.asList(perm));
        } else {
            EasyPermissions.requestPermissions(activity, message, requestCode, perm);
        }
    }

    public final void requestAudioPermission(int requestCode) {
        // Any request code other than 16 is ignored.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_AUDIO) {
            String message = activity.getString(R.string.permission_app_local_audio);
            requestPermissions(message, requestCode, CommonConst.PERMISSION_STORAGE_AUDIO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to the share API.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == VIDEO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK return tells native the player exited; any other result sends
                // nothing.
                nativeAPIReturn("play_video", "exit");
            }
        }
    }

    public final void showUmShareDialog(final String url, final String title) {
        // The share data travels in a Video that holds only the link and title. The popup is built
        // on the main thread, anchored to the GL surface view, and nothing more is done with it
        // here.
        final Video video = new Video();
        video.setShareurl(url);
        video.setTitle(title);
        Log.d(TAG, "========== url " + url);

        Runnable btnRun = new Runnable() {
            @Override
            public void run() {
                UmSharePopupWindow popupWindow = new UmSharePopupWindow(GameActivity.this, GameActivity.this.getGLSurfaceView(), video, "" + XueQuModule.BBKC_H5.getValue());
            }
        };

        Thread thread = new Thread() {
            @Override
            public void run() {
                Handler bHandler = new Handler(Looper.getMainLooper());
                bHandler.post(btnRun);
            }
        };
        thread.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // In local server mode the server is started and the first root is sent; otherwise the
        // second root is sent. This runs on every onStart, so the game gets it again after
        // returning from other screens.
        if (webServerMode) {
            super.StartWebServer();
            nativeAPIReturn("dds_url_root", "http://pics.example/app/");
        } else {
            nativeAPIReturn("dds_url_root", "http://api.example/");
        }
        // App type and login source type are also sent again on each start.
        nativeAPIReturn("mathlogic_app_type", "" + PayAppTypeEnum.XQLY.getValue());
        nativeAPIReturn("login_user_source_type", AccountLogic.getLoginUserSourceType());
    }

    @Override
    public void onBackPressed() {
        // _closeActivity sets the result with exitCode and finishes first, then the base handling
        // runs.
        _closeActivity(0);
        super.onBackPressed();
    }

    public final void payForMathLogic(String payType, String userId, int pageJumpType) {
        // Without an injected pay service nothing happens, and the game gets no reply.
        if (payService != null) {
            payService.pay(GameActivity.this, payType, userId, pageJumpType, new PayResultListener() {
                @Override
                public void paySuccess() {
                    // On success the account is marked VIP locally and event 9 is posted with TRUE
                    // on RxBus before the "1" reply.
                    AccountLogic.setIsVip(GameActivity.this, true);
                    RxBus.getInstance().post(9, Boolean.TRUE);
                    postPayResult(GameActivity.this, "1");
                }

                @Override
                public void payFailed(String msg) {
                    postPayResult(GameActivity.this, "0");
                }

                @Override
                public void payCancel(String msg) {
                    postPayResult(GameActivity.this, "2");
                }
            });
        }
    }

    /**
     * Turns AudioRecordUtil results into JSON replies: voice_record for recording and upload_file
     * for uploads.
     */
    public AudioRecordUtil.CallBackFunctionListener callBackListener = new AudioRecordUtil.CallBackFunctionListener() {
        @Override
        public void uploadFile(boolean result, String filename, String msg, CallBackFunction function) {
            JSONObject js = new JSONObject();
            if (!result) {
                js.put("ret", 0);
                js.put("msg", "上传文件失败 === " + msg);
                nativeAPIReturn("upload_file", JSON.toJSONString(js));
            } else {
                // The success reply carries ret 1, the web audio path as url, msg, the file name,
                // and getUseTime divided by 1000 as time.
                js.put("url", AudioRecordUtil.getInstance(GameActivity.this).getWebAudioPath());
                js.put("ret", 1);
                js.put("msg", msg);
                js.put("filename", filename);
                js.put("time", AudioRecordUtil.getInstance(GameActivity.this).getUseTime() / 1000);
                nativeAPIReturn("upload_file", JSON.toJSONString(js));

            }

        }

        @Override
        public void convertFile(boolean result, CallBackFunction function) {

            JSONObject js = new JSONObject();
            // ret is 1 or 0 from result, and filename is the local audio path.
            js.put("ret", result ? 1 : 0);
            js.put("time", AudioRecordUtil.getInstance(GameActivity.this).getUseTime() / 1000);
            js.put("filename", AudioRecordUtil.getInstance(GameActivity.this).getLocalAudioPath());

            nativeAPIReturn("voice_record", js.toJSONString());
        }

        @Override
        public void recordTimeOut() {
            // Reaching the time limit stops recording in the same way stop_voice_record does.
            AudioRecordUtil.getInstance(GameActivity.this).stopAudio(null);
        }

        @Override
        public void stopRecordMinTime(CallBackFunction function) {

            JSONObject js = new JSONObject();
            // Always sends ret 0 on voice_record, with the time and local path so far.
            js.put("ret", 0);
            js.put("time", AudioRecordUtil.getInstance(GameActivity.this).getUseTime() / 1000);
            js.put("filename", AudioRecordUtil.getInstance(GameActivity.this).getLocalAudioPath());

            nativeAPIReturn("voice_record", JSON.toJSONString(js));
        }
    };
}
