/*
 * Connects the fragment's three annotated view fields to the inflated view. The constructor sets
 * each field from a call that takes the source view, a resource id, a field description and the
 * expected class. unbind clears the same fields and the target.
 */
package com.elbevik.app.xuequ.module.frame.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.segmented.SegmentedGroup;
import com.tianying.xuequyouer.activity.R;

public class OffsprFragment_ViewBinding<T extends OffsprFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OffsprFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rgTab = Utils.b(source, R.id.seg_tab_group, "field 'rgTab'", SegmentedGroup.class);
    target.rbKnowledge = Utils.b(source, R.id.rb_knowledge, "field 'rbKnowledge'", RadioButton.class);
    target.rbTheme = Utils.b(source, R.id.rb_theme, "field 'rbTheme'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgTab = null;
    target.rbKnowledge = null;
    target.rbTheme = null;

    this.target = null;
  }
}
