/*
 * Binds SettingPasswordAct's views and click handlers. The constructor finds each required view
 * under a root, stores it in the activity's fields, and attaches debouncing listeners that call
 * goBack and doUpdatePwd. unbind clears target, every bound field and both listeners, so the
 * activity's fields are null afterwards and a second call throws.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.ClearEditText;
import com.tianying.xuequyouer.activity.R;

public class SettingPasswordAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SettingPasswordAct target;

  /**
   * The two clickable views are held so unbind can remove their listeners.
   */
  private View backView;

  private View submitView;

  @UiThread
  public SettingPasswordAct_ViewBinding(SettingPasswordAct target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordAct_ViewBinding(final SettingPasswordAct target, View source) {
    this.target = target;
    // findRequiredViewAsType fails, quoting the given field name, if the view is missing or of
    // another type.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.layoutAccountName = Utils.findRequiredViewAsType(source, R.id.layout_account_name, "field 'layoutAccountName'", LinearLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", TextView.class);
    target.newpassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'newpassword'", ClearEditText.class);
    target.againpassword = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'againpassword'", ClearEditText.class);
    target.tilNewPass = Utils.findRequiredViewAsType(source, R.id.til_new_pass, "field 'tilNewPass'", TextInputLayout.class);
    target.tilSurePass = Utils.findRequiredViewAsType(source, R.id.til_sure_pass, "field 'tilSurePass'", TextInputLayout.class);
    View view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'goBack'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.goBack(clicked);
          }
        });
    // The same local is reused for the submit button once the back button has been stored.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'doUpdatePwd'");
    this.submitView = view;
    // doUpdatePwd runs only through this listener, and a fast repeat tap is dropped by the
    // debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.doUpdatePwd(clicked);
          }
        });
  }

  @CallSuper
  public void unbind() {
    SettingPasswordAct settingPasswordAct = this.target;
    if (settingPasswordAct == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;
    settingPasswordAct.headTitle = null;
    settingPasswordAct.layoutAccountName = null;
    settingPasswordAct.etAccount = null;
    settingPasswordAct.newpassword = null;
    settingPasswordAct.againpassword = null;
    settingPasswordAct.tilNewPass = null;
    settingPasswordAct.tilSurePass = null;
    // Listeners are removed as well as fields, so the views no longer hold references back to the
    // activity.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.submitView.setOnClickListener(null);
    this.submitView = null;
  }
}
