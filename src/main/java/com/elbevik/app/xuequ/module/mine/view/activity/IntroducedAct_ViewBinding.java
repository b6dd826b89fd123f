/*
 * Binds IntroducedAct's title field and routes back-button clicks to goBack, then clears both in
 * unbind. The back view has no field on the activity, so this class keeps it so that unbind can
 * remove its listener.
 */
package com.elbevik.app.xuequ.module.mine.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class IntroducedAct_ViewBinding implements Unbinder {
  private IntroducedAct target;

  private View headBackView;

  @UiThread
  public IntroducedAct_ViewBinding(IntroducedAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroducedAct_ViewBinding(final IntroducedAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    // The back button is looked up only for its click, so the description names just the method
    // and nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'goBack'");
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goBack(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroducedAct target = this.target;
    // target is null after the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;

    // Removing the listener ends the reference chain from the view to the activity.
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
