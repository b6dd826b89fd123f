/*
 * Runs a full-screen camera screen that records one short video and returns its file path, a JPEG
 * thumbnail path and its duration to the caller through the activity result. Callers start it with
 * one of the static launchers, which pass the save directory and an optional maximum length as
 * intent extras. onCreate reads those extras, configures the camera view and registers its
 * listeners. When recording succeeds, a background task writes the first frame to disk and reads
 * the duration, then hands both back to finishWithResult. Leaving by back, the left button or a
 * result always goes through closeRecorder so the slide-down exit animation plays.
 */
package com.elbevik.android.app.ui.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.elbevik.android.app.config.StoragePaths;
import com.elbevik.android.common.media.AudioRecorder;
import com.elbevik.android.common.media.video.camera.JCameraView;
import com.elbevik.android.common.media.video.camera.listener.ClickListener;
import com.elbevik.android.common.media.video.camera.listener.ErrorListener;
import com.elbevik.android.common.media.video.camera.listener.JCameraListener;
import com.elbevik.android.common.util.BitmapUtil;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.widget.CustomToast;
import com.elbevik.app.framework.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 短视频录制
 * 
 */
public class ShortVideoRecorderAct extends BaseRecordActivity {

    private final static String EXTRA_TARGET_DIR = "extra.media.targetDir";
    private final static String EXTRA_MAX_RECORD_TIME = "extra.media.maxRecordTime";

    /**
     * Passed to the camera view as its minimum recording length, on the same scale as the 11000
     * default maximum read in onCreate.
     */
    private final static int MIN_RECORD_TIME = 3000;

