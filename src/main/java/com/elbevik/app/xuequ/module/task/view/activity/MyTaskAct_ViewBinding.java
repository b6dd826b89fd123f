/*
 * Connects MyTaskAct's header, tab indicator and pager fields to views found under a root view,
 * and routes clicks on the back and help buttons to goBack and goHelp. The two clickable views are
 * kept in fields so unbind can detach their listeners; unbind then nulls every bound field and the
 * target, and a second call throws.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.viewpagerindicator.indicator.ScrollIndicatorView;
import com.tianying.xuequyouer.activity.R;

public class MyTaskAct_ViewBinding<T extends MyTaskAct> implements Unbinder {
  protected T target;

  private View headBackView;

  private View headRightView;

  @UiThread
  public MyTaskAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using this text to name the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'headBack' and method 'goBack'");
    target.headBack = Utils.castView(view, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    headBackView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread has
    // handled the previous one, so a fast double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack(v);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_head_right, "field 'headRight' and method 'goHelp'");
    target.headRight = Utils.castView(view, R.id.ib_head_right, "field 'headRight'", ImageButton.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHelp(v);
      }
    });
    target.fivIndex = Utils.findRequiredViewAsType(source, R.id.scrollIndicatorView, "field 'fivIndex'", ScrollIndicatorView.class);
    target.vpTab = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vpTab'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headBack = null;
    target.headTitle = null;
    target.headRight = null;
    target.fivIndex = null;
    target.vpTab = null;

    // Detaching the listeners releases the anonymous listeners' hold on the activity.
    headBackView.setOnClickListener(null);
    headBackView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;

    this.target = null;
  }
}
