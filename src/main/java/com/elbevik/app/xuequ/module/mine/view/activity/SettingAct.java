/*
 * Settings screen where taps on its rows go through one handler to clear the cache, change the
 * password, open the guide, introduction or agreement page, check for updates, or log out. Cache
 * and update work goes through the CachePresenterImpl made in injectDependencies. processLogic
 * asks it for the cache size, and the answer comes back through showCacheSize. Clearing the cache
 * and logging out both wait for confirmation in a two-button dialog. The checkbox writes its state
 * straight to preferences through AppSpUtil.
 */
package com.elbevik.app.xuequ.module.mine.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.app.config.ActivityStack;
import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.widget.CenterTextView;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.view.activity.ChangePasswordAct;
import com.elbevik.app.xuequ.module.account.view.activity.VerificationCodeLoginAct;
import com.elbevik.app.xuequ.module.common.view.activity.WebBrowseAct;
import com.elbevik.app.xuequ.module.frame.view.activity.AppGuideAct;
import com.elbevik.app.xuequ.module.mine.presenter.CachePresenterImpl;
import com.elbevik.app.xuequ.module.mine.presenter.CacheContract;
import com.tianying.xuequyouer.activity.R;

public class SettingAct extends BaseAppMVPActivity implements CacheContract.CacheView {

    @BindView(R.id.tv_head_center_title)
    TextView headTitle;

    @BindView(R.id.tv_img_cache)
    TextView cacheSize;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.cb_set_llbh)
    CheckBox cbSetLLBH;

    @BindView(R.id.tv_third)
    CenterTextView tvThird;

    @OnClick({R.id.ib_head_back, R.id.ly_set_qchc, R.id.ly_set_xgmm, R.id.ly_set_hyy,
            R.id.ly_set_gnjs, R.id.ly_set_fwxy, R.id.ly_set_bb,
            R.id.ly_set_tcdl, R.id.ll_set_linces})
    public void goRedirect(View view) {
        // Returns before dispatch when UIHelper.isFastDoubleClick reports true, on top of the
        // debounce that the binding class already applies.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        // A bound id with no matching case falls through the switch and nothing happens.
        switch (id) {
            case R.id.ib_head_back:
                finish();
                break;
            case R.id.ly_set_qchc:
                clearCache();
                break;
            case R.id.ly_set_xgmm:
                openChangePassword();
                break;
            case R.id.ly_set_hyy:
                navigateTo(R.id.ly_set_hyy);
                break;
            case R.id.ly_set_gnjs:
                navigateTo(R.id.ly_set_gnjs);
                break;
            case R.id.ly_set_fwxy:
                navigateTo(R.id.ly_set_fwxy);
                break;
            // The cast holds because injectDependencies always returns a CachePresenterImpl; true
            // is passed to checkForUpdate on this manual tap.
            case R.id.ly_set_bb:
                ((CachePresenterImpl) getPresenter()).checkForUpdate(true);
                break;
            case R.id.ly_set_tcdl:
                logout();
                break;
        }

    }

    /**
     * Returns the presenter that getPresenter later yields, which is why the CachePresenterImpl
     * casts in this class succeed.
     */
    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return createPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_setting;
    }

    @Override
    protected void initEvent() {
        cbSetLLBH.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes on every toggle, so the stored value always follows the checkbox's last
                // state.
                AppSpUtil.setGprsProtected(mAppContext, isChecked);
            }
        });
    }

    @Override
    protected void processLogic() {
        headTitle.setText(getString(R.string.set_text));
        tvVersion.setText(EnvironmentUtil.getVersionName(mAppContext));
        // The current year from TimeUtil is the format argument for the footer string.
        tvThird.setText(getString(R.string.setup_bottom_text_third, TimeUtil.getYear()));
        ((CachePresenterImpl) getPresenter()).loadCacheSize();
    }

    private void clearCache() {
        // The presenter clears the cache only in onSure; onCancel leaves everything unchanged.
        DialogUtil.doubleButtonDialog(this, getString(R.string.app_tips_title), getString(R.string.mine_clear_cache), R.drawable.layer_img_ti_shi, new OnDialogListener() {
            @Override
            public void onSure() {
                ((CachePresenterImpl) getPresenter()).clearCache();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void openChangePassword(){
        Intent intent = new Intent();
        intent.setClass(this, ChangePasswordAct.class);
        startActivity(intent);
    }

    /**
     * 页面跳转
     */
    private void navigateTo(int viewId) {
        // Reached only from goRedirect with one of the three ids below, so no default case is
        // needed.
        Intent intent;
        switch (viewId) {
            case R.id.ly_set_hyy:   //帮助引导页
                AppGuideAct.launch(this, true);
                break;
            case R.id.ly_set_gnjs:   //功能介绍
                intent = new Intent(this, IntroducedAct.class);
                startActivity(intent);
                break;
            case R.id.ly_set_fwxy:   //服务协议
                intent = new Intent(this, WebBrowseAct.class);
                // The keys weburl and showLoading must match the extras that WebBrowseAct reads.
                intent.putExtra("weburl", "http://www.app-portal.example/yscl.htm");
                intent.putExtra("showLoading", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * The order on confirm matters: login data is cleared first, then every stacked activity is
     * finished, then the login screen starts. finish only takes effect later, so SettingAct.this
     * can still serve as the context for the launch.
     */
    private void logout() {
        DialogUtil.doubleButtonDialog(this, getString(R.string.app_tips_title), getString(R.string.mine_log_out), R.drawable.layer_img_bu_she, new OnDialogListener() {
            @Override
            public void onSure() {
                AccountLogic.clearLoginInfo(mAppContext);
                ActivityStack.getInstance().finishAll();
                VerificationCodeLoginAct.launch(SettingAct.this,false);
            }

            @Override
            public void onCancel() {

            }
        });
    }


    @Override
    public void showCacheSize(String size) {
        // The view may already be unbound to null when the presenter reports, so the text is set
        // only while the field is still bound.
        if (cacheSize != null) {
            cacheSize.setText(size);
        }
    }

    /**
     * Each call builds a new presenter; injectDependencies is its only caller here.
     */
    public CachePresenterImpl createPresenter() {
        return new CachePresenterImpl(this, this);
    }
}
