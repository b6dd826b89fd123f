/*
 * ButterKnife binding for UpdateUserInfoAct: the constructor looks up each view id in the source
 * view and assigns it to the activity's package-visible fields. It routes clicks on the back
 * button, the complete button and the avatar layout to redirection, which dispatches on the view
 * id. The three clickable views are also held here so unbind can detach their listeners. A missing
 * view or one of the wrong type makes the lookup throw, so the layout must contain every id.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.account.R;

public class UpdateUserInfoAct_ViewBinding implements Unbinder {
  private UpdateUserInfoAct target;

  /**
   * Kept only so unbind can clear the click listeners on these three views.
   */
  private View viewHeadBack;

  private View viewHeadRight;

  private View viewUserIcon;

  @UiThread
  public UpdateUserInfoAct_ViewBinding(UpdateUserInfoAct target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoAct_ViewBinding(final UpdateUserInfoAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'headLeft' and method 'redirection'");
    target.headLeft = Utils.castView(view, R.id.ib_head_back, "field 'headLeft'", ImageButton.class);
    viewHeadBack = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after the previous one,
    // then forwards the view to redirection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirection(v);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_head_right, "field 'headRight' and method 'redirection'");
    target.headRight = Utils.castView(view, R.id.btn_head_right, "field 'headRight'", Button.class);
    viewHeadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirection(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_icon, "field 'layoutUserIcon' and method 'redirection'");
    target.layoutUserIcon = Utils.castView(view, R.id.layout_user_icon, "field 'layoutUserIcon'", RelativeLayout.class);
    viewUserIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirection(v);
      }
    });
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'userIcon'", CircleImageView.class);
    target.etBabyName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etBabyName'", EditText.class);
    target.rbSmall = Utils.findRequiredViewAsType(source, R.id.rb_small, "field 'rbSmall'", RadioButton.class);
    target.rbCentre = Utils.findRequiredViewAsType(source, R.id.rb_centre, "field 'rbCentre'", RadioButton.class);
    target.rbBig = Utils.findRequiredViewAsType(source, R.id.rb_big, "field 'rbBig'", RadioButton.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind hits the exception
    // above.
    this.target = null;

    target.headLeft = null;
    target.headTitle = null;
    target.headRight = null;
    target.layoutUserIcon = null;
    target.userIcon = null;
    target.etBabyName = null;
    target.rbSmall = null;
    target.rbCentre = null;
    target.rbBig = null;
    target.rgTab = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewHeadRight.setOnClickListener(null);
    viewHeadRight = null;
    viewUserIcon.setOnClickListener(null);
    viewUserIcon = null;
  }
}
