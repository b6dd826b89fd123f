/*
 * Connects SettingAct to its layout. It stores six views in the activity's fields and sets a
 * debouncing click listener on fourteen views, all of them calling the activity's single onClick,
 * which tells them apart by id. Each clickable view is also kept in a field of this class, so that
 * unbind can detach its listener. Every lookup is required and throws when an id is missing, so
 * the layout must hold all of these ids.
 */
package com.elbevik.app.xuequ.mine.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.CenterTextView;
import com.elbevik.app.xuequ.mine.R;

public class SettingAct_ViewBinding implements Unbinder {
  public SettingAct target;

  /**
   * One field per clickable view; unbind uses them to remove the listeners, since only tvLogout is
   * also stored on the activity.
   */
  public View headBackView;

  public View clearCacheView;

  public View changePasswordView;

  public View guideView;

  public View introducedView;

  public View agreementView;

  public View privacyView;

  public View complaintView;

  public View serviceView;

  public View checkUpdateView;

  public View exitLoginView;

  public View licenceView;

  public View recordView;

  public View logoutView;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    // The decor view is the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    // target is set first; unbind uses it to tell whether the bindings are still live.
    this.target = target;

    // One local is reused for each clickable view before it is stored in that view's own field.
    View view;
    // These five views only get fields and no click handling.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.tv_img_cache, "field 'cacheSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.cbSetLLBH = Utils.findRequiredViewAsType(source, R.id.cb_set_llbh, "field 'cbSetLLBH'", CheckBox.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", CenterTextView.class);
    // tv_logout is both stored on the activity and made clickable, so the same view is looked up
    // once and cast.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    // Each listener captures the final target, so all clicks reach the same activity instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener here; the activity has no field for the back button.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'onClick'");
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_qchc, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_xgmm, "method 'onClick'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_hyy, "method 'onClick'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_gnjs, "method 'onClick'");
    introducedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_fwxy, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complaint, "method 'onClick'");
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_bb, "method 'onClick'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set_tcdl, "method 'onClick'");
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound like the other rows, so a tap on it also goes to the activity's onClick.
    view = Utils.findRequiredView(source, R.id.ll_set_linces, "method 'onClick'");
    licenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    recordView = view;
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
    SettingAct target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity drop its references to the views.
    target.headTitle = null;
    target.cacheSize = null;
    target.tvVersion = null;
    target.cbSetLLBH = null;
    target.tvThird = null;
    target.tvLogout = null;

    // Each listener holds the activity, so every listener is detached and its view dropped; a null
    // view here would throw, so all fourteen must have been bound.
    logoutView.setOnClickListener(null);
    logoutView = null;
    headBackView.setOnClickListener(null);
    headBackView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    introducedView.setOnClickListener(null);
    introducedView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
    licenceView.setOnClickListener(null);
    licenceView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
