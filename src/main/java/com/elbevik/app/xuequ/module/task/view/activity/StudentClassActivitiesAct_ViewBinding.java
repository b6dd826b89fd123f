/*
 * Connects StudentClassActivitiesAct's annotated fields to the views in its layout and routes taps
 * on the back and help buttons to its onClick. The constructor looks up each view by id and fails
 * at once if a view is missing. unbind reverses this: it nulls the fields and detaches the two
 * click listeners.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class StudentClassActivitiesAct_ViewBinding implements Unbinder {
  private StudentClassActivitiesAct target;

  private View headBackView;

  private View headRightView;

  @UiThread
  public StudentClassActivitiesAct_ViewBinding(StudentClassActivitiesAct target) {
    // With no explicit root, the activity window's decor view is the view searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentClassActivitiesAct_ViewBinding(final StudentClassActivitiesAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    // The view is also kept here, not only in the target, so unbind can remove its listener after
    // the target's field is cleared.
    headBackView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_head_right, "field 'ibHeadRight' and method 'onClick'");
    target.ibHeadRight = Utils.castView(view, R.id.ib_head_right, "field 'ibHeadRight'", ImageButton.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'listView'", RecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentClassActivitiesAct target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeadBack = null;
    target.tvHeadTitle = null;
    target.ibHeadRight = null;
    target.mRefreshLayout = null;
    target.listView = null;
    target.mProgressLayout = null;

    // Clearing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    headBackView.setOnClickListener(null);
    headBackView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
  }
}
