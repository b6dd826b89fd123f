/*
 * Adds favoriting, sharing, history sync and app-wide player broadcasts to an inherited video
 * player, using the parent's playerParams, currentVideo and buttons as shared state. onCreate
 * reads the user id, and only when the network is up does it obtain the API client, resolve the
 * module, set the favorite controls and register a connectivity receiver. When a video is
 * prepared, the history is synced and a read broadcast (operType 1) is sent. A favorite tap syncs
 * with the server, then flips the local flag and sends operType 2. A share tap first requests
 * storage permission and opens the share popup once it is granted.
 */
package com.elbevik.app.xuequ.module.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.widget.CustomToast;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.popup.UmSharePopupWindow;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.listener.HistoryCallback;
import com.elbevik.app.xuequ.module.common.manager.CommonApi;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.receiver.NetworkRecevier;
import com.tianying.xuequyouer.activity.R;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 视频播放器（H5）
 */
public class TYh5VideoPlayerAct extends TYvideoPlayerAct {
    /**
     * Log tag used by the lifecycle traces below.
     */
    final String tag = "TYh5VideoPlayerAct";
    private CommonApi commonApi;
    private String userId;
    private XueQuModule module;
    private NetworkRecevier networkReceiver;
    private Context context;
    /**
     * Built at field initialization so it already exists when the connectivity receiver is created
     * in onCreate.
     */
    private Handler handler = new PlayerHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "----onCreate");
        // Context and userId are assigned before super.onCreate, so they are set for any of this
        // class's overrides that the parent reaches during creation.
        context = getApplicationContext();
        userId = AccountLogic.getLoginUserId(context);
        super.onCreate(savedInstanceState);
        // Offline at creation, only a toast is shown: commonApi and module stay null and no
        // receiver is registered.
        if (!EnvironmentUtil.isNetworkConnected(context)) {
            CustomToast.toastMessage(context, getString(R.string.network_not_connected), false);
        } else {
            commonApi = CommonApi.getInstance(context);
            if (playerParams != null) {
                // module stays null when playerParams is absent.
                module = XueQuModule.getModule(playerParams.getModuleValue());
            }
            refreshFavoriteButtons(currentVideo);
            registerNetworkReceiver();
        }
    }

    /**
     * The receiver is created once and reused; it is registered for CONNECTIVITY_ACTION and
     * reports through the weak-reference handler.
     */
    private void registerNetworkReceiver() {
        if (networkReceiver == null) {
            networkReceiver = new NetworkRecevier(handler);
        }
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, myIntentFilter);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d(tag, "----onPrepared");
        // Parent preparation runs first, then history and score sync, then the read broadcast for
        // the current video id.
        super.onPrepared(mp);
        syncHistoryAndAward();
        if (playerParams != null && currentVideo != null) {
            sendPlayerBroadcast(module, 1, currentVideo.getVid());
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the last one are dropped, so one tap does not
                // send two sync requests.
                if (!UIHelper.isFastDoubleClick())
                    toggleCollection();
            }
        });
        // Sharing is switched on here for every module, unlike the favorite controls, which depend
        // on the module.
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIHelper.isFastDoubleClick())
                    requestStoragePermission();
            }
        });
    }

    @Override
    protected void onVideoChanged() {
        super.onVideoChanged();
        refreshFavoriteButtons(currentVideo);
    }

    @Override
    protected void onVideoReset() {
        super.onVideoReset();
        refreshFavoriteButtons(currentVideo);
    }

    /**
     * True only for the BXH, BBKC and XQLY module values; false whenever playerParams is null.
     */
    private boolean isInteractiveModule() {
        if (playerParams != null) {
            int moduleValue = playerParams.getModuleValue();
            if (moduleValue == XueQuModule.BXH.getValue()
                    || moduleValue == XueQuModule.BBKC.getValue()
                    || moduleValue == XueQuModule.XQLY.getValue()) {
                return true;
            }
        }
        return false;
    }

    private void refreshFavoriteButtons(Video video) {
        // Visibility depends only on the module, so it is the same for every video in the list;
        // the icon below follows the video's stored flag.
        collectButton.setVisibility(isInteractiveModule() ? View.VISIBLE : View.GONE);
        interactiveView.setVisibility(isInteractiveModule() ? View.VISIBLE : View.GONE);
        interactiveExtraView.setVisibility(isInteractiveModule() ? View.VISIBLE : View.GONE);
        if (video != null) {
            // btn_flag_1 marks a stored video; btn_flag_2 is used for unstored or null videos.
            collectButton.setImageResource(video.isStored() ? R.drawable.btn_flag_1 : R.drawable.btn_flag_2);
        } else {
            collectButton.setImageResource(R.drawable.btn_flag_2);
        }
    }

    private void syncHistoryAndAward() {
        // Sync runs only for videos flagged as needing a score, so other videos add no history
        // here.
        if (playerParams != null && currentVideo != null && currentVideo.isNeedAddScore()) {
            commonApi.syncHistroy(TYh5VideoPlayerAct.class.getSimpleName(), module, currentVideo.getVid(), userId, new HistoryCallback() {
                @Override
                public void onHistoryLoaded(String historyScore) {
                    // For example, a returned "5" toasts "获得5学趣星" on a student client; "0" and
                    // teacher clients show nothing.
                    if (StringUtil.toInt(historyScore) > 0 && !AccountLogic.isTeacherClient(context)) {
                        CustomToast.toastMessage(context, "获得" + historyScore + "学趣星", false);
                    }
                }
            });
        }
    }

    private void toggleCollection() {
        if (currentVideo != null) {
            final String vid = currentVideo.getVid();
            if (!StringUtil.isEmpty(vid)) {
                int operType;
                // A stored video sends 2 (remove) and an unstored one sends 1 (add); the same
                // value later picks the toast text.
                if (currentVideo.isStored()) {
                    operType = 2;
                } else {
                    operType = 1;
                }
                // A final copy is needed so the anonymous listener can read the chosen type.
                final int finalType = operType;
                // 同步收藏状态
                CommonApi.getInstance(context).syncCollection(TYh5VideoPlayerAct.class.getSimpleName(), module, vid, userId, operType, new ApiRequestListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleSyncResult((ApiResponse<String>) response);
                    }

                    @Override
                    public void onError(int i, String s, String s1) {
                    }

                    @Override
                    public void onStart() {
                    }

                    // The response body is not read. The first playlist entry whose vid matches
                    // has its stored flag inverted, not set from operType, and the icon is redrawn
                    // from that entry. The toast and broadcast still happen when no entry matches.
                    public void handleSyncResult(ApiResponse<String> response) {
                        if (playerParams == null || playerParams.getPlaylist() == null) {
                            return;
                        }
                        // 更新当前List里的数据
                        for (Video video : playerParams.getPlaylist()) {
                            if (!StringUtil.isEmpty(video.getVid()) && video.getVid().equals(vid)) {
                                video.setStored(!video.isStored());
                                refreshFavoriteButtons(video);
                                break;
                            }
                        }
                        String toastStr;
                        if (finalType == 1) {
                            toastStr = "已收藏";
                        } else {
                            toastStr = "已取消收藏";
                        }
                        CustomToast.toastMessage(context, toastStr, false);
                        if (currentVideo != null && !StringUtil.isEmpty(currentVideo.getVid())) {
                            // The favorite broadcast uses operType 2 and the id of whichever video
                            // is current when the reply arrives.
                            sendPlayerBroadcast(module, 2, currentVideo.getVid());
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered only if it was created, which happens only when onCreate
        // found a network; the share SDK is released afterwards.
        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        UMShareAPI.get(this).release();
    }

    // operType: 1 - 阅读 2 - 收藏
    private void sendPlayerBroadcast(XueQuModule module, int operType, String targetId) {
        // The bundle carries the type, the target id, the whole current video and the module's int
        // value, all under fixed keys that receivers read.
        Bundle bundle = new Bundle();
        bundle.putSerializable("operType", operType);
        bundle.putSerializable("targetId", targetId);
        bundle.putSerializable("video", currentVideo);
        bundle.putSerializable("module", module.getValue());
        AppUtil.sendBroadcast(this, ReceiverActionEnum.ACTION_NOTIFY, ReceiverModuleEnum.RECV_MUDULE_PLAYER, bundle);
    }

    /* UM分享 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK can finish share flows that return through an activity
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /* 请求存储空间权限 */
    private void requestStoragePermission() {
        // The shared request code lets the permission callbacks below tell this request apart from
        // others.
        performCodeWithPermission(getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    /* 权限获取回调 */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // The popup opens only when the granted list is at least as long as the requested set,
            // so partial grants open nothing; the module is passed as its String.valueOf text.
            if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                new UmSharePopupWindow(this, shareButton, currentVideo, String.valueOf(module));
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial asks again, so the prompt returns after every refusal; a permanent denial is not
        // asked again, as the system would refuse it at once.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }


    /**
     * 内存泄漏   这里用静态内部类 + WeakReferences
     */
    private static class PlayerHandler extends Handler {
        private final WeakReference<TYvideoPlayerAct> activityRef;

        public PlayerHandler(TYvideoPlayerAct tyVideoPlayerAct) {
            super();
            activityRef = new WeakReference<TYvideoPlayerAct>(tyVideoPlayerAct);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are ignored once the activity has been collected or is finishing, so no
            // toast targets a dead screen.
            TYvideoPlayerAct tyVideoPlayerAct = activityRef.get();
            if (tyVideoPlayerAct == null || tyVideoPlayerAct.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Only what == -100 shows the poor-network toast; every other message is ignored.
                case -100:
                    CustomToast.toastMessage(tyVideoPlayerAct,"网络不给力",false);
                    break;
                default:
                    break;
            }
        }
    }
}
