/*
 * Runs the login screen and passes each login request to LoginPresenter. It offers mobile-number
 * quick login, account/password login, one-key login under the CHINA_MOBILE type, QQ and WECHAT
 * logins through the Umeng share SDK, and an external client authorization. The presenter answers
 * through the LoginContract.View callbacks here, which store the account, open verification,
 * binding or registration screens, or show a toast. Shared fields carry state across these
 * asynchronous steps: loginType records the chosen method before the reply arrives, loginName
 * holds the number or account used, and withMobile marks whether the next loaded config passes the
 * typed number on. initView creates umShareAPI and attaches the watchers that later clicks and
 * callbacks rely on.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.example.jumpapp.XXTAuth;
import com.example.jumpapp.XXTAuthManager;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.ClearEditText;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.api.AccountXxtOauthManager;
import com.elbevik.app.xuequ.account.model.AccountLoginExtra;
import com.elbevik.app.xuequ.account.presenter.LoginContract;
import com.elbevik.app.xuequ.account.presenter.LoginPresenter;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.constant.enums.LoginAndVercodeTypeEnum;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventType;
import com.elbevik.app.xuequ.common.listener.OnDialogCloseListener;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.ConfigInfo;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 登录
 */
@SuppressLint("NewApi")
public class LoginAct extends BaseAppMVPActivity<LoginPresenter> implements LoginContract.View {

    /** 是否来自游客模式的标示 */
    public static final String EXTRA_IS_VISITOR = "extra.is.visitor";
    /**
     * ButterKnife fills these view fields by their ids in the layout.
     */
    @BindView(R.id.btn_head_right)
    public TextView btnHeadRight;
    @BindView(R.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R.id.ib_pwd_state)
    public ImageButton ibPwdState;
    @BindView(R.id.et_account)
    public ClearEditText etAccount;
    @BindView(R.id.et_mobile)
    public ClearEditText etMobile;
    @BindView(R.id.et_pwd)
    public ClearEditText etPwd;
    @BindView(R.id.layout_mobile_login)
    public LinearLayout layoutMobileLogin;
    @BindView(R.id.layout_password_login)
    public LinearLayout layoutPasswordLogin;
    @BindView(R.id.tv_login)
    public TextView tvLogin; // 登录
    @BindView(R.id.tv_onekey_login)
    public TextView tvOnekeyLogin; // 中国移动一键登录
    @BindView(R.id.tv_quick_login)
    public TextView tvQuickLogin;
    @BindView(R.id.cb_choose_agreement)
    public CheckBox cbChooseAgreement;
    /**
     * These are filled by the generated syringe's inject, and ARouter leaves one null when no
     * provider is found. That is why every use below checks for null.
     */
    @Autowired
    public FrameService frameService;
    @Autowired
    public MessagePushService messagePushService;
    @Autowired
    public TaskService taskService;
    // 第三方登录的唯一标识
    public String openId;
    /**
     * Holds the number or account for the current attempt. The mobile watcher sets it to the typed
     * digits without spaces, and passwordLogin overwrites it with the account field. Verification,
     * credential storage and account selection all read it.
     */
    public String loginName;
    // 登录类型
    public int loginType = LoginAndVercodeTypeEnum.DEFAULT.getValue();
    /**
     * Counts fallback token fetches in onActivityResult. It is never reset, so at most three
     * fallbacks happen per screen instance.
     */
    public int xxtRetryCount = 0;
    public boolean isVisitor; // 判断是否是游客
    // 标记是否处于密码登录情况下
    public boolean isPasswordLogin;
    // 密码是否可见
    public boolean isPwdVisible;
    // 第三方登录帐号昵称
    public String thirdName;
    // 第三方登录帐号的头像
    public String thirdIconUrl;
    // 是否携带手机号进入和教育登录页
    public boolean withMobile = false;
    
    /**
     * Created in initView and used by thirdAuth, so third-party login clicks depend on initView
     * having run.
     */
    public UMShareAPI umShareAPI;

