/*
 * Records a short video in parts against a countdown, with a limit read from the launching
 * intent's "duration" extra (60000 ms by default). onCreate builds the handler, views and
 * listeners. The first onResume creates the native recorder and a MediaObject in a new timestamped
 * cache folder; later resumes only prepare it again. A tap on the controller layout asks for
 * permissions, and a full grant starts a recorder part, a one-second Timer countdown and a delayed
 * stop message. A second tap after 3 seconds, the countdown passing zero, or that message ends the
 * part. The encode callbacks then show progress and, on completion, either open the player or set
 * the result extras before finishing. The recording flag, remainingSeconds and mediaObject are
 * shared by the click handlers, the timer task and the handler.
 */
package com.elbevik.android.app.ui.common.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elbevik.android.app.config.StoragePaths;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.FileUtil;
import com.elbevik.android.common.util.Logger;
import com.elbevik.app.framework.R;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.FileUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.mabeijianxi.smallvideorecord2.MediaRecorderBase;
import com.mabeijianxi.smallvideorecord2.MediaRecorderNative;
import com.mabeijianxi.smallvideorecord2.model.MediaObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：录制视频
 */

public class CountDownRecorderAct extends BaseRecordActivity implements MediaRecorderBase.OnEncodeListener, MediaRecorderBase.OnErrorListener, MediaRecorderBase.OnPreparedListener {
    /**
     * Message codes posted to CountDownHandler; MSG_MIN_RECORD is only logged when it arrives,
     * while the other two codes stop recording or hide the focus indicator.
     */
    private static final int MSG_STOP_RECORD = 1;
    private static final int MSG_HIDE_FOCUS = 2;
    private static final int MSG_MIN_RECORD = 3;
    private CountDownHandler handler;

    /**
     * focusSize is the focus indicator's side, 64dp converted to pixels in initData; screenWidth
     * bounds where that indicator may be placed.
     */
    private int focusSize, screenWidth;
    /**
     * Timer and task are created lazily in startTimer and set to null in stopTimer, because a
     * cancelled java.util.Timer or TimerTask cannot be scheduled again, so each recording part
     * needs a fresh pair.
     */
    private Timer timer;
    private CountDownTask countDownTask;

    /**
     * Total recording limit in milliseconds, set from the intent in initViews; remainingSeconds is
     * derived from it by updateCounter and then decremented by each timer tick.
     */
    private long duration;
    private int remainingSeconds;

    private ImageView backButton, nextButton, deleteButton;
    private TextView counterText, startText;
    private ImageView focusImage;
    private CheckBox cameraSwitcher, cameraLed;
    private LinearLayout bottomLayout;
    private RelativeLayout controllerLayout;
    private SurfaceView previewSurface;
    private Animation focusAnimation;

    private MediaRecorderBase recorder;
    private MediaObject mediaObject;
    /**
     * ready stays false until onCreate has set up views and listeners, so touchListener ignores
     * touches before that point.
     */
    private boolean playOnComplete, ready;
    /**
     * recording is true from a successful startRecording until stopRecording or a delete; the
     * controller click uses it to choose between stopping and starting.
     */
    private volatile boolean recording, isStopping;

