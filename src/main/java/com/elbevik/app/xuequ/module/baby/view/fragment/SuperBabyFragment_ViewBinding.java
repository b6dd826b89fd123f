/*
 * Connects SuperBabyFragment's six @BindView fields, from the filter row to the progress and
 * refresh layouts, to views looked up by id in a source view, and clears them on unbind. Each
 * lookup hands Utils.b the id, the field name as text and the view class the field expects. unbind
 * nulls all six fields so the fragment no longer refers to the views.
 */
package com.elbevik.app.xuequ.module.baby.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class SuperBabyFragment_ViewBinding implements Unbinder {
  private SuperBabyFragment target;

  @UiThread
  public SuperBabyFragment_ViewBinding(SuperBabyFragment target, View source) {
    this.target = target;

    target.layoutFilter = Utils.b(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    target.titleFilter = Utils.b(source, R.id.tv_filter_title, "field 'titleFilter'", TextView.class);
    target.coursewareLayout = Utils.b(source, R.id.action_sheet, "field 'coursewareLayout'", ActionSheetLayout.class);
    target.mRefreshLayout = Utils.b(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.b(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    target.mRecyclerView = Utils.b(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperBabyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail the check above with
    // IllegalStateException.
    this.target = null;

    target.layoutFilter = null;
    target.titleFilter = null;
    target.coursewareLayout = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;
  }
}
