/*
 * Looks up SearchCoursewareAct's views once in the constructor, stores them in the activity's
 * fields, and sends clicks on btn_head_left to goBack. unbind reverses all of this: it clears the
 * fields and the listener so the views no longer reach the activity. It may run only once.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.ClearEditText;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.task.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchCoursewareAct_ViewBinding implements Unbinder {
  private SearchCoursewareAct target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewBtnHeadLeft;

  @UiThread
  public SearchCoursewareAct_ViewBinding(SearchCoursewareAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCoursewareAct_ViewBinding(final SearchCoursewareAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or has
    // another type, so layout ids and field types must stay in step.
    target.headLeft = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headLeft'", ImageButton.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", ClearEditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'listview'", RecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    target.addCount = Utils.findRequiredViewAsType(source, R.id.tv_add_count, "field 'addCount'", TextView.class);
    target.addCourse = Utils.findRequiredViewAsType(source, R.id.tv_add_course, "field 'addCourse'", TextView.class);
    // This view is only a click source and has no field. The debouncing listener drops rapid
    // repeat clicks, so goBack runs once per burst.
    view = Utils.findRequiredView(source, R.id.btn_head_left, "method 'goBack'");
    viewBtnHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCoursewareAct target = this.target;
    // A second unbind throws. The target is cleared before its fields, so a repeat call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeft = null;
    target.headTitle = null;
    target.editText = null;
    target.mRefreshLayout = null;
    target.listview = null;
    target.mProgressLayout = null;
    target.addCount = null;
    target.addCourse = null;

    // Removing the listener drops the last reference from this view back to the activity.
    viewBtnHeadLeft.setOnClickListener(null);
    viewBtnHeadLeft = null;
  }
}
