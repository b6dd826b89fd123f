/*
 * Butter Knife binding for FindPwdVerifyCodeInputAct: the constructor finds the five bound views
 * under a root view and assigns them to the activity's package-private fields. It also sends
 * clicks on the back, operate and service views to the activity's onClick through debouncing
 * listeners. unbind reverses this and can succeed only once per binding.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.common.widget.VerifyCodeInputLayout;

public class FindPwdVerifyCodeInputAct_ViewBinding implements Unbinder {
  private FindPwdVerifyCodeInputAct target;

  private View viewHeadBack;

  private View viewOperate;

  private View viewService;

  @UiThread
  public FindPwdVerifyCodeInputAct_ViewBinding(FindPwdVerifyCodeInputAct target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdVerifyCodeInputAct_ViewBinding(final FindPwdVerifyCodeInputAct target,
      View source) {
    this.target = target;

    View view;
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    // tv_operate is both a bound field and a click target, so it is looked up once as a plain
    // View, cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onClick'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    viewOperate = view;
    // The debouncing listener filters out rapid repeat clicks before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
    target.tvVerificationMobile = Utils.findRequiredViewAsType(source, R.id.tv_verification_mobile, "field 'tvVerificationMobile'", TextView.class);
    target.verifyCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.layout_verify_code_input, "field 'verifyCodeInputLayout'", VerifyCodeInputLayout.class);
    // The back and service views are only click targets, so they are kept just to detach their
    // listeners in unbind.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'onClick'");
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdVerifyCodeInputAct target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipTitle = null;
    target.tvOperate = null;
    target.tvTiming = null;
    target.tvVerificationMobile = null;
    target.verifyCodeInputLayout = null;

    // Removing the listeners drops the anonymous classes that refer to the activity.
    viewOperate.setOnClickListener(null);
    viewOperate = null;
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewService.setOnClickListener(null);
    viewService = null;
  }
}
