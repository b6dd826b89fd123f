/*
 * Lets a visitor choose a class level and then log in with it. Checking a radio button stores a
 * code in selectedClass, and the header's right button sends that code to
 * AppStartPresenterImpl.submitLogin. showAccount, the view callback, saves the account and opens
 * the main frame. Permission callbacks for request 153 store the device id once every requested
 * permission is granted, and ask again while none is permanently denied.
 */
package com.elbevik.app.xuequ.module.frame.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.frame.presenter.AccountContract;
import com.elbevik.app.xuequ.module.frame.presenter.AppStartPresenterImpl;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class VisitorSelectClassAct extends BaseAppMVPActivity implements AccountContract.AccountView {
    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    TextView tvHeadTitle;
    @BindView(R.id.btn_head_right)
    Button btnHeadRight;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_small)
    RadioButton rbSmall;
    @BindView(R.id.rb_middle)
    RadioButton rbMiddle;
    @BindView(R.id.rb_big)
    RadioButton rbBig;

    /**
     * Stays null until a button is checked; rb_small, rb_middle and rb_big set "3", "2" and "1"
     * respectively.
     */
    private String selectedClass;

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return providePresenter();
    }

    public static void start(Activity mAct) {
        Intent intent = new Intent(mAct, VisitorSelectClassAct.class);
        mAct.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_visitor_select_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText("班级选择");
        btnHeadRight.setVisibility(View.VISIBLE);
        btnHeadRight.setText(getString(R.string.complete_text));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int resId) {
                // A checked id other than the three buttons leaves selectedClass unchanged.
                switch (resId) {
                    case R.id.rb_small:
                        selectedClass = "3";
                        break;
                    case R.id.rb_middle:
                        selectedClass = "2";
                        break;
                    case R.id.rb_big:
                        selectedClass = "1";
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ib_head_back, R.id.btn_head_right})
    public void onClick(View view) {
        // isFastDoubleClick drops clicks that come close together, on top of the debouncing the
        // binding class already adds.
        if (!UIHelper.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.ib_head_back:
                    finish();
                    break;
                case R.id.btn_head_right:
                    // Submitting without a choice shows a toast and sends nothing to the
                    // presenter.
                    if(TextUtils.isEmpty(selectedClass)) {
                        showToast(getString(R.string.task_no_class));
                        return;
                    }
                    ((AppStartPresenterImpl) getPresenter()).submitLogin(selectedClass);
                    break;
            }
        }
    }

    public AppStartPresenterImpl providePresenter() {
        return new AppStartPresenterImpl(this, mAppContext);
    }

    @Override
    public void showAccount(Account account) {
        // The login info, last version code and last user id are stored before MainFrameAct
        // starts, so its presenter reads the new user id from AccountLogic. finish then removes
        // this screen from the back stack.
        AccountLogic.storeLoginInfo(mAppContext, account);
        // 标识登录前上次使用版本
        AccountLogic.storeLastVersionCode(mAppContext);
        // 保存本地最近登录用户Id
        AccountLogic.storeLastLoginUserId(mAppContext, account.getUserid());
        MainFrameAct.start(this);
        finish();
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }

    @AfterPermissionGranted(153)
    private void performPermission() {
        performCodeWithPermission(getString(R.string.permission_app_start), 153, CommonConst.PERMISSIONS_STORAGE_LOACTION_PHONE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case 153:
                // The device id is stored only when the granted list is as long as the full
                // permission array, so a partial grant stores nothing. A failure while reading the
                // id is logged.
                if (perms.size() == CommonConst.PERMISSIONS_STORAGE_LOACTION_PHONE.length) {
                    try {
                        AppSpUtil.storeDeviceId(mAppContext, AppUtil.getDeivceId(mAppContext));
                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                    }
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case 153:
                // Keep asking until the permissions are granted, unless they are denied
                // permanently, which the system would refuse again at once
                if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    performPermission();
                }
                break;
        }
    }
}
