/*
 * Connects ClassTaskStatisticsAct's annotated view fields and its back-button handler to views in
 * the layout, and undoes that in unbind. The one-argument constructor uses the activity window's
 * decor view as the root. The two-argument one fills every field from the given root through
 * Utils, which throws if a required id is missing. headBackView is kept so unbind can detach its
 * click listener. unbind nulls every field and may run only once.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CustomGridView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class ClassTaskStatisticsAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a second unbind is detected.
   */
  private ClassTaskStatisticsAct target;

  /**
   * Kept only so unbind can remove the click listener set on the back button.
   */
  private View headBackView;

  @UiThread
  public ClassTaskStatisticsAct_ViewBinding(ClassTaskStatisticsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassTaskStatisticsAct_ViewBinding(final ClassTaskStatisticsAct target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'goBack'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    headBackView = view;
    // The debouncing listener ignores quick repeated clicks, on top of the isFastDoubleClick check
    // inside goBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack(v);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    target.tvFinishPercent = Utils.findRequiredViewAsType(source, R.id.tv_finish_percent, "field 'tvFinishPercent'", TextView.class);
    target.tvFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tvFinishNum'", TextView.class);
    target.tvUnFinishPercent = Utils.findRequiredViewAsType(source, R.id.tv_unfinish_percent, "field 'tvUnFinishPercent'", TextView.class);
    target.tvUnFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_unfinish_num, "field 'tvUnFinishNum'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvRemind'", TextView.class);
    // Plain View lookups with no cast, since these fields are typed as View.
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
    // A second unbind call fails here instead of silently doing nothing.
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

    // Detaching the listener stops the button from keeping a reference to the activity after
    // unbind.
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
