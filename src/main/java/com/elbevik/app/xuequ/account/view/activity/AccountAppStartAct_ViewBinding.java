/*
 * Binds the start screen's views to AccountAppStartAct and wires the countdown view's clicks to
 * its onClick. unbind reverses this.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.account.R;

public class AccountAppStartAct_ViewBinding implements Unbinder {
  public AccountAppStartAct target;

  public View countdownView;

  @UiThread
  public AccountAppStartAct_ViewBinding(AccountAppStartAct target) {
    // Uses the window's decor view as the root, so all three ids must exist in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAppStartAct_ViewBinding(final AccountAppStartAct target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or has the wrong type, so layout changes that remove these ids
    // fail at bind time.
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown' and method 'onClick'");
    target.tvCountdown = Utils.castView(view, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    countdownView = view;
    // Clicks go through a debouncing listener before reaching onClick, which also applies its own
    // fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivStartLogo = Utils.findRequiredViewAsType(source, R.id.iv_start_logo, "field 'ivStartLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAppStartAct target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.tvCountdown = null;
    target.ivStartLogo = null;

    // Removes the listener so the view no longer calls back into the activity.
    countdownView.setOnClickListener(null);
    countdownView = null;
  }
}
