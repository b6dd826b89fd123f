/*
 * Connects IntroducedAct to its layout: it fills headTitle and sends back-button taps to onClick,
 * and unbind undoes both. Only this binding holds the back button, since the activity has no field
 * for it.
 */
package com.elbevik.app.xuequ.mine.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.mine.R;

public class IntroducedAct_ViewBinding implements Unbinder {
  public IntroducedAct target;

  public View headBackView;

  @UiThread
  public IntroducedAct_ViewBinding(IntroducedAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroducedAct_ViewBinding(final IntroducedAct target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    // The message names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'onClick'");
    headBackView = view;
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
    IntroducedAct target = this.target;
    // Throws on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;

    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
