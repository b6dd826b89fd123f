/*
 * Records a short clip with the CameraView library, lets the user preview it, and returns the
 * saved file to the caller. Callers start it through the launch helpers, which pass a target
 * directory and a maximum duration; processLogic reads them and asks for permissions.
 * Capture-button callbacks start and stop recording. The shared recording flag decides whether the
 * next onVideoTaken keeps the clip for preview or deletes it. Accepting the preview runs
 * ProcessVideoTask off the main thread to extract a thumbnail and duration, then setVideoResult
 * hands path, thumbnail and length back with RESULT_OK and closes the screen.
 */
package com.elbevik.app.library.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.MediaUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.video.R;
import com.elbevik.app.library.video.compressor.FFmpegVideoCompressor;
import com.elbevik.app.library.video.listener.CaptureListener;
import com.elbevik.app.library.video.listener.OnTypeButtonListener;
import com.elbevik.app.library.video.model.VideoInfo;
import com.elbevik.app.library.video.util.VideoUtils;
import com.elbevik.app.library.video.widget.CaptureLayout;
import com.elbevik.app.library.video.widget.VideoLayout;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.VideoCodec;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ShortVideoRecorderAct extends BaseActivity {

    /**
     * Intent extra keys read back in processLogic; the target directory is required, and the max
     * time falls back to DEFAULT_MAX_RECORD_TIME when absent.
     */
    public static final String EXTRA_TARGET_DIR = "extra.media.targetDir";
    public static final String EXTRA_MAX_RECORD_TIME = "extra.media.maxRecordTime";
    // 权限请求码
    public final static int REQUEST_CODE_PERMISSION = 1;

    // 最大录制时长
    public static final int DEFAULT_MAX_RECORD_TIME = 10 * 1000;
    // 最小录制时长
    public static final int MIN_RECORD_DURATION = 3 * 1000;

    /**
     * 启动录像
     */
    public static void launch(Activity activity, int reqCode, int recordTime, String targetDirPath) {
        Intent intent = new Intent(activity, ShortVideoRecorderAct.class);
        intent.putExtra(EXTRA_TARGET_DIR, targetDirPath);
        intent.putExtra(EXTRA_MAX_RECORD_TIME, recordTime);
        // The result returns to the caller's onActivityResult under reqCode; on success its extras
        // are the ones put in setVideoResult.
        activity.startActivityForResult(intent, reqCode);
        // 改变动画
        activity.overridePendingTransition(R.anim.video_recorder_translate_up, 0);
    }

    /**
     * 启动录像,指定targetDir，使用默认最大录制时长
     */
    public static void launchWithDefaultDuration(Activity activity, int reqCode, String targetDirPath) {
        launch(activity, reqCode, DEFAULT_MAX_RECORD_TIME, targetDirPath);
    }

    /**
     * 启动录像
     */
    public static void launchFromFragment(Fragment fragment, int reqCode, int recordTime, String targetDirPath) {
        Intent intent = new Intent(fragment.getActivity(), ShortVideoRecorderAct.class);
        intent.putExtra(EXTRA_TARGET_DIR, targetDirPath);
        intent.putExtra(EXTRA_MAX_RECORD_TIME, recordTime);
        // Started from the fragment so the result is delivered to that fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, reqCode);
        // 改变动画
        fragment.getActivity().overridePendingTransition(R.anim.video_recorder_translate_up, 0);
    }

    /**
     * 启动录像,指定targetDir，使用默认最大录制时长
     */
    public static void launchFromFragmentWithDefaultDuration(Fragment fragment, int reqCode, String targetDirPath) {
        launchFromFragment(fragment, reqCode, DEFAULT_MAX_RECORD_TIME, targetDirPath);
    }

    public String targetDir;
    public int maxRecordTime;
    /**
     * Current output file; replaced on each startRecording and again in onVideoTaken, and removed
     * by deleteVideoFile whenever a clip is discarded.
     */
    public File videoFile;
    public CameraView cameraView;
    public VideoLayout videoLayout;
    public ImageView flashButton;
    public ImageView switchButton;
    public CaptureLayout captureLayout;
    /**
     * True marks the pending clip for discard: onVideoTaken and onCameraError delete the file
     * while it is set, and the preview is shown only when it is false.
     */
    public boolean recording;

    public final void requestCameraPermissions(String[] perms) {
        // Delegates to the base class with the rationale text shown to the user; the outcome
        // arrives in onPermissionsGranted or onPermissionsDenied.
        performCodeWithPermission("录制视频需要摄像头，声音，SD卡权限", REQUEST_CODE_PERMISSION, perms);
    }

    public final void resetCaptureLayout() {
        // Posted to the view's message queue so the reset runs on the UI thread after the current
        // callback returns.
        captureLayout.post(new Runnable() {
            @Override
            public void run() {
                captureLayout.resetCaptureLayout();
            }
        });

    }

    public final void startRecording() {
        // Removes the previous clip first so an earlier recording from this screen is not left
        // behind in targetDir.
        deleteVideoFile();
        videoFile = FileUtil.createFile("VIDEO_", ".mp4", new File(targetDir));
        // If the file cannot be created, the toast is shown and recording never starts, leaving
        // videoFile pointing at a missing file.
        if (!videoFile.exists()) {
            try {
                videoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                showShortToast("未授予SDcard 权限或磁盘错误");
                return;
            }
        }

        //设置视频帧率
        cameraView.setVideoCodec(VideoCodec.H_264);
        // Uses the padded limit from processLogic, the same value given to the capture layout,
        // e.g. 11000 ms for the default 10000.
        cameraView.setVideoMaxDuration(maxRecordTime);
        cameraView.setAudioCodec(AudioCodec.AAC);
        cameraView.setAudioBitRate(48000);
        cameraView.setAudio(Audio.MONO);
        cameraView.setPreviewFrameRateExact(true);
        cameraView.setPreviewFrameRate(25F);
        // The bit rate comes from VideoUtils.getBitRate; every encoder setting has to be applied
        // before takeVideo, which starts writing into videoFile.
        cameraView.setVideoBitRate(VideoUtils.getBitRate(656640));
        cameraView.takeVideo(videoFile);
    }

    public final void showVideoPreview() {
        // Plays the just-recorded local file through a file URI.
        videoLayout.setVisibility(View.VISIBLE);
        videoLayout.setPathOrUrl(Uri.fromFile(videoFile).toString());
    }

    public final void hideVideoPreview() {
        videoLayout.setVisibility(View.GONE);
        // Releases the layout's player as well as hiding it, so showVideoPreview must set the path
        // again before anything plays.
        videoLayout.onDestroyVideoLayout();
    }

    public final void toggleFlash() {
        // Flips only between OFF and TORCH, the light a video recording uses; the button icon is
        // set to the drawable of the opposite state.
        if (cameraView.getFlash() == Flash.OFF) {
            cameraView.setFlash(Flash.TORCH);
            flashButton.setImageResource(R.drawable.video_ic_flash_off);
        } else {
            cameraView.setFlash(Flash.OFF);
            flashButton.setImageResource(R.drawable.video_ic_flash_on);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_act_short_video_recorder;
    }

    @Override
    public void initEvent() {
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
                // A camera error while the discard flag is set removes the partial file.
                if (recording) {
                    deleteVideoFile();
                }
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // The file reported by the library replaces videoFile, so later deletion and
                // processing use the path actually written.
                videoFile = result.getFile();
                if (recording) {
                    deleteVideoFile();
                } else {
                    // Kept clip: the camera view is hidden and the clip plays in its place for the
                    // user to accept or cancel.
                    cameraView.setVisibility(View.GONE);
                    showVideoPreview();
                }
            }
        });
        flashButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Ignores fast repeated taps; the same guard is used on the other buttons.
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                toggleFlash();
            }
        });
        switchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                cameraView.toggleFacing();
            }
        });

        captureLayout.setTypeLisenter(new OnTypeButtonListener() {

            @Override
            public void onBack() {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // This callback discards the clip: onBackPressed deletes it and closes with no
                // result.
                onBackPressed();
            }

            @Override
            public void onConfirm() {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                hideVideoPreview();
                // This callback accepts the clip: the preview player is released before the file
                // is read in the background.
                new ProcessVideoTask(ShortVideoRecorderAct.this, videoFile.getAbsolutePath()).execute();
            }

            @Override
            public void cancel() {
                resetCaptureLayout();
                hideVideoPreview();
                cameraView.setVisibility(View.VISIBLE);
                // Any later onVideoTaken sees the discard flag and deletes its file; the current
                // file is also deleted immediately afterwards.
                cameraView.stopVideo();
                recording = true;
                deleteVideoFile();
            }
        });
        captureLayout.setCaptureLisenter(new CaptureListener() {
            @Override
            public void onRecordError() {
                // Prompts the user to authorize and requests the camera, audio and storage
                // permissions again.
                showShortToast("请授权后重新拍摄");
                // 未获得权限，开始权限申请
                requestCameraPermissions(AppConfig.PERMISSION_CAMERA_AUDIO_STORAGE);
            }

            @Override
            public void onRecordShort(long milliSecond) {
                // Handles a clip shorter than the minimum: flags it for discard, stops the camera,
                // shows the too-short message and resets the button on the UI thread, then deletes
                // the file.
                recording = true;
                cameraView.stopVideo();
                captureLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        captureLayout.setTextWithAnimation("录制时间过短");
                        captureLayout.resetCaptureLayout();
                    }
                });
                deleteVideoFile();
            }

            @Override
            public void onRecordStart() {
                // Clears the discard flag and begins writing a new file through startRecording.
                recording = false;
                startRecording();
            }

            @Override
            public void onRecordEnd(long milliSecond) {
                // Stops the camera with the flag cleared, so onVideoTaken keeps the clip and shows
                // the preview.
                recording = false;
                if (cameraView != null) {
                    cameraView.stopVideo();
                }
            }

            @Override
            public void onZoom(float percentage) {
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        cameraView = findViewById(R.id.camera_view);
        videoLayout = findViewById(R.id.video_layout);
        flashButton = findViewById(R.id.iv_recorder_flash);
        switchButton = findViewById(R.id.iv_recorder_switch);
        captureLayout = findViewById(R.id.capture_layout);
        videoLayout.setVisibility(View.GONE);
        // The flash control is always hidden here; the switch button appears only when the device
        // has a front camera.
        flashButton.setVisibility(View.GONE);
        switchButton.setVisibility(CameraUtils.hasCameraFacing(this, Facing.FRONT)
                ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The unaccepted clip is deleted before leaving.
        deleteVideoFile();
        closeAndFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera is released fully here; onPause and onResume only close and reopen it.
        cameraView.destroy();
        videoLayout.onDestroyVideoLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing on every pause and reopening in onResume ties the camera to the screen being in
        // front.
        cameraView.close();
        videoLayout.onPauseVideoLayout();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (perms != null && perms.size() > 0) {
            // Permanently denied permissions can only be granted from system settings, so a
            // settings dialog is shown instead of asking again.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                // 用户选择拒绝并且不再提示的情况进行对话框提示
                alertAppSetPermission(getString(R.string.permission_not_ask_again), requestCode);
            } else {
                // Joins the denied permissions with commas and splits them back into an array so
                // only those are asked for again; e.g. [CAMERA, RECORD_AUDIO] becomes
                // "CAMERA,RECORD_AUDIO" and then a two-element array.
                StringBuilder permsStr = new StringBuilder();
                int indexSize = perms.size() - 1;
                for (String perm : perms) {
                    permsStr.append(perm);
                    if (perms.indexOf(perm) != indexSize) {
                        permsStr.append(",");
                    }
                }
                requestCameraPermissions(permsStr.toString().split(","));
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onResume() {
        super.onResume();
        EnvironmentUtil.onActivityResume(this);
        cameraView.open();
        videoLayout.onResumeVideoLayout();
    }

    @Override
    public void processLogic() {
        targetDir = getIntent().getStringExtra(EXTRA_TARGET_DIR);
        // With no target directory there is nowhere to write, so the screen closes at once.
        if (TextUtils.isEmpty(targetDir)) {
            showShortToast("参数[extra.media.targetDir]必传");
            finish();
            return;
        }
        maxRecordTime = getIntent().getIntExtra(EXTRA_MAX_RECORD_TIME, DEFAULT_MAX_RECORD_TIME);
        // Pads the limit by one second, e.g. the default 10000 ms becomes 11000 ms, used for both
        // the capture button and the camera.
        maxRecordTime = maxRecordTime + 1000;
        captureLayout.setTip("长按拍摄");
        captureLayout.setMinDuration(MIN_RECORD_DURATION);
        captureLayout.setDuration(maxRecordTime);
        // 录制视频需要获取用户权限
        // Android 6.0 之后才动态申请
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //6.0
            // Below API 23 permissions are granted at install time, so only the legacy check runs
            // and no runtime request is made.
            MediaUtil.checkLegacyMediaPermissions();
            return;
        }
        requestCameraPermissions(AppConfig.PERMISSION_CAMERA_AUDIO_STORAGE);
    }

    public final void deleteVideoFile() {
        // A null or already missing file is ignored; the result of delete is not checked.
        if (videoFile != null && videoFile.exists()) {
            videoFile.delete();
        }
    }

    public final void setVideoResult(String videoPath, String thumbPath, int length) {
        Intent intent = new Intent();
        // Extra keys the caller reads: video path, thumbnail path and duration in milliseconds.
        intent.putExtra("record_video_path", videoPath);
        intent.putExtra("record_video_thumbnail", thumbPath);
        intent.putExtra("record_video_length", length);
        setResult(Activity.RESULT_OK, intent);
        closeAndFinish();
    }

    public final void closeAndFinish() {
        // Closes the camera only when it is open, then finishes with the slide-down exit
        // animation.
        if (cameraView.isOpened()) {
            cameraView.close();
        }
        finish();
        overridePendingTransition(0, R.anim.translate_down);
    }

    /**
     * Background step after the user accepts a clip: shows a loading indicator, saves a thumbnail
     * and reads the duration, then returns the result through setVideoResult.
     */
    public static class ProcessVideoTask extends AsyncTask<Void, Void, VideoInfo> {

        public WeakReference<ShortVideoRecorderAct> activityRef;
        public String videoPath;

        public ProcessVideoTask(ShortVideoRecorderAct activity, String videoPath) {
            // Weak reference so the pending task does not keep a closed activity alive; each UI
            // callback checks for null or finishing first.
            activityRef = new WeakReference<>(activity);
            this.videoPath = videoPath;
        }

        @Override
        public void onPreExecute() {
            ShortVideoRecorderAct activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.showLoading(activity.getString(R.string.record_camera_processing));
        }

        @Override
        public VideoInfo doInBackground(Void... params) {
            // The thumbnail sits beside the video with the extension swapped, e.g. .../VIDEO_x.mp4
            // becomes .../VIDEO_x.jpg; every ".mp4" in the path is replaced.
            String thumbPath = videoPath.replace(".mp4", ".jpg");
            return processVideo(videoPath, thumbPath);
        }

        public VideoInfo processVideo(String videoPath, String thumbPath) {
            // Opens the file, grabs a frame, parses the duration in milliseconds from metadata and
            // saves the frame to thumbPath at quality 100; any RuntimeException leaves the result
            // null, and the retriever is released in finally either way.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            VideoInfo videoInfo = null;
            try {
                mmr.setDataSource(videoPath);
                Bitmap bitmap = mmr.getFrameAtTime();
                int duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                BitmapUtil.saveBitmap(thumbPath, bitmap, 100);

                videoInfo = new VideoInfo();
                try {
                    videoInfo.setPath(videoPath);
                    videoInfo.setThumbPath(thumbPath);
                    videoInfo.setDuration(duration);
                    videoInfo.setSelect(false);
                    videoInfo.setSize(FileUtil.getFileSize(videoPath));
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                    videoInfo = null;
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                    videoInfo = null;
                }
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    mmr.release();
                } catch (RuntimeException | IOException ex) {
                }
            }
            // Records the path with the compressor singleton whether or not extraction succeeded.
            FFmpegVideoCompressor.getInstance().markCompressed(videoPath);
            return videoInfo;
        }

        @Override
        public void onPostExecute(VideoInfo videoInfo) {
            ShortVideoRecorderAct activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (videoInfo == null) {
                activity.showShortToast("视频处理失败");
                activity.closeAndFinish();
                return;
            }
            // The duration is narrowed to int for the result extra.
            activity.setVideoResult(videoInfo.getPath(), videoInfo.getThumbPath(), (int) videoInfo.getDuration());
        }
    }
}
