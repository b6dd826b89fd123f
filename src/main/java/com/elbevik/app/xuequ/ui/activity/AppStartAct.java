/*
 * Splash screen that shows an optional start ad, runs a short countdown, asks for permissions and
 * then routes the user by package name and login state. Returning users who are logged in and not
 * visitors get an ad request through the presenter. Everyone else gets a hidden 2-second
 * countdown. When the countdown ends or the skip text is tapped, the permission request runs. Once
 * every requested permission is granted, dispatchByPackage either opens the guide or starts the
 * package-specific authorization. The presenter then calls back onAuthSuccess or onAuthFailed, and
 * both pick the next screen and finish this one.
 */
package com.elbevik.app.xuequ.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.elbevik.android.app.config.ActivityStack;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CustomCountDownTimer;
import com.elbevik.app.xuequ.AppConfig;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.PackageHJYEnum;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.account.view.activity.VerificationCodeLoginAct;
import com.elbevik.app.xuequ.module.common.view.activity.WebBrowseAct;
import com.elbevik.app.xuequ.module.frame.presenter.OauthContract;
import com.elbevik.app.xuequ.module.frame.presenter.OauthPresenterImpl;
import com.elbevik.app.xuequ.module.frame.model.AppStartAd;
import com.elbevik.app.xuequ.module.frame.view.activity.AppGuideAct;
import com.elbevik.app.xuequ.module.frame.view.activity.MainFrameAct;
import com.elbevik.app.xuequ.module.mine.view.activity.UpdateUserInfoAct;
import com.elbevik.app.xuequ.module.task.view.activity.TeacherTaskAct;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动画面
 */
public class AppStartAct extends BaseAppMVPActivity implements OauthContract.OauthView {

