/*
 * Tests the background job factories on the birbit job queue and the network receiver. reports()
 * reads the requests recorded for /api/Values, where the behaviour job posts. The delete test runs
 * the job through the queue and then calls its retry rule directly. The network test counts the
 * message codes that the receiver sends to its handler.
 */
package com.elbevik.app.xuequ.common.job;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.birbit.android.jobqueue.RetryConstraint;
import com.elbevik.app.xuequ.common.receiver.NetworkRecevier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Background jobs on the birbit job queue and the network receiver. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Turns sent's checked exception into an AssertionError, so the read can be used inside
     * waitFor lambdas.
     */
    private static List<Map<String, Object>> reports() {
        try {
            return sent("/api/Values");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aBehaviourEventJobPostsTheEventToTheBehaviourServer() {
        KunPengEventTaskFactory.addJob(app(), "首页", "首页");
        waitFor(() -> !reports().isEmpty());
        // The job posts with the command XqlyBehavior; its Data field is a JSON string that holds
        // the model name and the description given to addJob.
        assertEquals("XqlyBehavior", reports().get(0).get("Cmd"));
        JSONObject data = JSON.parseObject(String.valueOf(reports().get(0).get("Data")));
        assertEquals("首页", data.getString("ModelName"));
        assertEquals("首页", data.getString("Description"));
    }

    @Test
    public void aDeleteJobRemovesTheTempFilesAndFailedRunsRetryTwiceThenCancel() throws Exception {
        File dir = new File(app().getCacheDir(), "medias/image/temp");
        // Creates the temp directory and a file in it, so the job has both a file and its
        // directory to remove.
        assertTrue(dir.mkdirs());
        File photo = new File(dir, "a.jpg");
        assertTrue(photo.createNewFile());
        HashSet<String> paths = new HashSet<>();
        paths.add(dir.getPath());
        DeleteTaskFactory.addJob(app(), paths);
        // Waits until the file and its directory are both gone, so the job removes the listed
        // directory itself and not only what it contains.
        waitFor(() -> !photo.exists() && !dir.exists());

        DeleteTaskJob job = new DeleteTaskJob(paths);
        // Arguments are the throwable, the run count and the maximum run count. Run 2 is retried
        // after a positive delay; run 3 cancels even though the maximum allowed is 20.
        assertTrue(job.shouldReRunOnThrowable(new Exception(), 2, 20).getNewDelayInMs() > 0);
        assertSame(RetryConstraint.CANCEL, job.shouldReRunOnThrowable(new Exception(), 3, 20));
    }

    @Test
    public void theNetworkReceiverTellsItsHandlerWhetherTheNetworkIsThere() {
        List<Integer> what = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                what.add(msg.what);
            }
        };
        // The receiver gets a handler on the main looper; each message's what code is recorded in
        // order.
        app().registerReceiver(new NetworkRecevier(handler), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(ConnectivityManager.class);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the receiver and then the message it posted; the default active network
        // gives code 100.
        shadowOf(Looper.getMainLooper()).idle();
        // With the active network cleared, the next broadcast must send code -100.
        shadowOf(cm).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(100, -100), what);
    }
}
