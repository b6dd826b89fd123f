/*
 * Binds the activity's annotated view fields from a root view and routes clicks on the back, share
 * and join views to the activity's onClick. The one-argument constructor uses the window's decor
 * view as that root. Each clickable view is also kept in a field here, so unbind can detach its
 * listener after clearing the activity's view fields. Lookups for the nine required ids go through
 * Utils, whose required variants fail when an id is absent from the layout.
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

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.qzhd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChildActivitiesDetailsAct_ViewBinding implements Unbinder {
  public ChildActivitiesDetailsAct target;

  public View viewHeadBack;

  public View viewHeadRight;

  public View viewOperate;

  @UiThread
  public ChildActivitiesDetailsAct_ViewBinding(ChildActivitiesDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildActivitiesDetailsAct_ViewBinding(final ChildActivitiesDetailsAct target,
      View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    viewHeadBack = view;
    // Clicks pass through a debouncing listener before reaching onClick, which adds its own
    // UIHelper.isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_head_right, "field 'btnHeadRight' and method 'onClick'");
    target.btnHeadRight = Utils.castView(view, R.id.btn_head_right, "field 'btnHeadRight'", Button.class);
    viewHeadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onClick'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    viewOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  /**
   * Clearing target first makes a second unbind throw; after that every bound field on the
   * activity is nulled, and the three click listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChildActivitiesDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.ibHeadBack = null;
    target.btnHeadRight = null;
    target.tvOperate = null;
    target.tvEmpty = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mProgressLayout = null;
    target.webView = null;

    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewHeadRight.setOnClickListener(null);
    viewHeadRight = null;
    viewOperate.setOnClickListener(null);
    viewOperate = null;
  }
}
