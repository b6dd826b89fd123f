/*
 * Drives each account screen from the account service's entry points, taps and types into its
 * views, and checks two results: the login state that AccountLogic keeps, and the request fields
 * that sent() returns for an API path. login, loggedIn and enterCode are also used by
 * AccountRulesTest. loggedIn stores an account directly, so a test can start past the login
 * screen. Answers come back asynchronously, so every test waits with waitFor before it asserts.
 * Ids such as 1001, 2001 and 9003 are never set by the test; they are what the backend answers for
 * the numbers typed.
 */
package com.elbevik.app.xuequ.account;

import static com.elbevik.app.xuequ.Host.accountService;
import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.type;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.library.image.activity.ImageSelectorAct;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.xuequ.account.view.activity.AccountSelectAct;
import com.elbevik.app.xuequ.account.view.activity.AppGuideAct;
import com.elbevik.app.xuequ.account.view.activity.ChangePasswordAct;
import com.elbevik.app.xuequ.account.view.activity.FindPwdVerifyCodeInputAct;
import com.elbevik.app.xuequ.account.view.activity.GuangDongHJYLoginH5Act;
import com.elbevik.app.xuequ.account.view.activity.LoginAct;
import com.elbevik.app.xuequ.account.view.activity.MobileInputAct;
import com.elbevik.app.xuequ.account.view.activity.SetPwdAct;
import com.elbevik.app.xuequ.account.view.activity.UpdateUserInfoAct;
import com.elbevik.app.xuequ.account.view.activity.VerifyCodeInputAct;
import com.elbevik.app.xuequ.account.view.activity.VisitorSelectClassAct;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.widget.VerifyCodeInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/** The account jobs, each opened the way the program opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Opens LoginAct as the service does and ticks its agreement box before returning, so every
     * caller starts with the agreement already accepted.
     */
    static LoginAct login() {
        accountService().startLoginAct(caller(), false);
        LoginAct login = next(LoginAct.class);
        ((CheckBox) login.findViewById(R.id.cb_choose_agreement)).setChecked(true);
        return login;
    }

    static void loggedIn(String userid, String password) {
        // Stores a logged-in account without any request, so screens opened afterwards find a user
        // id and password already saved.
        Account account = new Account();
        account.setUserid(userid);
        account.setLoginPassword(password);
        // Grade 1 differs from the grade 3 that the edit test expects after ticking rb_small, so
        // that assertion can only pass if the grade really changed.
        account.setGrade("1");
        account.setBabyname("Baby One");
        AccountLogic.storeLoginInfo(app(), account);
    }

    static void enterCode(Activity screen, String code) {
        // Fills the code boxes one character each: "5678" puts "5", "6", "7" and "8" into children
        // 0 to 3. A code longer than the box count makes getChildAt return null, and the cast call
        // then fails.
        VerifyCodeInputLayout boxes = screen.findViewById(R.id.layout_verify_code_input);
        for (int i = 0; i < code.length(); i++) ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        LoginAct login = login();
        click(login, R.id.btn_head_right);
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.tv_login);
        // Login completes after an asynchronous answer, so the test waits for AccountLogic to
        // report a login before reading the stored id.
        waitFor(AccountLogic::isLogin);
        assertEquals("1001", AccountLogic.getLoginUserId(app()));
        // The first recorded password-login request must carry the password exactly as typed,
        // under the key userpwd.
        assertEquals("123456", sent("/api/login/submitbypassword").get(0).get("userpwd"));
    }

    @Test
    public void logsInWithAnSmsCode() {
        LoginAct login = login();
        type(login, R.id.et_mobile, "13900000002");
        // The SMS path never fills a password field; the code screen opens from the quick-login
        // button.
        click(login, R.id.tv_quick_login);
        enterCode(next(VerifyCodeInputAct.class), "5678");
        waitFor(AccountLogic::isLogin);
        assertEquals("2001", AccountLogic.getLoginUserId(app()));
    }

    @Test
    public void setsANewPasswordAfterAnSmsCode() throws Exception {
        LoginAct login = login();
        click(login, R.id.btn_head_right);
        click(login, R.id.tv_forget_pwd);
        MobileInputAct mobile = next(MobileInputAct.class);
        type(mobile, R.id.et_mobile, "13900000002");
        click(mobile, R.id.tv_submit);
        // 5678 is the code that the backend accepts for this number, as in the SMS login test.
        enterCode(next(FindPwdVerifyCodeInputAct.class), "5678");
        SetPwdAct setPwd = next(SetPwdAct.class);
        type(setPwd, R.id.et_password, "abc12345");
        click(setPwd, R.id.tv_submit);
        waitFor(AccountLogic::isLogin);
        // The new password is sent twice: first to set it, then in a password login that follows.
        // Both requests must carry the same value.
        assertEquals("abc12345", sent("/api/user/setpassword").get(0).get("newpwd"));
        assertEquals("abc12345", sent("/api/login/submitbypassword").get(0).get("userpwd"));
    }

    @Test
    public void opensTheGuangdongHjyLoginPage() {
        click(login(), R.id.tv_hjy_gd);
        // The page starts asynchronously, so the test peeks without consuming until a started
        // activity shows up, then takes it with getNextStartedActivity.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(GuangDongHJYLoginH5Act.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.hjy-login.example/login.html", page.getStringExtra("extra.webUrl"));
    }

    @Test
    public void switchesToAnotherLinkedAccount() {
        loggedIn("1001", "123456");
        accountService().startSelectRoleAct(caller());
        AccountSelectAct select = next(AccountSelectAct.class);
        RecyclerView list = select.findViewById(R.id.recyclerview);
        // Waits until the adapter holds exactly the two linked accounts returned for user 1001.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // RecyclerView creates its view holders only during layout, and nothing lays it out in
        // this test. Without measure and layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Position 1 is the second account; tapping it must switch the stored login to 1002.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "1002".equals(AccountLogic.getLoginUserId(app())));
    }

    @Test
    public void browsesAsAVisitorOfAClass() {
        accountService().startAppGuideAct(caller(), false);
        click(next(AppGuideAct.class), R.id.tv_ence);
        VisitorSelectClassAct visitor = next(VisitorSelectClassAct.class);
        ((RadioButton) visitor.findViewById(R.id.rb_small)).setChecked(true);
        click(visitor, R.id.btn_head_right);
        waitFor(AccountLogic::isLogin);
        assertEquals("9003", AccountLogic.getLoginUserId(app()));
        assertTrue(AccountLogic.isVisitor(app()));
    }

    @Test
    public void editsTheBabysNameGradeAndAvatar() throws Exception {
        loggedIn("1001", "123456");
        // Storage and camera permissions are granted before the avatar tap, which is then expected
        // to start the image selector for a result.
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // 7 is just the request code handed to the edit screen; nothing here checks it.
        accountService().startForResultUpdateUserInfoAct(caller(), 7);
        UpdateUserInfoAct edit = next(UpdateUserInfoAct.class);
        click(edit, R.id.layout_user_icon);
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorAct.class.getName(), picker.getComponent().getClassName());
        File photo = new File(app().getFilesDir(), "baby.png");
        // Writes a four-byte file so the chosen image has a real path to upload.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        Image image = new Image();
        image.setPath(photo.getPath());
        ArrayList<Image> images = new ArrayList<>();
        images.add(image);
        // Hands the image list back under the key select_result2, as a result of the picker intent
        // the screen itself started.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("select_result2", images));
        type(edit, R.id.et_nickname, "Little Bear");
        ((RadioButton) edit.findViewById(R.id.rb_small)).setChecked(true);
        click(edit, R.id.btn_head_right);
        // The screen finishes once its update is done, so finishing marks the point where stored
        // values can be checked.
        waitFor(edit::isFinishing);
        assertEquals("Little Bear", AccountLogic.getBabyName(app()));
        Map<String, Object> update = sent("/api/user/update").get(0);
        assertEquals("3", update.get("grade"));
        // The stored avatar is an upload-host URL, and the update request carries that same URL.
        // So the upload finished before the update was sent.
        assertTrue(AccountLogic.getLoginBabyPic(app()).startsWith("http://www.upload-host.example/uploads/"));
        assertEquals(AccountLogic.getLoginBabyPic(app()), update.get("babypic"));
    }

    @Test
    public void changesThePassword() throws Exception {
        loggedIn("1001", "123456");
        accountService().startChangePasswordAct(caller());
        ChangePasswordAct change = next(ChangePasswordAct.class);
        type(change, R.id.et_password, "newpass1");
        type(change, R.id.et_again_password, "newpass1");
        click(change, R.id.tv_submit);
        waitFor(change::isFinishing);
        // The stored password becomes the new one, while the request's oldpwd is the 123456 stored
        // by loggedIn.
        assertEquals("newpass1", AccountLogic.getLoginPasword(app()));
        assertEquals("123456", sent("/api/user/setpasswordbyuserid").get(0).get("oldpwd"));
    }
}
