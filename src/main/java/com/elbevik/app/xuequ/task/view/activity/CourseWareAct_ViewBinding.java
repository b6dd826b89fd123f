/*
 * Looks up CourseWareAct's six required views in the layout and assigns them to its fields; unbind
 * sets them back to null. No click listeners are bound here, because CourseWareAct sets its own in
 * initEvent.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.Indicator;
import com.elbevik.app.xuequ.task.R;

public class CourseWareAct_ViewBinding implements Unbinder {
  private CourseWareAct target;

  @UiThread
  public CourseWareAct_ViewBinding(CourseWareAct target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWareAct_ViewBinding(CourseWareAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the
    // message names the field.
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
    CourseWareAct target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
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
