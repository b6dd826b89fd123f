/*
 * One callback object for a MediaPlayer. It starts playback once preparation finishes and ignores
 * completion. On an error it shows a toast chosen by the extra code and resets the player.
 */
package com.elbevik.app.library.audio.listener;

import android.content.Context;
import android.media.MediaPlayer;

import com.elbevik.app.library.support.widget.CustomToast;

public class OnPlayListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener {

	private Context mContext;

	public OnPlayListener(Context context) {
		this.mContext = context;
	}

	public void onPrepared(MediaPlayer player) {
		player.start();
	}

	public void onCompletion(MediaPlayer player) {
	}

	public boolean onError(MediaPlayer player, int what, int extra) {

		String info = "";
		// Switches on extra, not what, since the IO, unsupported, timed-out and malformed
		// constants are extra codes; any other value gets the generic message.
		switch (extra) {
			case MediaPlayer.MEDIA_ERROR_IO:
				info = "文件或网络出错";
				break;
			case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
				info = "不支持该音频流";
				break;
			case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
				info = "请求超时，请稍后再试";
				break;
			case MediaPlayer.MEDIA_ERROR_MALFORMED:
				info = "无法解析音频流";
				break;
			default:
				info = "无法播放此音频";
				break;
		}
		CustomToast.showCustomToast(mContext, info, false);
		player.reset();

		// Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
		return true;
	}

}
