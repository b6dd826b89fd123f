package com.elbevik.app.library.support.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 *
 * <p>Example of showing a 30 second countdown in a text field:
 *
 * <pre class="prettyprint">
 * new CustomCountDownTimer(30000, 1000) {
 *
 *     public void onTick(long millisUntilFinished) {
 *         mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
 *     }
 *
 *     public void onFinish() {
 *         mTextField.setText("done!");
 *     }
 *  }.start();
 * </pre>
 *
 * <p>The calls to {@link #onTick(long)} are synchronized to this object so that
 * one call to {@link #onTick(long)} won't ever occur before the previous
 * callback is complete.  This is only relevant when the implementation of
 * {@link #onTick(long)} takes an amount of time to execute that is significant
 * compared to the countdown interval.
 */
public abstract class CustomCountDownTimer {

	private final long mMillisInFuture;
	private final long mCountdownInterval;
	private CountDownHandler countDownHandler;
	private static final int MSG = 1;
	private boolean mCancelled = false;
	/**
	 * Static, and holding the timer weakly, so queued messages do not keep the timer alive. Once
	 * the timer is collected, messages are dropped and the countdown stops with no onFinish. The
	 * handler binds to the looper of the constructing thread, and callbacks run there.
	 */
	static class CountDownHandler extends Handler{
		private WeakReference<CustomCountDownTimer> myCountDownTimerReference ;
		public CountDownHandler(CustomCountDownTimer myCountDownTimer){
			myCountDownTimerReference = new WeakReference<CustomCountDownTimer>(myCountDownTimer);
		}
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			CustomCountDownTimer counDownTimerClient = myCountDownTimerReference.get();
			if(counDownTimerClient != null){
				counDownTimerClient.transMessage(this,msg);
			}
		}
	};
	private void transMessage(CountDownHandler handler, Message msg){

		// Uses the same monitor as the synchronized start() and cancel(), so neither can
		// interleave with a tick.
		synchronized (CustomCountDownTimer.this) {
			// cancel() removes queued messages, but one already being dispatched can still arrive.
			// The flag discards it.
			if (mCancelled) {
				return;
			}

			final long millisLeft = mStopTimeInFuture
					- SystemClock.elapsedRealtime();

			// onFinish runs once and posts nothing further, which ends the chain.
			if (millisLeft <= 0) {
				onFinish();
			} else if (millisLeft < mCountdownInterval) {
				// no tick, just delay until done
				handler.sendMessageDelayed(
						handler.obtainMessage(MSG), millisLeft);
			} else {
				// Example: with an interval of 1000, an onTick taking 250 gives a delay of 750. An
				// onTick taking 2300 gives -1300, which the loop raises to 700.
				long lastTickStart = SystemClock.elapsedRealtime();
				onTick(millisLeft);

				// take into account user's onTick taking time to execute
				long delay = lastTickStart + mCountdownInterval
						- SystemClock.elapsedRealtime();

				// special case: user's onTick took more than interval to
				// complete, skip to next interval
				while (delay < 0){
					// countDownInterval must be positive, otherwise a negative delay never rises
					// and this loop never ends.
					delay += mCountdownInterval;
				}

				handler.sendMessageDelayed(
						handler.obtainMessage(MSG), delay);
			}
		}
	}

	/**
	 * The time to count down in the future
	 */

	private long mStopTimeInFuture;

	/**
	 * @param millisInFuture       The number of millis in the future from the call
	 *                             to {@link #start()} until the countdown is done and {@link #onFinish()}
	 *                             is called.
	 * @param countDownInterval    The interval along the way to receive
	 *                             {@link #onTick(long)} callbacks.
	 */
	public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
		mMillisInFuture = millisInFuture;
		mCountdownInterval = countDownInterval;
		// Construct the timer on a thread with a Looper, because the handler created here delivers
		// every tick on it.
		countDownHandler = new CountDownHandler(this);
	}

	/**
	 * Cancel the countdown.
	 */
	public final synchronized void cancel() {

		mCancelled = true;
		countDownHandler.removeMessages(MSG);
	}

	/**
	 * Start the countdown.
	 */
	public synchronized final CustomCountDownTimer start() {
		mCancelled = false;
		// A zero or negative duration calls onFinish synchronously inside start(), with no onTick.
		if (mMillisInFuture <= 0) {
			onFinish();
		} else {
			mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
			// The first message is sent with no delay, so the first onTick comes almost at once
			// with nearly the full duration left.
			countDownHandler.sendMessage(countDownHandler.obtainMessage(MSG));
		}
		return this;
	}


	/**
	 * Callback fired on regular interval.
	 * @param millisUntilFinished The amount of time until finished.
	 */
	public abstract void onTick(long millisUntilFinished);

	/**
	 * Callback fired when the time is up.
	 */
	public abstract void onFinish();
}
