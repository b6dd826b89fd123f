/*
 * Connects FindPasswordAct to its layout. The constructor looks up each required view by id under
 * the given root, assigns it to the activity's field and wires the back button to goBack; unbind
 * reverses all of it. A lookup fails at once if a view id is absent or has another type.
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

public class FindPasswordAct_ViewBinding implements Unbinder {
  private FindPasswordAct target;

  private View backView;

  @UiThread
  public FindPasswordAct_ViewBinding(FindPasswordAct target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordAct_ViewBinding(final FindPasswordAct target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.getVcode = Utils.findRequiredViewAsType(source, R.id.get_vcode, "field 'getVcode'", TextView.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", ClearEditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'submit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'goBack'");
    backView = view;
    // The listener is debounced so that a quick double tap on back reaches goBack once.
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
    FindPasswordAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.etPhone = null;
    target.getVcode = null;
    target.etVcode = null;
    target.submit = null;

    // The stored back view lets its listener be detached, which drops the listener's hold on the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
