/*
 * The bottom bar of ShortVideoRecorderAct: a round capture button that records while it is held,
 * a tip above it with a progress bar for the recorded time, a back button, and after a kept clip a
 * retake and a confirm button. Holding the button for LONG_PRESS_TIME starts a recording, which
 * ends when it is released or the maximum duration runs out.
 *
 * The recorder screen implements the CaptureListener callbacks as follows, and this layout calls
 * them for those events: onRecordError when camera or microphone permission is missing (the
 * screen asks for it), onRecordStart when recording starts, onRecordShort(time) when the clip
 * ended before the minimum duration, onRecordEnd(time) when a long enough clip ended. Of the
 * OnTypeButtonListener callbacks, onBack is the back button, onConfirm the confirm button and
 * cancel the retake button.
 */
package com.elbevik.app.library.video.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elbevik.app.library.video.listener.CaptureListener;
import com.elbevik.app.library.video.listener.OnTypeButtonListener;

public class CaptureLayout extends FrameLayout {

    /**
     * Milliseconds the button must be held before recording starts. A release within this time
     * cancels the pending start and nothing is recorded.
     */
    public static final long LONG_PRESS_TIME = 300;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PRESS = 1;
    public static final int STATE_RECORDING = 2;
    public static final int STATE_DONE = 3;

    /**
     * IDLE goes to PRESS on touch down, and PRESS back to IDLE on an early release. PRESS becomes
     * RECORDING in startRecord, or IDLE when a permission is missing. RECORDING ends in IDLE for a
     * short clip or DONE otherwise, and resetCaptureLayout returns to IDLE from any state.
     */
    public int state = STATE_IDLE;
    /**
     * Maximum recording length in milliseconds, used as the countdown length and the progress bar
     * maximum. minDuration is the shortest clip in milliseconds that is kept.
     */
    public int duration;
    public int minDuration;
    public String tip;
    /**
     * Taken from elapsedRealtime when recording starts. finishRecord subtracts it to measure the
     * clip, so the length does not depend on timer ticks or wall-clock changes.
     */
    public long recordStartTime;
    public CountDownTimer timer;
    public CaptureListener captureListener;
    public OnTypeButtonListener typeListener;

    public TextView tipText;
    public ProgressBar progressBar;
    public TextView captureButton;
    public TextView backButton;
    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * Posted on touch down and removed on an early release, so only a hold of at least
     * LONG_PRESS_TIME reaches startRecord.
     */
    public final Runnable startRecordRunnable = new Runnable() {
        @Override
        public void run() {
            startRecord();
        }
    };