    /**
     * Launches for a result so the caller receives the extras set in returnResult; no "duration"
     * extra is added, so the 60-second default applies.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intetn = new Intent(activity, CountDownRecorderAct.class);
        activity.startActivityForResult(intetn, requestCode);
    }

    /**
     * Same as the Activity variant, but the result is delivered to the given support Fragment.
     */
    public static void start(Fragment fragment, int requestCode) {
        Intent intetn = new Intent(fragment.getActivity(), CountDownRecorderAct.class);
        fragment.startActivityForResult(intetn, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared first so that touches arriving during setup do not reach focusOnTouch with views
        // that are still null.
        ready = false;
        super.onCreate(savedInstanceState);
        // Keeps the display on while the preview and countdown are showing.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initData();
        // 初始化view
        initViews();
        // 初始化监听事件
        setListeners();
        ready = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume creates and prepares the recorder; later resumes unset the flash
        // checkbox and prepare the existing recorder again.
        if (recorder == null) {
            initRecorder();
        } else {
            cameraLed.setChecked(false);
            recorder.prepare();
        }

    }

    @Override
    protected void onDestroy() {
        // Drops the current part, clears the part list and theme, then stops and releases the
        // native recorder and the preview surface; the timer is stopped last so no tick runs after
        // teardown.
        if (mediaObject != null) {
            mediaObject.removePart(mediaObject.getCurrentPart(), false);
            mediaObject.getMedaParts().clear();
            mediaObject.cleanTheme();
            mediaObject = null;
        }
        if (recorder != null) {
            if (recorder instanceof MediaRecorderNative) {
                ((MediaRecorderNative) recorder).activityStop();
            }
            recorder.release();
            recorder = null;
        }
        if (previewSurface != null) {
            previewSurface.getHolder().getSurface().release();
            previewSurface.setVisibility(View.GONE);
            previewSurface = null;
        }
        stopTimer();
        super.onDestroy();
    }

    private void initData() {
        // Must run before initViews and setListeners, since the click and touch handlers post to
        // or query this handler.
        handler=new CountDownHandler(this);
        screenWidth = DeviceUtils.getScreenWidth(this);
        focusSize = EnvironmentUtil.dip2px(this,64);
    }

    private void initViews() {
        setContentView(R.layout.act_countdown_recorder);
        previewSurface = (SurfaceView) findViewById(R.id.record_preview);
        cameraSwitcher = (CheckBox) findViewById(R.id.record_camera_switcher);
        cameraLed = (CheckBox) findViewById(R.id.record_camera_led);
        backButton = (ImageView) findViewById(R.id.record_action_back);
        counterText = (TextView) findViewById(R.id.record_counter);
        startText = (TextView) findViewById(R.id.record_start_txt);
        focusImage = (ImageView) findViewById(R.id.record_focusing);
        deleteButton = (ImageView) findViewById(R.id.record_delete);
        nextButton = (ImageView) findViewById(R.id.record_next);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        controllerLayout = (RelativeLayout) findViewById(R.id.controller_layout);
        // Touch focusing is only wired on Ice Cream Sandwich and later because focusOnTouch relies
        // on Camera.Area, which that API level introduced.
        if (DeviceUtils.hasICS()) {
            previewSurface.setOnTouchListener(touchListener);
        }
        // 是否显示前置摄像头按钮
        if (!MediaRecorderBase.isSupportFrontCamera()) {
            cameraSwitcher.setVisibility(View.GONE);
        }
        // 是否支持闪光灯
        if (!DeviceUtils.isSupportCameraLedFlash(getPackageManager())) {
            cameraLed.setVisibility(View.GONE);
        }

        // An OutOfMemoryError while decoding the indicator drawable is only logged, leaving the
        // indicator without an image instead of crashing the screen.
        try {
            focusImage.setImageResource(R.drawable.record_camera_video_focus);
        } catch (OutOfMemoryError e) {
            Logger.e("["+simpleClassName+"]"+e);
        }

        // Read before updateCounter so the first display shows the full limit, e.g. 60000 ms shows
        // "00:60".
        duration=getIntent().getLongExtra("duration",60*1000);

        updateCounter();
    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            // 后退按钮
            @Override
            public void onClick(View v) {
                cancelFocusHide();
                onBackPressed();
            }
        });

