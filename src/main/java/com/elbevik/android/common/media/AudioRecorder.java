/*
 * Records microphone audio to a file with one MediaRecorder and reports a smoothed loudness level.
 * prepare must succeed before start. It returns 0 when external storage is not mounted, -1 when
 * preparing throws, and 1 when ready. It also returns 1 when a recorder already exists, in which
 * case the new target is ignored. stop(true) finishes the file before release, stop(false) only
 * releases, and startAndStopRecord runs a separate short record cycle whose failures are only
 * printed.
 */
package com.elbevik.android.common.media;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.IOException;

/**
 * 录音类
 */
public class AudioRecorder {

	// 加权因子 0-1 如果为1 每次获取的值都不同
	private static final double EMA_FILTER = 0.6;
	private MediaRecorder mRecorder = null; // 录音器
	private double mEMA = 0.0; // 初始值为0.0

	/**
	 * 准备录音
	 * 
	 * @param target
	 */
	public int prepare(String target) {
		int resultCode = -1;

		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return 0;
		}

		if (mRecorder == null) {
			mRecorder = new MediaRecorder();
			// 设置MediaRecorder录音，不能放在对象初始化那里，否则报错：setAudioSource called in an invalid state
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// 录制的音频文件的格式
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			// 音频文件的编码方式
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			// 设置音频文件的采样率
			mRecorder.setAudioSamplingRate(44100);
			// 录制的音频通道数
			mRecorder.setAudioChannels(2);

			// 录音的音频文件保存的地址
			mRecorder.setOutputFile(target);

			try {
				mRecorder.prepare(); // 准备
				// The smoothed level restarts from zero for each newly prepared recorder.
				mEMA = 0.0;
			} catch (IllegalStateException e) {
				return resultCode;
			} catch (IOException e) {
				return resultCode;
			}
		}

		resultCode = 1;// 准备完成
		return resultCode;
	}

	// 结束录音
	public void stop(boolean saved) {
		if (mRecorder != null) {
			if (saved) {
				// stop finalizes the output file; when saved is false the recorder is released
				// without it.
				mRecorder.stop();
			}
			mRecorder.release();
			mRecorder = null;
		}
	}

	// 暂停录音
	public void pause() {
		if (mRecorder != null) {
			mRecorder.stop();
		}
	}

	// 开始录音
	public void start() {
		if (mRecorder != null) {
			mRecorder.start();
		}
	}

	// 获取当前振幅
	public double getAmplitude() {
		if (mRecorder != null){
			// getMaxAmplitude gives the peak since its previous call, so each read covers the time
			// since the last poll; e.g. a peak of 5400 yields 2.0.
			return (mRecorder.getMaxAmplitude()) / 2700.0;
		}else
			return 0;
	}

	/**
	 * 加权处理
	 * 
	 * @return
	 */
	public double getAmplitudeEMA() {
		// Exponential moving average with weight 0.6 on the new sample, e.g. previous 1.0 and new
		// 2.0 give 0.6*2.0 + 0.4*1.0 = 1.6.
		mEMA = EMA_FILTER * getAmplitude() + (1.0 - EMA_FILTER) * mEMA;
		return mEMA;
	}

	/**
	 * 录取文件（用于测试录音权限）
	 */
	public void startAndStopRecord(){

		MediaRecorder mediaRecorder = new MediaRecorder();

		// 设置MediaRecorder录音，不能放在对象初始化那里，否则报错：setAudioSource called in an invalid state
		// 这里音频源是麦克风，用手机麦克风采集声音（也可以是用手机里自带的文件作为音频源）
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// 录制的音频文件的格式
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
		// 设置音频通道
		mediaRecorder.setAudioChannels(1);
		// 设置音频采样率
		mediaRecorder.setAudioSamplingRate(8000);
		// 音频文件的编码方式
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		// 录音的音频文件保存的地址
		mediaRecorder.setOutputFile("");

		try {
			// 准备、开始、停止、释放
			mediaRecorder.prepare();
			// Any exception from prepare, start or stop is printed, and the recorder is still
			// released in finally, where a failing release is also caught.
			mediaRecorder.start();
			mediaRecorder.stop();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				mediaRecorder.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


}