    /**
     * Puts the saved tip back after setTextWithAnimation. Each new call removes the pending one
     * first, so a newer message gets its full display time.
     */
    public final Runnable restoreTipRunnable = new Runnable() {
        @Override
        public void run() {
            tipText.setText(tip);
        }
    };

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A transparent background makes addLabel leave the tip at wrap-content size with no
        // shape. The progress bar is 4dp high and sits 28dp below the top, under the tip.
        tipText = addLabel(null, Color.TRANSPARENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(4), Gravity.TOP);
        barParams.topMargin = dp(28);
        addView(progressBar, barParams);
        int start = Gravity.CENTER_VERTICAL | Gravity.START;
        int end = Gravity.CENTER_VERTICAL | Gravity.END;
        // Back and retake share the start side. startRecord hides back and finishRecord shows
        // retake only in DONE, so the two are never visible together.
        captureButton = addLabel("拍摄", Color.WHITE, Gravity.CENTER, 0);
        backButton = addLabel("返回", Color.GRAY, start, dp(32));
        cancelButton = addLabel("重拍", Color.GRAY, start, dp(32));
        confirmButton = addLabel("确定", Color.rgb(0x2e, 0x9e, 0x4f), end, dp(32));
        captureButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only IDLE reacts to a press, so touching during RECORDING or DONE starts
                        // nothing. Returning true keeps the UP event coming to this listener.
                        if (state == STATE_IDLE) {
                            state = STATE_PRESS;
                            postDelayed(startRecordRunnable, LONG_PRESS_TIME);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Releasing before the delay cancels the pending start. Releasing while
                        // recording ends the clip; in IDLE or DONE a release does nothing.
                        if (state == STATE_PRESS) {
                            removeCallbacks(startRecordRunnable);
                            state = STATE_IDLE;
                        } else if (state == STATE_RECORDING) {
                            finishRecord();
                        }
                        return true;
                    default:
                        // Moves and other actions are not consumed.
                        return false;
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.onBack();
                }
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.cancel();
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.onConfirm();
                }
            }
        });
        // Sets the initial visibility of every child, with the progress bar hidden and the retake
        // and confirm buttons gone.
        resetCaptureLayout();
    }

    /**
     * A round button with a white label, or the tip text when background is transparent.
     */
    public final TextView addLabel(String text, int background, int gravity, int sideMargin) {
        TextView view = new TextView(getContext());
        view.setText(text);
        // Black text on the white capture button, white on the gray and green buttons and on the
        // tip.
        view.setTextColor(background == Color.WHITE ? Color.BLACK : Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int size = LayoutParams.WRAP_CONTENT;
        if (background != Color.TRANSPARENT) {
            // The white capture button gets a 72dp circle and the other colored buttons 56dp.
            // Example: at density 2 these are 144px and 112px.
            size = dp(background == Color.WHITE ? 72 : 56);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(background);
            view.setBackground(shape);
        }
        LayoutParams params = new LayoutParams(size, size, gravity);
        params.setMarginStart(sideMargin);
        params.setMarginEnd(sideMargin);
        addView(view, params);
        return view;
    }

    public final int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public final boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public final void startRecord() {
        // Both permissions are checked when the hold completes. If either is missing, the layout
        // returns to IDLE, reports onRecordError and starts no timer or progress.
        if (!hasPermission(Manifest.permission.CAMERA)
                || !hasPermission(Manifest.permission.RECORD_AUDIO)) {
            state = STATE_IDLE;
            if (captureListener != null) {
                captureListener.onRecordError();
            }
            return;
        }
        state = STATE_RECORDING;
        recordStartTime = SystemClock.elapsedRealtime();
        backButton.setVisibility(GONE);
        progressBar.setMax(duration);
        progressBar.setVisibility(VISIBLE);
        if (captureListener != null) {
            captureListener.onRecordStart();
        }
        // Ticks every 100ms. Example: duration 10000 with 7000ms left sets progress 3000 of a
        // 10000 maximum, a bar 30% full.
        timer = new CountDownTimer(duration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressBar.setProgress((int) (duration - millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Running out of time ends the clip through the same path as a release.
                finishRecord();
            }
        };
        timer.start();
    }

    public final void finishRecord() {
        // Only a clip in progress can end. A release after the timer already finished, when the
        // state is no longer RECORDING, returns here without reporting twice.
        if (state != STATE_RECORDING) {
            return;
        }
        cancelTimer();
        long recorded = SystemClock.elapsedRealtime() - recordStartTime;
        // Example: minDuration 1500 and a hold of 800ms report onRecordShort(800) and return to
        // IDLE, ready for a new press. The timer is already stopped.
        if (recorded < minDuration) {
            state = STATE_IDLE;
            if (captureListener != null) {
                captureListener.onRecordShort(recorded);
            }
            return;
        }
        // DONE hides the capture controls and shows retake and confirm. The next recording needs
        // resetCaptureLayout, since presses are ignored outside IDLE.
        state = STATE_DONE;
        captureButton.setVisibility(GONE);
        progressBar.setVisibility(INVISIBLE);
        tipText.setVisibility(INVISIBLE);
        cancelButton.setVisibility(VISIBLE);
        confirmButton.setVisibility(VISIBLE);
        if (captureListener != null) {
            captureListener.onRecordEnd(recorded);
        }
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field makes a second call do nothing.
            timer = null;
        }
    }

    public void resetCaptureLayout() {
        cancelTimer();
        // Also drops a start that is still waiting, so a reset during the hold delay cannot begin
        // a recording afterwards.
        removeCallbacks(startRecordRunnable);
        state = STATE_IDLE;
        progressBar.setProgress(0);
        progressBar.setVisibility(INVISIBLE);
        captureButton.setVisibility(VISIBLE);
        backButton.setVisibility(VISIBLE);
        tipText.setVisibility(VISIBLE);
        cancelButton.setVisibility(GONE);
        confirmButton.setVisibility(GONE);
    }

    public void setCaptureLisenter(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setTypeLisenter(OnTypeButtonListener typeListener) {
        this.typeListener = typeListener;
    }

    /**
     * startRecord reads this when recording begins, so it must be set before the button is held; a
     * later change affects only the next recording.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setTip(String tip) {
        this.tip = tip;
        // Stored as well as shown, so the tip can be put back after a temporary message.
        tipText.setText(tip);
    }

    /**
     * Shows text in place of the tip, fading it in, and puts the tip back after 2.5 seconds.
     */
    public void setTextWithAnimation(String text) {
        removeCallbacks(restoreTipRunnable);
        tipText.setText(text);
        tipText.setAlpha(0f);
        // Fades in over 500ms. The restore at 2500ms changes only the text, and the view keeps
        // full opacity.
        tipText.animate().alpha(1f).setDuration(500).start();
        postDelayed(restoreTipRunnable, 2500);
    }
}
