/*
 * Records a video with CameraView into a caller-given directory and returns its path, thumbnail and
 * duration as the activity result. Callers launch it through startForResult or startFromFragment;
 * initView reads the extras and closes at once if the directory is missing. The first tap on the
 * shoot button requests permissions, and onPermissionsGranted calls startRecording, which creates
 * the file, configures the camera and starts a countdown timer that updates recordedDuration and
 * the progress ring. A second tap stops the video once MIN_RECORD_TIME has passed; onVideoTaken
 * then runs ProcessVideoTask off the main thread, whose result reaches returnVideoResult, which
 * sets the result and exits.
 */
package com.elbevik.app.library.video.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.MediaUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.CustomCountDownTimer;
import com.elbevik.app.library.video.R;
import com.elbevik.app.library.video.compressor.FFmpegVideoCompressor;
import com.elbevik.app.library.video.model.VideoInfo;
import com.elbevik.app.library.video.util.VideoUtils;
import com.elbevik.app.library.video.widget.ShootButton;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.VideoCodec;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：视频录制。
 */
public class CameraRecorderAct extends BaseActivity {
    /**
     * 视频文件目录参数
     */
    public static final String EXTRA_TARGET_DIR = "extra.media.targetDir";
    /**
     * 视频最大录制时间
     */
    public static final String EXTRA_MAX_RECORD_TIME = "extra.media.maxRecordTime";

    /**
     * 权限请求码
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * 视频录制最短时间
     */
    public static final long MIN_RECORD_TIME = 3000L;
    /**
     * 默认视频最大录制时间
     */
    public static final long DEFAULT_MAX_RECORD_TIME = 3 * 60 * 1000;

    /**
     * 已录制时长
     */
    public long recordedDuration;
    /**
     * 视频最大录制时间
     */
    public long maxRecordTime;
    /**
     * 视频文件目录
     */
    public String targetDir;
    /**
     * 记录录制视频文件
     */
    public File videoFile;

    /**
     * 录制视频View
     */
    public CameraView cameraView;
    /**
     * 拍摄按钮
     */
    public ShootButton shootButton;
    /**
     * 录制倒计时
     */
    public TextView timerText;
    /**
     * 返回按钮
     */
    public ImageView backButton;
    /**
     * 闪光灯
     */
    public ImageView flashButton;
    /**
     * 前后摄像头切换
     */
    public ImageView switchButton;

    /**
     * Created by startCountDownTimer and nulled by cancelCountDownTimer, so null means no timer is
     * running.
     */
    public CustomCountDownTimer countDownTimer;

    /**
     * @param activity   Activity
     * @param requestCode    请求code
     * @param maxRecordTime  视频最大录制时间
     * @param targetDir 视频文件目录
     */
    public static void startForResult(Activity activity, int requestCode, long maxRecordTime, String targetDir) {
        // Both extras are read in initView: an empty directory closes the screen, and a missing
        // max time falls back to DEFAULT_MAX_RECORD_TIME, 180000 ms.
        Intent intent = new Intent(activity, CameraRecorderAct.class);
        intent.putExtra(EXTRA_TARGET_DIR, targetDir);
        intent.putExtra(EXTRA_MAX_RECORD_TIME, maxRecordTime);
        activity.startActivityForResult(intent, requestCode);
        // The slide-up entry pairs with the translate_down exit in exitWithTransition.
        activity.overridePendingTransition(R.anim.video_recorder_translate_up, 0);
    }

