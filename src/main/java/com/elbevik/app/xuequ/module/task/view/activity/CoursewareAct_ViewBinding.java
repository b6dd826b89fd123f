/*
 * Wires CoursewareAct's six view fields to layout views by id and clears them in unbind. No click
 * handlers are set here, since the activity attaches its own in initEvent. Utils throws if any of
 * the ids is missing from the layout.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.viewpagerindicator.indicator.Indicator;
import com.tianying.xuequyouer.activity.R;

public class CoursewareAct_ViewBinding implements Unbinder {
  private CoursewareAct target;

  @UiThread
  public CoursewareAct_ViewBinding(CoursewareAct target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursewareAct_ViewBinding(CoursewareAct target, View source) {
    this.target = target;

    target.headLeft = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headLeft'", ImageButton.class);
    target.fivIndex = Utils.findRequiredViewAsType(source, R.id.fiv_index, "field 'fivIndex'", Indicator.class);
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vpFragments'", ViewPager.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.ib_head_right, "field 'headRight'", ImageButton.class);
    target.addCount = Utils.findRequiredViewAsType(source, R.id.tv_add_count, "field 'addCount'", TextView.class);
    target.addCourse = Utils.findRequiredViewAsType(source, R.id.tv_add_course, "field 'addCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursewareAct target = this.target;
    // A second unbind call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeft = null;
    target.fivIndex = null;
    target.vpFragments = null;
    target.headRight = null;
    target.addCount = null;
    target.addCourse = null;
  }
}
