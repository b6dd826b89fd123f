/*
 * Plays one audio source at a time through a single MediaPlayer and keeps a chat voice icon in
 * step with it. playWithIcon resets the player, loads a path or URL, and installs its own
 * listeners that start playback when prepared and swap the icon between an animated and a still
 * drawable. prepareSource and the toggle and reset methods instead bind the OnPlayListener passed
 * to the constructor. imageView and fromSelf are remembered from the last playWithIcon call so
 * pausePlayback and resetPlayerAndIcon can restore the still icon. After releasePlayer mediaPlayer
 * is null, and only prepareSource creates a new one.
 */
package com.elbevik.app.library.audio;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.elbevik.app.library.audio.listener.OnPlayListener;

import java.io.IOException;

/**
 * <pre>
 *     desc   : 播放器
 * </pre>
 */
public class AudioPlayer {
    /**
     * Created eagerly; set to null by releasePlayer and when prepareSource fails to load a source,
     * and replaced by a new player in releaseAndRebind.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Kept only for callers through getPosition and setPosition; no playback method reads it.
     */
    public int position;
    /**
     * True selects the chatto and voice_to drawables, false the chatfrom and voice_from ones.
     */
    public boolean fromSelf;
    public ImageView imageView;
    public OnPlayListener playListener;

    public AudioPlayer(OnPlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * With this constructor playListener is null, so bindListeners passes null and leaves no
     * prepared, completion or error listener bound.
     */
    public AudioPlayer() {

    }

    public int getPosition() {
        return position;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void togglePlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
            // Rebinding here replaces any icon listeners installed by playWithIcon with
            // playListener.
            bindListeners();
        }
    }

    /**
     * Acts as a toggle: a playing player is paused and any other is started. The flag only decides
     * whether the still icon is restored when pausing, and that line needs imageView from
     * playWithIcon.
     */
    public void pausePlayback(boolean isPlaying) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if (isPlaying) {
                    imageView.setImageResource(fromSelf ? R.drawable.chatto_voice_playing : R.drawable.chatfrom_voice_playing);
                }
            } else {
                mediaPlayer.start();
            }
        }
    }

    /**
     * The listeners capture view and fromS, so their icon changes target this call's view even if
     * a later call replaces imageView.
     */
    public void playWithIcon(String voiceAddress, ImageView view, boolean fromS) {

        imageView = view;
        fromSelf = fromS;

        if (mediaPlayer != null) {
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(voiceAddress);
            } catch (IOException e) {
                // A failed setDataSource is only printed; the listeners are still bound and
                // prepareAsync still runs, with any exception from it printed too.
                e.printStackTrace();
            }
            // 绑定监听事件
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    view.setImageResource(fromS ? R.drawable.chatto_voice_playing : R.drawable.chatfrom_voice_playing);
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback begins as soon as asynchronous preparation finishes, and the
                    // animated drawable is shown with it.
                    mp.start();
                    view.setImageResource(fromS ? R.drawable.voice_to_icon_anim : R.drawable.voice_from_icon_anim);
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    view.setImageResource(fromS ? R.drawable.chatto_voice_playing : R.drawable.chatfrom_voice_playing);
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // sets the same still icon.
                    return false;
                }
            });

            try {
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null player is recreated here, so this is the way back after releasePlayer. Listeners are
     * bound before prepareAsync so playListener receives onPrepared; on IOException the player
     * field is set to null.
     */
    public void prepareSource(String audioUrl) {
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(audioUrl);
                bindListeners();
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * 检查播放器是否在播放中，如果在播放重置
     */
    public void resetPlayerAndIcon(boolean neek2StopPlaying) {
        // reset runs only while playing, so a paused player keeps its source; the icon is restored
        // whenever the flag is true and needs imageView from playWithIcon.
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
            if (neek2StopPlaying) {
                imageView.setImageResource(fromSelf ? R.drawable.chatto_voice_playing : R.drawable.chatfrom_voice_playing);
            }
        }
    }

    /**
     * 检查播放器是否在播放中，如果在播放重置
     */
    public void resetPlayer() {
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
            // Rebinding restores playListener in place of any icon listeners left by playWithIcon.
            bindListeners();
        }
    }


    /**
     * 绑定准备、完成、错误监听器
     */
    public final void bindListeners() {
        mediaPlayer.setOnPreparedListener(playListener);
        mediaPlayer.setOnCompletionListener(playListener);
        mediaPlayer.setOnErrorListener(playListener);
    }

    /**
     * 释放播放器并重置监听
     */
    public void releaseAndRebind() {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            bindListeners();
        }
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        // stop runs before release; afterwards the null checks make toggle, pause, reset and
        // playWithIcon do nothing until prepareSource creates a new player.
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Has no effect while the player is null, and the listener is not kept, so it must be set
     * again after a new player is made.
     */
    public void setBufferingListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        if (null != mediaPlayer) {
            mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
