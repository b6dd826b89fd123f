/*
 * Binds SettingAct's five view fields and attaches a debounced click listener to nine views, all
 * of which call goRedirect, which switches on the clicked view's id. Each clickable view is kept
 * in its own field because the activity holds no field for it, and unbind needs it to detach the
 * listener. unbind first clears the target so it cannot run twice, then nulls the activity's
 * fields, then detaches and drops each of the nine listeners.
 */
package com.elbevik.app.xuequ.module.mine.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.CenterTextView;
import com.tianying.xuequyouer.activity.R;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  /**
   * The nine fields from here on each hold one clickable row only so that unbind can remove its
   * listener.
   */
  private View headBackView;

  private View clearCacheView;

  private View changePasswordView;

  private View guideView;

  private View introductionView;

  private View agreementView;

  private View versionView;

  private View logoutView;

  private View licenceView;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    // The decor view is the lookup root, so the activity's layout must be inflated before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type; for example,
    // tv_third must be a CenterTextView.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.tv_img_cache, "field 'cacheSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.cbSetLLBH = Utils.findRequiredViewAsType(source, R.id.cb_set_llbh, "field 'cbSetLLBH'", CheckBox.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", CenterTextView.class);
    // The one local view variable is reused for every lookup, so each view is saved to its field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'goRedirect'");
    headBackView = view;
    // The clicked view is passed through so goRedirect can tell the rows apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goRedirect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_qchc, "method 'goRedirect'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goRedirect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_xgmm, "method 'goRedirect'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goRedirect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_hyy, "method 'goRedirect'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goRedirect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_gnjs, "method 'goRedirect'");
    introductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goRedirect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_fwxy, "method 'goRedirect'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goRedirect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_bb, "method 'goRedirect'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goRedirect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_tcdl, "method 'goRedirect'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goRedirect(clicked);
      }
    });
    // The licence row is wired like the others and reaches goRedirect with the id ll_set_linces.
    view = Utils.findRequiredView(source, R.id.ll_set_linces, "method 'goRedirect'");
    licenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goRedirect(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAct target = this.target;
    // After the first unbind target is null, so a second call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets activity code tell it is unbound, as showCacheSize does with its
    // null check on cacheSize.
    target.headTitle = null;
    target.cacheSize = null;
    target.tvVersion = null;
    target.cbSetLLBH = null;
    target.tvThird = null;

    // Each row's listener is removed before its field is dropped, so the views keep no reference
    // back to the activity.
    headBackView.setOnClickListener(null);
    headBackView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    introductionView.setOnClickListener(null);
    introductionView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    licenceView.setOnClickListener(null);
    licenceView = null;
  }
}
