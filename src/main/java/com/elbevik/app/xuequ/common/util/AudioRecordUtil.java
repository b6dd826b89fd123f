/*
 * Records microphone audio to an MP3 file and uploads it. Each result goes to a
 * CallBackFunctionListener or, when none is set, to a JS bridge callback as a LessonH5 JSON
 * string. startRecordAudio picks the file path and requests permissions, and onPermissionsGranted
 * then starts the recorder and a TimeCount timer whose ticks keep useTime current. stopAudio reads
 * useTime to either drop a short recording or convert the file on a background worker, and
 * uploadFile sends a file and keeps the returned web path. One shared instance holds the path, the
 * timer and the recording flag until destroy.
 */
package com.elbevik.app.xuequ.common.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.library.audio.util.AudioPlayUtil;
import com.elbevik.app.library.audio.util.AudioRecorder2Mp3Util;
import com.elbevik.app.library.network.listener.ApiUploadListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.executor.AsyncExecutor;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.widget.CustomCountDownTimer;
import com.elbevik.app.library.support.widget.LoadingProgressDialog;
import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.common.model.LessonH5;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AudioRecordUtil implements EasyPermissions.PermissionCallbacks {

    private static String TAG = "AudioRecordUtil";
    private AudioRecorder2Mp3Util audioRecorder2Mp3Util;
    private AudioPlayUtil audioPlayUtil;
    /**
     * True from startRecordAudio until stopAudio or cancelRecord. It is set before permission is
     * granted, so a stop can arrive before the recorder has started, and a second start is ignored
     * while it holds.
     */
    private boolean isStartAudio = false;
    /**
     * Minimum length in seconds, compared against useTime / 1000 in stopAudio.
     */
    private int minAudioTime;
    /**
     * Maximum length in milliseconds: startRecordAudio multiplies its seconds argument by 1000,
     * and TimeCount counts down from it.
     */
    private int maxAudioTime;
    private String localAudioPath;
    private String webAudioPath;
    private CommonApi commonApi;
    /**
     * Shared singleton; destroy clears it, so the next getInstance builds a fresh one.
     */
    private static AudioRecordUtil instance;
    /**
     * Elapsed recording time in milliseconds, written by TimeCount.onTick and reset to 0 on each
     * start.
     */
    private int useTime;
    private Activity activity;
    private TimeCount timeCount;
    private LoadingProgressDialog mLodingDialog;
    /**
     * When set, every result goes to this listener, and the JS callback is only handed on to it.
     */
    private CallBackFunctionListener callBackFunctionListener;

    /**
     * Receives the results when a screen has set one; without it the JS callback gets a LessonH5
     * reply.
     */
    public interface CallBackFunctionListener {
        /** Recording stopped and converted; success tells whether the file was written. */
        void convertFile(boolean success, CallBackFunction function);

        /** The maximum recording time has run out. */
        void recordTimeOut();

        /** Recording stopped before the minimum time; the file is not converted. */
        void stopRecordMinTime(CallBackFunction function);

        /** Upload finished: msg is the web path on success, the error on failure. */
        void uploadFile(boolean success, String filename, String msg, CallBackFunction function);
    }

    private AudioRecordUtil(Activity activity) {
        this.activity = activity;
        commonApi = CommonApi.getInstance();
        audioRecorder2Mp3Util = new AudioRecorder2Mp3Util(activity);
        audioPlayUtil = AudioPlayUtil.getInstance();
    }

    public void setCallBackFunctionListener(CallBackFunctionListener listener) {
        this.callBackFunctionListener = listener;
    }

    /**
     * Lazily creates the singleton. Once it exists the activity argument is ignored, so the
     * instance keeps the activity it was first built with until destroy.
     */
    public static AudioRecordUtil getInstance(Activity activity) {
        if (null == instance) {
            instance = new AudioRecordUtil(activity);
        }
        return instance;
    }

    public void startRecordAudio(int minAudioTime, int maxAudioTime) {
        startRecordAudio("", minAudioTime, maxAudioTime);
    }

    /**
     * An empty audioFilePath makes a new .mp3 file under the app's audio storage folder. Recording
     * does not begin here: requestPermissions starts it at once through onPermissionsGranted when
     * permissions are already held, or otherwise asks EasyPermissions and waits. Example:
     * maxAudioTime 60 becomes 60000 ms for the timer.
     */
    public void startRecordAudio(String audioFilePath, int minAudioTime, int maxAudioTime) {
        if (!isStartAudio) {
            useTime = 0;
            this.minAudioTime = minAudioTime;
            this.maxAudioTime = maxAudioTime * 1000;
            isStartAudio = true;
            if (StringUtil.isEmpty(audioFilePath)) {
                this.localAudioPath = FileUtil.createFile("", ".mp3",
                        new File(AppConfig.getStoragePath(activity, "/tianyinXueQu/medias/audio/"))).getPath();
            } else {
                this.localAudioPath = audioFilePath;
            }
            requestPermissions(CommonConst.REQUEST_CODE_PERMISSION_AUDIO);
        }
    }

    /**
     * Does nothing unless a recording is in progress. A short recording is stopped without
     * conversion; a longer one is converted on a background worker and reported in onPostExecute.
     * The flag is cleared right away, before conversion finishes, so startRecordAudio accepts a
     * new start while the previous file is still converting.
     */
    public void stopAudio(final CallBackFunction function) {
        final LessonH5 callBack = new LessonH5();
        if (isStartAudio) {
            // Example: minAudioTime 3 and useTime 2500 ms gives 2500 / 1000 = 2 < 3, so the
            // recording is dropped as too short. Integer division rounds down, so 2999 ms still
            // counts as 2 seconds.
            if (useTime / 1000 < minAudioTime) {
                // 停止录音，不转换文件格式
                audioRecorder2Mp3Util.stopRecording();
                cancelTimeCount();
                if (null != callBackFunctionListener) {
                    callBackFunctionListener.stopRecordMinTime(function);
                } else if (null != function) {
                    // ret 0 tells the page the recording is not usable; time is in whole seconds
                    // and filename is the local path that was being written.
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
                        // Runs off the main thread; the boolean says whether the MP3 file was
                        // produced.
                        return audioRecorder2Mp3Util.stopRecordingAndConvertFile(localAudioPath);
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        hideLoading();
                        if (null != callBackFunctionListener) {
                            callBackFunctionListener.convertFile(result, function);
                        } else if (null != function) {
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
                        // The timer is cancelled only here, after the reply, so it is not stopped
                        // during conversion.
                        cancelTimeCount();
                    }
                });
            }
            isStartAudio = false;
        }
    }

    /**
     * 取消录音：停止录音，不转换文件
     */
    public void cancelRecord() {
        if (isStartAudio) {
            // Unlike stopAudio, sends no reply to any listener or callback.
            audioRecorder2Mp3Util.stopRecording();
            cancelTimeCount();
            isStartAudio = false;
        }
    }

    public void startPlayAudio() {
        // Plays the last local path if one has been set; it does not check that recording or
        // conversion has finished.
        if (!TextUtils.isEmpty(localAudioPath)) {
            audioPlayUtil.playPath(localAudioPath);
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

    /**
     * Uploads filename, or the last recording when filename is empty.
     */
    public void uploadFile(String filename, final CallBackFunction function) {
        final LessonH5 callBack = new LessonH5();
        // The path is captured as final so the upload callbacks report this file even if a later
        // recording changes localAudioPath meanwhile.
        final String filePath = StringUtil.isEmpty(filename) ? localAudioPath : filename;
        // The upload is tagged with TAG and carries the school code from AccountLogic. Results
        // arrive through the listener below; progress and start events are ignored.
        commonApi.uploadFile(TAG, UploadType.AUDIO, null, null, filePath, AccountLogic.getSchoolCode(activity),
            new ApiUploadListener<ApiResponseInfo<String>>() {
                @Override
                public void onProgress(long progress, long total) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onError(int errCode, String errMsg, String error) {
                    hideLoading();
                    if (null != callBackFunctionListener) {
                        callBackFunctionListener.uploadFile(false, filePath, error, function);
                        return;
                    }
                    // Without a listener the reply is ret 0, with the error text appended to the
                    // message.
                    callBack.setRet(0);
                    callBack.setMsg("上传文件失败 === " + error);
                    function.onCallBack(JSON.toJSONString(callBack));
                    Log.d(TAG, activity.getString(R.string.upolad_audio_fail) + error);
                }

                @Override
                public void onResponse(ApiResponseInfo<String> response) {
                    hideLoading();
                    try {
                        // The web path is stored even when a listener handles the reply, so
                        // getWebAudioPath returns the last successful upload.
                        webAudioPath = response.getValue();
                        Log.d(TAG, activity.getString(R.string.upolad_audio_success) + webAudioPath);
                        if (null != callBackFunctionListener) {
                            callBackFunctionListener.uploadFile(true, filePath, webAudioPath, function);
                            return;
                        }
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

    /**
     * Deletes the contents of the shared audio folder, including recordings that startRecordAudio
     * made without an explicit path. It then closes the recorder and drops the singleton. This
     * object cannot record afterwards because its recorder is null; getInstance builds a new one.
     */
    public void destroy() {
        //清空文件夹
        FileUtil.clearDirectory(new File(AppConfig.getStoragePath(activity, "/tianyinXueQu/medias/audio/")));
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
        // Only the audio request code is acted on; any other code is ignored.
        if (code == CommonConst.REQUEST_CODE_PERMISSION_AUDIO) {
            performCodeWithPermission(activity.getString(R.string.permission_app_microphone),
                code, CommonConst.PERMISSION_STORAGE_AUDIO);
        }
    }

    @Override
    public void onPermissionsGranted(int code, @NonNull List<String> list) {
        // Starts only when every permission in PERMISSION_STORAGE_AUDIO was granted, that is, when
        // the granted list is as long as the requested array. The timer runs for maxAudioTime ms
        // with a 1000 ms interval.
        if (code == CommonConst.REQUEST_CODE_PERMISSION_AUDIO && list.size() == CommonConst.PERMISSION_STORAGE_AUDIO.length) {
            timeCount = new TimeCount(maxAudioTime, 1000);
            audioRecorder2Mp3Util.startRecording();
            timeCount.start();
        }
    }

    @Override
    public void onPermissionsDenied(int code, @NonNull List<String> list) {
        // If any permission is permanently denied, the user is sent to the settings dialog.
        // Otherwise the same request is asked again, and this repeats until the permissions are
        // granted or permanently denied.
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
        // When permissions are already held, the grant callback runs at once with the full list,
        // so its size check passes and recording starts immediately.
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            onPermissionsGranted(code, Arrays.asList(permissions));
        } else {
            EasyPermissions.requestPermissions(activity, rationale, code, permissions);
        }
    }

    private void alertAppSetPermission(String rationale, int requestCode) {
        // 提示到应用权限处进行设置
        if (!activity.isFinishing()) {
            new AppSettingsDialog.Builder(activity).setRationale(rationale)
                .setTitle(activity.getString(R.string.permission_deny_again_title))
                .setPositiveButton(activity.getString(R.string.permission_deny_again_positive))
                .setNegativeButton(activity.getString(R.string.permission_deny_again_nagative)).setRequestCode(requestCode).build().show();
        }
    }


    private void showLoading(String content, boolean cancelable) {
        if (!activity.isFinishing()) {
            // One dialog is reused until hideLoading drops it.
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
            // Setting it to null after dismissing makes the next showLoading build a new dialog.
            mLodingDialog = null;
        }
    }

    private void cancelTimeCount() {
        if (null != timeCount) {
            timeCount.cancel();
            // Nulling the timer makes repeated calls from stopAudio, cancelRecord and destroy do
            // nothing after the first.
            timeCount = null;
        }
    }

    /**
     * An inner (non-static) timer, so it can update the outer useTime and reach the listener.
     */
    class TimeCount extends CustomCountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Only notifies the listener; the recorder keeps running and isStartAudio stays true
            // until stopAudio or cancelRecord is called. Without a listener the timeout does
            // nothing here.
            if (null != callBackFunctionListener) {
                callBackFunctionListener.recordTimeOut();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed time is total minus remaining: maxAudioTime 60000 with 42000 remaining gives
            // useTime 18000, which stopAudio reads as 18 s.
            useTime = (int) (maxAudioTime - millisUntilFinished);
        }
    }
}