    /**
     * Formats the mobile field into groups of 3, 4 and 4 digits. It enables quick login only when
     * the digits pass StringUtil.isMobileNo.
     */
    public TextWatcher mobileWatcher = new TextWatcher() {
        // 储存当前EditTtext的字符数量
        public int beforeTextLength = 0;
        // 标记是否为删除操作
        public boolean isChanged = false;

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {}

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {}

        @Override
        public void afterTextChanged(Editable s) {
            // The copy is edited and written back with setText, which calls this watcher again.
            // After an insert the nested call sees length 5 or 10, and after a delete it sees 3 or
            // 8. Neither is 4 or 9, so the nested call changes nothing and the recursion stops.
            StringBuffer sb = new StringBuffer(s);
            // 长度不大于之前的长度时视为删除操作
            if (s.length() > beforeTextLength) {
                isChanged = false;
            } else {
                isChanged = true;
            }
            // Typing example: "138" becomes "1384", length 4 and longer than 3, so a space goes in
            // at index 3 giving "138 4". Later "138 12345", length 9, becomes "138 1234 5". An
            // 11-digit number therefore shows as 13 characters.
            if (!isChanged) {
                if (s.length() == 4 || s.length() == 9) {
                    // 根据sb字符串长度及指定规则为号码添加空格
                    if (s.length() == 4) {
                        sb.insert(3, " ");
                    } else {
                        sb.insert(8, " ");
                    }
                    etMobile.setText(sb.toString());
                    etMobile.setSelection(sb.length());
                }
            }
            // A shorter or equal length counts as deletion. For example, "138 4" cut to "138 " has
            // length 4, so the trailing space is removed and the field shows "138" with the cursor
            // at the end.
            if (isChanged) {
                if (s.length() == 4 || s.length() == 9) {
                    sb.deleteCharAt(sb.length() - 1);// 删除空格，实现空格随光标向左移
                    etMobile.setText(sb.toString());
                    etMobile.setSelection(sb.length());
                }
            }
            // Recorded after any rewrite, so the next change is compared with the text actually
            // shown.
            beforeTextLength = sb.length();
            // Spaces are stripped so the mobile check and later presenter calls receive digits
            // only.
            loginName = s.toString().replace(" ", "");
            if (StringUtil.isMobileNo(loginName)){
                tvQuickLogin.setEnabled(true);
                tvQuickLogin.setTextColor(ContextCompat.getColor(mAppContext, R.color.common_color_844e13));
                tvQuickLogin.setBackground(ContextCompat.getDrawable(mAppContext, R. drawable.account_bg_finish_sel));
            }else {
                tvQuickLogin.setEnabled(false);
                tvQuickLogin.setTextColor(ContextCompat.getColor(mAppContext, R.color.common_color_e4ca6b));
                tvQuickLogin.setBackground(ContextCompat.getDrawable(mAppContext, R. drawable.account_bg_finish_def));
            }
        }
    };

    /**
     * Opens this screen from another activity. Passing isVisitor as true shows the close button
     * and makes goBack post the visitor refresh.
     */
    public static void start(Activity activity, boolean isVisitor) {
        Intent intent = new Intent(activity, LoginAct.class);

        intent.putExtra(EXTRA_IS_VISITOR, isVisitor);
        activity.startActivity(intent);
    }

