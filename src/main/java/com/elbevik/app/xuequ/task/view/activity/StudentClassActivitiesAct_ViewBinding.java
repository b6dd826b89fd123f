/*
 * Binds the activity's annotated fields and header click handler to views found by id under a root
 * view, and releases them again. The one-argument constructor uses the window's decor view as the
 * root, so it must run after the layout is set. Both header buttons send clicks to target.onClick
 * through a debouncing listener, and the views are kept so that unbind can remove those listeners.
 * unbind may run only once, because a second call throws.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.task.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StudentClassActivitiesAct_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  public StudentClassActivitiesAct target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  public View headBackView;
  public View headRightView;

  @UiThread
  public StudentClassActivitiesAct_ViewBinding(StudentClassActivitiesAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentClassActivitiesAct_ViewBinding(final StudentClassActivitiesAct target, View source) {
    this.target = target;

    View view;
    // If no view has this id, binding fails right away with a message that names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    headBackView = view;
    // Drops clicks that arrive too close together, before the activity's own UIHelper check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_head_right, "field 'ibHeadRight' and method 'onClick'");
    target.ibHeadRight = Utils.castView(view, R.id.ib_head_right, "field 'ibHeadRight'", ImageButton.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    // Stops a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is why the activity checks mRefreshLayout and mProgressLayout for null
    // before using them.
    target.ibHeadBack = null;
    target.tvHeadTitle = null;
    target.ibHeadRight = null;
    target.mRefreshLayout = null;
    target.listView = null;
    target.mProgressLayout = null;

    // Removes the listeners so the header buttons no longer reference the activity.
    headBackView.setOnClickListener(null);
    headBackView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
  }
}
