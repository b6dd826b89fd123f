/*
 * Lets a visitor pick one of three radio options and, on completion, sends the matching value to
 * the presenter. The presenter returns an account through showSelectedAccount, which stores the
 * login info and version code, opens the main frame and finishes this screen. selectedClass is
 * shared between the radio listener and the completion click.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.presenter.VisitorSelectClassContract;
import com.elbevik.app.xuequ.account.presenter.VisitorSelectClassPresenter;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.CommonToast;

/**
 * 游客端选择班级界面
 */
public class VisitorSelectClassAct extends BaseAppMVPActivity<VisitorSelectClassPresenter> implements
        VisitorSelectClassContract.View {

    @Autowired
    public FrameService frameService;

    @BindView(R.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    public TextView tvHeadTitle;
    @BindView(R.id.btn_head_right)
    public Button btnHeadRight;

    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.rb_small)
    public RadioButton rbSmall;
    @BindView(R.id.rb_middle)
    public RadioButton rbMiddle;
    @BindView(R.id.rb_big)
    public RadioButton rbBig;
    /**
     * Null until a radio option is checked; after that it holds "3", "2" or "1".
     */
    public String selectedClass;

    /**
     * 页面跳转
     */
    public static void launch(Activity from) {
        from.startActivity(new Intent(from, VisitorSelectClassAct.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.account_act_visitor_select_class;
    }

    /**
     * 事件监听
     */
    @Override
    public void initEvent() {
        super.initEvent();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_small maps to "3", rb_middle to "2" and rb_big to "1"; any other id leaves
                // the previous value in place.
                if (checkedId == R.id.rb_small) {
                    selectedClass = "3";
                } else if (checkedId == R.id.rb_middle) {
                    selectedClass = "2";
                } else if (checkedId == R.id.rb_big) {
                    selectedClass = "1";
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before frameService is read in showSelectedAccount.
        RouterUtil.injectService(this);
        tvHeadTitle.setText("\u73ed\u7ea7\u9009\u62e9");
        // The header's right button is reused as the completion button.
        btnHeadRight.setVisibility(View.VISIBLE);
        btnHeadRight.setText(getString(R.string.complete_text));
    }

    @Override
    public VisitorSelectClassPresenter injectDependencies() {
        return new VisitorSelectClassPresenter(this, mAppContext);
    }

    @OnClick({R.id.ib_head_back, R.id.btn_head_right})
    public void onClick(View view) {
        if (UIHelper.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ib_head_back) {
            finish();
        } else if (id == R.id.btn_head_right) {
            // With nothing chosen, a warning appears and no request is made; TextUtils.isEmpty
            // treats null as empty.
            if (TextUtils.isEmpty(selectedClass)) {
                showToast(CommonToast.ToastType.WARNING, getString(R.string.common_no_class));
                return;
            }
            getPresenter().createVisitor(selectedClass);
        }
    }

    @Override
    public boolean isViewDetached() {
        return isFinishing();
    }

    @Override
    public void showSelectedAccount(Account account) {
        // Login info is stored before navigating, so the main frame sees the selected account.
        AccountLogic.storeLoginInfo(mAppContext, account);
        AccountLogic.storeLastVersionCode(mAppContext);
        // Without a frame service, the screen still finishes but no main screen opens.
        if (frameService != null) {
            frameService.startMainFrameAct(this);
        }
        finish();
    }

}