    @Override
    public LoginPresenter injectDependencies() {
        // A missing extra counts as a normal, non-visitor entry.
        isVisitor = getIntent().getBooleanExtra(EXTRA_IS_VISITOR, false);
        return new LoginPresenter(this, this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.account_act_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // initPushToken reads messagePushService, so the services are injected before it runs.
        RouterUtil.injectService(this);
        initPushToken();
        // Only visitors get the close button. Other users still leave through the back key, which
        // also goes through goBack.
        ibHeadBack.setVisibility(isVisitor ? View.VISIBLE : View.GONE);
        ibHeadBack.setImageResource(R.drawable.account_close);
        btnHeadRight.setVisibility(View.VISIBLE);
        btnHeadRight.setText(R.string.pass_login_text);

        // 初始化第三方登录SDK
        umShareAPI = UMShareAPI.get(mAppContext);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        etMobile.addTextChangedListener(mobileWatcher);
        SpannableString hintStr = new SpannableString(getString(R.string.input_mobile_text));
        // Passing 18 with dip set to true makes the hint 18 dp, whatever the field's own text size
        // is.
        hintStr.setSpan(new AbsoluteSizeSpan(18, true), 0, hintStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etMobile.setHint(hintStr);
        initPasswordLogin();
        initAgreement();
    }


    /**
     * Prefills the password form from saved credentials and attaches a PasswordWatcher to both
     * fields. The login button starts enabled only when both a saved username and a saved password
     * exist.
     */
    public final void initPasswordLogin() {
        // 取出账号密码
        String userName = AccountLogic.getLoginUsername(mAppContext);

        if (!StringUtil.isEmpty(userName)) {
            // Only a saved name that passes the mobile check becomes loginName. A plain account
            // name stays in the field for passwordLogin to read.
            if (StringUtil.isMobileNo(userName)) {
                loginName = userName;
            }
            etAccount.setText(userName);
            etAccount.setSelection(userName.length());
        }
        String pwd = AccountLogic.getLoginPasword(mAppContext);
        if (!TextUtils.isEmpty(pwd)) {
            etPwd.setText(pwd);
            etPwd.setSelection(pwd.length());
            ibPwdState.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
            tvLogin.setEnabled(true);
            tvLogin.setTextColor(ContextCompat.getColor(mAppContext, R.color.common_color_844e13));
            tvLogin.setBackground(ContextCompat.getDrawable(mAppContext, R.drawable.account_bg_finish_sel));
        }
        etAccount.addTextChangedListener(new PasswordWatcher(etAccount));
        SpannableString hintStr = new SpannableString("请输入学趣帐号/手机号码");
        hintStr.setSpan(new AbsoluteSizeSpan(18, true), 0, hintStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etAccount.setHint(hintStr);
        etPwd.addTextChangedListener(new PasswordWatcher(etPwd));
        SpannableString hintStr2 = new SpannableString(getString(R.string.input_password_text));
        hintStr2.setSpan(new AbsoluteSizeSpan(18, true), 0, hintStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etPwd.setHint(hintStr2);
    }

    /**
     * Stores the push registration ID. It stores an empty string when the push service is missing.
     * If the lookup throws, it rewrites the token already stored, so a failure keeps the old
     * value.
     */
    public final void initPushToken() {
        // 获取推送ID
        String pushId;
        try {
            pushId = messagePushService != null ? messagePushService.getRegistrationID(mAppContext) : "";
        } catch (Exception e) {
            pushId = AppMmkvUtil.getPushToken();
        }
        AppMmkvUtil.setPushToken(pushId);
    }

    /**
     * Runs the checks in a fixed order and shows only the first failure. Values are trimmed, so a
     * field holding only spaces counts as empty.
     */
    public final boolean checkPasswordLogin() {
        String loginName = etAccount.getText().toString().trim();
        String loginPwd = etPwd.getText().toString().trim();

        if (!EnvironmentUtil.isNetworkConnected(this)) {
            showToast(CommonToast.ToastType.ERROR, getString(R.string.network_not_connected));
            return false;
        } else if (TextUtils.isEmpty(loginName)) {
            showToast(CommonToast.ToastType.WARNING, getString(R.string.input_username_text));
            return false;
        } else if (TextUtils.isEmpty(loginPwd)) {
            showToast(CommonToast.ToastType.WARNING, getString(R.string.input_password_text));
            return false;
        } else if (!cbChooseAgreement.isChecked()) {
            showToast(CommonToast.ToastType.ERROR, "请先勾选同意后在进行登录");
            return false;
        }
        return true;
    }

    /**
     * Sets loginName to the typed account so onLoginSuccess stores what the user entered. The push
     * token passed on is the one initPushToken saved.
     */
    public final void passwordLogin() {
        String userName = etAccount.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        loginName = userName;
        getPresenter().login(userName, pwd, AppMmkvUtil.getPushToken(), "");
    }

    /**
     * 授权动作
     */
    public final void thirdAuth(int loginType) {
        // Any loginType other than QQ or WECHAT makes this method do nothing.
        if (loginType == LoginAndVercodeTypeEnum.QQ.getValue()) {
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
        } else if (loginType == LoginAndVercodeTypeEnum.WECHAT.getValue()) {
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
        }
    }

    public UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {}

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The openid, name and iconurl keys come from the share SDK. The name and icon are
            // kept for the bind-mobile screen that onThirdLoginFailed may open.
            openId = data.get("openid");
            thirdName = data.get("name");
            thirdIconUrl = data.get("iconurl");
            // Without an openid, no login request is sent and the screen stays as it is.
            if (!TextUtils.isEmpty(openId)) {
                // Reads the loginType field that onClick set before calling thirdAuth, so the
                // request is tagged with the platform the user chose.
                getPresenter().thirdLogin(openId, loginType);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancellations are only logged, so the user sees no message.
            Log.d(TAG, "onError action == " + action + "/Throwable:" + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.d(TAG, "onCancel action == " + action);
        }
    };
    /**
     * Starts the external client authorization only when that client is installed. The result
     * comes back through onActivityResult.
     */
    public final void hjyAuth() {
        if (XXTAuthManager.haveInstallXXT(this)) {// 检测是否安装了客户端
            XXTAuthManager.loginXXTAuth(this, getString(R.string.gd_hjy_app_id));// 授权
        } else {
            showToast(CommonToast.ToastType.WARNING, getString(R.string.no_install_hjy_apk));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs this forwarding to deliver its authorization results to
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {// 授权回调的RequstCode为1
            XXTAuth auth = XXTAuthManager.getXXTCallbackToken(data);// 获取回调token
            if (auth != null) {
                int result = auth.getresult();// 授权结果，1代表成功
                String callbackToken = auth.gettoken();// 授权成功返回的回调Token
                // Only a successful result with a non-empty token goes on to checkOauth. Any other
                // result ends here without a message.
                if ((result == 1) && !StringUtil.isEmpty(callbackToken)) {
                    AccountXxtOauthManager.getInstance(this).checkOauth(callbackToken);
                }
            } else {// 如果auth为空，尝试主动获取一次回调Token
                // When no callback data arrives, up to three attempts read a locally stored token.
                // Once the count reaches 3, further empty results do nothing.
                if (xxtRetryCount < 3) {
                    xxtRetryCount++;
                    XXTAuth localToken = XXTAuthManager.getXXTtoken(this);// 主动获取回调Token
                    if (localToken != null) {
                        String callbackToken = localToken.gettoken();
                        AccountXxtOauthManager.getInstance(this).checkOauth(callbackToken);
                    } else {
                        if (XXTAuthManager.haveInstallXXT(this)) {
                            // 唤起客户端重新授权
                            XXTAuthManager.loginXXTAuth(this, getString(R.string.gd_hjy_app_id));
                            // Returns right after relaunching authorization. The new result comes
                            // back through this method and may use another retry.
                            return;
                        } else {
                            showToast(CommonToast.ToastType.WARNING, getString(R.string.no_install_hjy_apk));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Visitor entries post a refresh event and clear the visitor-to-normal flag before closing.
     * Normal entries just finish.
     */
    public final void goBack() {
        // 游客模式进入时的返回处理
        if (isVisitor) {
            RxBus.getInstance().post(CommonConstRxBus.RXBUS_CODE_REFRESH_VISITOR_MAINFRAME_CHECK, true);
            AppMmkvUtil.setVisitorToNormalUser(false);
        }
        finish();
    }

    @OnClick({R.id.ib_head_back, R.id.btn_head_right, R.id.tv_quick_login,
            R.id.tv_login, R.id.ib_pwd_state, R.id.tv_forget_pwd, R.id.tv_onekey_login,
            R.id.tv_qq, R.id.tv_weixin, R.id.tv_hjy_gd})
    public void onClick(View v) {
        // Rapid repeated taps are dropped, so one gesture cannot start two requests or open two
        // screens.
        if (UIHelper.isFastClick()) {
            return;
        }
        int id = v.getId();

        if (id == R.id.ib_head_back) { // 返回
            goBack();
        } else if (id == R.id.btn_head_right) { // 密码/手机登录
            // Toggles between the two forms. The header label always names the form that the next
            // tap will show.
            if (!isPasswordLogin) { // 密码登录
                isPasswordLogin = true;
                btnHeadRight.setText("手机号登录");
                layoutMobileLogin.setVisibility(View.GONE);
                layoutPasswordLogin.setVisibility(View.VISIBLE);
                etMobile.setFocusable(true);
            } else { // 手机号登录
                isPasswordLogin = false;
                btnHeadRight.setText("密码登录");
                layoutMobileLogin.setVisibility(View.VISIBLE);
                layoutPasswordLogin.setVisibility(View.GONE);
                etAccount.setFocusable(true);
            }
        } else if (id == R.id.tv_quick_login) { // 快捷登录
            MobclickAgent.onEvent(this, UmengStatisticalEventType.PHONE_NUMBER_LOGIN.getEventName());
            // An empty or invalid number fails here without a toast, since the watcher keeps the
            // button disabled for it. The presenter answers in onCheckMobileSuccess or
            // onCheckMobileFailed.
            if (checkQuickLogin()) {
                // 校验通过后检查手机号
                AccountLoginExtra extra = new AccountLoginExtra();
                extra.setMobile(loginName);
                extra.setLoginType(loginType);
                getPresenter().checkMobile(loginName);
            }
        } else if (id == R.id.tv_login) { // 登录
            MobclickAgent.onEvent(this, UmengStatisticalEventType.PASSWORD_LOGIN.getEventName());
            if (checkPasswordLogin()) {
                passwordLogin();
            }
        } else if (id == R.id.ib_pwd_state) { // 密码是否可见的按钮事件反馈
            if (!isPwdVisible) {
                ibPwdState.setImageResource(R.drawable.account_longryes);
                // 显示密码
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ibPwdState.setImageResource(R.drawable.account_longeyes);
                // 隐藏密码
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Flipped after the branch, so the icon and transformation chosen above follow the old
            // state.
            isPwdVisible = !isPwdVisible;
            Editable etable = etPwd.getText();
            // Keeps the cursor after the last password character in both visibility states.
            Selection.setSelection(etable, etable.length());
        } else if (id == R.id.tv_forget_pwd) { // 忘记密码
            MobclickAgent.onEvent(this, UmengStatisticalEventType.FORGET_PASSWORD.getEventName());
            AccountLoginExtra extra = new AccountLoginExtra();
            extra.setFindPwd(true);
            extra.setTipTitle("找回密码");
            extra.setLoginType(loginType);
            MobileInputAct.start(this, extra);
        } else if (id == R.id.tv_onekey_login) { // 中国移动一键登录
            MobclickAgent.onEvent(this, UmengStatisticalEventType.LOGIN_10086.getEventName());
            // Phones whose operator reports the CHINA_UNICOM value cannot use one-key login. Other
            // operators go on to the permission request.
            if (AppUtil.getOperatorType(mAppContext) == LoginAndVercodeTypeEnum.CHINA_UNICOM.getValue()) {
                showToast(CommonToast.ToastType.WARNING, "暂无法使用此功能，请尝试其他登录方式");
                return;
            }
            loginType = LoginAndVercodeTypeEnum.CHINA_MOBILE.getValue();
            // The flow continues in onPermissionsGranted, then the presenter's oneKeyLogin, then
            // onOneKeyLoginToken.
            requestPhonePermission();
        } else if (id == R.id.tv_qq) { // QQ快捷登录
            // The agreement must be accepted before the app check and before any analytics event
            // for this button.
            if (!cbChooseAgreement.isChecked()) {
                showToast(CommonToast.ToastType.ERROR, "请先勾选已阅读并同意隐私政策及服务协议");
                return;
            }
            MobclickAgent.onEvent(this, UmengStatisticalEventType.QQ_LOGIN.getEventName());
            if (!EnvironmentUtil.isAppInstalled(this, "com.tencent.mobileqq")) {
                showToast(CommonToast.ToastType.WARNING, getString(R.string.qq_no_install));
                return;
            }
            // Set before authorization because umAuthListener and onThirdLoginFailed read
            // loginType when the answer arrives.
            loginType = LoginAndVercodeTypeEnum.QQ.getValue();
            thirdAuth(loginType);
        } else if (id == R.id.tv_weixin) { // 微信快捷登录
            if (!cbChooseAgreement.isChecked()) {
                showToast(CommonToast.ToastType.ERROR, "请先勾选已阅读并同意隐私政策及服务协议");
                return;
            }
            MobclickAgent.onEvent(this, UmengStatisticalEventType.WECHAT_LOGIN.getEventName());
            if (!EnvironmentUtil.isAppInstalled(this, "com.tencent.mm")) {
                showToast(CommonToast.ToastType.WARNING, getString(R.string.wechat_no_install));
                return;
            }
            loginType = LoginAndVercodeTypeEnum.WECHAT.getValue();
            thirdAuth(loginType);
        } else if (id == R.id.tv_hjy_gd) { // 广东省和教育登录
            MobclickAgent.onEvent(this, UmengStatisticalEventType.EDU_LOGIN.getEventName());
            // withMobile is normally false on this path, so onConfigInfoLoaded opens the page
            // without the typed number.
            getPresenter().getConfigInfo();
        }
    }

    @Override
    public void onBindMobileFailed(int errorType, String message) {
        // Error type -2 leads to a registration attempt with the mobile and openid held by the
        // presenter. Any other type only shows the message, or a default text when it is empty.
        if (errorType == -2) {
            getPresenter().thirdRegister(getPresenter().getMobile(), getPresenter().getOpenId(), this.loginType);
        } else {
            showToast(CommonToast.ToastType.WARNING, TextUtils.isEmpty(message) ? getString(R.string.load_data_failure) : message);
        }
    }

    public final void requestPhonePermission() {
        // Asks for the PERMISSION_STORAGE_PHONE set under REQUEST_CODE_USER_PERMISSION. Grants
        // come back in onPermissionsGranted.
        performCodeWithPermission(getString(R.string.permission_app_phone),
                CommonConst.REQUEST_CODE_USER_PERMISSION, CommonConst.PERMISSION_STORAGE_PHONE);
    }

    @Override
    public void onOneKeyLoginToken(final String openId) {
        // Posting to the main thread keeps the presenter call and its view updates there, whatever
        // thread delivers the token.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The type is passed directly rather than read from loginType, although onClick
                // set loginType to the same value.
                getPresenter().thirdLogin(openId, LoginAndVercodeTypeEnum.CHINA_MOBILE.getValue());
            }
        });
    }

    @Override
    public void onCheckMobileSuccess() { // 已注册，验证码登录
        startVerifyCode(false);
    }

    @Override
    public void onCheckMobileFailed(int errorType, String message) {
        // Type 0 opens the code screen in register mode. Types 2 and 3 show the external login
        // dialog, with 3 passed on as noClass. Any other type shows the message or a default
        // failure text.
        if (errorType == 0) { // 需要注册
            startVerifyCode(true);
        } else if (errorType == 2 || errorType == 3) {
            showHjyDialog(errorType == 3);
        } else {
            showToast(CommonToast.ToastType.WARNING, TextUtils.isEmpty(message) ? getString(R.string.get_code_fail) : message);
        }
    }

    /**
     * Tapping sure sends the typed number to the external login page. Cancel and close both fall
     * back to the code screen with the same noClass value.
     */
    public final void showHjyDialog(final boolean noClass) {
        DialogUtil.doubleButtonDialog(this,
                getString(R.string.account_dialog_title),
                getString(R.string.account_dialog_gd_content),
                R.drawable.account_hjy_gd_dialog,
                getString(R.string.sure),
                getString(R.string.cancel),
                new OnDialogListener() {
                    @Override
                    public void onSure() {
                        // Set before the config request so onConfigInfoLoaded includes the typed
                        // number. That method clears the flag again.
                        withMobile = true;
                        getPresenter().getConfigInfo();
                    }

                    @Override
                    public void onCancel() {
                        startVerifyCode(noClass);
                    }
                }, new OnDialogCloseListener() {
                    @Override
                    public void onCloseListener() {
                        startVerifyCode(noClass);
                    }
                });
    }

    @Override
    public void onConfigInfoLoaded(ConfigInfo info) {
        String url = info.getLoginEducationUrl();
        // An empty login URL ends here with a parameter-error toast.
        if (TextUtils.isEmpty(url)) {
            showToast(CommonToast.ToastType.WARNING, getString(R.string.parameter_error));
            return;
        }
        String mobile = etMobile.getText().toString().trim();
        // The display spaces are removed, so "138 1234 5678" becomes "13812345678". Without
        // withMobile, an empty string is sent instead.
        GuangDongHJYLoginH5Act.start(this, url, withMobile ? mobile.replace(" ", "") : "");
        withMobile = false;
    }

    @Override
    public void onLoginSuccess(Account account) { // 登录信息保存
        // Prefers loginName, the phone or account actually used, and falls back to the account
        // field. The password is taken from the field as typed, so non-password logins store
        // whatever it holds, possibly an empty string.
        account.setLoginUserName(!TextUtils.isEmpty(loginName) ? loginName : etAccount.getText().toString().trim());
        account.setLoginPassword(etPwd.getText().toString().trim());
        // Credentials are saved before goMain, so the next screens and a later initPasswordLogin
        // can read them.
        AccountLogic.storeLoginInfo(mAppContext, account);
        AccountLogic.storeLastVersionCode(mAppContext);
        goMain();
    }

    @Override
    public void onThirdRegisterSuccess(Account account) {
        // After a third-party registration, the presenter binds the stored push token to the new
        // user id and passes the account along.
        getPresenter().bindPushToken(account.getUserid(), AppMmkvUtil.getPushToken(), "", account, false);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_USER_PERMISSION) {
            // Continues only when at least as many permissions were granted as
            // PERMISSION_STORAGE_PHONE holds. A partial grant leaves one-key login unstarted.
            if (perms.size() >= CommonConst.PERMISSION_STORAGE_PHONE.length) {
                getPresenter().oneKeyLogin();
            }
        }
    }

    @Override
    public void onRegisterSuccess(Account account) { //登录保存用户信息
        // The login name comes from the mobile held by the presenter, not from the form fields.
        account.setLoginUserName(getPresenter().getMobile());
        AccountLogic.storeLoginInfo(mAppContext, account);
        AccountLogic.storeLastVersionCode(mAppContext);
        // Flags this new user for the user-info update, keyed by the stored user id. That is why
        // storeLoginInfo runs first.
        AppMmkvUtil.setShowUpdateUserinfo(AccountLogic.getLoginUserId(mAppContext), true);
        if (frameService != null) {
            frameService.startMainFrameAct(this);
        }
    }

    /**
     * 进入首页
     */
    public final void goMain() {
        // The user-info refresh event is posted before navigation, in both branches.
        RxBus.getInstance().post(CommonConstRxBus.RXBUS_CODE_REFRESH_USER_INFO, true);
        // Teacher clients go to the task screen tagged as coming from login, and all others go to
        // the main frame. If the needed service is null, nothing opens and this screen stays.
        if (AccountLogic.isTeacherClient(mAppContext)) {
            if (taskService != null) {
                taskService.startTeacherTaskAct(this, CommonConst.COME_FROM_LOGIN);
            }
        } else {
            if (frameService != null) {
                frameService.startMainFrameAct(this);
            }
        }
    }

    /**
     * 进入验证码输入界面
     */
    public final void startVerifyCode(boolean noClass) {
        // When noClass is true, the screen gets a register code type with needRegister set;
        // otherwise it gets a login code type. In both cases the number sent is loginName.
        AccountLoginExtra extra = new AccountLoginExtra();
        extra.setQuickLogin(true);
        extra.setNeedRegister(noClass);
        extra.setVerifyCodeType(noClass ? LoginAndVercodeTypeEnum.REGISTER.getValue() :
                LoginAndVercodeTypeEnum.LOGIN.getValue());
        extra.setMobile(loginName);
        VerifyCodeInputAct.launch(this, extra);
    }

    @Override
    public void onThirdLoginFailed(int errorType, String message) {
        if (errorType == -2) { // 未绑定手机号
            // For one-key login, the presenter binds using its own openid and mobile. The other
            // platforms open the mobile input screen with the openid, nickname and avatar saved by
            // umAuthListener.
            if (this.loginType == LoginAndVercodeTypeEnum.CHINA_MOBILE.getValue()) {
                getPresenter().bindMobile(getPresenter().getOpenId(), getPresenter().getMobile(), this.loginType, "");
            } else {
                AccountLoginExtra extra = new AccountLoginExtra();
                extra.setOpenId(openId);
                extra.setName(thirdName);
                extra.setIconUrl(thirdIconUrl);
                extra.setLoginType(this.loginType);
                extra.setTipTitle("绑定手机号");
                extra.setThirdLogin(true);
                extra.setVerifyCodeType(LoginAndVercodeTypeEnum.THIRD_LOGIN.getValue());
                MobileInputAct.start(this, extra);
            }
        } else {
            // Any other error type shows the server message, or a default failure text when it is
            // empty.
            showToast(CommonToast.ToastType.WARNING, TextUtils.isEmpty(message) ? getString(R.string.load_data_failure) : message);
        }
    }

    @Override
    public void onMultiAccounts(ArrayList<Account> accountList) {
        // The account list goes to the selection screen together with loginName and the trimmed
        // password.
        AccountSelectAct.start(this, accountList, loginName, etPwd.getText().toString().trim());
    }

    @Override
    public boolean isViewFinishing() {
        return isFinishing();
    }

    /**
     * 提示用户是否接受《用户协议》和《隐私政策》
     */
    public final void initAgreement() {
        // The first 《…》 pair gets MyClickText(false) and the last pair gets MyClickText(true).
        // Each span ends one past 》, so the closing bracket is clickable too.
        SpannableString spannableString = new SpannableString(getString(R.string.common_choose_agreement));
        String spannableStringText = spannableString.toString();
        // If the text lacks 《 or 》, indexOf returns -1, setSpan throws and the catch leaves the
        // text without links. With a single pair, both spans cover the same range.
        try {
            spannableString.setSpan(new MyClickText(false),
                    spannableStringText.indexOf("《"),
                    spannableStringText.indexOf("》") + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new MyClickText(true),
                    spannableStringText.lastIndexOf("《"),
                    spannableStringText.lastIndexOf("》") + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        cbChooseAgreement.setText(spannableString);
        // LinkMovementMethod is what lets the clickable spans respond to taps inside the checkbox
        // text.
        cbChooseAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 自定义ClickableSpan
     */
    public class MyClickText extends ClickableSpan {
        /**
         * When true, a tap opens the user agreement page in CommonWebViewAct; when false, it opens
         * the privacy policy page.
         */
        public boolean isUserAgreement;

        public MyClickText(boolean isFirst) {
            this.isUserAgreement = isFirst;
        }

        @Override
        public void onClick(View widget) {
            if (isUserAgreement){
                //用户协议
                CommonWebViewAct.startIntent(LoginAct.this, "http://docs.app.example/agreement/user.html", "", "", false, false, true);
            }else {
                //隐私政策
                CommonWebViewAct.startIntent(LoginAct.this, "http://docs.app.example/agreement/privacy.html", "", "", false, false, true);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Removes the default link underline and draws the span in common_color_ff7b12.
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(mAppContext, R.color.common_color_ff7b12));
        }
    }

    /**
     * 账号密码输入监听，切换密码可见按钮及登录按钮状态
     */
    public class PasswordWatcher implements TextWatcher {
        /**
         * The field this watcher is attached to. Only the password field's instance shows or hides
         * the eye button.
         */
        public EditText editText;

        private PasswordWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {}

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {}

        @Override
        public void afterTextChanged(Editable s) {
            if (editText.getId() == R.id.et_pwd) {
                if (s.toString().length() > 0) {
                    ibPwdState.setVisibility(View.VISIBLE);
                } else {
                    ibPwdState.setVisibility(View.GONE);
                }
            }
            // Checks untrimmed lengths, so spaces alone enable the button. checkPasswordLogin
            // trims the values and rejects such input on tap.
            if (etAccount.length() > 0 && etPwd.length() > 0) {
                tvLogin.setEnabled(true);
                tvLogin.setTextColor(ContextCompat.getColor(mAppContext, R.color.common_color_844e13));
                tvLogin.setBackground(ContextCompat.getDrawable(mAppContext, R.drawable.account_bg_finish_sel));
            } else {
                tvLogin.setEnabled(false);
                tvLogin.setTextColor(ContextCompat.getColor(mAppContext, R.color.common_color_e4ca6b));
                tvLogin.setBackground(ContextCompat.getDrawable(mAppContext, R.drawable.account_bg_finish_def));
            }
        }
    }

    /**
     * Strips the watcher's spaces before checking and leaves the loginName field unchanged. A
     * missing network or an unchecked agreement shows a toast, while an empty or invalid number
     * returns false without one.
     */
    public final boolean checkQuickLogin() {
        if (!EnvironmentUtil.isNetworkConnected(this)) {
            showToast(CommonToast.ToastType.ERROR, getString(R.string.network_not_connected));
            return false;
        }
        String loginName = etMobile.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(loginName)) {
            return false;
        } else if (!StringUtil.isMobileNo(loginName)) {
            return false;
        } else if (!cbChooseAgreement.isChecked()) {
            showToast(CommonToast.ToastType.ERROR, "请先勾选同意后在进行登录");
            return false;
        }
        return true;
    }

}
