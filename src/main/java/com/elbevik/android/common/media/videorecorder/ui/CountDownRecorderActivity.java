/*
 * Runs a camera screen that records one video clip against a countdown capped by the "duration"
 * intent extra (default 60000 ms) and hands the result back to its caller. Tapping the controller
 * area toggles between startRecording and stopRecording; starting arms a one-second Timer that
 * counts the on-screen seconds down, plus a Handler message timed to the remaining allowed
 * duration. The recorder and its media object are created on the first onResume, paused in onPause
 * and released in onDestroy. When the callback c() runs, a background thread writes a thumbnail
 * and copies the video, then either opens a player activity or returns paths and duration through
 * setResult.
 */
package com.elbevik.android.common.media.videorecorder.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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

import com.elbevik.android.common.media.videorecorder.log.RecorderLog;
import com.elbevik.android.common.media.videorecorder.util.RecorderUtils;
import com.elbevik.app.framework.R;
import com.yixia.a.e;
import com.yixia.a.g;
import com.yixia.a.h;
import com.yixia.a.i;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CountDownRecorderActivity extends BaseRecordActivity implements
		e.b, e.c, e.d {
	private SurfaceView previewSurface;
	private RelativeLayout controllerLayout;
	private TextView counterText;
	private ImageView focusingView;
	private LinearLayout bottomLayout;

	private Animation focusAnimation;
	private ImageView backButton, deleteButton, nextButton;
	private TextView previewButton, startText;
	private CheckBox cameraSwitcher, cameraLed;

	/**
	 * Screen width in pixels; it clamps the focus indicator horizontally and also vertically,
	 * since the bottom bar starts at this offset.
	 */
	private int screenWidth;
	private int focusSize;

	// 录制相关
	private e recorder;
	private com.yixia.a.a.a_2 mediaObject;

	/**
	 * False until onCreate has built views and listeners; the preview touch listener returns false
	 * while it is false.
	 */
	private boolean viewsReady;
	/**
	 * Read by the controller click to choose between stopping and starting; cleared by
	 * stopRecording and the delete button.
	 */
	private volatile boolean recording;
	/**
	 * When true, the next onPause skips recorder.m(); onPause clears it, so it affects only one
	 * pause.
	 */
	private volatile boolean skipStopOnPause;
	/**
	 * Set true by the preview button and false by the next button before recorder.o(); c() reads
	 * it to choose between opening the player and returning the result directly.
	 */
	private boolean previewAfterRecord;

	// 时间相关
	private long maxDuration;
	/**
	 * Whole seconds left on the counter; reset by updateCounter and decremented once per Timer
	 * tick on the UI thread.
	 */
	private int remainingSeconds;
	private Timer countDownTimer;
	private CountDownTask countDownTask;

	/**
	 * Matches the literal 1 passed to startActivityForResult in c() and checked in
	 * onActivityResult.
	 */
	final int requestCodePreview = 1;
	/**
	 * What-codes for messageHandler: stop at the allowed duration, hide the focus indicator, and
	 * the minimum-time mark.
	 */
	private final int msgStopRecord = 1;
	private final int msgFocusReset = 2;
	private final int msgMinRecord = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so touches that arrive before setup finishes are ignored.
		viewsReady = false;
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initDimensions();
		initViews();
		initListeners();
		viewsReady = true;
	}

	private void initDimensions() {
		screenWidth = com.yixia.a.b.a_2.d(this);
		focusSize = RecorderUtils.dip2px(this, 64F);
	}

	private void initViews() {
		setContentView(R.layout.record_activity_countdown_recorder);

		previewSurface = (SurfaceView) findViewById(R.id.record_preview);
		cameraSwitcher = (CheckBox) findViewById(R.id.record_camera_switcher);
		cameraLed = (CheckBox) findViewById(R.id.record_camera_led);
		backButton = (ImageView) findViewById(R.id.record_action_back);
		previewButton = (TextView) findViewById(R.id.record_action_preview);
		counterText = (TextView) findViewById(R.id.record_counter);
		startText = (TextView) findViewById(R.id.record_start_txt);
		focusingView = (ImageView) findViewById(R.id.record_focusing);
		deleteButton = (ImageView) findViewById(R.id.record_delete);
		nextButton = (ImageView) findViewById(R.id.record_next);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		controllerLayout = (RelativeLayout) findViewById(R.id.controller_layout);

		if (com.yixia.a.b.a_2.e())
			previewSurface.setOnTouchListener(previewTouchListener);

		previewButton.setVisibility(View.INVISIBLE);

		// 没有前置摄像头时隐藏
		if (!e.d()) {
			cameraSwitcher.setVisibility(View.GONE);
		}
		// 检测闪光灯
		if (!com.yixia.a.b.a_2.a(getPackageManager())) {
			cameraLed.setVisibility(View.GONE);
		}

		try {
			focusingView.setImageResource(R.drawable.record_camera_video_focus);
		} catch (OutOfMemoryError e) {
			RecorderLog.info("[" + tag + "]"
					+ e);
		}

		// In milliseconds; drives the counter text, the delay of the stop message and the "clip is
		// full" checks.
		maxDuration = getIntent().getLongExtra("duration", 60000);
		updateCounter();
		layoutPreview();
	}

	private void initListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Drops any pending duration-limit stop so it cannot fire after the user has
				// acted.
				cancelStopMessage();
				onBackPressed();
			}
		});

		previewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelStopMessage();
				previewAfterRecord = true;
				recorder.o();
			}
		});

		cameraSwitcher.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelStopMessage();
				if (!e.d())
					return;

				// With the LED checked, recorder.f() is called and the box unchecked before
				// switching cameras; after e(), the LED box is disabled whenever recorder.c()
				// returns true.
				if (cameraLed.isChecked()) {
					if (recorder != null)
						recorder.f();
					cameraLed.setChecked(false);
				}
				if (recorder != null) {
					recorder.e();
					if (recorder.c()) {
						cameraLed.setEnabled(false);
					} else {
						cameraLed.setEnabled(true);
					}
				}
			}
		});

		cameraLed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelStopMessage();
				if (!com.yixia.a.b.a_2.a(getPackageManager()))
					return;

				// Equivalent to recorder being non-null and recorder.c() returning false.
				if ((recorder == null || !recorder.c()) && recorder != null) {
					recorder.f();
				}
			}
		});

		controllerLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!RecorderUtils.isSdcardAvailable(getApplicationContext())) {
					Toast.makeText(getApplicationContext(),
							R.string.record_video_sdcard_error,
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Stopping is refused while the clip is shorter than 3000 ms, so recording simply
				// continues.
				if (recording) {
					if (!isFinishing() && mediaObject != null) {
						if (mediaObject.getDuration() < 3000) {
							Toast.makeText(CountDownRecorderActivity.this,
									"视频时长不能小于3秒", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					startText.setText("开始");
					stopRecording();
				} else {
					// Starting is refused once the clip already holds maxDuration or more.
					if (mediaObject != null
							&& mediaObject.getDuration() >= maxDuration) {
						Log.d(tag, "mOnVideoControllerTouchListener--超时");
						return;
					}
					refreshControls();
					startText.setText("停止");
					startRecording();
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				cancelStopMessage();
				previewAfterRecord = false;
				recorder.o();
			}
		});

		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cancelStopMessage();
				// Removes the current part, refreshes the buttons and resets the counter to the
				// full maxDuration.
				if (mediaObject != null) {
					com.yixia.a.a.a_2.a_3 part = mediaObject.getCurrentPart();
					if (part != null) {
						mediaObject.removePart(part, true);
					}
					refreshControls();
				}
				updateCounter();
				startText.setText("开始");
				recording = false;
			}
		});

	}

	private void cancelStopMessage() {
		if (messageHandler.hasMessages(msgStopRecord)) {
			messageHandler.removeMessages(msgStopRecord);
		}
	}

	// 布局
	private void layoutPreview() {
		// E.g. width 720 gives a 720x960 (4:3) preview, with the bottom bar's top margin at 720 so
		// it covers the area below a square region.
		int width = com.yixia.a.b.a_2.d(this);
		((RelativeLayout.LayoutParams) bottomLayout.getLayoutParams()).topMargin = width;
		int height = 4 * width / 3;

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewSurface
				.getLayoutParams();
		params.width = width;
		params.height = height;
		previewSurface.setLayoutParams(params);
	}

	private View.OnTouchListener previewTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false before the recorder exists or setup is done leaves the event
			// unconsumed.
			if (recorder == null || !viewsReady) {
				return false;
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				focusOnTouch(event);
				break;
			}
			return true;
		}
	};

	/**
	 * Listeners are registered before the media object is created; the key from
	 * System.currentTimeMillis names the object and, appended to i.c(), gives its path, after the
	 * directory has been created if needed.
	 */
	private void createRecorder() {
		recorder = new g();
		recorder.a((e.c) this);
		recorder.a((e.b) this);

		File f = new File(i.c());
		if (!com.yixia.a.b.b.b(f))
			f.mkdirs();
		String key = String.valueOf(System.currentTimeMillis());
		mediaObject = recorder.a(key, i.c() + key);
		recorder.a(previewSurface.getHolder());
		recorder.g();
	}

	@Override
	public void onResume() {
		super.onResume();
		UtilityAdapter.c();
		UtilityAdapter.b();

		// The first resume builds the recorder; later resumes uncheck the LED box and call g()
		// again on the existing recorder.
		if (recorder == null)
			createRecorder();
		else {
			cameraLed.setChecked(false);
			recorder.g();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Any recording in progress is ended before the recorder is paused.
		stopRecording();
		UtilityAdapter.c();

		if (!skipStopOnPause) {
			if (recorder != null) {
				recorder.m();
			}
		}
		skipStopOnPause = false;
	}

	/**
	 * Maps the touch ellipse's bounding box from view pixels to the camera's -1000..1000 area
	 * space, clamps it, and requests focus and metering there with weight 1000. E.g. view width
	 * 720, x=360, touchMajor 40: left 340 maps to 340*2000/720-1000 = -56 and right 380 to 55.
	 * Returns false without focusing if clamping leaves an empty rectangle.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@SuppressLint("NewApi")
	private boolean focusOnTouch(MotionEvent event) {
		focusingView.setVisibility(View.GONE);
		float x = event.getX();
		float y = event.getY();
		// 以触点大小作为对焦区域
		float touchMajor = event.getTouchMajor();
		float touchMinor = event.getTouchMinor();

		// The touch rectangle is mapped onto the camera area range of -1000 to 1000 and clamped
		// to it. If clamping empties it, no focus is attempted and false is returned.
		Rect rect = new Rect((int) (x - touchMajor / 2F), (int) (y - touchMinor / 2F),
				(int) (x + touchMajor / 2F), (int) (y + touchMinor / 2F));
		int viewWidth = previewSurface.getWidth(), viewHeight = previewSurface.getHeight();
		Rect focusRect = new Rect(rect.left * 2000 / viewWidth - 1000, rect.top * 2000 / viewHeight - 1000,
				rect.right * 2000 / viewWidth - 1000, rect.bottom * 2000 / viewHeight - 1000);
		if (focusRect.right > 1000) {
			focusRect.right = 1000;
		}
		if (focusRect.bottom > 1000) {
			focusRect.bottom = 1000;
		}
		if (focusRect.left < -1000) {
			focusRect.left = -1000;
		}
		if (focusRect.top < -1000) {
			focusRect.top = -1000;
		}
		if (focusRect.left < focusRect.right && focusRect.top < focusRect.bottom) {
			ArrayList<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
			meteringAreas.add(new Camera.Area(focusRect, 1000));
			// The focus callback hides the indicator when focusing completes; if the call returns
			// false it is hidden at once.
			if (!recorder.a(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					focusingView.setVisibility(View.GONE);
				}
			}, meteringAreas)) {
				focusingView.setVisibility(View.GONE);
			}

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) focusingView
					.getLayoutParams();

			// The indicator is offset by half its size from the touch box's top-left corner, kept
			// inside 0..screenWidth horizontally, and its bottom kept at or above screenWidth.
			int left = rect.left - focusSize / 2;
			int top = rect.top - focusSize / 2;

			if (left < 0) {
				left = 0;
			} else if (left + focusSize > screenWidth) {
				left = screenWidth - focusSize;
			}
			if (top + focusSize > screenWidth) {
				top = screenWidth - focusSize;
			}
			params.leftMargin = left;
			params.topMargin = top;
			focusingView.setLayoutParams(params);
			focusingView.setVisibility(View.VISIBLE);

			if (focusAnimation == null) {
				focusAnimation = AnimationUtils.loadAnimation(this,
						R.anim.record_camera_focus);
			}
			focusingView.startAnimation(focusAnimation);
			// Replacing any pending reset restarts the 3500 ms window for each new tap.
			messageHandler.removeMessages(msgFocusReset);
			messageHandler.sendEmptyMessageDelayed(msgFocusReset, 3500);

			return true;
		}
		return false;
	}

	/**
	 * 开始录制
	 */
	private void startRecording() {
		// Each start resets the counter to full and removes the current part before recording.
		updateCounter();
		if (recorder != null) {
			com.yixia.a.a.a_2.a_3 part = mediaObject.getCurrentPart();
			if (part != null) {
				mediaObject.removePart(part, true);
			}
			// If recorder.a() returns null, it returns before recording is set or the timer and
			// messages are armed.
			if (recorder.a() == null)
				return;
			if (recorder instanceof h) {
				cameraSwitcher.setVisibility(View.GONE);
			}
		}

		recording = true;
		startTimer();
		if (messageHandler != null) {
			// 重置最小录制时间
			messageHandler.removeMessages(msgMinRecord);
			// The minimum-record message only logs when handled.
			messageHandler.sendEmptyMessageDelayed(msgMinRecord, 3000);

			messageHandler.removeMessages(msgStopRecord);
			// Delay is the time left: e.g. maxDuration 60000 and a clip duration of 0 fire the
			// stop after 60000 ms, handled by stopIfDurationReached.
			messageHandler.sendEmptyMessageDelayed(msgStopRecord, maxDuration
					- mediaObject.getDuration());
		}

		deleteButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);
		cameraSwitcher.setEnabled(false);
		cameraLed.setEnabled(false);

		if (previewButton.getVisibility() != View.INVISIBLE) {
			previewButton.setVisibility(View.INVISIBLE);
			previewButton.setClickable(false);
		}
	}

	@Override
	public void onBackPressed() {
		// Any recorded content triggers a confirmation; its negative button deletes the media
		// object and finishes, its positive button only dismisses.
		if (mediaObject != null && mediaObject.getDuration() > 1) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.record_dialog_hint)
					.setMessage(R.string.record_camera_exit_dialog_message)
					.setNegativeButton(
							R.string.record_camera_cancel_dialog_yes,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									mediaObject.delete();
									finish();
								}
							})
					.setPositiveButton(
							R.string.record_camera_cancel_dialog_no, null)
					.setCancelable(false).show();
		} else {
			if (mediaObject != null) {
				mediaObject.delete();
			}
			finish();
		}
	}

	private void updateCounter() {
		// E.g. 60000 ms gives 60 and the text "00:60".
		remainingSeconds = (int) maxDuration / 1000;
		this.counterText.setText("00:" + remainingSeconds);
	}

	private void startTimer() {
		if (countDownTimer == null) {
			countDownTimer = new Timer();
		}
		if (countDownTask == null) {
			countDownTask = new CountDownTask();
		}
		// No initial delay, so the first tick runs at once: 60 becomes 59 immediately, and
		// recording stops when the count drops to -1 about 60 s later. stopTimer nulls both
		// objects, so each start creates fresh ones.
		countDownTimer.schedule(countDownTask, 0, 1 * 1000);
	}

	class CountDownTask extends TimerTask {
		@Override
		public void run() {
			// The TimerTask runs on the Timer's thread, so the counter change and any stop are
			// posted to the UI thread.
			CountDownRecorderActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					remainingSeconds--;
					CountDownRecorderActivity.this.counterText.setText("00:"
							+ remainingSeconds);
					if (remainingSeconds < 0) {
						stopRecording();
						stopTimer();
					}
				}
			});

		}
	}

	private void stopTimer() {
		if (countDownTask != null) {
			countDownTask.cancel();
			countDownTask = null;
		}
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	private void stopRecording() {
		recording = false;
		if (recorder != null)
			recorder.b();
		stopTimer();
		deleteButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);
		cameraSwitcher.setEnabled(true);
		cameraLed.setEnabled(true);
		// Removes the pending duration-limit stop, because this stop has already happened.
		messageHandler.removeMessages(msgStopRecord);
		refreshControls();
		if (previewButton.getVisibility() != View.VISIBLE) {
			previewButton.setVisibility(View.VISIBLE);
			previewButton.setClickable(true);
		}
	}

	/**
	 * Returns the clip duration in ms, or 0 while finishing or without a media object. Under 3000
	 * the next button is hidden; at exactly 0 the delete button is also hidden and the camera
	 * switcher shown; at 3000 or more the next button is shown.
	 */
	private int refreshControls() {
		int duration = 0;
		if (!isFinishing() && mediaObject != null) {
			duration = mediaObject.getDuration();
			if (duration < 3000) {
				if (duration == 0) {
					// 隐藏删除按钮
					cameraSwitcher.setVisibility(View.VISIBLE);
					deleteButton.setVisibility(View.INVISIBLE);
				}

				// 隐藏前进按钮
				if (nextButton.getVisibility() != View.INVISIBLE) {
					nextButton.setVisibility(View.INVISIBLE);
				}
			} else if (nextButton.getVisibility() != View.VISIBLE) {
				// 显示前进按钮
				nextButton.setVisibility(View.VISIBLE);
			}
		}
		return duration;
	}

	@Override
	public void b() {
		// Shows a progress dialog with the "building preview" text; hidden again by c() or d().
		showProgress("", getString(R.string.record_preview_building));
	}

	@Override
	public void a(int what) {
		RecorderLog.info("[" + tag
				+ "]onEncodeProgress..." + what);
	}

	@Override
	public void c() {
		// Thumbnail extraction and file copying run on a new thread; only hideProgress is posted
		// back to the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap c = RecorderUtils.getVideoThumbnail(
						mediaObject.getOutputTempVideoPath(), 480, 800, 1);
				RecorderUtils.saveBitmap(
						mediaObject.getOutputVideoThumbPath(), c, 100);
				RecorderUtils.copyFile(
						mediaObject.getOutputTempVideoPath(),
						mediaObject.getOutputVideoPath());
				if (previewAfterRecord) {
					Intent intent = new Intent(CountDownRecorderActivity.this,
							com.elbevik.android.common.media.videorecorder.ui.MediaPlayerActivity.class);
					intent.putExtra("record_media_object", mediaObject);
					// Request code 1; the player's result returns through onActivityResult.
					startActivityForResult(intent, 1);
				} else {
					String outputPath = mediaObject.getOutputVideoPath();
					String outputThumbnailPath = mediaObject
							.getOutputVideoThumbPath();
					int duration = mediaObject.getDuration();
					returnResult(outputPath, outputThumbnailPath, duration);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgress();
					}
				});
			}
		}).start();
	}

	@Override
	public void d() {
		// Hides the progress dialog and shows a transcoding-failure toast.
		hideProgress();
		Toast.makeText(this, R.string.record_video_transcoding_faild,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void a(int percent, int current) {

	}

	@Override
	public void a(int e, String err) {

	}

	@Override
	public void e() {

	}

	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case msgStopRecord:
				RecorderLog.debug("[" + tag + "]HANDLE_STOP_RECORD...");
				// Stops only if still recording, and moves on automatically when the clip has
				// reached maxDuration.
				stopIfDurationReached();
				break;
			case msgMinRecord:
				RecorderLog.debug("[" + tag + "]HANDLE_MIN_RECORD...");
				break;
			case msgFocusReset:
				focusingView.setVisibility(View.GONE);
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Releases the recorder and deletes the media object, then cancels the timer, before the
		// superclass teardown.
		if (recorder != null) {
			recorder.m();
			recorder = null;
		}
		if (mediaObject != null) {
			mediaObject.delete();
			mediaObject = null;
		}
		stopTimer();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Forwards the player's path, thumbnail and length extras unchanged; a cancelled or
			// empty result leaves this screen open.
			if (resultCode == RESULT_OK && data != null) {
				returnResult(
						data.getStringExtra("record_video_path"),
						data.getStringExtra("record_video_thumbnail"),
						data.getIntExtra("record_video_length", 0));
			}
			break;
		}
	}

	private void stopIfDurationReached() {
		if (recording) {
			stopRecording();
			// Once the clip is full, the next button is clicked programmatically, so
			// previewAfterRecord is false and the result is returned without preview.
			if (mediaObject.getDuration() >= maxDuration) {
				nextButton.performClick();
			}
		}
	}

	private void returnResult(String outputPath, String outputThumbnailPath,
			int duration) {
		try {
			// 通知系統刷新相册
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
					.parse("file://" + Environment.getExternalStorageDirectory())));
		} catch (Exception e) {
		}
		Intent intent = new Intent();
		intent.putExtra("record_video_path", outputPath);
		intent.putExtra("record_video_thumbnail", outputThumbnailPath);
		intent.putExtra("record_video_length", duration);
		// Uses the same three extra keys that onActivityResult reads from the player.
		setResult(RESULT_OK, intent);
		finish();
	}
}
