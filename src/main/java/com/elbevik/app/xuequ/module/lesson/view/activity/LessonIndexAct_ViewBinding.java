/*
 * ButterKnife binding for LessonIndexAct: it assigns the four annotated fields from the layout and
 * clears them on unbind. Construct it after the content view is set, because lookups start at the
 * window's decor view, and call unbind only once.
 */
package com.elbevik.app.xuequ.module.lesson.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class LessonIndexAct_ViewBinding implements Unbinder {
  private LessonIndexAct target;

  @UiThread
  public LessonIndexAct_ViewBinding(LessonIndexAct target) {
    // Uses the whole window as the search root, so the ids may be anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonIndexAct_ViewBinding(LessonIndexAct target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type throws with the field name in the
    // message.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.ib_head_right, "field 'headRight'", ImageButton.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_transform, "field 'vpContainer'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LessonIndexAct target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headTitle = null;
    target.headRight = null;
    target.vpContainer = null;
  }
}
