/*
 * Binds BabyIndexAct's six annotated view fields. Each view is looked up by resource id under a
 * root view and cast to the field's type, and unbind sets every field back to null. The
 * one-argument constructor uses the activity window's decor view as the root. A view that is
 * missing or of the wrong type makes the lookup fail at bind time, not at first use.
 */
package com.elbevik.app.xuequ.module.baby.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.swipablecards.cardstack.CardStack;
import com.tianying.xuequyouer.activity.R;

public class BabyIndexAct_ViewBinding implements Unbinder {
  private BabyIndexAct target;

  @UiThread
  public BabyIndexAct_ViewBinding(BabyIndexAct target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyIndexAct_ViewBinding(BabyIndexAct target, View source) {
    this.target = target;

    // The quoted name only labels the field in the error raised when the view is missing or of
    // another type.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.ib_head_right, "field 'headRight'", ImageButton.class);
    target.csTurningPage = Utils.findRequiredViewAsType(source, R.id.cs_turning_page, "field 'csTurningPage'", CardStack.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyIndexAct target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headTitle = null;
    target.headRight = null;
    target.csTurningPage = null;
    target.tvMonth = null;
    target.mProgressLayout = null;
  }
}
