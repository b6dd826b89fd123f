/*
 * Connects LoginAct's view fields and click handling to a view tree: the constructor looks up each
 * field's view and the ten click views, and unbind undoes both. Every click on those views goes to
 * the target's single onClick through a debouncing listener, so the activity tells them apart by
 * view id. The layout must be in place before binding, and unbind may run only once; a second call
 * throws.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.ClearEditText;
import com.elbevik.app.xuequ.account.R;

/**
 * Binds LoginAct's @BindView fields and routes the views of its @OnClick to onClick, in the form
 * ButterKnife's processor gives the other screens' bindings.
 */
public class LoginAct_ViewBinding implements Unbinder {
  private LoginAct target;

  /**
   * The order only pairs each id with its slot in clickViews. Some of these views are also bound
   * as fields, such as btn_head_right and tv_login.
   */
  private static final int[] CLICK_IDS = {R.id.ib_head_back, R.id.btn_head_right, R.id.tv_quick_login,
          R.id.tv_login, R.id.ib_pwd_state, R.id.tv_forget_pwd, R.id.tv_onekey_login,
          R.id.tv_qq, R.id.tv_weixin, R.id.tv_hjy_gd};

  /**
   * Holds each click view at the same index as its id, so unbind can find them again to remove the
   * listeners.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public LoginAct_ViewBinding(LoginAct target) {
    // Looks the views up from the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.btnHeadRight = Utils.findRequiredViewAsType(source, R.id.btn_head_right, "field 'btnHeadRight'", TextView.class);
    target.ibHeadBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    target.ibPwdState = Utils.findRequiredViewAsType(source, R.id.ib_pwd_state, "field 'ibPwdState'", ImageButton.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", ClearEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
    target.layoutMobileLogin = Utils.findRequiredViewAsType(source, R.id.layout_mobile_login, "field 'layoutMobileLogin'", LinearLayout.class);
    target.layoutPasswordLogin = Utils.findRequiredViewAsType(source, R.id.layout_password_login, "field 'layoutPasswordLogin'", LinearLayout.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvOnekeyLogin = Utils.findRequiredViewAsType(source, R.id.tv_onekey_login, "field 'tvOnekeyLogin'", TextView.class);
    target.tvQuickLogin = Utils.findRequiredViewAsType(source, R.id.tv_quick_login, "field 'tvQuickLogin'", TextView.class);
    target.cbChooseAgreement = Utils.findRequiredViewAsType(source, R.id.cb_choose_agreement, "field 'cbChooseAgreement'", CheckBox.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      // ButterKnife's debouncing listener drops further clicks, on any debounced view, until the
      // main thread has handled the first one, so a double tap runs onClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAct target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHeadRight = null;
    target.ibHeadBack = null;
    target.ibPwdState = null;
    target.etAccount = null;
    target.etMobile = null;
    target.etPwd = null;
    target.layoutMobileLogin = null;
    target.layoutPasswordLogin = null;
    target.tvLogin = null;
    target.tvOnekeyLogin = null;
    target.tvQuickLogin = null;
    target.cbChooseAgreement = null;

    for (int i = 0; i < clickViews.length; i++) {
      // Removing the listeners drops the anonymous classes' hold on the activity.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
