/*
 * Runs the launch screen, which first shows the user-agreement dialog and then starts an 8-second
 * fallback countdown. Once permissions are reported checked, it waits one second through MyHandler
 * and then either requests a start-up ad or dispatches straight to the channel-specific login
 * route. isNewUser, loginAccount and jumpExtra are read once, when the presenter is created, and
 * drive the later choices. dispatchByChannel picks an authorization call from the installed
 * package name and the values in jumpExtra, and falls back to navigateNext when the needed tokens
 * are missing. navigateNext is the common exit: it cancels any countdown, starts the guide, login,
 * teacher task or main frame screen, and usually finishes this activity.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.audio.util.AudioPlayUtil;
import com.elbevik.app.library.support.manager.AppManager;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.model.AccountAppStartAd;
import com.elbevik.app.xuequ.account.model.AppJumpExtra;
import com.elbevik.app.xuequ.account.presenter.AppStartContract;
import com.elbevik.app.xuequ.account.presenter.AppStartPresenter;
import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.common.AppContextLike;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.PackageHJYEnum;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.AppSdkLoader;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.widget.dialogfrag.BaseFragmentDialog;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonFragDialog;

import java.lang.ref.WeakReference;

public class AccountAppStartAct extends BaseAppMVPActivity<AppStartPresenter>
        implements AppStartContract.View {

    /**
     * Intent key under which start() stores the AppJumpExtra and injectDependencies reads it back.
     */
    public static final String EXTRA_DATA = "extar.data";

    /**
     * 启动默认超时时间
     */
    public final long defaultTimeoutMillis = 8000;

    /**
     * 广告倒计时时长
     */
    public final long adDelayMillis = 4500;

    /**
     * Snapshot taken in injectDependencies and not refreshed; used by canProceedToMain and by the
     * XQ branch of navigateNext.
     */
    public boolean isNewUser;

    /**
     * Snapshot from injectDependencies, read only by canProceedToMain; navigateNext queries the
     * login info again instead of using this field.
     */
    public Account loginAccount;

    /**
     * Set in initView and compared against each PackageHJYEnum package name in dispatchByChannel.
     */
    public String channelPackageName;

    /**
     * Filled by RouterUtil.injectService in initView; each use below checks the service for null
     * and skips the call when it is missing.
     */
    @Autowired
    public TaskService taskService;
    @Autowired
    public FrameService frameService;
    @Autowired
    public MessagePushService messagePushService;
    @BindView(R.id.iv_ad)
    public ImageView ivAd;
    @BindView(R.id.tv_countdown)
    public TextView tvCountdown;
    @BindView(R.id.iv_start_logo)
    public ImageView ivStartLogo;

    /**
     * 跳转参数
     */
    public AppJumpExtra jumpExtra;

    /**
     * Receives the delayed message posted by onPermissionsChecked.
     */
    public Handler handler = new MyHandler(this);

    public static class MyHandler extends Handler {
        /**
         * The activity is held only weakly, so a message still queued after the activity is gone
         * does not keep it reachable.
         */
        public WeakReference<AccountAppStartAct> activityRef;

        public MyHandler(AccountAppStartAct activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef == null) {
                return;
            }
            AccountAppStartAct activity = activityRef.get();
            // Drops the message when the activity has been collected or is already finishing, so
            // loginByRoleType never runs on a closing screen.
            if (null != activity && !activity.isFinishing()) {
                switch (msg.what) {
                    case 258:
                        activity.loginByRoleType();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * 开始启动超时倒计时
     */
    public final void jumpAfterTimeout() {
        // Starts the fallback countdown with the flag false, unlike the ad countdown, which passes
        // true; prepareStorage runs right after.
        getPresenter().startCountDown(false, defaultTimeoutMillis);
        getPresenter().prepareStorage();
    }

    public final void loginByRoleType() {
        if (canProceedToMain()) {
            String role;
            // Login user types 0 and 2 map to "Student"; every other value, including unknown
            // ones, maps to "Teacher".
            int roleType = AccountLogic.getLoginUserType(mAppContext);

            switch (roleType) {
                case CommonConst.USER_TYPE_STUDENT:
                case CommonConst.USER_TYPE_PARENT:
                    role = "Student";
                    break;
                default:
                    role = "Teacher";
                    break;
            }

            // Sends the screen size in pixels with the role so the ad query matches this device;
            // the result comes back through showAppStartAd.
            getPresenter().queryAppStartAd(role, EnvironmentUtil.getScreenWidth(mAppContext), EnvironmentUtil.getScreenHeight(mAppContext));
        } else {
            // Skips the ad query entirely and goes straight to the channel login route.
            dispatchByChannel();
        }
    }

    /**
     * 判断是否加载启动广告
     * <br>
     * 非新用户、已有登录信息、非游客或校趣应用时返回true
     *
     * @return 是否加载启动广告
     */
    public final boolean canProceedToMain() {
        // Returns false only when the user is new, has no stored account and is a visitor, and the
        // app is not XQ; for example, isNewUser true, loginAccount null, visitor true on a non-XQ
        // app gives false, so no ad is requested.
        return !(isNewUser && loginAccount == null && AccountLogic.isVisitor(mAppContext)) || AppConfig.isAppXQ(mAppContext);
    }

    /**
     * 通过oauth路由跳转
     */
    public final void loginByOauth() {
        // A missing bundle leaves oauthType empty.
        Bundle bundle = jumpExtra.getBundle();
        String oauthType = "";
        if (bundle != null) {
            oauthType = bundle.getString("userInfo.oauthType");

        }
        // Only the exact value "1" triggers the user-info login; any other or empty value goes to
        // navigateNext.
        if (!StringUtil.isEmpty(oauthType) && oauthType.equals("1")) {
            loginWithUserInfo(bundle);
        } else {
            navigateNext();
        }
    }

    public final void loginWithUserInfo(Bundle bundle) {
        // Shows the loading dialog before submitOauthorize so the user sees progress while the
        // request runs.
        showLoading("认证中...");
        String userId = bundle.getString("userInfo.userid");
        String schoolId = bundle.getString("userInfo.schoolid");
        String roleType = bundle.getString("userInfo.roletype");
        String email = bundle.getString("userInfo.email");
        String sex = bundle.getString("userInfo.sex");
        String userName = bundle.getString("userInfo.username");
        String schoolName = bundle.getString("userInfo.schoolName");
        String cityName = bundle.getString("userInfo.cityname");
        String countyName = bundle.getString("userInfo.countyname");
        String mobile = bundle.getString("userInfo.mobile");
        // When the bundle has no mobile number, the user id is sent in its place.
        if (StringUtil.isEmpty(mobile)) {
            mobile = userId;
        }
        getPresenter().submitOauthorize("1", userId, schoolId, roleType, email, sex, userName, schoolName, cityName, countyName, mobile, null, null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.account_act_app_startup;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RouterUtil.injectService(this);

        // Must run before dispatchByChannel, which compares against this value.
        channelPackageName = EnvironmentUtil.getPackageName(mAppContext);

        // Every later start-up step is reached through this call: straight away if the agreement
        // was already accepted, otherwise from the dialog's agree button.
        showUserAgreement(this, getSupportFragmentManager());

        // Resets the flag on every launch, so navigateNext takes the HJY branch only if something
        // sets it to true later.
        AccountLogic.setIsHjyUser(false);

        AudioPlayUtil.getInstance().playRawResource(AccountAppStartAct.this, R.raw.app_start_bgm);
    }

    @Override
    public AppStartPresenter injectDependencies() {
        // These three fields are captured while the presenter is built, so later changes to the
        // stored values are not seen by canProceedToMain.
        isNewUser = AppMmkvUtil.getIsNewUser();
        loginAccount = AccountLogic.getLoginInfo(mAppContext);
        jumpExtra = getIntent().getParcelableExtra(EXTRA_DATA);
        if (jumpExtra == null) {
            // Started as the launcher, the intent carries no jump data.
            jumpExtra = new AppJumpExtra();
        }
        return new AppStartPresenter(this, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored even when OK; only request code 257 continues to
        // navigateNext.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 257:
                    navigateNext();
                    break;
            }

        }
    }

    @Override
    public void showAppStartAd(AccountAppStartAd ad) {
        if (ad != null) {
            // Hides the logo so the ad image takes its place.
            ivStartLogo.setVisibility(View.GONE);

            String title = ad.getName();
            final String jumpUrl = ad.getJumpUrl();

            GlideImageUtils.loadImage(mAppContext, ad.getUrl(), ivAd, ImageGlideOptionsUtil.optImageBigLoading());
            // Fades the ad in from 10% to full opacity over one second.
            AlphaAnimation animation1 = new AlphaAnimation(0.1f, 1.0f);
            animation1.setDuration(1000);
            ivAd.setAnimation(animation1);

            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no jump URL, tapping the ad does nothing and the ad countdown keeps
                    // running.
                    if (TextUtils.isEmpty(jumpUrl)) {
                        return;
                    }
                    // Stops the countdown first so a tick cannot call navigateNext while the web
                    // page is opening, then runs the channel route before showing the ad page.
                    getPresenter().cancelCountDown();
                    dispatchByChannel();
                    CommonWebViewAct.startIntent(AccountAppStartAct.this, jumpUrl, title, "", false, true, true);
                }
            });
            tvCountdown.setVisibility(View.VISIBLE);

            // Replaces the 8-second fallback countdown with the 4.5-second ad countdown.
            getPresenter().cancelCountDown();
            getPresenter().startCountDown(true, adDelayMillis);
        } else {
            dispatchByChannel();
        }
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        if (!isFinishing()) {
            // Shows whole seconds minus one; for example, 4400 ms gives 4 and shows "跳过 3", and at
            // 1500 ms it shows "跳过 0" and navigates on that same tick.
            tvCountdown.setText("跳过 " + ((millisUntilFinished / 1000) - 1));
            if (millisUntilFinished / 1000 == 1) {
                navigateNext();
            }
        }
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }

    @Override
    public void onPermissionsChecked() {
        // Waits one second before posting message 258, which MyHandler turns into loginByRoleType.
        handler.sendEmptyMessageDelayed(258, 1000);
    }

    @Override
    public void navigateNext() {
        // Cancels the countdown even on a repeat call, so no later tick runs after leaving this
        // screen.
        getPresenter().cancelCountDown();

        // Guards repeated calls from the skip button, an ad tick and onActivityResult once
        // finish() has run.
        if (isFinishing()) {
            return;
        }

        boolean isLogin = AccountLogic.isLogin();
        boolean isNeedRelogin = AccountLogic.needReLogin(mAppContext);

        // The HJY branch checks only the login state and never opens the guide or the teacher task
        // screen.
        if (AccountLogic.getIsHjyUser()) {
            if (!isLogin || isNeedRelogin) {
                LoginAct.start(AccountAppStartAct.this, false);
            } else {
                if (frameService != null) {
                    frameService.startMainFrameAct(AccountAppStartAct.this);
                }
            }
        } else if (AppConfig.isAppXQ(mAppContext)) {
            // New users, or users with no stored login info, see the guide; this path returns
            // before the finish() at the end.
            if (isNewUser || AccountLogic.getLoginInfo(mAppContext) == null) {
                //新用户或无登录信息,进入引导页
                AppMmkvUtil.setIsNewUser(false);
                AppGuideAct.start(AccountAppStartAct.this, false);
                return;
            }

            if (isLogin && !isNeedRelogin) {
                // Teacher clients logged in on XQ open the task screen with request code 69
                // instead of the main frame.
                if (AccountLogic.isTeacherClient(mAppContext)) {
                    if (taskService != null) {
                        taskService.startTeacherTaskAct(AccountAppStartAct.this, CommonConst.COME_FROM_LOGIN);
                    }
                } else {
                    if (frameService != null) {
                        frameService.startMainFrameAct(AccountAppStartAct.this);
                    }
                }
            } else {
                //进入登录界面
                LoginAct.start(AccountAppStartAct.this, false);
            }

        } else {
            if (isLogin && !isNeedRelogin) {
                if (frameService != null) {
                    frameService.startMainFrameAct(AccountAppStartAct.this);
                }
            } else {
                //进入登录界面
                LoginAct.start(AccountAppStartAct.this, false);
            }
        }

        // Runs after every branch except the XQ guide path, even when the service needed to open
        // the next screen was null.
        finish();
    }

    @OnClick(R.id.tv_countdown)
    public void onClick(View view) {
        // Ignores taps that follow too quickly, on top of the debouncing in the view binding.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_countdown:
                navigateNext();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so ticks do not reach onCountDownTick after the activity is
        // destroyed.
        getPresenter().cancelCountDown();
    }

    /**
     * 按渠道分发登录界面跳转
     */
    public final void dispatchByChannel() {
        // The GD channel does no authorization here and goes straight to navigateNext.
        if (PackageHJYEnum.HJY_GD.getCpPackageName().equals(channelPackageName)) {
            navigateNext();
        } else if (PackageHJYEnum.HJY_ZJ.getCpPackageName().equals(channelPackageName)
                || PackageHJYEnum.XQLY_NORMAL.getCpPackageName().equals(channelPackageName)) {

            // User and token come from the launch extras.
            String user = jumpExtra.getUser();
            String token = jumpExtra.getToken();
            String type = jumpExtra.getType();
            // Stays empty if the push service is null, and is replaced by the stored push token if
            // getRegistrationID throws.
            String registrationId = "";
            if (StringUtil.isEmpty(type)) {
                // When the launch extras carry no type, "2" is sent by default.
                type = "2";
            }
            // Without both user and token, falls back to the bundle-based OAuth check in
            // loginByOauth.
            if (StringUtil.isEmpty(user) || StringUtil.isEmpty(token)) {
                loginByOauth();
            } else {
                try {
                    if (this.messagePushService != null) {
                        registrationId = messagePushService.getRegistrationID(mAppContext);
                    }
                } catch (Exception e) {
                    registrationId = AppMmkvUtil.getPushToken();
                }
                getPresenter().authorizeZj(user, token, registrationId, type);
            }
        } else if (PackageHJYEnum.HJY_SX.getCpPackageName().equals(channelPackageName)) {
            String loginType = "";
            String oauthor = "";
            // Needs a bundle with "oauthor.token" equal to "3" and a non-empty oauthType;
            // otherwise navigateNext runs with no authorization.
            Bundle bundle = jumpExtra.getBundle();
            if (bundle != null) {
                loginType = bundle.getString("userInfo.oauthType");
                oauthor = bundle.getString("oauthor.token");
            }
            if (StringUtil.isEmpty(oauthor) || !oauthor.equals("3") || StringUtil.isEmpty(loginType)) {
                navigateNext();
            } else {
                // Stays empty if the push service is null; a failure inside the service switches
                // it to the stored push token.
                String jpushToken = "";
                try {
                    if (this.messagePushService != null) {
                        jpushToken = messagePushService.getRegistrationID(mAppContext);
                    }
                } catch (Exception e) {
                    jpushToken = AppMmkvUtil.getPushToken();
                }
                getPresenter().authorizeSx(jpushToken, "");
            }
        } else if (PackageHJYEnum.HJY_SD.getCpPackageName().equals(channelPackageName)) {
            String validateToken = jumpExtra.getToken();
            if (!StringUtil.isEmpty(validateToken)) {
                // SD and SDHJY call the same method and differ only in the second argument: null
                // here, "2" for SDHJY.
                getPresenter().authorizeSd(validateToken, null);
            } else {
                navigateNext();
            }
        } else if (PackageHJYEnum.HJY_SDHJY.getCpPackageName().equals(channelPackageName)) {
            String validateToken = jumpExtra.getToken();
            if (!StringUtil.isEmpty(validateToken)) {
                getPresenter().authorizeSd(validateToken, "2");
            } else {
                navigateNext();
            }
        } else if (PackageHJYEnum.HJY_JS.getCpPackageName().equals(channelPackageName)) {
            String token = jumpExtra.getToken();
            if (!StringUtil.isEmpty(token)) {
                getPresenter().authorizeJs(token);
            } else {
                navigateNext();
            }
        } else {
            // Packages that match no channel use the generic OAuth check.
            loginByOauth();
        }
    }

    public final void showUserAgreement(Activity context, FragmentManager fm) {
        // A stored acceptance skips the dialog and starts the timeout at once.
        boolean isUserServiceAgree = AppMmkvUtil.getUserServiceAgreement();
        if (!isUserServiceAgree) {

            View contentView = LayoutInflater.from(context).inflate(R.layout.common_dialog_user_agreement, null);
            TextView tvTip = contentView.findViewById(R.id.tv_tip);

            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.common_user_agreement_tip));
            ClickableSpan clickServiceSpan = new ServiceClick();
            // Offsets 24–30 and 31–37 are fixed character positions in the first tip string; they
            // are set before tip2 is appended, so editing that string means updating them.
            builder.setSpan(clickServiceSpan, 24, 30, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickableSpan clickPrivacySpan = new PrivacyClick();
            builder.setSpan(clickPrivacySpan, 31, 37, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(getString(R.string.common_user_agreement_tip2));

            tvTip.setText(builder);
            tvTip.setMovementMethod(LinkMovementMethod.getInstance());

            final CheckBox checkBox = contentView.findViewById(R.id.cb_choose);
            TextView tvAgreement = contentView.findViewById(R.id.tv_agreement);
            SpannableString spString = new SpannableString(getString(R.string.common_choose_agreement));
            String text = spString.toString();
            try {
                ClickableSpan spanPrivacySpan = new PrivacyClick(false);
                // The first 《…》 pair gets the privacy link and the last pair gets the service
                // link; if the text has no 《, indexOf returns -1, setSpan throws, and the text is
                // shown without links.
                spString.setSpan(spanPrivacySpan, text.indexOf("《"), text.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ClickableSpan spanServiceSpan = new ServiceClick(false);
                spString.setSpan(spanServiceSpan, text.lastIndexOf("《"), text.lastIndexOf("》") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
            }
            tvAgreement.setText(spString);
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

            // The dialog takes 60% of the screen height; for example, 2000 px gives 1200.
            double dialogHeight = (EnvironmentUtil.getScreenHeight(mAppContext)) * 0.6;
            // setOutCancel(false) means the dialog can only be closed through its buttons.
            CommonFragDialog.newInstance()
                    .setBackgroundResource(R.color.transparent)
                    .setContentView(contentView)
                    .setGravity(Gravity.CENTER)
                    .setOutCancel(false)
                    .show(fm)
                    .setHeight((int) dialogHeight)
                    .setOnClickListener(new BaseFragmentDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseFragmentDialog dialog, View view) {
                            int id = view.getId();
                            if (id == R.id.btn_disagree) {
                                // Disagreeing exits the whole app, not just this screen.
                                AppManager.getInstance().appExit();
                                dialog.dismiss();
                            } else if (id == R.id.btn_agree) {
                                // Accepting requires the checkbox; only then is consent stored,
                                // SDK setup run, the presenter view created and the timeout
                                // started, in that order.
                                if (checkBox.isChecked()) {
                                    AppMmkvUtil.setUserServiceAgreement(true);
                                    AppSdkLoader.getInstance().initSdkOnApplicationCreate(AppContextLike.instance);
                                    getPresenter().createView();

                                    jumpAfterTimeout();
                                    dialog.dismiss();
                                } else {
                                    showToast(CommonToast.ToastType.TEXT, "请勾选同意后再进行登录与使用");
                                }
                            }
                        }
                    });
        } else {
            jumpAfterTimeout();
        }
    }

    public class ServiceClick extends ClickableSpan {
        /**
         * True by default; the boolean constructor can turn the underline off while keeping the
         * highlight color.
         */
        public boolean underline = true;

        public ServiceClick() {

        }

        public ServiceClick(boolean bool) {
            underline = bool;
        }

        @Override
        public void onClick(View widget) {
            // Opens the service agreement page in CommonWebViewAct.
            CommonWebViewAct.startIntent(AccountAppStartAct.this,
                    "http://docs.example/agreement/service.html", "", "", false, false, true);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (!underline) {
                ds.setUnderlineText(false);
            }
            // Colored on every draw, whether or not the underline is shown.
            ds.setColor(ContextCompat.getColor(mAppContext, R.color.common_color_ff7b12));
        }
    }

    public class PrivacyClick extends ClickableSpan {
        public boolean underline = true;

        public PrivacyClick() {

        }

        public PrivacyClick(boolean bool) {
            underline = bool;
        }

        @Override
        public void onClick(View widget) {
            // Opens the privacy policy page in CommonWebViewAct.
            CommonWebViewAct.startIntent(AccountAppStartAct.this,
                    "http://docs.example/agreement/privacy.html", "", "", false, false, true);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (!underline) {
                ds.setUnderlineText(false);
            }
            ds.setColor(ContextCompat.getColor(mAppContext, R.color.common_color_ff7b12));
        }
    }

    /**
     * Launches the start screen carrying jumpExtra under EXTRA_DATA, which dispatchByChannel and
     * loginByOauth later read.
     */
    public static void start(Activity activity, AppJumpExtra jumpExtra) {
        Intent intent = new Intent(activity, AccountAppStartAct.class);
        intent.putExtra(EXTRA_DATA, jumpExtra);
        activity.startActivity(intent);
    }

}
