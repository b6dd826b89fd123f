/*
 * The scan tests open QRCodeScanAct from the home feed's scan button, build it from the Intent
 * that was started, and feed a decoded text to its CaptureFragment; a code with a module opens
 * CommonH5ActivityAct and finishes the scanner, and the other cases wait for a new CaptureFragment
 * instead. The bridge test opens CommonH5ActivityAct through the FrameService route and posts
 * handler messages to its web view as the page script would, checking the title and the screens it
 * starts.
 */
package com.elbevik.app.xuequ.frame;

import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.frame.FrameHost.savedAccount;
import static com.elbevik.app.xuequ.frame.FrameHost.start;
import static com.elbevik.app.xuequ.frame.FrameHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.frame.view.activity.CommonH5ActivityAct;
import com.elbevik.app.xuequ.frame.view.activity.CommonLandScapeH5Act;
import com.elbevik.app.xuequ.frame.view.activity.QRCodeScanAct;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.BackendHarness;

/** Scanning a QR code from the home feed, the H5 activity page and its native bridge. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndH5Test {

    /** The scan screen the home feed's scan button opens, with the camera allowed. */
    private static QRCodeScanAct scanFromHome() {
        savedAccount("1001", "1", 2, 0);
        start().homeFragment.getView().findViewById(R.id.iv_scan).performClick();
        // started checks that the next started Intent is for QRCodeScanAct; Robolectric only
        // records it, so the activity is built from that Intent below.
        Intent intent = started(QRCodeScanAct.class);
        assertTrue(intent.getBooleanExtra(QRCodeScanAct.extraIsFromHome, false));
        // Granted before the activity is built, so a camera permission check during its setup
        // finds the permission held.
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE_CAMERA);
        QRCodeScanAct scan = Robolectric.buildActivity(QRCodeScanAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    /** A call of a native handler as the page's script makes it. */
    private static void pageCalls(CommonH5ActivityAct page, String handler, String data) throws Exception {
        // The data goes in as a JSON string literal, so the handler receives the text exactly as
        // written, including text that is not JSON.
        String message = "[{\"handlerName\":\"" + handler + "\",\"data\":" + com.alibaba.fastjson.JSON.toJSONString(data) + ",\"callbackId\":\"cb_1\"}]";
        // handlerReturnData takes the URL-encoded fetch-queue URL the bridge script would send;
        // idling then runs the handler's posted work.
        page.webView.handlerReturnData("yy://return/_fetchQueue/" + URLEncoder.encode(message, "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScannedCodeOpensItsModule() {
        QRCodeScanAct scan = scanFromHome();
        // Feeds a decoded result straight to the capture fragment without the camera; the second
        // argument is null.
        scan.captureFragment.handleDecode("XQ-ACT-1", null);
        Intent page = started(CommonH5ActivityAct.class);
        assertEquals("http://www.activityhost.example/act/carnival.html", page.getStringExtra("extra.webUrl"));
        assertEquals("XQ-ACT-1", sent("/api/xuequ/getmodulebycode").get(0).get("code"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aCodeTheServerDoesNotKnowStartsANewScan() {
        QRCodeScanAct scan = scanFromHome();
        CaptureFragment first = scan.captureFragment;
        first.handleDecode("XQ-NONE", null);
        // A rescan shows up as the activity's captureFragment field changing to a new instance.
        waitFor(() -> scan.captureFragment != first);
        assertFalse(scan.isFinishing());
        // The container now holds a different fragment from the one that decoded, so the old
        // capture fragment was replaced.
        assertNotSame(first, scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container));
    }

    @Test
    public void aCodeTheServerAnswersWithoutAModuleStartsANewScan() throws Exception {
        File data = new File(System.getProperty("basedir", "."), "stubs/backend-data.json");
        JSONObject noModule = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        // Inserted ahead of the file's endpoints, so the code lookup answers with a ResultCode 1
        // envelope built from the noModule key rather than the module the unchanged data gives for
        // XQ-ACT-1.
        noModule.getJSONArray("endpoints").add(0, JSON.parseObject("{\"path\": \"/api/xuequ/getmodulebycode\", \"kind\": \"value\", \"key\": \"noModule\","
                + " \"envelope\": {\"ResultCode\": 1, \"ResultMessage\": \"\", \"Value\": \"$value\", \"SynDate\": \"\"}}"));
        File file = File.createTempFile("backend-no-module", ".json", data.getParentFile());
        Files.write(file.toPath(), noModule.toJSONString().getBytes(StandardCharsets.UTF_8));
        BackendHarness.start(file.getPath());
        Files.delete(file.toPath());
        QRCodeScanAct scan = scanFromHome();
        CaptureFragment first = scan.captureFragment;
        first.handleDecode("XQ-ACT-1", null);
        waitFor(() -> scan.captureFragment != first);
        assertFalse(scan.isFinishing());
    }

    @Test
    public void theH5PageSetsItsTitleAndOpensLandscapeAndScanScreensForThePage() throws Exception {
        savedAccount("1001", "1", 2, 0);
        FrameService frame = ARouter.getInstance().navigation(FrameService.class);
        frame.startCommonH5ActivityAct(caller(), "http://www.activityhost.example/act/carnival.html");
        // The started Intent is checked to be for CommonH5ActivityAct, then used to build and set
        // up the activity.
        CommonH5ActivityAct page = Robolectric.buildActivity(CommonH5ActivityAct.class, started(CommonH5ActivityAct.class)).setup().get();

        pageCalls(page, "updateNavInfo", "{\"title\":\"亲子嘉年华\"}");
        assertEquals("亲子嘉年华", page.headTitle.getText().toString());
        // A payload that is not JSON leaves the title from the previous call unchanged.
        pageCalls(page, "updateNavInfo", "not json");
        assertEquals("亲子嘉年华", page.headTitle.getText().toString());

        pageCalls(page, "jumpWebPlayViewController", "{\"url\":\"http://www.activityhost.example/act/video.html\"}");
        assertEquals("http://www.activityhost.example/act/video.html", started(CommonLandScapeH5Act.class).getStringExtra("extra.webUrl"));
        pageCalls(page, "goQRCodeScan", "{}");
        // goQRCodeScan starts a screen for a result; only its request code is checked.
        assertEquals(264, shadowOf(page).getNextStartedActivityForResult().requestCode);
    }
}
