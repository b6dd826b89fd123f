/*
 * Binds BabyCourseFragment's four view fields to the views with matching ids in a layout, and
 * clears them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which fails
 * if the id is absent or the view has another type.
 */
package com.elbevik.app.xuequ.task.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CustomExpandableListView;
import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.elbevik.app.xuequ.task.R;

public class BabyCourseFragment_ViewBinding implements Unbinder {
  public BabyCourseFragment target;

  @UiThread
  public BabyCourseFragment_ViewBinding(BabyCourseFragment target, View source) {
    this.target = target;

    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    target.titleFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter_title, "field 'titleFilter'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_courseware, "field 'listview'", CustomExpandableListView.class);
    target.coursewareLayout = Utils.findRequiredViewAsType(source, R.id.action_sheet, "field 'coursewareLayout'", ActionSheetLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled first, so a second unbind throws instead of clearing again; afterwards the
    // fragment's view fields are null, and code that runs later must check them.
    BabyCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFilter = null;
    target.titleFilter = null;
    target.listview = null;
    target.coursewareLayout = null;
  }
}
