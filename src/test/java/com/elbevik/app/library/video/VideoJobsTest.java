/*
 * Drives the video screens under Robolectric: picking a clip from the media store, recording with
 * both recorder screens, and playing one. Static helpers provide what the device would: clip
 * writes a 2048-byte file and registers its duration and a frame with
 * ShadowMediaMetadataRetriever. inMediaStore inserts a row for that file. cameraTookVideo calls
 * CameraView's listeners as if the camera had finished. Screens are opened through AppUtil or from
 * explicit intents, advanced with Host.next, waitFor and looper idling, and their answers are read
 * from the shadow result intents.
 */
package com.elbevik.app.library.video;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.common.view.CommonMediaJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.library.MediaStoreFake;
import com.elbevik.app.library.video.activity.CameraRecorderAct;
import com.elbevik.app.library.video.activity.ShortVideoRecorderAct;
import com.elbevik.app.library.video.activity.VideoPlayerAct;
import com.elbevik.app.library.video.widget.CaptureLayout;
import com.elbevik.app.library.video.widget.StandardVideoPlayer;
import com.elbevik.app.library.video.activity.VideoSelectorsAct;
import com.elbevik.app.library.video.model.VideoInfo;
import com.elbevik.app.xuequ.Host;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Videos: pick one from the device, record one, play one. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * The directory screens copy or record into; setUp creates it under the app's external files
     * directory before each test.
     */
    File cacheDir;

    @Before
    public void setUp() {
        // Granted up front so the screens go straight to their work; one test withdraws storage
        // again.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cacheDir = new File(app().getExternalFilesDir(null), "medias/video/temp");
        cacheDir.mkdirs();
    }

    /** A clip on the device as the media framework reads it: its length and a frame. */
    static File clip(File dir, String name, int millis) throws Exception {
        File f = new File(dir, name);
        dir.mkdirs();
        // Only the size matters: the picking test later checks the copy is exactly 2048 bytes.
        Files.write(f.toPath(), new byte[2048]);
        // Registered under the file's path, so the duration read for this file is the given
        // milliseconds, such as 4000 in the recording tests.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        ShadowMediaMetadataRetriever.addFrame(f.getPath(), 1, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        return f;
    }

    /** The camera's part (a device the host lacks): CameraView reports the clip it wrote to the screen's listeners. */
    @SuppressWarnings("unchecked")
    static void cameraTookVideo(CameraView camera, File written) throws Exception {
        // VideoResult and its Stub have no public constructors, so both are reached by reflection.
        Constructor<VideoResult.Stub> stubOf = VideoResult.Stub.class.getDeclaredConstructor();
        stubOf.setAccessible(true);
        VideoResult.Stub stub = stubOf.newInstance();
        stub.file = written;
        Constructor<VideoResult> resultOf = VideoResult.class.getDeclaredConstructor(VideoResult.Stub.class);
        resultOf.setAccessible(true);
        Field listeners = CameraView.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        // Iterates a copy of the listener list, so a listener that changes the list during its
        // callback does not disturb the loop. Each listener gets its own VideoResult built from
        // the same stub.
        for (CameraListener l : new ArrayList<>((List<CameraListener>) listeners.get(camera))) l.onVideoTaken(resultOf.newInstance(stub));
    }

    static void inMediaStore(File clip, long millis) {
        ContentValues row = new ContentValues();
        // The id comes from the name's hashCode, so a given clip name always yields the same id.
        row.put(MediaStore.Video.Media._ID, clip.getName().hashCode());
        row.put(MediaStore.Video.Media.DATA, clip.getPath());
        row.put(MediaStore.Video.Media.TITLE, clip.getName());
        row.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        row.put(MediaStore.Video.Media.DISPLAY_NAME, clip.getName());
        row.put(MediaStore.Video.Media.SIZE, clip.length());
        row.put(MediaStore.Video.Media.DURATION, millis);
        app().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    static void tap(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    static ArrayList<VideoInfo> picked(Activity selector) {
        // The selector puts its chosen clips under this extra in its result intent.
        return (ArrayList<VideoInfo>) shadowOf(selector).getResultIntent().getSerializableExtra("extra.output.select.video");
    }

    @Test
    public void aVideoFromTheDeviceIsPickedAndCopiedForTheTask() throws Exception {
        MediaStoreFake.install();
        File dcim = new File(app().getExternalFilesDir(null), "DCIM");
        // The 95000 ms clip sits at position 0 and is the one refused below; the 12000 ms clip at
        // position 1 is accepted.
        inMediaStore(clip(dcim, "long.mp4", 95000), 95000);
        inMediaStore(clip(dcim, "short.mp4", 12000), 12000);
        // as SendTaskAct asks for a video
        AppUtil.startVideoSelector(caller(), 7, cacheDir.getPath(), 0L, 60000L, 15499L, false, false);
        VideoSelectorsAct selector = next(VideoSelectorsAct.class);
        // The list is filled asynchronously, so this waits until both media-store rows are in the
        // adapter.
        waitFor(() -> selector.adapter != null && selector.adapter.getItemCount() == 2);

        tap(selector.recyclerView, 0);
        // Tapping the 95-second clip only shows a toast; the screen stays open.
        assertEquals("只能选择1分钟内的视频", toast());
        assertFalse(selector.isFinishing());

        tap(selector.recyclerView, 1);
        waitFor(selector::isFinishing);
        VideoInfo video = picked(selector).get(0);
        // The picked clip is a copy placed in cacheDir, and its 2048-byte size shows the content
        // came across.
        assertTrue(video.getPath().startsWith(cacheDir.getPath()));
        assertEquals(2048, new File(video.getPath()).length());
    }

    @Test
    public void storageDeniedForGoodIsNotAskedForAgain() {
        // Overrides the grant from setUp for this test only.
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app(), VideoSelectorsAct.class).putExtra("extra.cache.dir", cacheDir.getPath());
        VideoSelectorsAct selector = Robolectric.buildActivity(VideoSelectorsAct.class, intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(selector).getLastRequestedPermission();
        // "don't ask again" was ticked: the system refuses at once, without a prompt
        selector.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(selector).getLastRequestedPermission());
    }

    @Test
    public void theSelectorsCameraRecordsAClipAndReturnsIt() throws Exception {
        MediaStoreFake.install();
        Intent intent = new Intent(app(), VideoSelectorsAct.class).putExtra("extra.cache.dir", cacheDir.getPath())
                .putExtra("extra.isShowShoot", true).putExtra("extra.max.record.duration", 15000L);
        VideoSelectorsAct selector = Robolectric.buildActivity(VideoSelectorsAct.class, intent).setup().get();
        waitFor(() -> selector.adapter != null);
        // With isShowShoot set, position 0 opens the camera instead of a clip.
        tap(selector.recyclerView, 0);

        ShadowActivity.IntentForResult toCamera = shadowOf(selector).getNextStartedActivityForResult();
        // 33 is the request code the selector uses for the camera; the result is handed back with
        // the same intent.
        assertEquals(33, toCamera.requestCode);
        CameraRecorderAct recorder = Robolectric.buildActivity(CameraRecorderAct.class, toCamera.intent).setup().get();
        Host.click(recorder, R.id.sb_recorder_shoot);
        // The recorder writes into the cache directory passed in the intent's extras.
        assertTrue(recorder.videoFile.getParentFile().equals(cacheDir));
        Host.click(recorder, R.id.sb_recorder_shoot);
        // Host.click waits a second before each tap, so this tap comes about one second after the
        // first and draws the too-short toast.
        assertEquals("视频录制时间太短！", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.click(recorder, R.id.sb_recorder_shoot);
        // The clip is written under the file name the recorder chose, with a 4000 ms duration,
        // which is the length it returns.
        cameraTookVideo(recorder.cameraView, clip(cacheDir, recorder.videoFile.getName(), 4000));
        waitFor(recorder::isFinishing);
        assertEquals(4000, shadowOf(recorder).getResultIntent().getLongExtra("record_video_length", 0));

        // Delivers the recorder's result to the selector as if the camera screen had returned.
        shadowOf(selector).receiveResult(toCamera.intent, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        VideoInfo video = picked(selector).get(0);
        assertEquals(recorder.videoFile.getPath(), video.getPath());
        // The selector writes a thumbnail file from the frame that clip registered.
        assertTrue(new File(video.getThumbPath()).isFile());
    }

    static void press(View button, int action) {
        // A single-pointer event at (5, 5), inside the button, with both down and event time set
        // to now.
        button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
    }

    static void hold(View button, int seconds) {
        press(button, MotionEvent.ACTION_DOWN);
        // Advances the main looper's clock by the hold time, so the button's timers see how long
        // it was pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        press(button, MotionEvent.ACTION_UP);
        // Runs whatever the release posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aShortVideoIsRecordedWhileTheButtonIsHeldAndReturnedOnceConfirmed() throws Exception {
        // as SendTaskAct asks for a recording
        AppUtil.startShortVideoRecorder(caller(), 6);
        ShortVideoRecorderAct recorder = next(ShortVideoRecorderAct.class);
        CaptureLayout capture = recorder.captureLayout;
        hold(capture.captureButton, 1);
        // A one-second hold is rejected with a tip on the capture layout.
        assertEquals("录制时间过短", capture.tipText.getText().toString());

        hold(capture.captureButton, 4);
        File written = recorder.videoFile;
        // The clip is written where the recorder chose, since this screen picks its own directory.
        cameraTookVideo(recorder.cameraView, clip(written.getParentFile(), written.getName(), 4000));
        // Once the camera reports the clip, the preview layout is shown and confirmation is
        // possible.
        assertEquals(View.VISIBLE, recorder.videoLayout.getVisibility());
        capture.confirmButton.performClick();
        waitFor(recorder::isFinishing);
        Intent result = shadowOf(recorder).getResultIntent();
        assertEquals(written.getPath(), result.getStringExtra("record_video_path"));
        // This recorder returns the length as an int extra, whereas CameraRecorderAct returns it
        // as a long.
        assertEquals(4000, result.getIntExtra("record_video_length", 0));
        // Saved under the app's medias/video folder, not in cacheDir.
        assertTrue(written.getPath().contains("/tianyinXueQu/medias/video/"));
    }

    @Test
    public void aRecordedVideoPlaysThroughAppUtilAndAMissingPathIsRefused() {
        AppUtil.startVideoPlayer(caller(), "/sdcard/task/clip.mp4", "", "Task clip");
        VideoPlayerAct player = next(VideoPlayerAct.class);
        // Lets the player's queued start run, so its state is PLAYING when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/sdcard/task/clip.mp4", player.videoPlayer.mUrl);
        assertEquals(StandardVideoPlayer.CURRENT_STATE_PLAYING, player.videoPlayer.mCurrentState);
        assertEquals("Task clip", player.videoPlayer.getTitleTextView().getText().toString());

        // Built with no extras, the player has no path; it shows a toast naming the missing extra,
        // then finishes after a delay that one second of idling covers.
        VideoPlayerAct empty = Robolectric.buildActivity(VideoPlayerAct.class, new Intent(app(), VideoPlayerAct.class)).setup().get();
        assertEquals("参数[record_video_path]错误", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(empty.isFinishing());
    }
}