    /**
     * The single live timer. It is null before the first start and after cancelCountdown, which
     * lets startCountdown build a fresh one.
     */
    private SplashCountDownTimer countDownTimer;
    /**
     * Read once in buildPresenter. initView uses it to skip the ad request, and dispatchByPackage
     * uses it to send the user to the guide.
     */
    private boolean firstUse;
    /**
     * Compared against the PackageHJYEnum package names to choose an authorization branch.
     */
    private String packageName;

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        // Building the presenter also records firstUse, so this must run before initView reads
        // that field.
        return buildPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_app_startup;
    }

    public OauthPresenterImpl buildPresenter() {
        firstUse = AppSpUtil.appIsFirstUse(mAppContext);
        return new OauthPresenterImpl(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        packageName = EnvironmentUtil.getPackageName(mAppContext);
        AppUtil.createAppFolders(this);
        Account info = AccountLogic.getLoginInfo(mAppContext);
        // Only returning users with stored login info who are not visitors get an ad request. For
        // example, a student or parent user type asks for "Student" ads and any other type asks
        // for "Teacher" ads.
        if (!firstUse && info != null && !AccountLogic.isVisitor(mAppContext)) {
            int userType = AccountLogic.getLoginUserType(mAppContext);
            ((OauthPresenterImpl) getPresenter()).loadAppStartAd((userType == CommonConst.USER_TYPE_STUDENT || userType == CommonConst.USER_TYPE_PARENT) ? "Student" : "Teacher", EnvironmentUtil.screenWidth(mAppContext), EnvironmentUtil.screenHeight(mAppContext));
        } else {
            startCountdown(false);
        }
    }

    @OnClick({R.id.tv_countdown})
    public void onClick(View v) {
        // Rapid repeated taps are ignored, so skipping cannot start the permission request twice.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_countdown:
                // The timer is cancelled first; otherwise its onFinish would request the
                // permissions a second time.
                cancelCountdown();
                requestStoragePermission();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK and non-null data are handled. Request code 258 re-runs the
        // permission request.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 258:
                    requestStoragePermission();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from requesting permissions after the activity is
        // destroyed.
        cancelCountdown();
        super.onDestroy();
    }

    /**
     * Runs only after all permissions are granted. Each package branch reads its own intent extras
     * and calls the matching presenter authorization. It falls back to onAuthFailed, which routes
     * on local login state, whenever the needed extras are missing or empty.
     */
    @SuppressWarnings("deprecation")
    private void dispatchByPackage() {

        // On first use or with no stored login, every activity on the stack is finished and the
        // guide is shown instead of any authorization.
        if (firstUse || AccountLogic.getLoginInfo(mAppContext) == null) {
            ActivityStack.getInstance().finishAll();
            AppGuideAct.launch(this, false);
        } else {
            // HJY_GD has no external authorization step and goes straight to local routing.
            if (PackageHJYEnum.HJY_GD.getCpPackageName().equals(packageName)) {
                onAuthFailed();
            } else if (PackageHJYEnum.HJY_ZJ.getCpPackageName().equals(packageName)) {
                String userId = getIntent().getStringExtra("user");
                String app_token = getIntent().getStringExtra("app_token");
                String userType = getIntent().getStringExtra("user_type");
                // When the user_type extra is missing or empty, it defaults to "2".
                userType = StringUtil.isEmpty(userType)?"2":userType;

                if (!StringUtil.isEmpty(userId) && !StringUtil.isEmpty(app_token)) {
                    String pushToken;
                    // The JPush registration id is preferred. If that call throws, the push token
                    // stored in preferences is used instead.
                    try {
                        pushToken = JPushInterface.getRegistrationID(mAppContext);
                    } catch (Exception e) {
                        pushToken = AppSpUtil.getPushToken(mAppContext);
                    }
                    ((OauthPresenterImpl) getPresenter()).authorizeZj(userId, app_token, pushToken, userType);
                } else {
                    onAuthFailed();
                }
            } else if (PackageHJYEnum.HJY_SX.getCpPackageName().equals(packageName)) {
                String oauthType = "";
                String oauthToken = "";
                Bundle userInfo = getIntent().getBundleExtra("userInfo");
                if (userInfo != null) {
                    oauthType = userInfo.getString("userInfo.oauthType");
                    oauthToken = userInfo.getString("oauthor.token");
                }
                // Only oauthType "3" with a non-empty oauthor.token proceeds to authorizeSx.
                if (!StringUtil.isEmpty(oauthType) && oauthType.equals("3")&&!StringUtil.isEmpty(oauthToken)) {
                    String pushToken;
                    try {
                        pushToken = JPushInterface.getRegistrationID(mAppContext);
                    } catch (Exception e) {
                        pushToken = AppSpUtil.getPushToken(mAppContext);
                    }
                    ((OauthPresenterImpl) getPresenter()).authorizeSx(pushToken,"");
                } else {
                    onAuthFailed();
                }
            } else if (PackageHJYEnum.HJY_SD.getCpPackageName().equals(packageName)) {
                // HJY_SD and HJY_SDHJY both read the "token" extra and call authorizeSd. They
                // differ only in the second argument: null here, "2" in the branch below.
                String token = getIntent().getStringExtra("token");

                if (!StringUtil.isEmpty(token)) {
                    ((OauthPresenterImpl) getPresenter()).authorizeSd(token,null);
                } else {
                    onAuthFailed();
                }
            } else if (PackageHJYEnum.HJY_SDHJY.getCpPackageName().equals(packageName)) {
                String token = getIntent().getStringExtra("token");

                if (!StringUtil.isEmpty(token)) {
                    ((OauthPresenterImpl) getPresenter()).authorizeSd(token,"2");
                } else {
                    onAuthFailed();
                }
            } else if (PackageHJYEnum.HJY_JS.getCpPackageName().equals(packageName)) {
                // HJY_JS reads its token from the "appToken" extra rather than "token".
                String token = getIntent().getStringExtra("appToken");

                if (!StringUtil.isEmpty(token)) {
                    ((OauthPresenterImpl) getPresenter()).authorizeJs(token);
                } else {
                    onAuthFailed();
                }
            } else {
                // Any other package authorizes only when the userInfo bundle carries oauthType
                // "1", using the bundle's own user fields.
                String oauthType = "";
                Bundle userInfo = getIntent().getBundleExtra("userInfo");
                if (userInfo != null) {
                    oauthType = userInfo.getString("userInfo.oauthType");
                }
                if (!StringUtil.isEmpty(oauthType) && oauthType.equals("1")) {
                    loginWithUserInfo(userInfo);
                } else {
                    onAuthFailed();
                }
            }
        }
    }

    /**
     * Chooses the next screen from local login state. For the current app, a login that does not
     * need renewal opens the teacher task screen (code 69) for teacher clients and the main frame
     * otherwise; anything else opens verification-code login. For other apps, needReLogin is not
     * checked, so any login opens the main frame.
     */
    @Override
    public void onAuthFailed() {
        boolean isLogin = AccountLogic.isLogin(mAppContext);
        if (AppConfig.isCurrentApp(mAppContext)) {
            boolean needReLogin = AccountLogic.needReLogin(mAppContext);
            if (isLogin && !needReLogin) {
                if (AccountLogic.isTeacherClient(mAppContext)) {
                    TeacherTaskAct.startIntent(AppStartAct.this, 69);
                } else {
                    MainFrameAct.start(AppStartAct.this);
                }
            } else {
                VerificationCodeLoginAct.launch(this, false);
            }
        } else {
            if (isLogin) {
                MainFrameAct.start(AppStartAct.this);
            } else {
                VerificationCodeLoginAct.launch(this, false);
            }
        }
        // Finishing removes the splash, so back navigation cannot return to it.
        finish();
    }

    /**
     * Shows a loading message, then passes the userInfo bundle's fields to authorizeAll with type
     * "1". studentId and classId are always sent as null.
     */
    private void loginWithUserInfo(Bundle userInfo) {
        showLoading("认证中...");
        String userId = userInfo.getString("userInfo.userid");
        String schoolId = userInfo.getString("userInfo.schoolid");
        String roleType = userInfo.getString("userInfo.roletype");
        String email = userInfo.getString("userInfo.email");
        String sex = userInfo.getString("userInfo.sex");
        String username = userInfo.getString("userInfo.username");
        String schoolName = userInfo.getString("userInfo.schoolName");
        String cityname = userInfo.getString("userInfo.cityname");
        String countyname = userInfo.getString("userInfo.countyname");
        String mobile = userInfo.getString("userInfo.mobile");
        // An empty mobile falls back to the user id. For example, mobile "" with userid "u1" sends
        // "u1" as the mobile.
        if (StringUtil.isEmpty(mobile)) {
            mobile = userId;
        }
        String studentId = null;
        String classId = null;

        ((OauthPresenterImpl) getPresenter()).authorizeAll("1", userId, schoolId, roleType, email, sex, username, schoolName, cityname, countyname, mobile, studentId, classId);
    }

    /**
     * Users with an incomplete profile are sent to UpdateUserInfoAct and all others to the main
     * frame. The timer is cancelled so its onFinish cannot start the permission flow after this
     * screen finishes.
     */
    @Override
    public void onAuthSuccess() {
        if (!AccountLogic.isUserInfoComplete(mAppContext)) {
            Intent intent = new Intent();
            intent.setClass(this, UpdateUserInfoAct.class);
            startActivity(intent);
        } else {
            MainFrameAct.start(AppStartAct.this);
        }
        cancelCountdown();
        finish();
    }

    @Override
    public void showAppStartAd(AppStartAd result) {
        // A null ad result, or an ad with an empty image url, falls back to the hidden 2-second
        // countdown.
        if (result == null) {
            startCountdown(false);
        } else {
            final String url = result.getUrl();
            final String name = result.getName();
            final String jumpUrl = result.getJumpUrl();

            // 有广告显示
            if (!TextUtils.isEmpty(url)) {
                // With an image url, a visible 4-second skip countdown starts and the image fades
                // from 0.1 to full alpha over 2000 ms.
                startCountdown(true);
                GlideImageUtils.with(mAppContext, url, ivAd, ImageGlideOptionsUtil.optImageBigLoading());
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
                alphaAnimation.setDuration(2000);
                ivAd.setAnimation(alphaAnimation);
                ivAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The countdown is cancelled first so the permission and dispatch flow
                        // does not also run. The main frame is started before the web page that
                        // opens the ad's jump url. This screen is not finished here.
                        cancelCountdown();
                        MainFrameAct.startWithBundle(mAppContext, null, -1);
                        Intent intent = new Intent(AppStartAct.this, WebBrowseAct.class);
                        intent.putExtra("webtitle", name);
                        intent.putExtra("weburl", jumpUrl);
                        intent.putExtra("showLoading", true);
                        startActivity(intent);
                    }
                });
            } else {
                startCountdown(false);
            }
        }
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }

    /**
     * The timer lasts 4000 ms with an ad and 2000 ms without, ticking every 1000 ms. If a timer
     * already exists, it is restarted with its original length and text mode, and hasAd is
     * ignored.
     */
    private void startCountdown(boolean hasAd) {
        if (countDownTimer == null) {
            countDownTimer = new SplashCountDownTimer(hasAd ? 1000 * 4 : 1000 * 2, 1000, hasAd);
        }
        countDownTimer.start();
    }

    /**
     * Nulling the field lets the next startCountdown build a new timer with the requested length.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Countdown that shows or hides the skip text and starts the permission request when it
     * finishes.
     */
    class SplashCountDownTimer extends CustomCountDownTimer {

        private boolean showText;

        public SplashCountDownTimer(long millisInFuture, long countDownInterval, boolean showText) {
            super(millisInFuture, countDownInterval);
            this.showText = showText;
            // Visibility is set at construction, so the countdown without an ad hides the skip
            // view entirely.
            tvCountdown.setVisibility(showText?View.VISIBLE:View.GONE);
        }

        @Override
        public void onFinish() {
            requestStoragePermission();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(showText){
                // The remaining time shows as whole seconds by integer division. For example, 3500
                // ms remaining displays "跳过 3".
                tvCountdown.setText("跳过 " + millisUntilFinished / 1000);
            }
        }
    }

    /**
     * Results come back to the two overrides below, which match on REQUEST_CODE_USER_PERMISSION.
     */
    private void requestStoragePermission() {
        performCodeWithPermission(getString(R.string.permission_app_start), CommonConst.REQUEST_CODE_USER_PERMISSION, CommonConst.PERMISSIONS_STORAGE_LOACTION_PHONE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_USER_PERMISSION) {
            // Dispatch happens only when the granted list is at least as long as the requested
            // permission array. A partial grant does nothing here.
            if (perms.size() >= CommonConst.PERMISSIONS_STORAGE_LOACTION_PHONE.length) {
                dispatchByPackage();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_USER_PERMISSION) {
            // Unless a permission is permanently denied, the request is made again. This repeats
            // until everything is granted or something is permanently denied, at which point
            // nothing further happens.
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }
}
