/*
 * Checks the guards and error paths of the start and of the account screens: an unticked
 * agreement, a missing or wrong password, a wrong SMS code, an expired countdown, a refused
 * one-click login and mismatched new passwords. It reuses AccountJobsTest's helpers and
 * StartTest's launch and agreement. Most checks pair a visible reaction (a toast, a dialog
 * message, a field error or a started screen) with what did not happen: no request recorded, no
 * login stored. One test restarts the backend harness on a copy of the backend data.
 */
package com.elbevik.app.xuequ.account;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.toast;
import static com.elbevik.app.xuequ.Host.type;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.account.AccountJobsTest.enterCode;
import static com.elbevik.app.xuequ.account.AccountJobsTest.loggedIn;
import static com.elbevik.app.xuequ.account.AccountJobsTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elbevik.app.xuequ.account.view.activity.AppGuideAct;
import com.elbevik.app.xuequ.account.view.activity.ChangePasswordAct;
import com.elbevik.app.xuequ.account.view.activity.LoginAct;
import com.elbevik.app.xuequ.account.view.activity.SetPwdAct;
import com.elbevik.app.xuequ.account.view.activity.VerifyCodeInputAct;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import standin.BackendHarness;

/** Rules and error paths the start and the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void theAgreementMustBeTickedAndWithoutAStartAdTheLauncherStillGoesOn() throws Exception {
        // Builds a copy of the backend data without the advertising-detail endpoint, so the
        // launcher gets no start ad.
        File data = new File(System.getProperty("basedir", "."), "stubs/backend-data.json");
        JSONObject noAd = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        noAd.getJSONArray("endpoints").removeIf(e -> "/api/advertising/GetDetail".equals(((JSONObject) e).getString("path")));
        // The copy goes into the same directory as the original, and it is deleted once the
        // harness has started on it.
        File file = File.createTempFile("backend-no-ad", ".json", data.getParentFile());
        Files.write(file.toPath(), noAd.toJSONString().getBytes(StandardCharsets.UTF_8));
        BackendHarness.start(file.getPath());
        Files.delete(file.toPath());
        View dialog = StartTest.agreement(StartTest.launch());
        // Agreeing with the box unticked must only show the refusal toast; the agreement flag
        // stays false.
        dialog.findViewById(R.id.btn_agree).performClick();
        assertEquals("请勾选同意后再进行登录与使用", toast());
        assertFalse(AppMmkvUtil.getUserServiceAgreement());
        dialog.findViewById(R.id.cb_choose).performClick();
        // After ticking the box, agreeing must lead to the guide even though no ad was answered.
        dialog.findViewById(R.id.btn_agree).performClick();
        next(AppGuideAct.class);
    }

    @Test
    public void passwordLoginSendsNothingWithoutAPasswordAndRefusesAWrongOne() throws Exception {
        LoginAct login = login();
        click(login, R.id.btn_head_right);
        type(login, R.id.et_account, "13800000001");
        // Tapped with no password typed; the check runs at once, without waiting, so no request
        // may be recorded even briefly.
        click(login, R.id.tv_login);
        assertTrue(sent("/api/login/submitbypassword").isEmpty());
        type(login, R.id.et_pwd, "999999");
        click(login, R.id.tv_login);
        // The backend refuses 999999 for this number, and the screen shows its error toast;
        // nothing is stored as logged in.
        waitFor(() -> "帐号或密码错误".equals(toast()));
        assertFalse(AccountLogic.isLogin());
    }

    @Test
    public void anUnknownMobileRegistersWithItsSmsCodeAndAPassword() throws Exception {
        LoginAct login = login();
        type(login, R.id.et_mobile, "13700000003");
        click(login, R.id.tv_quick_login);
        VerifyCodeInputAct code = next(VerifyCodeInputAct.class);
        // 0000 is refused: an error toast appears and no next screen is started.
        enterCode(code, "0000");
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(shadowOf(app()).peekNextStartedActivity());
        // Typing the code again overwrites the same boxes; 4321 is accepted for this unknown
        // number and leads to setting a password.
        enterCode(code, "4321");
        SetPwdAct setPwd = next(SetPwdAct.class);
        type(setPwd, R.id.et_password, "abc12345");
        click(setPwd, R.id.tv_submit);
        waitFor(AccountLogic::isLogin);
        // The unknown number is registered with the mobile as typed, and it is then stored as the
        // login username.
        assertEquals("13700000003", sent("/api/register/submit").get(0).get("mobile"));
        assertEquals("13700000003", AccountLogic.getLoginUsername(app()));
    }

    @Test
    public void aResentSmsCodeStartsTheCountdownAgain() {
        LoginAct login = login();
        type(login, R.id.et_mobile, "13900000002");
        click(login, R.id.tv_quick_login);
        VerifyCodeInputAct code = next(VerifyCodeInputAct.class);
        // Moving the main looper's clock 61 seconds forward lets the code screen's countdown end,
        // so the resend control can be tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(code, R.id.tv_operate);
        // After a resend the resend control hides again and the countdown shows, so the countdown
        // restarted.
        assertEquals(View.GONE, code.findViewById(R.id.tv_operate).getVisibility());
        assertEquals(View.VISIBLE, code.findViewById(R.id.tv_timing).getVisibility());
    }

    @Test
    public void chinaMobileOneClickLoginFallsBackWhenTheCarrierRefuses() {
        // Phone-state and storage permissions are granted so that the one-click tap gets as far as
        // the carrier step.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(login(), R.id.tv_onekey_login);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // The carrier refuses here, and the screen falls back to an alert telling the user to try
        // another way of logging in; no login is stored.
        assertEquals("暂无法使用此功能，请尝试其他登录方式", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(AccountLogic.isLogin());
    }

    @Test
    public void changingThePasswordNeedsTheSameNewPasswordTwice() throws Exception {
        loggedIn("1001", "123456");
        Host.accountService().startChangePasswordAct(Host.caller());
        ChangePasswordAct change = next(ChangePasswordAct.class);
        type(change, R.id.et_password, "newpass1");
        type(change, R.id.et_again_password, "newpass2");
        // Mismatched entries must set an error on the confirm field and send no request.
        click(change, R.id.tv_submit);
        assertNotNull(change.tilSurePass.getError());
        assertTrue(sent("/api/user/setpasswordbyuserid").isEmpty());
    }
}
