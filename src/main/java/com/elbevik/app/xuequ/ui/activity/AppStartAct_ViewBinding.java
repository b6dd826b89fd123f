/*
 * Binds AppStartAct's ad image and countdown text views from a source view. Countdown clicks go to
 * onClick through a debouncing listener. unbind clears both fields and the listener.
 */
package com.elbevik.app.xuequ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class AppStartAct_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private AppStartAct target;

  /**
   * The countdown view is kept so unbind can remove its click listener.
   */
  private View view2131689660;

  @UiThread
  public AppStartAct_ViewBinding(AppStartAct target) {
    // When no source is given, the window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppStartAct_ViewBinding(final AppStartAct target, View source) {
    this.target = target;

    View view;
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown' and method 'onClick'");
    target.tvCountdown = Utils.castView(view, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    view2131689660 = view;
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
    AppStartAct target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.tvCountdown = null;

    view2131689660.setOnClickListener(null);
    view2131689660 = null;
  }
}
