/*
 * Looks up the views of TeacherTaskAct's layout by id and stores them in 17 of its fields, then
 * clears those fields again in unbind. The constructor fails if any id is missing from the layout.
 * No click listeners are attached here, so taps on these views must be wired elsewhere.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class TeacherTaskAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private TeacherTaskAct target;

  @UiThread
  public TeacherTaskAct_ViewBinding(TeacherTaskAct target) {
    // Searches the activity window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherTaskAct_ViewBinding(TeacherTaskAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    // Bound as a Button, unlike the image-button right header in the student screen, so the layout
    // must use a Button for this id.
    target.headRight = Utils.findRequiredViewAsType(source, R.id.btn_head_right, "field 'headRight'", Button.class);
    // Bound as a plain View with no type check, so any view type under this id is accepted.
    target.layoutCenter = Utils.findRequiredView(source, R.id.layout_title_center, "field 'layoutCenter'");
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_action_arrow, "field 'ivArrow'", ImageView.class);
    // The view under this id must be a CircleImageView, or the cast check fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_task_head, "field 'ivHead'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.ivLimitActivity = Utils.findRequiredViewAsType(source, R.id.iv_limit_activity, "field 'ivLimitActivity'", ImageView.class);
    target.ivExchange = Utils.findRequiredViewAsType(source, R.id.iv_exchange, "field 'ivExchange'", ImageView.class);
    // The same cast check applies to the custom action sheet and list below: each must be the
    // exact custom class given.
    target.asClassSelect = Utils.findRequiredViewAsType(source, R.id.action_sheet, "field 'asClassSelect'", ActionSheetLayout.class);
    target.lvTasks = Utils.findRequiredViewAsType(source, R.id.lv_tasks, "field 'lvTasks'", CustomListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherTaskAct target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no view references
    // once unbind returns.
    target.headBack = null;
    target.headTitle = null;
    target.headRight = null;
    target.layoutCenter = null;
    target.btnAdd = null;
    target.ivArrow = null;
    target.ivHead = null;
    target.tvTeacherName = null;
    target.tvSchool = null;
    target.tvScore = null;
    target.tvNoContent = null;
    target.ivLimitActivity = null;
    target.ivExchange = null;
    target.asClassSelect = null;
    target.lvTasks = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;
  }
}
