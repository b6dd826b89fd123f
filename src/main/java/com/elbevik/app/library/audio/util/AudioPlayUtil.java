/*
 * Wraps one shared MediaPlayer to play audio from a raw resource, an asset or a storage path, and
 * reports start, percent progress and completion to a single OnPlayListener. Each play call resets
 * the player, installs prepared, completion and error callbacks, and prepares it asynchronously.
 * When preparation finishes, playback starts and a handler loop begins, which posts MSG_PROGRESS
 * back to itself while the player is playing. The listener hears about completion at most once and
 * is then cleared, so it must be set again before each playback. pause, resume, stopPlayback and
 * release act on the same player and keep the paused flag and the progress loop in step.
 */
package com.elbevik.app.library.audio.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.internal.Util;

public class AudioPlayUtil {
  public static final int MSG_PROGRESS = 1;

  /**
   * Built with Handler's no-argument constructor, so it posts to the looper of the thread that
   * first creates the instance, and that thread must have a looper.
   */
  public final MediaHandler handler = new MediaHandler(this);
  /**
   * Volatile so the double-checked locking in getInstance never hands out a partly constructed
   * object.
   */
  public static volatile AudioPlayUtil instance;
  public MediaPlayer player;
  /**
   * Set only by pause. Cleared by resume, and by stopPlayback when its stop call succeeds. resume
   * acts only while it is true.
   */
  public boolean paused;
  /**
   * Cleared after every completion, error, setup failure or stop notice, so each playback needs
   * its own setPlayListener call.
   */
  public OnPlayListener listener;
  /**
   * Holds the last requested source: the raw resource id as a decimal string, the asset file name,
   * or the storage path.
   */
  public String dataSource;

  public static class MediaHandler extends Handler {
    /**
     * Held weakly so pending messages do not keep the wrapper reachable; messages that arrive
     * after it is collected are dropped.
     */
    public final WeakReference<AudioPlayUtil> ownerRef;

    public MediaHandler(AudioPlayUtil instance) {
      this.ownerRef = new WeakReference<>(instance);
    }

    @Override public void handleMessage(Message msg) {
      AudioPlayUtil owner = this.ownerRef.get();
      if (owner == null) return;

      switch (msg.what) {
        case AudioPlayUtil.MSG_PROGRESS:
          owner.updateProgress();
          break;

        default:
          break;
      }
    }
  }

  public static AudioPlayUtil getInstance() {
    if (instance == null) {
      synchronized (AudioPlayUtil.class) {
        if (instance == null) {
          instance = new AudioPlayUtil();
        }
      }
    }
    return instance;
  }

  public String getDataSource() {
    return dataSource;
  }

  public boolean isPaused() {
    return paused;
  }

  public boolean isPlaying() {
    if (player != null) {
      try {
        return player.isPlaying();
      } catch (Exception e) {
        // If the query throws, a fresh idle MediaPlayer replaces the old one and false is
        // returned. The new player has none of the callbacks that the play methods install.
        player.release();
        player = new MediaPlayer();
        Log.d("AudioPlayUtil", Log.getStackTraceString(e));
        return false;
      }
    } else {
      return false;
    }
  }