    /**
     * @param fragment    Fragment
     * @param requestCode    请求code
     * @param maxRecordTime  视频最大录制时间
     * @param targetDir 视频文件目录
     */
    public static void startFromFragment(Fragment fragment, int requestCode, long maxRecordTime, String targetDir) {
        Intent intent = new Intent(fragment.getActivity(), CameraRecorderAct.class);
        intent.putExtra(EXTRA_TARGET_DIR, targetDir);
        intent.putExtra(EXTRA_MAX_RECORD_TIME, maxRecordTime);
        fragment.startActivityForResult(intent, requestCode);
        // getActivity() is used for both the intent and the animation, so the fragment must be
        // attached when this is called.
        fragment.getActivity().overridePendingTransition(R.anim.video_recorder_translate_up, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_act_camera_recorder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        targetDir = getIntent().getStringExtra(EXTRA_TARGET_DIR);
        // startRecording builds its file inside targetDir, so without it the screen closes; the
        // return skips the view lookups.
        if (TextUtils.isEmpty(targetDir)) {
            showShortToast("参数[" + EXTRA_TARGET_DIR + "]必传");
            finish();
            return;
        }

        maxRecordTime = getIntent().getLongExtra(EXTRA_MAX_RECORD_TIME, DEFAULT_MAX_RECORD_TIME);

        cameraView = findViewById(R.id.camera);
        shootButton = findViewById(R.id.sb_recorder_shoot);
        timerText = findViewById(R.id.tv_recorder_timer);
        backButton = findViewById(R.id.iv_recorder_back);
        flashButton = findViewById(R.id.iv_recorder_flash);
        switchButton = findViewById(R.id.iv_recorder_switch);

        // Ties the camera to this activity's lifecycle; onPause and onResume also close and open
        // it explicitly.
        cameraView.setLifecycleOwner(this);
        cameraView.setMode(Mode.VIDEO);

        // Before recording the label shows the full maximum time and the progress ring shows 0.
        updateTimerText(maxRecordTime, true);

        // Below API 23 the audio check always runs; from 23 on it runs only when
        // EasyPermissions.hasPermissions returns false for RECORD_AUDIO.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            MediaUtil.checkRecordAudioPermission();
        } else { // android 6.0 以上的手机判断是否申请了录音权限
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                MediaUtil.checkRecordAudioPermission();
            }
        }
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void initEvent() {
        if (cameraView == null) {
            return;
        }
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(CameraOptions options) {
                super.onCameraOpened(options);
            }

            @Override
            public void onCameraClosed() {
                super.onCameraClosed();
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
                showShortToast("相机初始化错误，请尝试关闭相机或应用后重启！");
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // The file reported by the camera replaces the field, then its metadata is read on
                // a background task that holds this activity only weakly.
                CameraRecorderAct.this.videoFile = result.getFile();

                new ProcessVideoTask(CameraRecorderAct.this, videoFile.getAbsolutePath()).execute();
            }
        });

        shootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that UIHelper.isFastDoubleClick reports as too close together.
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }

                // Mode 0 is idle: the tap asks for permissions, recording actually begins in
                // onPermissionsGranted, and the button switches to mode 1 straight away. Mode 1 is
                // recording.
                if (shootButton.getCenterMode() == 0) {
                    // 设置为视频录制模式
                    requestCameraPermission();
                    shootButton.setCenterMode(1);
                } else {// 视频录制状态
                    // recordedDuration is updated by the 100 ms timer ticks; after about 2.5 s it
                    // is near 2500, below 3000, so the tap only shows a toast and recording
                    // continues.
                    if (recordedDuration < MIN_RECORD_TIME) {
                        showShortToast("视频录制时间太短！");
                        return;
                    }

                    // The timer stops before stopVideo so recordedDuration and the progress ring
                    // freeze where recording stopped.
                    cancelCountDownTimer();

                    cameraView.stopVideo();
                    shootButton.setCenterMode(0);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }

                onBackPressed();
            }
        });

        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }

                toggleFlash();
            }
        });

        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }

                cameraView.toggleFacing();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Releases the camera whenever the screen leaves the foreground.
        if (cameraView != null) {
            cameraView.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        EnvironmentUtil.prepareWindow(CameraRecorderAct.this);

        // Reopens the camera after EnvironmentUtil.prepareWindow has run on this window.
        if (cameraView != null) {
            cameraView.open();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        // Every grant starts a new recording, and startRecording first deletes the previous file.
        startRecording();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Runs after the base class may have shown the settings dialog, and asks for the same
        // permissions again unless one was denied permanently, which the dialog covers.
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            requestCameraPermission();
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only while a recording is in progress; otherwise the screen leaves
        // at once.
        if (videoFile != null && cameraView.isTakingVideo()) {// 显示确认是否退出dialog
            showExitDialog();
        } else {
            exitWithTransition();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy, which has already dismissed any loading dialog.
        if (cameraView != null) {
            cameraView.destroy();
        }
        cancelCountDownTimer();
    }

    /**
     * 退出界面
     */
    public final void exitWithTransition() {
        // Cancelling first keeps timer ticks from updating views of a finishing activity.
        cancelCountDownTimer();

        finish();
        overridePendingTransition(0, R.anim.translate_down);
    }

    /**
     * 请求摄像机权限
     */
    public final void requestCameraPermission() {
        // The outcome arrives through onPermissionsGranted, which starts recording, or
        // onPermissionsDenied, which asks again unless the denial is permanent.
        performCodeWithPermission("录制视频需要摄像头，声音，SD卡权限", PERMISSION_REQUEST_CODE, AppConfig.PERMISSION_CAMERA_AUDIO_STORAGE);
    }

    /**
     * 是否退出
     */
    public final void showExitDialog() {
        // The negative button, labelled sure, confirms leaving; the positive one, labelled cancel,
        // just closes the dialog. setCancelable(false) forces one of the two.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_tips_title))
                .setMessage(R.string.record_camera_exit_dialog_message)
                .setNegativeButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the camera if it is open, then deletes the file being recorded,
                        // so leaving through this dialog keeps no video in targetDir.
                        if (cameraView.isOpened()) {
                            cameraView.close();
                        }

                        deleteVideoFile();

                        exitWithTransition();
                    }
                })
                .setPositiveButton(R.string.cancel, null)
                .setCancelable(false)
                .show();
    }

    /**
     * 启动倒计时
     */
    public final void startCountDownTimer() {
        // Counts down from maxRecordTime with 100 ms ticks; with 180000 ms and 175000 left,
        // recordedDuration becomes 5000 and the ring about 2.78 percent.
        countDownTimer = new CustomCountDownTimer(maxRecordTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                recordedDuration = maxRecordTime - millisUntilFinished;

                updateTimerText(millisUntilFinished, true);
            }

            @Override
            public void onFinish() {
                // The final update with 0 fills the ring to 100; recordedDuration keeps the last
                // tick's value.
                updateTimerText(0L, true);
            }
        };

        countDownTimer.start();
    }

    public final void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 更新录制进度
     */
    public final void updateTimerText(long time, boolean decrease) {
        // The label changes only for even values, so 175000 updates it and 175001 does not; the
        // progress ring is set on every call.
        if (time % 2 == 0) {
            timerText.setVisibility(decrease ? View.VISIBLE : View.GONE);
            timerText.setText(TimeUtil.formatDuration(time));
        }

        // Progress is the elapsed share in percent: 90000 left of 180000 gives 50.0.
        shootButton.setProgress((maxRecordTime - time) * 100.0F / maxRecordTime);
    }

    /**
     * 切换闪光灯状态
     */
    public final void toggleFlash() {
        // The button icon is set to the opposite of the new flash state: turning flash on shows
        // video_ic_flash_off.
        if (cameraView.getFlash() == Flash.OFF) {
            cameraView.setFlash(Flash.TORCH);
            flashButton.setImageResource(R.drawable.video_ic_flash_off);
        } else {
            cameraView.setFlash(Flash.OFF);
            flashButton.setImageResource(R.drawable.video_ic_flash_on);
        }
    }

    /**
     * 开始录制
     */
    public final void startRecording() {
        // 每次开始录制前，先删除上次录制的视频文件
        deleteVideoFile();
        // New file with the VIDEO_ prefix and .mp4 suffix inside targetDir, created on disk here
        // if FileUtil did not already do so.
        videoFile = FileUtil.createFile("VIDEO_", ".mp4", new File(targetDir));
        if (!videoFile.exists()) {
            try {
                videoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // On failure the method returns before the camera is configured, so no recording
                // or timer starts.
                showShortToast("未授予SDcard 权限或磁盘错误");
                return;
            }
        }

        cameraView.setVideoCodec(VideoCodec.H_264);

        // The camera's own limit matches the countdown length; the cast assumes maxRecordTime fits
        // in an int.
        cameraView.setVideoMaxDuration((int) maxRecordTime);
        cameraView.setAudioCodec(AudioCodec.AAC);
        cameraView.setAudioBitRate(48000);
        cameraView.setAudio(Audio.MONO);

        cameraView.setPreviewFrameRateExact(true);
        cameraView.setPreviewFrameRate(25);

        cameraView.setVideoBitRate(VideoUtils.getBitRate(656640));

        // Recording writes into videoFile; the camera reports the finished file through
        // onVideoTaken.
        cameraView.takeVideo(videoFile);

        // Cancelling before starting keeps an earlier timer from running alongside the new one.
        cancelCountDownTimer();
        startCountDownTimer();
    }

    /**
     * 删除视频文件
     */
    public final void deleteVideoFile() {
        // Does nothing when no file was created yet or it is already gone.
        if (videoFile != null && videoFile.exists()) {
            videoFile.delete();
        }
    }

    /**
     * 视频数据处理
     */
    public static class ProcessVideoTask extends AsyncTask<Void, Void, VideoInfo> {
        /**
         * Absolute path of the recorded mp4; the thumbnail path is derived from it.
         */
        public String videoPath;
        /**
         * A weak reference lets the activity be collected while the task runs; both UI callbacks
         * check for null and finishing.
         */
        public WeakReference<CameraRecorderAct> activityRef;

        public ProcessVideoTask(CameraRecorderAct activity, String videoPath) {
            this.activityRef = new WeakReference<CameraRecorderAct>(activity);
            this.videoPath = videoPath;
        }

        @Override
        public void onPreExecute() {
            CameraRecorderAct activity = activityRef.get();
            // The loading dialog is shown only if the activity is still alive.
            if (activity != null && !activity.isFinishing()) {
                activity.showLoading(activity.getString(R.string.record_camera_processing));
            }
        }

        @Override
        public VideoInfo doInBackground(Void... params) {
            // 对视频进行处理
            String thumbPath = videoPath.replace(".mp4", ".jpg");
            // The thumbnail sits next to the video with .mp4 replaced by .jpg, e.g.
            // dir/VIDEO_1.mp4 becomes dir/VIDEO_1.jpg.
            VideoInfo videoInfo = processVideo(videoPath, thumbPath);
            return videoInfo;
        }

        public VideoInfo processVideo(String videoPath, String thumbPath) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            VideoInfo videoInfo = null;
            int duration = 0;
            // Any exception here, such as an unreadable file or a missing duration that makes
            // parseInt throw, leaves videoInfo null, and returnVideoResult then reports the
            // failure.
            try {
                retriever.setDataSource(videoPath);
                Bitmap bitmap = retriever.getFrameAtTime();
                // The duration metadata is a string of milliseconds, parsed to int.
                duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                // Writes the frame at quality 100 to thumbPath.
                BitmapUtil.saveBitmap(thumbPath, bitmap, 100);

                videoInfo = new VideoInfo();
                videoInfo.setPath(videoPath);
                videoInfo.setThumbPath(thumbPath);
                videoInfo.setDuration(duration);
                videoInfo.setSelect(false);
                videoInfo.setSize(FileUtil.getFileSize(videoPath));
            } catch (IllegalArgumentException e) {
            } catch (RuntimeException e) {
            } finally {
                try {
                    // In finally, so the retriever is released whether extraction worked or not;
                    // errors from release itself are ignored.
                    retriever.release();
                } catch (RuntimeException | IOException ex) {
                }
            }

            // Called for every recorded path, even when videoInfo is null.
            FFmpegVideoCompressor.getInstance().markCompressed(videoPath);

            return videoInfo;
        }

        @Override
        public void onPostExecute(VideoInfo videoInfo) {
            CameraRecorderAct activity = activityRef.get();
            // If the activity is gone or finishing, the result is dropped.
            if (activity != null && !activity.isFinishing()) {
                activity.returnVideoResult(videoInfo);
            }
        }
    }

    /**
     * 录制完成回调
     */
    public final void returnVideoResult(VideoInfo videoInfo) {
        // Dismisses the dialog shown in onPreExecute on both the success and failure paths.
        hideLoading();

        // On failure the screen stays open and no result is set.
        if (videoInfo == null) {
            showShortToast("视频信息获取失败");
            return;
        }

        Intent intent = new Intent();
        // The caller reads these three keys; the duration is an int in milliseconds.
        intent.putExtra("record_video_path", videoInfo.getPath());
        intent.putExtra("record_video_thumbnail", videoInfo.getThumbPath());
        intent.putExtra("record_video_length", videoInfo.getDuration());
        setResult(Activity.RESULT_OK, intent);

        // The result set above reaches the caller once the activity finishes here.
        exitWithTransition();
    }
}
