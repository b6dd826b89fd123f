/*
 * Links LessonSearchAct's five view fields to views in its layout by id and clears them again on
 * unbind. The one-argument constructor searches the activity window; the two-argument form
 * searches a given root view.
 */
package com.elbevik.app.xuequ.ddzxk.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.ClearEditText;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.ddzxk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LessonSearchAct_ViewBinding implements Unbinder {
  public LessonSearchAct target;

  @UiThread
  public LessonSearchAct_ViewBinding(LessonSearchAct target) {
    // The window's decor view is used as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonSearchAct_ViewBinding(LessonSearchAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the field name
    // appears in the error message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_lesson, "field 'etSearch'", ClearEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvCancel'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonSearchAct target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer points at its views after unbinding.
    target.etSearch = null;
    target.tvCancel = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;
  }
}
