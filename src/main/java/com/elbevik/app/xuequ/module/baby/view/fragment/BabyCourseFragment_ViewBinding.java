/*
 * Connects BabyCourseFragment's four @BindView fields to views looked up by id in a source view,
 * and clears them again. The constructor hands Utils.b each id, the field name as text and the
 * expected view class; unbind nulls the fields so the fragment stops referring to its views.
 */
package com.elbevik.app.xuequ.module.baby.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CustomExpandableListView;
import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.tianying.xuequyouer.activity.R;

public class BabyCourseFragment_ViewBinding implements Unbinder {
  private BabyCourseFragment target;

  @UiThread
  public BabyCourseFragment_ViewBinding(BabyCourseFragment target, View source) {
    this.target = target;

    target.layoutFilter = Utils.b(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    target.titleFilter = Utils.b(source, R.id.tv_filter_title, "field 'titleFilter'", TextView.class);
    target.listview = Utils.b(source, R.id.lv_courseware, "field 'listview'", CustomExpandableListView.class);
    target.coursewareLayout = Utils.b(source, R.id.action_sheet, "field 'coursewareLayout'", ActionSheetLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails the check above with
    // IllegalStateException.
    this.target = null;

    target.layoutFilter = null;
    target.titleFilter = null;
    target.listview = null;
    target.coursewareLayout = null;
  }
}
