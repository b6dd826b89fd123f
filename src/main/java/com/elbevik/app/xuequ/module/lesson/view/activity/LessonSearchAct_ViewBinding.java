/*
 * Connects LessonSearchAct's five view fields to its layout by id and clears them again on unbind.
 * The one-argument constructor uses the activity's decor view as the source. Both constructors and
 * unbind are meant for the UI thread.
 */
package com.elbevik.app.xuequ.module.lesson.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.ClearEditText;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class LessonSearchAct_ViewBinding implements Unbinder {
  private LessonSearchAct target;

  @UiThread
  public LessonSearchAct_ViewBinding(LessonSearchAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonSearchAct_ViewBinding(LessonSearchAct target, View source) {
    this.target = target;

    // Each field is assigned from Utils.b, called with the source view, the layout id, a text
    // naming the field and the class the field expects.
    target.etSearch = Utils.b(source, R.id.et_search_lesson, "field 'etSearch'", ClearEditText.class);
    target.tvCancel = Utils.b(source, R.id.tv_search_cancel, "field 'tvCancel'", TextView.class);
    target.mRefreshLayout = Utils.b(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.b(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    target.mRecyclerView = Utils.b(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonSearchAct target = this.target;
    // A second unbind throws IllegalStateException. The binding drops its target before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity stop holding the views after unbind.
    target.etSearch = null;
    target.tvCancel = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;
  }
}
