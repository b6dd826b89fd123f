/*
 * Connects UpdateUserInfoAct's annotated view fields to views found by id under a root view and
 * routes clicks on the back button, complete button and avatar row to redirection. Each lookup
 * fails at once if the id is missing or the view has the wrong type; unbind clears the fields and
 * click listeners and may run only once.
 */
package com.elbevik.app.xuequ.module.mine.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CircleImageView;
import com.tianying.xuequyouer.activity.R;

public class UpdateUserInfoAct_ViewBinding implements Unbinder {
  private UpdateUserInfoAct target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View headLeftView;
  private View headRightView;
  private View layoutUserIconView;

  @UiThread
  public UpdateUserInfoAct_ViewBinding(UpdateUserInfoAct target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoAct_ViewBinding(final UpdateUserInfoAct target, View source) {
    this.target = target;

    View view;
    // The description names the field and method and is used in the error raised if the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'headLeft' and method 'redirection'");
    target.headLeft = Utils.castView(view, R.id.ib_head_back, "field 'headLeft'", ImageButton.class);
    headLeftView = view;
    // DebouncingOnClickListener passes the click to doClick, which forwards it to redirection; the
    // activity's own double-click check applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirection(v);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_head_right, "field 'headRight' and method 'redirection'");
    target.headRight = Utils.castView(view, R.id.btn_head_right, "field 'headRight'", Button.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirection(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_icon, "field 'layoutUserIcon' and method 'redirection'");
    target.layoutUserIcon = Utils.castView(view, R.id.layout_user_icon, "field 'layoutUserIcon'", RelativeLayout.class);
    layoutUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirection(v);
      }
    });
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'userIcon'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'nickName'", EditText.class);
    target.rbSmall = Utils.findRequiredViewAsType(source, R.id.rb_small, "field 'rbSmall'", RadioButton.class);
    target.rbCentre = Utils.findRequiredViewAsType(source, R.id.rb_centre, "field 'rbCentre'", RadioButton.class);
    target.rbBig = Utils.findRequiredViewAsType(source, R.id.rb_big, "field 'rbBig'", RadioButton.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserInfoAct target = this.target;
    // target is nulled first, so a second call fails here instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeft = null;
    target.headTitle = null;
    target.headRight = null;
    target.layoutUserIcon = null;
    target.userIcon = null;
    target.nickName = null;
    target.rbSmall = null;
    target.rbCentre = null;
    target.rbBig = null;
    target.rgTab = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
    layoutUserIconView.setOnClickListener(null);
    layoutUserIconView = null;
  }
}
