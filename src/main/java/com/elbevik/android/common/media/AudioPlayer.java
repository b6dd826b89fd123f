/*
 * Plays audio through one MediaPlayer in two modes. The single-argument play routes prepared,
 * completion and error events to the OnPlayListner given at construction. The three-argument play
 * drives an ImageView instead: it shows an animated drawable on start and a static one on
 * completion or error, each picked by isFromMine. The last image view and its flag are remembered,
 * so the pause and stop variants that take haveAnim can restore the static drawable. The stored
 * position is only read and written through its getter and setter.
 */
package com.elbevik.android.common.media;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.elbevik.android.common.listener.OnPlayListner;
import com.elbevik.app.framework.R;

import java.io.IOException;

public class AudioPlayer {

	private OnPlayListner playListener;
	private MediaPlayer myMediaPlayer = new MediaPlayer();
	private ImageView lastImageView;
	private boolean lastFrom;
	private int postion;

	public AudioPlayer() {

	}

	public AudioPlayer(OnPlayListner listener) {
		playListener = listener;
	}

	/**
	 * Rebinds all three callbacks to playListener; with the no-argument constructor that field is
	 * null, so the callbacks are cleared.
	 */
	private void playListner() {
		myMediaPlayer.setOnPreparedListener(playListener);
		myMediaPlayer.setOnCompletionListener(playListener);
		myMediaPlayer.setOnErrorListener(playListener);
	}

	public void play(String fileName) {
		// After release or a failed setDataSource the field is null, so this form of play rebuilds
		// the player, while the three-argument form then does nothing.
		if (myMediaPlayer == null) {
			myMediaPlayer = new MediaPlayer();
		}
		if (myMediaPlayer != null) {
			// reset returns the player to idle so setDataSource is accepted whether it was
			// playing, finished or never used.
			myMediaPlayer.reset();
			try {
				myMediaPlayer.setDataSource(fileName);
				playListner();
				myMediaPlayer.prepareAsync();
			} catch (IOException e) {
				e.printStackTrace();
				myMediaPlayer.release();
				myMediaPlayer = null;
			}
		}
	}

	public void play(String path, final ImageView imageView,
			final boolean isFromMine) {
		lastImageView = imageView;
		lastFrom = isFromMine;
		if (myMediaPlayer != null) {
			myMediaPlayer.reset();
			try {
				myMediaPlayer.setDataSource(path);
			} catch (IOException e) {
				e.printStackTrace();
			}

			myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					imageView
							.setImageResource(isFromMine ? R.drawable.chatto_voice_playing
									: R.drawable.chatfrom_voice_playing);
				}
			});
			myMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer player) {
					player.start();
					imageView
							.setImageResource(isFromMine ? R.drawable.voice_to_icon_anim
									: R.drawable.voice_from_icon_anim);
				}
			});
			myMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					imageView
							.setImageResource(isFromMine ? R.drawable.chatto_voice_playing
									: R.drawable.chatfrom_voice_playing);
					return false;
				}
			});

			try {
				myMediaPlayer.prepareAsync();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Toggles: pauses when playing and otherwise starts. It then rebinds the constructor's
	 * listener, replacing callbacks set by the ImageView form of play.
	 */
	public void puase() {
		if (myMediaPlayer != null) {
			if (myMediaPlayer.isPlaying()) {
				myMediaPlayer.pause();
			} else {
				myMediaPlayer.start();
			}
			playListner();
		}
	}

	public void puase(boolean haveAnim) {
		if (myMediaPlayer != null) {
			if (myMediaPlayer.isPlaying()) {
				myMediaPlayer.pause();
				if (haveAnim)
					lastImageView
							.setImageResource(lastFrom ? R.drawable.chatto_voice_playing
									: R.drawable.chatfrom_voice_playing);
			} else {
				myMediaPlayer.start();
			}
		}
	}

	public void stop() {
		if (myMediaPlayer != null) {
			if (myMediaPlayer.isPlaying()) {
				// reset sends the player straight back to idle; a paused player is left alone
				// because isPlaying is false for it.
				myMediaPlayer.reset();
			}
			playListner();
		}
	}

	public void stop(boolean haveAnim) {
		if (myMediaPlayer != null) {
			if (myMediaPlayer.isPlaying()) {
				myMediaPlayer.reset();
			}
			if (haveAnim)
				lastImageView
						.setImageResource(lastFrom ? R.drawable.chatto_voice_playing
								: R.drawable.chatfrom_voice_playing);
		}
	}

	/**
	 * Differs from release2 only in rebinding the constructor's callbacks before the field is
	 * cleared.
	 */
	public void release() {
		if (myMediaPlayer != null) {
			myMediaPlayer.stop();
			myMediaPlayer.release();
			playListner();
			myMediaPlayer = null;
		}
	}

	public void release2() {
		if (myMediaPlayer != null) {
			myMediaPlayer.stop();
			myMediaPlayer.release();
			myMediaPlayer = null;
		}
	}

	public boolean isPlaying() {
		return myMediaPlayer != null ? myMediaPlayer.isPlaying() : false;

	}

	public int getPostion() {
		return postion;
	}

	public void setPostion(int postion) {
		this.postion = postion;
	}

}
