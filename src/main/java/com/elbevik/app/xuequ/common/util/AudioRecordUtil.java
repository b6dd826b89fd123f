package com.elbevik.app.xuequ.common.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.executor.AsyncExecutor;
import com.elbevik.android.common.listener.ApiUploadListener;
import com.elbevik.android.common.media.AudioPlayUtil;
import com.elbevik.android.common.media.AudioRecorder2Mp3Util;
import com.elbevik.android.common.util.FileUtil;
import com.elbevik.android.common.util.MediaUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.widget.CustomCountDownTimer;
import com.elbevik.android.common.widget.LoadingProgressDialog;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.manager.CommonApi;
import com.elbevik.app.xuequ.module.lesson.model.LessonH5;
import com.tianying.xuequyouer.activity.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AudioRecordUtil implements EasyPermissions.PermissionCallbacks {

    private static String TAG = "AudioRecordUtil";
    private AudioRecorder2Mp3Util audioRecorder2Mp3Util;
    private AudioPlayUtil audioPlayUtil;
    private boolean isStartAudio = false;
    private int minAudioTime;
    private int maxAudioTime;
    private String localAudioPath;
    private String webAudioPath;
    private CommonApi commonApi;
    private static AudioRecordUtil instance;
    private int useTime;
    private Activity activity;
    private TimeCount timeCount;
    private LoadingProgressDialog mLodingDialog;

    private AudioRecordUtil(Activity activity) {
        this.activity = activity;
        commonApi = CommonApi.getInstance(activity);
        audioRecorder2Mp3Util = new AudioRecorder2Mp3Util(activity);
        audioPlayUtil = new AudioPlayUtil();
    }

    public static AudioRecordUtil getInstance(Activity activity) {
        if (null == instance) {
            instance = new AudioRecordUtil(activity);
        }
        return instance;
    }

    public void startRecordAudio(int minAudioTime, int maxAudioTime) {
        startRecordAudio("", minAudioTime, maxAudioTime);
    }

    public void startRecordAudio(String audioFilePath, int minAudioTime, int maxAudioTime) {
        if (!isStartAudio) {
            useTime = 0;
            this.minAudioTime = minAudioTime;
            this.maxAudioTime = maxAudioTime * 1000;
            isStartAudio = true;
            if (StringUtil.isEmpty(audioFilePath)) {
                this.localAudioPath = MediaUtil.getAudioSavePath(activity, "/tianyinXueQu/medias/audio/");
            } else {
                this.localAudioPath = audioFilePath;
            }
            requestPermissions(16);
        }
    }

    public void stopAudio(CallBackFunction function) {
        final LessonH5 callBack = new LessonH5();
        if (isStartAudio) {
            if (useTime / 1000 < minAudioTime) {
                // 停止录音，不转换文件格式
                audioRecorder2Mp3Util.stopRecording();
                cancelTimeCount();
                if (null != function) {
                    callBack.setRet(0);
                    callBack.setTime(useTime / 1000);
                    callBack.setFilename(localAudioPath);
                    function.onCallBack(JSON.toJSONString(callBack));
                }
            } else {
                AsyncExecutor asyncExecutor = new AsyncExecutor();
                asyncExecutor.execute(new AsyncExecutor.Worker<Boolean>() {
                    @Override
                    protected Boolean doInBackground() {
                        return audioRecorder2Mp3Util.stopRecordingAndConvertFile(localAudioPath);
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        hideLoading();
                        if (null != function) {
                            if (result) {
                                callBack.setRet(1);
                                callBack.setTime(useTime / 1000);
                                callBack.setFilename(localAudioPath);
                                function.onCallBack(JSON.toJSONString(callBack));
                            } else {
                                callBack.setRet(0);
                                callBack.setTime(useTime / 1000);
                                callBack.setFilename(localAudioPath);
                                function.onCallBack(JSON.toJSONString(callBack));
                            }
                        }
                        cancelTimeCount();
                    }
                });
            }
            isStartAudio = false;
        }
    }

    public void startPlayAudio() {
        if (!TextUtils.isEmpty(localAudioPath)) {
            audioPlayUtil.play(localAudioPath);
        }
    }

    public String getWebAudioPath() {
        return webAudioPath;
    }

    public String getLocalAudioPath() {
        return localAudioPath;
    }

    public int getUseTime() {
        return useTime;
    }

    public void uploadFile(CallBackFunction function) {
        final LessonH5 callBack = new LessonH5();
        commonApi.uploadFile(TAG, UploadType.AUDIO, null, null, localAudioPath, AccountLogic.getSchoolCode(activity),
            new ApiUploadListener<ApiResponse<String>>() {
                @Override
                public void onProgress(long progress, long total) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onError(int errCode, String errMsg, String error) {
                    hideLoading();
                    callBack.setRet(0);
                    callBack.setMsg("上传文件失败 === " + error);
                    function.onCallBack(JSON.toJSONString(callBack));
                    Log.d(TAG, activity.getString(R.string.upolad_audio_fail) + error);
                }

                @Override
                public void onResponse(ApiResponse<String> response) {
                    hideLoading();
                    try {
                        webAudioPath = response.getValue();
                        Log.d(TAG, activity.getString(R.string.upolad_audio_success) + webAudioPath);
                        callBack.setUrl(webAudioPath);
                        callBack.setRet(1);
                        callBack.setMsg("上传文件成功");
                        function.onCallBack(JSON.toJSONString(callBack));
                    } catch (Exception e) {
                        Log.d(TAG, activity.getString(R.string.upolad_audio_fail) + Log.getStackTraceString(e));
                    }
                }
            });
    }

    public void destroy() {
        //清空文件夹
        FileUtil.clearDirectory(new File("/tianyinXueQu/medias/audio/"));
        if (audioRecorder2Mp3Util != null) {
            audioRecorder2Mp3Util.close();
            audioRecorder2Mp3Util = null;
        }
        cancelTimeCount();
        if (instance != null) {
            instance = null;
        }
    }

    private void requestPermissions(int code) {
        if (code == 16) {
            performCodeWithPermission(activity.getString(R.string.permission_app_microphone),
                code, CommonConst.PERMISSION_STORAGE_AUDIO);
        }
    }

    @Override
    public void onPermissionsGranted(int code, @NonNull List<String> list) {
        if (code == 16 && list.size() == CommonConst.PERMISSION_STORAGE_AUDIO.length) {
            timeCount = new TimeCount(maxAudioTime, 1000);
            audioRecorder2Mp3Util.startRecording();
            timeCount.start();
        }
    }

    @Override
    public void onPermissionsDenied(int code, @NonNull List<String> list) {
        if (list != null && list.size() > 0) {
            if (EasyPermissions.somePermissionPermanentlyDenied(activity, list)) {
                alertAppSetPermission(activity.getString(R.string.permission_not_ask_again), code);
            } else {
                requestPermissions(code);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }


    private void performCodeWithPermission(@NonNull String rationale, int code, @NonNull String[] permissions) {
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            onPermissionsGranted(code, Arrays.asList(permissions));
        } else {
            EasyPermissions.requestPermissions(activity, rationale, code, permissions);
        }
    }

    private void alertAppSetPermission(String rationale, int requestCode) {
        // 提示到应用权限处进行设置
        if (!activity.isFinishing()) {
            new AppSettingsDialog.Builder(activity).b(rationale)
                .a(activity.getString(R.string.permission_deny_again_title))
                .c(activity.getString(R.string.permission_deny_again_positive))
                .d(activity.getString(R.string.permission_deny_again_nagative)).f(requestCode).a().a();
        }
    }


    private void showLoading(String content, boolean cancelable) {
        if (!activity.isFinishing()) {
            if (mLodingDialog == null) {
                mLodingDialog = new LoadingProgressDialog(activity);
            }
            mLodingDialog.show();
            mLodingDialog.setMessage(content);
            mLodingDialog.setCancelable(cancelable);
        }
    }

    private void hideLoading() {
        if (null != mLodingDialog) {
            mLodingDialog.dismiss();
            mLodingDialog = null;
        }
    }

    private void cancelTimeCount() {
        if (null != timeCount) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    class TimeCount extends CustomCountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            useTime = (int) (maxAudioTime - millisUntilFinished);
        }
    }
}
