/*
 * Binds VisitorSelectClassAct's header, title and radio views by id from a root view, and routes
 * clicks on the back and right header buttons to its onClick. Each click listener is a
 * DebouncingOnClickListener, which passes on only the first of clicks that arrive close together.
 * The two clickable views are kept in fields so that unbind can detach their listeners. A missing
 * view fails at construction with a message naming the field.
 */
package com.elbevik.app.xuequ.module.frame.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class VisitorSelectClassAct_ViewBinding implements Unbinder {
  private VisitorSelectClassAct target;

  private View ibHeadBackView;

  private View btnHeadRightView;

  @UiThread
  public VisitorSelectClassAct_ViewBinding(VisitorSelectClassAct target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorSelectClassAct_ViewBinding(final VisitorSelectClassAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    // Keeping the plain view, not just the typed field, lets unbind clear its listener after the
    // activity fields are nulled.
    ibHeadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_head_right, "field 'btnHeadRight' and method 'onClick'");
    target.btnHeadRight = Utils.castView(view, R.id.btn_head_right, "field 'btnHeadRight'", Button.class);
    btnHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbSmall = Utils.findRequiredViewAsType(source, R.id.rb_small, "field 'rbSmall'", RadioButton.class);
    target.rbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'rbMiddle'", RadioButton.class);
    target.rbBig = Utils.findRequiredViewAsType(source, R.id.rb_big, "field 'rbBig'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorSelectClassAct target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeadBack = null;
    target.tvHeadTitle = null;
    target.btnHeadRight = null;
    target.radioGroup = null;
    target.rbSmall = null;
    target.rbMiddle = null;
    target.rbBig = null;

    // Removing the listeners drops their captured reference to target, so the views no longer keep
    // the activity reachable.
    ibHeadBackView.setOnClickListener(null);
    ibHeadBackView = null;
    btnHeadRightView.setOnClickListener(null);
    btnHeadRightView = null;
  }
}
