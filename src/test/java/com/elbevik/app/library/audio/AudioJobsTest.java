/*
 * Tests AudioRecordUtil under Robolectric the way the H5 screens drive it: start recording with a
 * minimum and maximum length in seconds, let main-looper time pass, stop, upload and play back.
 * Every answer arrives as a JSON string in replies. Each test takes the recorder from getInstance
 * after the recording and storage permissions are granted, and destroys it afterwards. Playback
 * runs on ShadowMediaPlayer, so a duration is registered with addMediaInfo for every source before
 * it is played.
 */
package com.elbevik.app.library.audio;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elbevik.app.library.audio.listener.OnPlayListener;
import com.elbevik.app.library.audio.util.AudioPlayUtil;
import com.elbevik.app.xuequ.common.util.AudioRecordUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Audio: a page's recording (AudioRecordUtil, as the H5 screens call it), its upload, playing it back. */
@RunWith(RobolectricTestRunner.class)
public class AudioJobsTest {

    AudioRecordUtil recorder;
    /**
     * Replies to the page, oldest first; reply() takes them off one at a time.
     */
    final List<String> replies = new ArrayList<>();

    @Before
    public void setUp() {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        recorder = AudioRecordUtil.getInstance(caller());
    }

    @After
    public void tearDown() {
        // Destroying the recorder after each test stops any recording or playback the test left
        // running.
        recorder.destroy();
    }

    static void speak(int seconds) {
        // Advances the main looper's clock by the given seconds and runs every task due in that
        // span, while the recorder keeps recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    JSONObject reply() {
        // Waits until the asynchronous stop or upload has answered, then removes the oldest reply
        // and parses it.
        waitFor(() -> !replies.isEmpty());
        return JSON.parseObject(replies.remove(0));
    }

    @Test
    public void aRecordingBecomesAnMp3ThatIsUploadedAndPlayedBack() throws Exception {
        // a page's startRecord {minTime: 1, maxTime: 60}, then stopRecord and uploadRecord
        recorder.startRecordAudio(1, 60);
        // Three seconds passes the one-second minimum, so the stop reply has ret 1 and names a
        // non-empty mp3.
        speak(3);
        recorder.stopAudio(replies::add);
        JSONObject stopped = reply();
        assertEquals(1, stopped.getIntValue("ret"));
        File mp3 = new File(stopped.getString("filename"));
        assertTrue(mp3.getName().endsWith(".mp3") && mp3.length() > 0);

        // The upload sends exactly one request to /IOS/UploadFile and replies with ret 1 and the
        // URL of the stored file.
        recorder.uploadFile("", replies::add);
        JSONObject uploaded = reply();
        assertEquals(1, uploaded.getIntValue("ret"));
        assertTrue(uploaded.getString("url").startsWith("http://www.upload-host.example/uploads/"));
        assertEquals(1, sent("/IOS/UploadFile").size());

        // Registers the recorded mp3 as 2500 ms long so the shadow player can prepare it and play
        // it to the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(2500, 0));
        List<Integer> progress = new ArrayList<>();
        boolean[] done = {false};
        AudioPlayUtil.getInstance().setPlayListener(new AudioPlayUtil.OnPlayListener() {
            public void onStart(MediaPlayer player) {
            }

            public void onProgressUpdate(int duration, int percent) {
                progress.add(percent);
            }

            public void onComplete() {
                done[0] = true;
            }
        });
        recorder.startPlayAudio();
        speak(4);
        assertTrue(done[0]);
        // 2.5 s of playback inside 4 s of looper time must complete, and the bounds of two to four
        // allow for how often progress is posted.
        assertTrue(progress.size() >= 2 && progress.size() <= 4);
        assertEquals(mp3.getPath(), AudioPlayUtil.getInstance().getDataSource());
    }

    @Test
    public void aRecordingStoppedBeforeTheMinimumIsNotKept() {
        // The minimum is 5 s but only 2 s pass, so the stop reply has ret 0 and the named file
        // holds no data.
        recorder.startRecordAudio(5, 60);
        speak(2);
        recorder.stopAudio(replies::add);
        JSONObject stopped = reply();
        assertEquals(0, stopped.getIntValue("ret"));
        assertFalse(new File(stopped.getString("filename")).length() > 0);
    }

    @Test
    public void aReleasedAndReboundPlayerPlaysTheNextVoice() {
        String voice = "http://www.upload-host.example/uploads/voice.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(2500, 0));
        AudioPlayer player = new AudioPlayer(new OnPlayListener(app()));
        // After release and rebind, the same AudioPlayer must still start a new source and report
        // that it is playing.
        player.releaseAndRebind();
        player.playWithIcon(voice, new ImageView(app()), true);
        speak(1);
        assertTrue(player.isPlaying());
    }
}
