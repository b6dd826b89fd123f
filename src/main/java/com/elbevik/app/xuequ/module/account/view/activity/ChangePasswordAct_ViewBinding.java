/*
 * Connects ChangePasswordAct to its layout: the constructor looks up the title, account field,
 * both password inputs, the submit view and both input layouts, and assigns each to its field on
 * the activity. Only the back button gets a listener here, sending clicks to goBack; submit clicks
 * are handled by the activity in initEvent. unbind clears every field and the listener, and may be
 * called only once.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.ClearEditText;
import com.tianying.xuequyouer.activity.R;

public class ChangePasswordAct_ViewBinding implements Unbinder {
  private ChangePasswordAct target;

  private View viewHeadBack;

  @UiThread
  public ChangePasswordAct_ViewBinding(ChangePasswordAct target) {
    // Without a source view, lookups start at the window's decor view, so setContentView must have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordAct_ViewBinding(final ChangePasswordAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type, so each bound
    // id must exist with the declared class.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", TextView.class);
    target.newpassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'newpassword'", ClearEditText.class);
    target.againpassword = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'againpassword'", ClearEditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'submit'", TextView.class);
    target.tilNewPass = Utils.findRequiredViewAsType(source, R.id.til_new_pass, "field 'tilNewPass'", TextInputLayout.class);
    target.tilSurePass = Utils.findRequiredViewAsType(source, R.id.til_sure_pass, "field 'tilSurePass'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'goBack'");
    viewHeadBack = view;
    // Debouncing filters rapid repeat taps on the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordAct target = this.target;
    // A second call is rejected rather than silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled and the listener removed so the views no longer reference the
    // activity.
    target.headTitle = null;
    target.account = null;
    target.newpassword = null;
    target.againpassword = null;
    target.submit = null;
    target.tilNewPass = null;
    target.tilSurePass = null;

    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
  }
}
