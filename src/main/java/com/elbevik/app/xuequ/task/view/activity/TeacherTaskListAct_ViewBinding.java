/*
 * Binds TeacherTaskListAct's view fields by resource id and sends taps on the back button and the
 * calendar row to the activity's single onClick, which branches on the view id. It keeps
 * references to those two clickable views so unbind can remove their listeners. The constructor
 * needs the layout already inflated under the source view, and unbind may run only once.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.view.View;
import android.widget.ImageView;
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

public class TeacherTaskListAct_ViewBinding implements Unbinder {
  public TeacherTaskListAct target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  public View viewHeadBack;

  public View viewCalendar;

  @UiThread
  public TeacherTaskListAct_ViewBinding(TeacherTaskListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherTaskListAct_ViewBinding(final TeacherTaskListAct target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'onClick'");
    viewHeadBack = view;
    // Both listeners forward to the same target.onClick. The debouncing wrapper drops a repeat
    // click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_calendar, "method 'onClick'");
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherTaskListAct target = this.target;
    // The target is cleared first, so a second unbind throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.ivArrow = null;
    target.tvDate = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;

    // Removing the listeners drops the inner classes' reference to the activity, so these views no
    // longer call into it after unbind.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
  }
}
