/*
 * Binds VerificationCodeLoginAct's views and click handling. The constructor looks up the four
 * fields by id and attaches a debouncing listener to the send-code, login, password-login and
 * register views. Each listener forwards to the activity's single onClick, which switches on the
 * view id. unbind undoes this, nulling the activity's fields and detaching each listener, and may
 * run only once.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class VerificationCodeLoginAct_ViewBinding implements Unbinder {
  private VerificationCodeLoginAct target;

  private View viewBtnLogin;

  private View viewTvSendCode;

  private View viewBtnPassLogin;

  private View viewTvLoginRegist;

  @UiThread
  public VerificationCodeLoginAct_ViewBinding(VerificationCodeLoginAct target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeLoginAct_ViewBinding(final VerificationCodeLoginAct target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so the layout and the fields must match.
    target.ibHeadBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'etUsername'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    // Send-code is both a field and a click target, so one lookup serves both, and the view is
    // cast to TextView afterwards.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.tv_send_code, "field 'sendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pass_login, "method 'onClick'");
    viewBtnPassLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_regist, "method 'onClick'");
    viewTvLoginRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeLoginAct target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeadBack = null;
    target.etUsername = null;
    target.etLoginCode = null;
    target.sendCode = null;

    // The stored views keep the listeners detachable even after the activity's own fields have
    // been cleared.
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnPassLogin.setOnClickListener(null);
    viewBtnPassLogin = null;
    viewTvLoginRegist.setOnClickListener(null);
    viewTvLoginRegist = null;
  }
}