    /**
     * Launches for a result with the default maximum length; the slide-up enter animation must be
     * set right after starting so it applies to this transition.
     */
    public static void startRecord(Activity activity, int requestCode, String targetDir) {
        Intent intent = new Intent(activity, ShortVideoRecorderAct.class);
        intent.putExtra(EXTRA_TARGET_DIR, targetDir);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.media_recorder_translate_up, 0);
    }

    /**
     * Same as startRecord but also passes recordTime, which onCreate uses instead of the 11000
     * default.
     */
    public static void startRecordWithTime(Activity activity, int requestCode, int recordTime, String targetDir) {
        Intent intent = new Intent(activity, ShortVideoRecorderAct.class);
        intent.putExtra(EXTRA_TARGET_DIR, targetDir);
        intent.putExtra(EXTRA_MAX_RECORD_TIME, recordTime);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.media_recorder_translate_up, 0);
    }

    /**
     * Starting through the fragment routes the result to the fragment's onActivityResult rather
     * than the host activity's.
     */
    public static void startRecordFromFragment(Fragment fragment, int requestCode, String targetDir) {
        Intent intent = new Intent(fragment.getActivity(), ShortVideoRecorderAct.class);
        intent.putExtra(EXTRA_TARGET_DIR, targetDir);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.media_recorder_translate_up, 0);
    }

    private JCameraView cameraView;
    /**
     * Per-session save directory: the caller's directory with a timestamp folder appended in
     * onCreate.
     */
    private String targetDir;
    private int maxRecordTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.media_act_short_video_recorder);

        targetDir = getIntent().getStringExtra(EXTRA_TARGET_DIR);
        // The target directory is mandatory; without it the screen shows a toast and closes before
        // any camera setup.
        if (TextUtils.isEmpty(targetDir)) {
            showToast("参数[extra.media.targetDir]必传");
            finish();
        } else {
            // Gives each launch its own folder, e.g. "/data/videos/" plus 1234567 becomes
            // "/data/videos/1234567/"; the caller's value is expected to end with a separator,
            // since none is inserted before the timestamp.
            targetDir = targetDir + System.currentTimeMillis() + File.separator;
            // Falls back to 11000 when the caller used a launcher without a maximum length.
            maxRecordTime = getIntent().getIntExtra(EXTRA_MAX_RECORD_TIME, 11000);

            initCameraView();
            initCameraListeners();

            // Below API 23 this always runs; on API 23 and later it runs only while RECORD_AUDIO
            // is not yet granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // 开启并立即停止一次录音
                new AudioRecorder().startAndStopRecord();
            } else if (!EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                // 开启并立即停止一次录音
                new AudioRecorder().startAndStopRecord();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EnvironmentUtil.setFullScreen(this);
        // Forwards the lifecycle to the camera view, which is created in onCreate and must exist
        // here.
        cameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraView != null) {
            cameraView = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeRecorder();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // An empty or null list is ignored, so nothing is shown.
        if (perms != null && perms.size() > 0) {
            // If the user chose "don't ask again" for any of them, only the settings dialog can
            // help, so no new request is made.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                showSettingsDialog(getString(R.string.permission_not_ask_again), requestCode);
            } else {
                // Joins the names with commas and splits them back into an array for
                // showPermissionTip, e.g. [CAMERA, RECORD_AUDIO] becomes "CAMERA,RECORD_AUDIO" and
                // then a two-element array.
                StringBuilder sb = new StringBuilder();
                for (String p : perms) {
                    sb.append(p);
                    if (perms.indexOf(p) != perms.size() - 1) {
                        sb.append(",");
                    }
                }
                showPermissionTip(sb.toString().split(","));
            }
        }
    }

    /*****************************************
     * 一些方法
     *****************************************/

    private void initCameraView() {
        cameraView = (JCameraView) findViewById(R.id.camera_view);
        // 保存路径
        cameraView.setSaveVideoPath(targetDir);
        // 开启视频功能
        cameraView.setFeatures(258);
        // 设置按钮提示
        cameraView.setTip("长按拍摄");
        // 设置视频质量
        cameraView.setMediaQuality(2000000);
        // 设置最小录制时间
        cameraView.setMinRecordTime(MIN_RECORD_TIME);
        // 设置最大录制时间
        cameraView.setDuration(maxRecordTime);
    }

    private void initCameraListeners() {
        cameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                // Posting through the view puts the toast and permission request on the view's UI
                // thread queue, whatever thread reported the error.
                cameraView.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("相机初始化错误，请尝试关闭相机或应用后重启！");
                        showPermissionTip(StoragePaths.AUDIO_RECORD_PERMISSIONS);
                    }
                });
            }

            @Override
            public void AudioPermissionError() {
                showToast("请设置录音权限");
                showPermissionTip(StoragePaths.AUDIO_RECORD_PERMISSIONS);
            }
        });

        cameraView.setJCameraLisenter(new JCameraListener() {

            @Override
            public void captureSuccess(Bitmap bitmap) {
                // 不处理拍照
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // Thumbnail saving and metadata reading are file work, so they run in a background
                // task instead of on this callback.
                new RecordResultTask(ShortVideoRecorderAct.this, url, firstFrame).execute();
            }
        });

        // The left button closes without setting a result, so the caller receives the default
        // cancelled result.
        cameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                closeRecorder();
            }
        });
    }

    /**
     * Static with only a weak reference to the activity, so a pending task does not hold a
     * finished screen in memory; doInBackground ignores its params and uses the values given to
     * the constructor.
     */
    static class RecordResultTask extends AsyncTask<Bitmap, Object, Object[]> {

        private WeakReference<ShortVideoRecorderAct> activityRef;

        private String videoPath;
        private Bitmap thumbnailBitmap;

        public RecordResultTask(ShortVideoRecorderAct activity, String videoPath, Bitmap thumbnailBitmap) {
            activityRef = new WeakReference<>(activity);
            this.videoPath = videoPath;
            this.thumbnailBitmap = thumbnailBitmap;
        }

        /**
         * Writes the bitmap at quality 100 next to the video by swapping ".mp4" for ".jpg", e.g.
         * "/x/1.mp4" becomes "/x/1.jpg"; the path is returned whether or not the write succeeded.
         */
        private String saveThumbnail(String videoPath, Bitmap bitmap) {
            File thumbFile = new File(videoPath.replace(".mp4", ".jpg"));
            try {
                BitmapUtil.saveImageToSD(thumbFile.getPath(), bitmap, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return thumbFile.getPath();
        }

        /**
         * Returns the container's duration in milliseconds, or 0 if the file cannot be opened or
         * the value cannot be parsed; the retriever is released in every case.
         */
        private int readVideoDuration(String videoPath) {
            MediaMetadataRetriever media = null;
            int durationI = 0;
            try {
                media = new MediaMetadataRetriever();
                media.setDataSource(videoPath);
                String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                durationI = Integer.parseInt(duration);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (media != null) {
                    try {
                        media.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return durationI;
        }

        @Override
        protected Object[] doInBackground(Bitmap... params) {
            // Result layout read by onPostExecute: index 0 is the thumbnail path, index 1 the
            // boxed duration.
            return new Object[] { saveThumbnail(videoPath, thumbnailBitmap), readVideoDuration(videoPath) };
        }

        @Override
        protected void onPostExecute(Object[] result) {
            ShortVideoRecorderAct activity = activityRef.get();
            // Skips delivery if the activity has been collected or is already closing, for example
            // after the user pressed back during the task.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            activity.finishWithResult(videoPath, (String) result[0], StringUtil.toInt(result[1]));
        }
    }

    /**
     * The three extra keys are what the caller reads in onActivityResult; the result must be set
     * before closeRecorder finishes the activity.
     */
    private void finishWithResult(String videoPath, String videoThumbnail, int videoDuration) {
        Intent data = new Intent();
        data.putExtra("record_video_path", videoPath);
        data.putExtra("record_video_thumbnail", videoThumbnail);
        data.putExtra("record_video_length", videoDuration);
        setResult(Activity.RESULT_OK, data);
        closeRecorder();
    }

    private void showToast(String message) {
        CustomToast.toastMessage(this, message, false);
    }

    /**
     * Every exit path uses this so the slide-down exit animation pairs with the slide-up entry.
     */
    private void closeRecorder() {
        finish();
        overridePendingTransition(0, R.anim.translate_down);
    }

    private void showPermissionTip(String[] perms) {
        // Requests the given permissions under request code 1 with a rationale naming camera,
        // microphone and storage; denials come back through onPermissionsDenied.
        checkAndRequestPermissions("录制视频需要摄像头，声音，SD卡权限", 1, perms);
    }
}
