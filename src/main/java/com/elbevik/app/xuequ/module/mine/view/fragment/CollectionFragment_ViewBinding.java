/*
 * Connects the collection fragment's list, grid, hint text and bottom button views to the inflated
 * view. The constructor sets each of the five fields from a call that takes the source view, a
 * resource id, a field description and the expected class. unbind later sets all five fields back
 * to null.
 */
package com.elbevik.app.xuequ.module.mine.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.pulltorefresh.library.PullToRefreshGridView;
import com.elbevik.android.common.widget.pulltorefresh.library.PullToRefreshListView;
import com.tianying.xuequyouer.activity.R;

public class CollectionFragment_ViewBinding<T extends CollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.b(source, R.id.lv_collection, "field 'listview'", PullToRefreshListView.class);
    target.gridview = Utils.b(source, R.id.gv_collection, "field 'gridview'", PullToRefreshGridView.class);
    target.hint = Utils.b(source, R.id.tv_collection_hint, "field 'hint'", TextView.class);
    target.layoutButton = Utils.b(source, R.id.rl_botton, "field 'layoutButton'", LinearLayout.class);
    target.tvButton = Utils.b(source, R.id.tv_button, "field 'tvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.gridview = null;
    target.hint = null;
    target.layoutButton = null;
    target.tvButton = null;

    // Clearing the target is what makes a repeated unbind fail on the check above.
    this.target = null;
  }
}
