/*
 * Binds MainFrameAct.bnb to the view with id bottom_navigation_bar and sets it back to null on
 * unbind.
 */
package com.elbevik.app.xuequ.frame.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elbevik.app.xuequ.frame.R;

public class MainFrameAct_ViewBinding implements Unbinder {
  public MainFrameAct target;

  @UiThread
  public MainFrameAct_ViewBinding(MainFrameAct target) {
    // With no explicit root, the window's decor view is searched for the bottom bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainFrameAct_ViewBinding(MainFrameAct target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing or the view is not a BottomNavigationBar.
    target.bnb = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bnb'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFrameAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnb = null;
  }
}
