/*
 * Connects ChildThemeAct's annotated fields to views in its layout, routes back-button clicks to
 * the activity's onClick, and releases all of this on unbind. The one-argument constructor binds
 * against the activity's window decor view. Every lookup is required: a missing id or a view of
 * the wrong class fails at bind time.
 */
package com.elbevik.app.xuequ.qzht.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elbevik.app.xuequ.qzht.R;

public class ChildThemeAct_ViewBinding implements Unbinder {
  public ChildThemeAct target;

  /**
   * Kept here so unbind can detach the click listener after the activity's fields have been
   * nulled.
   */
  public View ibHeadBackView;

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
    ibHeadBackView = view;
    // The debouncing listener calls doClick, which hands the clicked view to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    // unbind works only once; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeadBack = null;
    target.tvHeadTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    ibHeadBackView.setOnClickListener(null);
    ibHeadBackView = null;
  }
}
