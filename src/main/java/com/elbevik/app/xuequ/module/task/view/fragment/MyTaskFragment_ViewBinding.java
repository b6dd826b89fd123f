/*
 * Assigns MyTaskFragment's list and hint fields from views found under a root view and nulls them
 * again in unbind; a second unbind throws because the target is cleared at the end.
 */
package com.elbevik.app.xuequ.module.task.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.pulltorefresh.library.PullToRefreshListView;
import com.tianying.xuequyouer.activity.R;

public class MyTaskFragment_ViewBinding<T extends MyTaskFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyTaskFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails early with a message naming the field if the view is absent or not a
    // PullToRefreshListView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_mytask, "field 'listview'", PullToRefreshListView.class);
    target.taskHint = Utils.findRequiredViewAsType(source, R.id.tv_task_hint, "field 'taskHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.taskHint = null;

    this.target = null;
  }
}
