/*
 * Binds ChildThemeAct's back button, title, tab layout and pager from its layout, and routes back
 * taps to the activity's onClick through a debouncing listener. The one-argument constructor uses
 * the activity's decor view as the root. unbind clears those fields and the listener, and throws
 * IllegalStateException if called a second time.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class ChildThemeAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind.
   */
  private ChildThemeAct target;

  /**
   * The back button, kept only so that unbind can detach its listener.
   */
  private View headBackView;

  @UiThread
  public ChildThemeAct_ViewBinding(ChildThemeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildThemeAct_ViewBinding(final ChildThemeAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    headBackView = view;
    // The debouncing listener drops a repeat click that arrives before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildThemeAct target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeadBack = null;
    target.tvHeadTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
