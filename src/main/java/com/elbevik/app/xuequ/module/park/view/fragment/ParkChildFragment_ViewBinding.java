/*
 * Binds a ParkChildFragment's pull-to-refresh scroll view and grid view from a root view using
 * ButterKnife helpers, and clears them again in unbind, which can run only once after
 * construction.
 */
package com.elbevik.app.xuequ.module.park.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CustomGridView;
import com.elbevik.android.common.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.elbevik.app.framework.R;

public class ParkChildFragment_ViewBinding<T extends ParkChildFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ParkChildFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.gridView = Utils.findRequiredViewAsType(source, com.tianying.xuequyouer.activity.R.id.gridView, "field 'gridView'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of silently nulling fields
    // of nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.gridView = null;

    this.target = null;
  }
}
