/*
 * Connects LoginAct to its layout. The constructor finds each required view by id under the given
 * root, fills the activity's fields and attaches debounced click listeners that call the
 * activity's handlers; unbind clears the fields and detaches every listener. Each clickable view
 * is also kept in a field of this binder, because the click-only views have no activity field
 * through which unbind could reach them.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class LoginAct_ViewBinding implements Unbinder {
  private LoginAct target;

  private View hjyLoginView;

  private View phoneLoginView;

  private View loginView;

  private View registerView;

  private View findPasswordView;

  private View locationView;

  @UiThread
  public LoginAct_ViewBinding(LoginAct target) {
    // With no root given, the window's decor view is searched, which requires the content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPassword'", EditText.class);
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast to Button for the field; the cast fails if the layout holds another type.
    view = Utils.findRequiredView(source, R.id.btn_login_hjy, "field 'btnLoginHJY' and method 'redirectHJY'");
    target.btnLoginHJY = Utils.castView(view, R.id.btn_login_hjy, "field 'btnLoginHJY'", Button.class);
    hjyLoginView = view;
    // Each listener is debounced here on top of the activity's own isFastDoubleClick check, so
    // rapid repeat taps are filtered twice over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirectHJY(v);
      }
    });
    // This field has no listener, so the binder keeps no reference to it for unbind.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_login_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone_login, "method 'verfyCodeLogin'");
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verfyCodeLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_login_regist, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_login_findpwd, "method 'findPassword'");
    findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findPassword(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_login_location, "method 'selectArea'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectArea(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAct target = this.target;
    // Unbinding twice throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are detached, and after this the activity must not touch
    // these views.
    target.etUsername = null;
    target.etPassword = null;
    target.btnLoginHJY = null;
    target.tvLocation = null;

    // Removing each listener drops its reference to the activity before the view itself is
    // released.
    hjyLoginView.setOnClickListener(null);
    hjyLoginView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
