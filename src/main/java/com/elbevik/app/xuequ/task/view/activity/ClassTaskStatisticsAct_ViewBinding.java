/*
 * Connects ClassTaskStatisticsAct's view fields to the views of its layout and routes back-button
 * taps to goBack. The constructor looks up each required id in the source view and assigns the
 * activity's fields. unbind reverses this and may be called only once; afterwards the fields are
 * null.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.task.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClassTaskStatisticsAct_ViewBinding implements Unbinder {
  private ClassTaskStatisticsAct target;

  private View headBackView;

  @UiThread
  public ClassTaskStatisticsAct_ViewBinding(ClassTaskStatisticsAct target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassTaskStatisticsAct_ViewBinding(final ClassTaskStatisticsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'goBack'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    // Kept so that unbind can remove the click listener later.
    headBackView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely. This works on top of the
    // isFastClick check in goBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    target.tvFinishPercent = Utils.findRequiredViewAsType(source, R.id.tv_finish_percent, "field 'tvFinishPercent'", TextView.class);
    target.tvFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tvFinishNum'", TextView.class);
    target.tvUnFinishPercent = Utils.findRequiredViewAsType(source, R.id.tv_unfinish_percent, "field 'tvUnFinishPercent'", TextView.class);
    target.tvUnFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_unfinish_num, "field 'tvUnFinishNum'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvRemind'", TextView.class);
    target.viewFinsih = Utils.findRequiredView(source, R.id.view_finish, "field 'viewFinsih'");
    target.viewUnFinsih = Utils.findRequiredView(source, R.id.view_unfinish, "field 'viewUnFinsih'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", CustomGridView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTaskStatisticsAct target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeadBack = null;
    target.tvHeadTitle = null;
    target.tvFinishPercent = null;
    target.tvFinishNum = null;
    target.tvUnFinishPercent = null;
    target.tvUnFinishNum = null;
    target.tvRemind = null;
    target.viewFinsih = null;
    target.viewUnFinsih = null;
    target.mRefreshLayout = null;
    target.gridView = null;
    target.mProgressLayout = null;

    // Removing the listener drops the back button's reference to the activity.
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
