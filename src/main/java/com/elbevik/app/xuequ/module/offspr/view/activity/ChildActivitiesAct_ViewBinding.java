/*
 * Connects ChildActivitiesAct's view fields to views found by id and routes back-button clicks to
 * its onClick; unbind reverses this. Binding must finish before the activity touches those fields,
 * and unbind may run only once.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class ChildActivitiesAct_ViewBinding implements Unbinder {
  private ChildActivitiesAct target;

  private View headBackView;

  @UiThread
  public ChildActivitiesAct_ViewBinding(ChildActivitiesAct target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildActivitiesAct_ViewBinding(final ChildActivitiesAct target, View source) {
    this.target = target;

    // Each findRequired call fails with the given description if the id is missing or the view has
    // another type, so layout changes must keep these ids and types.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    // Kept so unbind can remove the click listener after the field on the activity is cleared.
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.btnHeadRight = Utils.findRequiredViewAsType(source, R.id.btn_head_right, "field 'btnHeadRight'", Button.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'listView'", RecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildActivitiesAct target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are nulled so late callbacks must check for null, as showEmptyView does.
    target.tvHeadTitle = null;
    target.ibHeadBack = null;
    target.btnHeadRight = null;
    target.mRefreshLayout = null;
    target.listView = null;
    target.mProgressLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
