/*
 * Binds ChildActivitiesAct's annotated fields to views found under a root view. Clicks on the back
 * button go through a debouncing listener to the activity's onClick. Each lookup throws at once if
 * a required view is missing or has the wrong type. unbind clears every bound field and the
 * listener, and may run only once.
 */
package com.elbevik.app.xuequ.qzhd.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.qzhd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChildActivitiesAct_ViewBinding implements Unbinder {
  public ChildActivitiesAct target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  public View ibHeadBackView;

  @UiThread
  public ChildActivitiesAct_ViewBinding(ChildActivitiesAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildActivitiesAct_ViewBinding(final ChildActivitiesAct target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    ibHeadBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    // A second unbind throws instead of doing nothing; target is nulled just below, so a repeat
    // call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.ibHeadBack = null;
    target.btnHeadRight = null;
    target.mRefreshLayout = null;
    target.listView = null;
    target.mProgressLayout = null;

    // Removing the listener stops the view from holding the anonymous listener, which references
    // the activity.
    ibHeadBackView.setOnClickListener(null);
    ibHeadBackView = null;
  }
}
