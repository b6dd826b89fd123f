/*
 * Assigns the fragment's four annotated view fields from the inflated layout and sets them back to
 * null on unbind. Each lookup throws if the id is missing or the view has another type, naming the
 * field in the message.
 */
package com.elbevik.app.xuequ.module.lesson.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CustomGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class LessonMonthFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  private LessonMonthFragment target;

  @UiThread
  public LessonMonthFragment_ViewBinding(LessonMonthFragment target, View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.gvMonthIntro = Utils.findRequiredViewAsType(source, R.id.gv_month_intro, "field 'gvMonthIntro'", CustomGridView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonMonthFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the fragment from holding views of a destroyed hierarchy.
    target.tvMonth = null;
    target.tvNoContent = null;
    target.gvMonthIntro = null;
    target.mRefreshLayout = null;
  }
}
