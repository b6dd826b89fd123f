/*
 * Binds MainFrameAct's tab group and three tab buttons by id from a root view and casts each to
 * its type; a missing view throws an error that names the field. The one-argument constructor uses
 * the activity's decor view as that root.
 */
package com.elbevik.app.xuequ.module.frame.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class MainFrameAct_ViewBinding implements Unbinder {
  private MainFrameAct target;

  @UiThread
  public MainFrameAct_ViewBinding(MainFrameAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainFrameAct_ViewBinding(MainFrameAct target, View source) {
    this.target = target;

    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab_main, "field 'rgTab'", RadioGroup.class);
    target.rbBaby = Utils.findRequiredViewAsType(source, R.id.rb_tab_baby, "field 'rbBaby'", RadioButton.class);
    target.rbPark = Utils.findRequiredViewAsType(source, R.id.rb_tab_park, "field 'rbPark'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_tab_mine, "field 'rbMine'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFrameAct target = this.target;
    // unbind can run only once, because a second call throws. It nulls the fields so the activity
    // no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
    target.rbBaby = null;
    target.rbPark = null;
    target.rbMine = null;
  }
}
