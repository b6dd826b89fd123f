/*
 * Turns accelerometer readings into shake notifications. Each event's vector magnitude is compared
 * with the previous one, and the change is added to a decayed running value. A shake is reported
 * when that value exceeds the threshold and more than 700 ms have passed since the previous
 * above-threshold reading. register and unregister attach and detach the sensor.
 * setOnShakeListener must be called before the first reading that crosses the threshold, because
 * onSensorChanged calls the listener directly.
 */
package com.elbevik.android.common.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

public class ShakeListener implements SensorEventListener {

	// 速度阈值，当摇晃速度达到这值后产生作用
	private final static int MOV_THRESHOLD = 12;
	private final static int SHAKE_WINDOW_TIME_INTERVAL = 700; // 摇晃检测时间间隔
	private final static float ALPHA = 0.9f; // 滤波系数

	private Sensor sensor;
	private SensorManager mSensorManager;
	private OnShakeListener listener;

	private long mCurrentTime = 0;
	private long mLastTime = 0;

	private float mAccel; // acceleration apart from gravity
	private float mAccelCurrent; // current acceleration including gravity
	private float mAccelLast; // last acceleration including gravity

	private WeakReference<Context> mWeakRef;

	public ShakeListener(Context context) {
		mWeakRef = new WeakReference<>(context);
		init();
	}

	private void init() {
		mSensorManager = (SensorManager) mWeakRef.get().getSystemService(
				Context.SENSOR_SERVICE);
		sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		mAccel = 0.00f;
		// Both magnitudes start at standard gravity, so a device at rest gives a first change near
		// zero rather than a jump of about 9.8.
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;
	}

	public void register() {
		mSensorManager
				.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unregister() {
		mSensorManager.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		mAccel = calcMaxAcceleration(event);

		if (mAccel > MOV_THRESHOLD) {
			mLastTime = mCurrentTime;
			mCurrentTime = System.currentTimeMillis();
			// The gap is measured from the previous above-threshold reading, not the last report.
			// So continuous shaking with readings under 700 ms apart fires only on its first
			// reading. At start mLastTime is 0, so the first crossing always fires.
			if (mCurrentTime - mLastTime > SHAKE_WINDOW_TIME_INTERVAL) {
				listener.onShake();
			}
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * 求当前三个方向上的加速度与重力加速度的差值，并与上一次运行得出的差值做过滤，最终得出一个<br>
	 * 基本的变化值
	 * 
	 * @param event
	 * @return
	 */
	private float calcMaxAcceleration(SensorEvent event) {
		float[] values = event.values;
		float ax = values[0];
		float ay = values[1];
		float az = values[2];

		mAccelLast = mAccelCurrent;
		mAccelCurrent = (float) Math.sqrt(ax * ax + ay * ay + az * az);
		float delta = mAccelCurrent - mAccelLast;
		// Decays the previous value by 0.9 and adds the change in magnitude. For example, a prior
		// value of 10 and a jump from 9.8 to 14.8 give 9 + 5 = 14, which is above the threshold of
		// 12.
		return mAccel * ALPHA + delta;
	}

	public void setOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}

	public interface OnShakeListener {
		void onShake();
	}

}
