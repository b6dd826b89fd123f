/*
 * Plays one audio URL at a time with a single reused MediaPlayer and reports to an optional
 * OnPlayListener. play resets or creates the player and prepares asynchronously. On preparation it
 * starts playback, and a Handler then posts a progress callback with the player every second.
 * Completion, errors, a setup exception and stop each call onPlayOk and then drop the listener, so
 * a new listener must be set for each playback that should be reported. Pause state is tracked by
 * a flag, and stop or release frees the player so the next play builds a new one.
 */
package com.elbevik.android.common.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

public class AudioPlayUtil {

	static final int FLAG_HANDLE_UPDATE = 1;

	public OnPlayListener listener;
	private MediaPlayer mMediaPlayer;
	private boolean isPause;
	private MediaHandler mediaHandler = new MediaHandler(this);

	public void setOnPlayListener(OnPlayListener onPlayListener) {
		listener = onPlayListener;
	}

	public void play(String url) {
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer(); // 实例化一个mMediaPlayer对象
			// 调用当前的对象reset()重置，这样可以避免setDataSource的时候报的IllegalStateException: Unable to access resource的错误.
			mMediaPlayer
					.setOnErrorListener(new MediaPlayer.OnErrorListener() {
						@Override
						public boolean onError(MediaPlayer mp, int what,
                                               int extra) {
							mMediaPlayer.reset();
							return false;
						}
					});
		} else {
			// A reused player is stopped if playing and reset to the idle state, which
			// setDataSource requires.
			if (isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.reset();
		}

		try {
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setDataSource(url);
			mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					// Starts the progress loop; each handled message re-posts itself one second
					// later through onShowProgress.
					mediaHandler.sendEmptyMessage(FLAG_HANDLE_UPDATE);
				}
			});

			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (listener!=null){
						listener.onPlayOk();
						// Clearing the listener keeps onPlayOk to one call per playback even when
						// a later stop also runs.
						listener=null;
					}
				}
			});
			mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (listener!=null){
						listener.onPlayOk();
						listener=null;
					}
					return false;
				}
			});
			mMediaPlayer.prepareAsync();// 准备播放音频
		} catch (Exception e) {
			e.printStackTrace();
			if (listener!=null){
				listener.onPlayOk();
				listener=null;
			}
		}
	}

	public void pause() {
		if (mMediaPlayer != null) {
			if (isPlaying()) {
				mMediaPlayer.pause();
				isPause = true;
			}
		}
	}

	public void resume() {
		if (mMediaPlayer != null) {
			if (isPause) {
				mMediaPlayer.start();
				isPause = false;
			}
		}
	}

	public void release() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
			// Removing pending messages ends the progress loop, which otherwise keeps re-posting
			// itself every second.
			mediaHandler.removeMessages(FLAG_HANDLE_UPDATE);
		}
	}

	public boolean isPlaying() {
		if (mMediaPlayer != null) {
			try {
				return mMediaPlayer.isPlaying();
			} catch (Exception e) {
				// isPlaying throws when the player is in an invalid state, so the player is
				// replaced by a fresh idle one and false is returned.
				mMediaPlayer.release();
				mMediaPlayer = new MediaPlayer();
				Log.d("AudioPlayUtil", Log.getStackTraceString(e));
			}
		}
		return false;
	}

	public boolean isPause() {
		return isPause;
	}

	public void stop() {
		if (mMediaPlayer != null) {
			if (listener!=null){
				listener.onPlayOk();
				listener=null;
			}
			try {
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.stop();
				}
			} catch (Exception e) {
				Log.d("AudioPlayUtil", Log.getStackTraceString(e));
			} finally {
				// release runs in finally, so the player is freed and the field cleared even when
				// stopping throws.
				try {
					mMediaPlayer.release();
				} catch (Exception e) {
					Log.d("AudioPlayUtil", Log.getStackTraceString(e));
				}
				mMediaPlayer = null;
				isPause = false;
			}
		}
	}

	public void seekTo(int progress) {
		if (mMediaPlayer != null) {
			mMediaPlayer.seekTo(progress);
		}
	}

	private static class MediaHandler extends Handler {
		/**
		 * The weak reference stops queued messages from holding the utility; once it is cleared,
		 * messages are dropped.
		 */
		private final WeakReference<AudioPlayUtil> mActivity;

		public MediaHandler(AudioPlayUtil activity) {
			mActivity = new WeakReference<AudioPlayUtil>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			AudioPlayUtil activity = mActivity.get();
			if (activity != null) {
				switch (msg.what) {
				case FLAG_HANDLE_UPDATE:
					activity.onShowProgress();
				default:
					break;
				}
			}
		}

	};

	/**
	 * Re-posts every second whether or not a listener is set, until release removes the pending
	 * message.
	 */
	private void onShowProgress() {
		if (listener != null)
			listener.onAudioPlaying(mMediaPlayer);
		mediaHandler.sendEmptyMessageDelayed(FLAG_HANDLE_UPDATE, 1000);
	}

	public void cancleListener() {
		listener=null;
	}

	public interface OnPlayListener {
		void onPlayOk();
		void onAudioPlaying(MediaPlayer mediaPlayer);
	}

}
