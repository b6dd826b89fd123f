/*
 * Wires RegisteredAct to its layout. The constructor finds each required view under a root,
 * assigns it to the activity's fields and hooks the back button to goBack. unbind reverses all of
 * it, leaving those fields null.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.ClearEditText;
import com.tianying.xuequyouer.activity.R;

public class RegisteredAct_ViewBinding implements Unbinder {
  private RegisteredAct target;

  private View backView;

  @UiThread
  public RegisteredAct_ViewBinding(RegisteredAct target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredAct_ViewBinding(final RegisteredAct target, View source) {
    this.target = target;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.getVcode = Utils.findRequiredViewAsType(source, R.id.get_vcode, "field 'getVcode'", TextView.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", ClearEditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'submit'", TextView.class);
    // Kept in a field so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'goBack'");
    this.backView = view;
    // The debouncing listener ignores clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.goBack(clicked);
          }
        });
  }

  @CallSuper
  public void unbind() {
    RegisteredAct registeredAct = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (registeredAct == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    registeredAct.headTitle = null;
    registeredAct.etPhone = null;
    registeredAct.getVcode = null;
    registeredAct.etVcode = null;
    registeredAct.submit = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
