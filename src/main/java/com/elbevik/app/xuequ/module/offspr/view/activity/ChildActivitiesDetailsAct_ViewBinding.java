/*
 * Binds ChildActivitiesDetailsAct's header, list, refresh and progress views from its layout and
 * routes taps on back, share and join to the activity's onClick. The one-argument constructor uses
 * the activity's decor view as the root. Each lookup fails with the field's name if the view is
 * missing or of the wrong type. unbind may run only once: it nulls the activity's bound fields and
 * detaches the three click listeners, and a second call throws IllegalStateException.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class ChildActivitiesDetailsAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound; setting it to null in unbind is what marks the bindings as cleared.
   */
  private ChildActivitiesDetailsAct target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View headBackView;

  private View headRightView;

  private View operateView;

  @UiThread
  public ChildActivitiesDetailsAct_ViewBinding(ChildActivitiesDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildActivitiesDetailsAct_ViewBinding(final ChildActivitiesDetailsAct target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    headBackView = view;
    // The debouncing listener drops a repeat click that arrives before the next frame; onClick
    // then applies its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_head_right, "field 'btnHeadRight' and method 'onClick'");
    target.btnHeadRight = Utils.castView(view, R.id.btn_head_right, "field 'btnHeadRight'", Button.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onClick'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    operateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildActivitiesDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.ibHeadBack = null;
    target.btnHeadRight = null;
    target.layoutRoot = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mProgressLayout = null;
    target.tvOperate = null;

    // Detaching the listeners lets the views stop holding a reference to the unbound activity.
    headBackView.setOnClickListener(null);
    headBackView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
    operateView.setOnClickListener(null);
    operateView = null;
  }
}