        cameraSwitcher.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelFocusHide();
                // 切换前后镜头
                if (MediaRecorderBase.isSupportFrontCamera()) {
                    if (cameraLed.isChecked()) {
                        if (recorder != null)
                            recorder.toggleFlashMode();
                        cameraLed.setChecked(false);
                    }
                    if (recorder != null) {
                        recorder.switchCamera();
                        if (recorder.isFrontCamera()) {
                            cameraLed.setEnabled(false);
                        } else {
                            cameraLed.setEnabled(true);
                        }
                    }
                }

            }
        });

        cameraLed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelFocusHide();
                // 打开或关闭闪光灯
                if (DeviceUtils.isSupportCameraLedFlash(getPackageManager())) {
                    // Flash toggling is ignored on the front camera; with no recorder yet, the
                    // click does nothing.
                    if (recorder != null && recorder.isFrontCamera())
                        return;
                    if (recorder != null)
                        recorder.toggleFlashMode();
                }
            }
        });

        controllerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order: storage present, then stop if recording, then refuse to
                // start once the recorded length reaches the limit, else request permissions.
                if (!FileUtil.checkSDCARDExists(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(),"请检查sd卡是否安装",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (recording) {
                    // A stop is refused while less than 3000 ms has been recorded, so every stop
                    // by tap leaves at least 3 seconds of video.
                    if (!isFinishing()&&mediaObject!=null&&mediaObject.getDuration() < 3 * 1000) {
                        Toast.makeText(CountDownRecorderAct.this,"视频时长不能小于3秒",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startText.setText("开始");
                    stopRecording();
                    return;
                }
                if (mediaObject != null && mediaObject.getDuration() >= duration) {
                    Log.d(simpleClassName,"mOnVideoControllerTouchListener--超时");
                    return;
                }
                updateControls();
                startText.setText("停止");
                // Recording itself begins only in onPermissionsGranted, once every requested
                // permission is reported granted.
                requestRecordPermissions();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelFocusHide();
                // With playOnComplete false, onEncodeComplete returns the result to the caller
                // instead of opening the player.
                playOnComplete = false;
                stopRecording();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelFocusHide();
                if (mediaObject != null) {
                    // Only the current part is removed, so earlier parts and their duration remain
                    // and the counter reflects them.
                    MediaObject.MediaPart part = mediaObject.getCurrentPart();
                    if (part != null) {
                        mediaObject.removePart(part, true);
                    }
                    updateControls();
                }
                updateCounter();
                startText.setText("开始");
                // Delete removes only the current part, resets the counter to the time left
                // and clears the recording flag.
                recording = false;
            }
        });

    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Once ready with a recorder, every touch is consumed, but only ACTION_DOWN triggers
            // focusing.
            if (recorder != null && ready) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        focusOnTouch(event);
                        break;
                }
                return true;
            }
            return false;
        }
    };

    private void cancelFocusHide() {
        // This removes only a pending MSG_HIDE_FOCUS, which cancels the delayed hide of the
        // focus indicator.
        if (handler.hasMessages(MSG_HIDE_FOCUS)) {
            handler.removeMessages(MSG_HIDE_FOCUS);
        }
    }

    /**
     * 调整预览尺寸
     */
    private void adjustPreviewSize() {
        // Sizes the preview to the screen width at a 4:3 height, e.g. 1080 px wide gives
        // 1080x1440, and sets the bottom layout's top margin to 1080 so it starts where the square
        // area ends; called from onPrepared.
        int previewWidth = DeviceUtils.getScreenWidth(this);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        params.topMargin = previewWidth;

        int previewHeight = previewWidth * 4 / 3;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewSurface.getLayoutParams();
        layoutParams.width = previewWidth;
        layoutParams.height = previewHeight;
        previewSurface.setLayoutParams(layoutParams);
    }

    private void initRecorder() {
        recorder = new MediaRecorderNative();

        // Bitrate is width × (width·4/3) × 2 × 20 × 8 / 1024; for 1080 px that is 1080 × 1440 × 2
        // × 20 × 8 / 1024 = 486000.
        int screenWidth = DeviceUtils.getScreenWidth(this);
        int screenWidth4 = (screenWidth * 4) / 3;
        int mVideoGop = 20;
        //码率系数
        int mBitrateBias = 2;
        int videoBitrate = screenWidth * screenWidth4 * mBitrateBias * mVideoGop * 8 / 1024;
        recorder.setVideoBitRate(videoBitrate);
        recorder.setOnErrorListener(this);
        recorder.setOnEncodeListener(this);
        recorder.setOnPreparedListener(this);

        // The cache directory is created if missing, before the output directory is set inside it.
        File f = new File(JianXiCamera.getVideoCachePath());
        if (!FileUtils.checkFile(f)) {
            f.mkdirs();
        }
        // The current time in milliseconds serves as both the MediaObject key and the folder name
        // under the cache path, giving each recorder its own directory.
        String key = String.valueOf(System.currentTimeMillis());
        mediaObject = recorder.setOutputDirectory(key, JianXiCamera.getVideoCachePath() + key);
        recorder.setSurfaceHolder(previewSurface.getHolder());

        // Once prepared, the recorder calls onPrepared, which sizes the preview.
        recorder.prepare();

    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private boolean focusOnTouch(MotionEvent event) {
        // For example, a 40 px touch at (540, 540) on a 1080x1440 view gives touchRect (520, 520,
        // 560, 560) and focusRect (-38, -278, 37, -223) after integer division.
        focusImage.setVisibility(View.GONE);
        float x = event.getX();
        float y = event.getY();
        float touchMajor = event.getTouchMajor();
        float touchMinor = event.getTouchMinor();

        // The rectangle is built from view pixels around the touch, sized by the touch ellipse.
        // It is mapped onto the camera area range of -1000 to 1000 and clamped to it. It is used
        // only if it is still non-empty after clamping.
        Rect touchRect = new Rect((int) (x - touchMajor / 2), (int) (y - touchMinor / 2), (int) (x + touchMajor / 2), (int) (y + touchMinor / 2));
        int viewWidth = previewSurface.getWidth(), viewHeight = previewSurface.getHeight();
        Rect focusRect = new Rect(touchRect.left * 2000 / viewWidth - 1000, touchRect.top * 2000 / viewHeight - 1000,
                touchRect.right * 2000 / viewWidth - 1000, touchRect.bottom * 2000 / viewHeight - 1000);
        if (focusRect.right > 1000)
            focusRect.right = 1000;
        if (focusRect.bottom > 1000)
            focusRect.bottom = 1000;
        if (focusRect.left < -1000)
            focusRect.left = -1000;
        if (focusRect.top < -1000)
            focusRect.top = -1000;
        if (focusRect.left < focusRect.right && focusRect.top < focusRect.bottom) {
            List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
            focusAreas.add(new Camera.Area(focusRect, 1000));
            // The indicator is hidden either when the autofocus callback reports completion or at
            // once if manualFocus returns false.
            if (!recorder.manualFocus(new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    focusImage.setVisibility(View.GONE);
                }
            }, focusAreas)) {
                focusImage.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) focusImage.getLayoutParams();
            // The indicator is offset by half its size from the touch rectangle's top-left corner,
            // then kept inside [0, screenWidth − focusSize] horizontally. Vertically only the
            // bottom edge is limited, to the square area. For example, focusSize 192 and left 1000
            // gives 904, and 904 + 192 > 1080 moves it to 888.
            int left = touchRect.left - focusSize / 2;
            int top = touchRect.top - focusSize / 2;
            if (left < 0) {
                left = 0;
            } else if (left + focusSize > screenWidth) {
                left = screenWidth - focusSize;
            }
            if (top + focusSize > screenWidth) {
                top = screenWidth - focusSize;
            }
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            focusImage.setLayoutParams(layoutParams);
            focusImage.setVisibility(View.VISIBLE);
            if (focusAnimation == null)
                focusAnimation = AnimationUtils.loadAnimation(this, R.anim.record_camera_focus);
            focusImage.startAnimation(focusAnimation);
            // The indicator hides after 3.5 seconds unless cancelFocusHide removes this message
            // first.
            handler.sendEmptyMessageDelayed(MSG_HIDE_FOCUS, 3500);
            return true;
        }
        return false;
    }


    private void startRecording() {
        try {
            System.gc();
        } catch (Exception e) {
            Log.e(simpleClassName, Log.getStackTraceString(e));
        }
        // Resets the counter to the time left, so a new part counts down from what remains rather
        // than from the full limit.
        updateCounter();
        boolean startSucess = true;
        if (recorder != null) {
            // Success means startRecord returned a non-null part.
            startSucess = recorder.startRecord() != null;
        }
        if (startSucess) {
            recording = true;
            startTimer();
            // 最短录制时间设定
            if (handler != null) {
                handler.removeMessages(MSG_MIN_RECORD);
                // The stop message is delayed by the time left in milliseconds, e.g. limit 60000
                // and 20000 recorded fires after 40000 ms and calls handleStopRecord.
                handler.sendEmptyMessageDelayed(MSG_MIN_RECORD, 3000);
                handler.removeMessages(MSG_STOP_RECORD);
                handler.sendEmptyMessageDelayed(MSG_STOP_RECORD, duration - mediaObject.getDuration());
            }
            // Delete, next and camera controls are locked while a part records; stopRecording
            // restores them.
            deleteButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            cameraSwitcher.setEnabled(false);
            cameraLed.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Anything recorded beyond 1 ms needs confirmation. Confirming deletes the media, releases
        // the recorder and surface, stops the timer and finishes; the other button only closes the
        // dialog, which cannot be cancelled by other means.
        if (mediaObject != null && mediaObject.getDuration() > 1) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage(R.string.record_camera_exit_dialog_message)
                    .setNegativeButton(R.string.record_camera_cancel_dialog_yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mediaObject != null) {
                                mediaObject.delete();
                                mediaObject = null;
                            }
                            if (recorder != null) {
                                recorder.release();
                                recorder = null;
                            }
                            stopTimer();
                            if (previewSurface != null) {
                                previewSurface.getHolder().getSurface().release();
                                previewSurface.setVisibility(View.GONE);
                                previewSurface = null;
                            }
                            finish();
                        }
                    }).setPositiveButton(R.string.record_camera_cancel_dialog_no, null).setCancelable(false).show();
        } else {
            // With nothing recorded, the media object's files are deleted and the screen closes
            // without asking.
            if (mediaObject != null) {
                mediaObject.delete();
            }
            finish();
        }
    }

    private void updateCounter() {
        // The cast applies to duration before dividing, giving whole seconds: 60000 ms becomes 60.
        // This resets to the time left after the recorded parts. The text is not
        // zero-padded, so 5 seconds shows as "00:5".
        remainingSeconds=(int)(duration - (mediaObject != null ? mediaObject.getDuration() : 0)) / 1000;
        counterText.setText("00:"+remainingSeconds);
    }

    /**
     * Runs on the Timer thread and posts each tick to the UI thread. Because startTimer uses a
     * zero delay, a start at 60 shows 59 at once, counts down to 0, and on the tick that reaches
     * -1 stops recording and shows "00:0".
     */
    class CountDownTask extends TimerTask {

        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    remainingSeconds-=1;
                    counterText.setText("00:"+remainingSeconds);
                    if (remainingSeconds<0){
                        stopRecording();
                        // stopRecording already cancels the timer; this second call finds both
                        // fields null and does nothing.
                        stopTimer();
                        counterText.setText("00:0");
                    }
                }
            });

        }
    }

    private void startTimer(){
        if (timer==null)
            timer=new Timer();
        if (countDownTask==null)
            countDownTask=new CountDownTask();
        // Zero delay and a 1000 ms period, so the first decrement happens immediately on start.
        timer.schedule(countDownTask,0,1000);
    }

    private void stopTimer(){
        if (countDownTask!=null) {
            countDownTask.cancel();
            countDownTask=null;
        }
        if (timer!=null) {
            timer.cancel();
            timer=null;
        }
    }


    private void stopRecording() {
        // The flag is cleared first so a tap arriving now is treated as a start. The pending
        // MSG_STOP_RECORD is removed so an automatic stop cannot fire after a manual one.
        recording = false;
        if (recorder != null) recorder.stopRecord();
        stopTimer();
        deleteButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        cameraSwitcher.setEnabled(true);
        cameraLed.setEnabled(true);
        handler.removeMessages(MSG_STOP_RECORD);
        updateControls();
    }


    /**
     * Returns the recorded duration, or 0 when finishing or without media. Under 3000 ms the next
     * button is hidden, and at exactly 0 the switcher is shown and delete hidden; at 3000 ms or
     * more next is shown.
     */
    private int updateControls() {

        int duration = 0;
        if (isFinishing()) {
            return duration;
        }
        if (mediaObject != null) {
            duration = mediaObject.getDuration();
            if (duration < (3 * 1000)) {
                if (duration == 0) {
                    cameraSwitcher.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.INVISIBLE);
                }
                if (nextButton.getVisibility() != View.INVISIBLE)
                    nextButton.setVisibility(View.INVISIBLE);
            } else {
                if (nextButton.getVisibility() != View.VISIBLE)
                    nextButton.setVisibility(View.VISIBLE);
            }
        }
        return duration;
    }


    /**
     * 信息处理回调
     */
    public static class CountDownHandler extends Handler {

        /**
         * Only a weak reference to the activity is held, so a delayed message does not keep a
         * destroyed activity alive; messages then find null and do nothing.
         */
        private WeakReference<Activity> activityRef;

        public CountDownHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CountDownRecorderAct MediaRecorderActivity = (CountDownRecorderAct) activityRef.get();
            switch (msg.what) {
                case MSG_STOP_RECORD:// 结束录制
                    // Automatic stop acts only while the activity still exists and is not
                    // finishing.
                    if (MediaRecorderActivity != null && !MediaRecorderActivity.isFinishing()) {
                        Log.d("CountDownRecorderAct","[ CountDownRecorderAct ]HANDLE_STOP_RECORD...");
                        MediaRecorderActivity.handleStopRecord();
                    }
                    break;
                case MSG_MIN_RECORD:// 最短录制
                    Log.d("CountDownRecorderAct","[ CountDownRecorderAct ]HANDLE_MIN_RECORD...");
                    break;
                case MSG_HIDE_FOCUS:
                    if (MediaRecorderActivity != null && MediaRecorderActivity.focusImage != null) {
                        MediaRecorderActivity.focusImage.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onEncodeStart() {
        // Shows a building dialog with an empty title while the recorder encodes; onEncodeComplete
        // or onEncodeError dismisses it.
        showProgressDialog("",getString(R.string.record_preview_building));
    }

    @Override
    public void onEncodeProgress(int progress) {
        Log.d(simpleClassName,"["+simpleClassName+"]onEncodeProgress..."+progress);
    }

    @Override
    public void onEncodeComplete() {

        // Work runs on a new thread. It either opens the player with the transcoded path and
        // thumbnail or stores the result extras; then, back on the UI thread, it dismisses the
        // dialog and finishes. With no media object it only finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mediaObject != null) {
                    Log.d(simpleClassName,"["+simpleClassName+"]onEncodeProgress...onEncodeComplete");
                    if (playOnComplete)
                        VideoPlayerAct.startPlayer(CountDownRecorderAct.this, mediaObject.getOutputTempTranscodingVideoPath(),
                                mediaObject.getOutputVideoThumbPath(), "");
                    else {
                        String path=mediaObject.getOutputTempTranscodingVideoPath();
                        String thumb=mediaObject.getOutputVideoThumbPath();
                        int duration=mediaObject.getDuration();
                        String rootDir= mediaObject.getOutputDirectory();
                        returnResult(path,thumb,duration,rootDir);
                    }
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissProgressDialog();
                        finish();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onEncodeError() {
        dismissProgressDialog();
        // On encoding failure the dialog closes and a toast shows, but the screen stays open.
        Toast.makeText(this,R.string.record_video_transcoding_faild, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVideoError(int what, int extra) {
        // Recorder errors are shown as a toast posted to the UI thread, since Toast needs a looper
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CountDownRecorderAct.this,R.string.record_video_transcoding_faild,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAudioError(int what, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CountDownRecorderAct.this,R.string.record_video_transcoding_faild,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPrepared() {
        adjustPreviewSize();
    }

    /**
     * 停止录制
     */
    private void handleStopRecord() {
        // Acts only while a part is recording. If the recorded length has reached the limit, it
        // clicks next to trigger the result path.
        if (recording) {
            stopRecording();
            if (mediaObject.getDuration() >= duration) {
                nextButton.performClick();
            }
        }
    }

    private void returnResult(String videoPath,String videoThumbnailPath,int duration,String relevanceId) {
        try {
            // Sends a media-mounted broadcast for external storage; any exception is only printed,
            // so the result is still set.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString()))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // Extra keys the caller reads: video path, thumbnail path, length in milliseconds and the
        // media root directory, passed in as relevanceId.
        intent.putExtra("record_video_path", videoPath);
        intent.putExtra("record_video_thumbnail", videoThumbnailPath);
        intent.putExtra("record_video_length", duration);
        intent.putExtra("record_video_root_dir", relevanceId);
        setResult(RESULT_OK, intent);
    }

    private void requestRecordPermissions() {
        // Request code 1 ties this request to the checks in onPermissionsGranted and
        // onPermissionsDenied.
        checkAndRequestPermissions("录制视频需要摄像头，声音，SD卡权限",
                1, StoragePaths.AUDIO_RECORD_PERMISSIONS);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Recording starts only when the granted list matches the full permission array's length,
        // so a partial grant does not start it.
        if (requestCode == 1&&perms.size()==StoragePaths.AUDIO_RECORD_PERMISSIONS.length) {
            startRecording();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1) {
            // A denial asks again right away, so recording cannot start until everything is
            // granted; a permanent denial is not asked again, as the system would refuse it at
            // once.
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestRecordPermissions();
            }
        }
    }
}