  public final void updateProgress() {
    // When nothing is playing the loop ends, and no further MSG_PROGRESS is posted until
    // preparation or resume restarts it.
    if (!isPlaying()) return;

    // Gives the percent of the track played: position 30000 ms of 120000 ms yields 0.25 * 100 =
    // 25. A zero duration with a positive position divides to infinity, which casts to
    // Integer.MAX_VALUE, so this tick is skipped.
    int progress = (int) ((float) player.getCurrentPosition() / player.getDuration() * 100);

    if (progress <= 100) {
      if (listener != null) {
        // onStart fires on every tick, not only the first.
        listener.onStart(player);
      }
      if (listener != null) {
        // Duration is passed in milliseconds and progress as the 0 to 100 percent computed above.
        listener.onProgressUpdate(player.getDuration(), progress);
      }

      long delayed = SystemClock.uptimeMillis() % 1000;
      // The next tick comes on the next whole second of the clock, for as long as playback
      // continues.
      handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000 - delayed);
    }
  }

  public void pause() {
    // The paused flag is set only if the player was actually playing, so resume does nothing after
    // pausing an idle player.
    if (player != null && isPlaying()) {
      player.pause();
      paused = true;
    }
  }



  /**
   * play the music/recording from R.raw
   *
   * @param context The context
   * @param resId the resource id
   */
  public void playRawResource(Context context, int resId) {
    dataSource = "" + resId;
    AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);

    // On first use this creates the player with an error listener that only resets it. Later calls
    // stop any current playback and reset, because setDataSource is accepted only in the idle
    // state.
    if (null == player) {
      player = new MediaPlayer();
      player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override public boolean onError(MediaPlayer mp, int what, int extra) {
          player.reset();
          return false;
        }
      });
    } else {
      if (isPlaying()) {
        player.stop();
      }
      player.reset();
    }

    try {
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);
      player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      // Preparation is asynchronous, so start and the progress loop begin here. removeMessages
      // runs first so two loops never run at once.
      player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override public void onPrepared(MediaPlayer mp) {
          mp.start();
          handler.removeMessages(MSG_PROGRESS);
          handler.sendEmptyMessage(MSG_PROGRESS);
        }
      });
      player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
          if (listener != null) {
            listener.onComplete();
            // Clearing the listener makes completion a one-time notice per playback.
            listener = null;
          }
        }
      });
      // Replaces the reset-only error listener set at creation. Returning false lets MediaPlayer
      // go on to call the completion listener, which finds the listener already null, so
      // onComplete fires only once.
      player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override public boolean onError(MediaPlayer mp, int what, int extra) {
          if (listener != null) {
            listener.onComplete();
            listener = null;
          }
          return false;
        }
      });

      player.prepareAsync();
    } catch (Exception e) {
      e.printStackTrace();
      if (listener != null) {
        listener.onComplete();
        listener = null;
      }
    } finally {
      Util.closeQuietly(afd);
    }
  }

  /**
   * play the music/recording from assets
   *
   * @param context The context
   * @param fileName the fileName
   */
  public void playAsset(Context context, String fileName) {
    AssetFileDescriptor afd = null;

    try {
      // Assigned before opening, so it names the asset even when openFd fails. afd then stays
      // null, and the exception thrown at setDataSource lands in the catch below, which reports
      // onComplete.
      dataSource = fileName;
      afd = context.getAssets().openFd(fileName);
    } catch (IOException e) {
      e.printStackTrace();
    }

    if (null == player) {
      player = new MediaPlayer();
      player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override public boolean onError(MediaPlayer mp, int what, int extra) {
          player.reset();
          return false;
        }
      });
    } else {
      if (isPlaying()) {
        player.stop();
      }
      player.reset();
    }

    try {
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);
      player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      // Installs the same callbacks as playRawResource: start on prepare, a one-shot completion
      // notice, and errors treated as completion.
      player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override public void onPrepared(MediaPlayer mp) {
          mp.start();
          handler.removeMessages(MSG_PROGRESS);
          handler.sendEmptyMessage(MSG_PROGRESS);
        }
      });
      player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override public void onCompletion(MediaPlayer mp) {
          if (listener != null) {
            listener.onComplete();
            listener = null;
          }
        }
      });
      player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override public boolean onError(MediaPlayer mp, int what, int extra) {
          if (listener != null) {
            listener.onComplete();
            listener = null;
          }
          return false;
        }
      });

      player.prepareAsync();
    } catch (Exception e) {
      e.printStackTrace();
      if (listener != null) {
        listener.onComplete();
        listener = null;
      }
    } finally {
      Util.closeQuietly(afd);
    }
  }

  /**
   * play the music/recording from file path on storage
   *
   * @param path the file path
   */
  public void playPath(String path) {
    if (null == player) {
      player = new MediaPlayer();
      player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override public boolean onError(MediaPlayer mp, int what, int extra) {
          player.reset();
          return false;
        }
      });
    } else {
      if (isPlaying()) {
        player.stop();
      }
      player.reset();
    }

    try {
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);
      // Recorded before setDataSource, so it names the path even if that call throws.
      dataSource = path;
      player.setDataSource(path);
      player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override public void onPrepared(MediaPlayer mp) {
          mp.start();
          handler.removeMessages(MSG_PROGRESS);
          handler.sendEmptyMessage(MSG_PROGRESS);
        }
      });
      player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override public void onCompletion(MediaPlayer mp) {
          if (listener != null) {
            listener.onComplete();
            listener = null;
          }
        }
      });
      player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override public boolean onError(MediaPlayer mp, int what, int extra) {
          if (listener != null) {
            listener.onComplete();
            listener = null;
          }
          return false;
        }
      });

      player.prepareAsync();
    } catch (Exception e) {
      e.printStackTrace();
      if (listener != null) {
        listener.onComplete();
        listener = null;
      }
    }
  }

  public void release() {
    // Stops first so the listener receives onComplete before it is dropped.
    stopPlayback();

    if (null != player) {
      player.release();
      player = null;
      // Removes pending ticks so none run against the released player.
      handler.removeMessages(MSG_PROGRESS);
    }
    listener = null;
  }

  public void resume() {
    // Acts only on a pause made through pause(). The progress loop is restarted because it ended
    // when playback stopped.
    if (player != null && paused) {
      player.start();
      paused = false;
      handler.removeMessages(MSG_PROGRESS);
      handler.sendEmptyMessage(MSG_PROGRESS);
    }
  }

  public void seekTo(int time) {
    if (player != null) {
      // Takes a position in milliseconds and is ignored until some call has created a player.
      player.seekTo(time);
    }
  }

  public AudioPlayUtil setLooping(boolean looping) {
    // Creates the player if needed so looping can be set before the first play call, and returns
    // this for chaining.
    if (null == player) {
      player = new MediaPlayer();
    }

    player.setLooping(looping);
    return this;
  }

  public AudioPlayUtil setPlayListener(OnPlayListener listener) {
    this.listener = listener;
    return this;
  }

  public void stopPlayback() {
    // stop can throw when the player is not in a stoppable state. The exception is logged, and
    // paused is then left unchanged.
    try {
      if (null != player) {
        player.stop();
      }
      paused = false;
    } catch (Exception e) {
      Log.e("AudioPlayUtil", Log.getStackTraceString(e));
    } finally {
      // Runs even when stop fails, so the listener always receives onComplete once and is then
      // cleared.
      if (listener != null) {
        listener.onComplete();
        listener = null;
      }
    }
  }

  /**
   * onStart and onProgressUpdate come from the progress loop. onComplete comes from completion,
   * error, setup failure or stopPlayback.
   */
  public interface OnPlayListener {
    void onStart(MediaPlayer player);

    void onProgressUpdate(int duration, int progress);

    void onComplete();
  }
}
