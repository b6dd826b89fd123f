/*
 * Wires an activity's layout views into its fields and later releases them. The constructor looks
 * up each view by resource id under a root view and stores it in the matching field of the target.
 * unbind must then be called once to clear those fields and drop the link to the target, so the
 * views are not held past the activity's life.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.library.support.widget.CustomExpandableListView;
import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.task.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so a holder can release every binding through one unbind call.
 */
public class TeacherTaskAct_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null and uses that null to detect
   * a second call.
   */
  public TeacherTaskAct target;

  @UiThread
  public TeacherTaskAct_ViewBinding(TeacherTaskAct target) {
    // With no root given, the search starts at the window's decor view, which holds the whole
    // activity layout; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherTaskAct_ViewBinding(TeacherTaskAct target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes the library throw,
    // with this description naming the field. So construction either binds every field or fails.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.btn_head_right, "field 'headRight'", Button.class);
    // The only field bound as a plain View, so no type check applies to it.
    target.layoutCenter = Utils.findRequiredView(source, R.id.layout_title_center, "field 'layoutCenter'");
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_action_arrow, "field 'ivArrow'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_task_head, "field 'ivHead'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvClassTask = Utils.findRequiredViewAsType(source, R.id.tv_class_task, "field 'tvClassTask'", TextView.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvLimitActivity = Utils.findRequiredViewAsType(source, R.id.tv_limit_activity, "field 'tvLimitActivity'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    // The field name asClassSelect differs from its id action_sheet; the description string
    // follows the field name.
    target.asClassSelect = Utils.findRequiredViewAsType(source, R.id.action_sheet, "field 'asClassSelect'", ActionSheetLayout.class);
    target.layoutCalendar = Utils.findRequiredViewAsType(source, R.id.layout_calendar, "field 'layoutCalendar'", LinearLayout.class);
    target.ivCalendarArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivCalendarArrow'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.mCustomExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mCustomExpandableListView'", CustomExpandableListView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this version or these fields
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the target's fields can still be cleared after the member is
    // nulled.
    TeacherTaskAct target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above trips on any later call.
    this.target = null;

    // Every field set in the constructor is reset here; adding a bound field needs a matching line
    // in both places.
    target.headBack = null;
    target.headTitle = null;
    target.headRight = null;
    target.layoutCenter = null;
    target.ivAdd = null;
    target.ivArrow = null;
    target.ivHead = null;
    target.tvTeacherName = null;
    target.tvSchool = null;
    target.tvClassTask = null;
    target.tvStatistics = null;
    target.tvScore = null;
    target.tvLimitActivity = null;
    target.tvExchange = null;
    target.asClassSelect = null;
    target.layoutCalendar = null;
    target.ivCalendarArrow = null;
    target.tvDate = null;
    target.mCustomExpandableListView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;
  }
}
