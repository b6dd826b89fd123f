/*
 * Settings screen that shows the app version, cache size and a stored on/off flag, and sends taps
 * on its rows through one onClick to actions or other screens. accountService and frameService are
 * filled only by RouterUtil.injectService in initView, so they are null until then, and most uses
 * check for null. The presenter loads the cache size and returns it through showCacheSize. Logging
 * out clears the saved login, closes every activity and opens the login screen.
 */
package com.elbevik.app.xuequ.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.manager.AppManager;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.ConfigInfoUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.widget.CenterTextView;
import com.elbevik.app.xuequ.mine.R;
import com.elbevik.app.xuequ.mine.presenter.SettingContract;
import com.elbevik.app.xuequ.mine.presenter.SettingPresenter;

public class SettingAct extends BaseAppMVPActivity<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.tv_head_center_title)
    public TextView headTitle;
    /**
     * Injected through the router, not constructed here; it stays null if injection finds nothing.
     */
    @Autowired
    public AccountService accountService;
    @Autowired
    public FrameService frameService;
    @BindView(R.id.tv_img_cache)
    public TextView cacheSize;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.cb_set_llbh)
    public CheckBox cbSetLLBH;
    @BindView(R.id.tv_third)
    public CenterTextView tvThird;
    @BindView(R.id.tv_logout)
    public TextView tvLogout;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SettingAct.class));
    }

    @Override
    public void showCacheSize(String sSize) {
        // The presenter may answer after the views are unbound, when this field is null again.
        if (cacheSize != null) {
            cacheSize.setText(sSize);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_act_setting;
    }

    @Override
    public void initEvent() {//监听
        // Each toggle is saved at once, so no save step is needed when the screen closes.
        cbSetLLBH.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppMmkvUtil.setGprsProtected(isChecked);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must come before any use of accountService or frameService.
        RouterUtil.injectService(this);
        headTitle.setText(getString(R.string.set_text));
        tvVersion.setText(EnvironmentUtil.getVersionName(mAppContext));
        // The current year is passed as a format argument to the string resource.
        tvThird.setText(getString(R.string.setup_bottom_text_third, TimeUtil.getCurrentYear()));
        tvLogout.setVisibility(View.VISIBLE);
        cbSetLLBH.setChecked(AppMmkvUtil.getGprsProtected());
        // The size arrives later through showCacheSize.
        getPresenter().loadCacheSize();
    }

    /**
     * Does nothing when no account service was injected.
     */
    public final void changePassword() {
        if (accountService != null) {
            accountService.startChangePasswordAct(this);
        }
    }

    /**
     * 清除缓存。
     */
    public final void clearCache() {
        // The cache is cleared only after the user confirms; cancel does nothing.
        DialogUtil.doubleButtonDialog(this, getString(R.string.app_tips_title), getString(R.string.mine_clear_cache), new OnDialogListener() {

            @Override
            public void onSure() {
                getPresenter().clearCache();
            }

            @Override
            public void onCancel() {
            }

        });

    }

    /**
     * 注销
     */
    public final void logout() {
        DialogUtil.doubleButtonDialog(this, getString(R.string.app_tips_title), getString(R.string.mine_log_out), new OnDialogListener() {

            @Override
            public void onSure() {
                // Order matters: the saved login is removed first, then every open activity is
                // closed, then the login screen is opened from this activity.
                AccountLogic.clearLoginInfo(mAppContext);
                // 关闭所有页面 返回至登录页
                AppManager.getInstance().finishAllActivities();
                accountService.startLoginAct(SettingAct.this, false);
            }

            @Override
            public void onCancel() {
            }

        });

    }

    @Override
    public SettingPresenter injectDependencies() {
        return new SettingPresenter(this, this, getSupportFragmentManager());
    }

    @OnClick({R.id.ib_head_back, R.id.ly_set_xgmm, R.id.ly_set_tcdl, R.id.ly_set_qchc, R.id.ly_set_bb,
            R.id.ly_set_fwxy, R.id.tv_privacy, R.id.tv_complaint, R.id.tv_service, R.id.tv_logout,
            R.id.ly_set_hyy, R.id.ly_set_gnjs, R.id.ll_set_linces, R.id.tv_record})
    public void onClick(View v) {
        // A fast second tap is ignored, so one tap cannot open two dialogs or two screens.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        // Branches are matched by view id; an id without a branch does nothing.
        int resId = v.getId();
        if (R.id.ib_head_back == resId) {
            this.finish();
        } else if (R.id.ly_set_qchc == resId) {//清除缓存
            clearCache();
        } else if (R.id.ly_set_xgmm == resId) {//修改密码，则进入修改密码界面。
            changePassword();
        } else if (R.id.ly_set_hyy == resId) {//查看帮助与引导
            if (accountService != null) {
                accountService.startAppGuideAct(this, true);
            }
        } else if (R.id.ly_set_gnjs == resId) {//功能介绍
            IntroducedAct.start(this);
        } else if (R.id.ly_set_fwxy == resId) {//用户协议
            String FwUrl = "http://portal.example/apks/xieyi/2021/yhxy.html";
            // Opens a fixed page in the shared in-app web view; the boolean flags have the same
            // values as the other fixed pages here.
            CommonWebViewAct.startIntent(this, FwUrl, "", "", false, false, true);
        } else if (R.id.tv_privacy == resId) { //隐私政策
            String FwUrl = "http://portal.example/apks/xieyi/2021/yszc.html";
            CommonWebViewAct.startIntent(this, FwUrl, "", "", false, false, true);
        } else if (R.id.tv_complaint == resId) { //投诉
            // The address comes from stored config, not from code, and nothing opens when the
            // frame service is missing.
            String complaintUrl = ConfigInfoUtil.getComplaintsUrl(mAppContext);
            if (frameService != null) {
                frameService.startCommonH5ActivityAct(this, complaintUrl);
            }
        } else if (R.id.tv_service == resId) { //客服
            String complaintUrl = "https://service.example/kefu/index.html";
            CommonWebViewAct.startIntent(this, complaintUrl, "", "", false, false, true);
        } else if (R.id.tv_logout == resId) { //注销
            // Unlike ly_set_tcdl, this opens a configured web page and does not clear the local
            // login.
            String complaintUrl = ConfigInfoUtil.getLogoutUrl(mAppContext);
            if (frameService != null) {
                frameService.startCommonH5ActivityAct(this, complaintUrl);
            }
        } else if (R.id.ly_set_bb == resId) {//检测版本
            getPresenter().checkUpdate(true);
        } else if (R.id.ly_set_tcdl == resId) {//退出登陆
            logout();
        }else if (R.id.tv_record == resId) {//备案查询
            if (frameService != null) {
                frameService.startCommonH5ActivityAct(this,"https://beian.miit.gov.cn");
            }
        }
    }

}
