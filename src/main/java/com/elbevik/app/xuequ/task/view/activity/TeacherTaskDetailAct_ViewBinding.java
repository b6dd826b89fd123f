/*
 * Looks up each required view of a TeacherTaskDetailAct layout by resource id and stores it in the
 * matching activity field, then clears those fields again on unbind. The constructor does every
 * lookup at once against one root view, which is the window's decor view unless another is passed,
 * so the activity's content must already be in place. The binding is one-shot: unbind clears the
 * target first, so a second unbind throws instead of touching the activity again.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.library.support.widget.CustomListView;
import com.elbevik.app.library.support.widget.ExpandableTextView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.ScrollIndicatorView;
import com.elbevik.app.xuequ.task.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TeacherTaskDetailAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is also the marker
   * that the binding has been used up.
   */
  public TeacherTaskDetailAct target;

  @UiThread
  public TeacherTaskDetailAct_ViewBinding(TeacherTaskDetailAct target) {
    // Searches the whole window, so it only works after the layout has been inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherTaskDetailAct_ViewBinding(TeacherTaskDetailAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error. Lookups run in order, so a failure part-way leaves the
    // earlier fields assigned.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.ibHeadRight = Utils.findRequiredViewAsType(source, R.id.ib_head_right, "field 'ibHeadRight'", ImageButton.class);
    target.ibHeadRigh2 = Utils.findRequiredViewAsType(source, R.id.ib_head_right2, "field 'ibHeadRigh2'", ImageButton.class);
    // The scroll view is found under the id swipe_target. Both the id and the NestedScrollView
    // type must match the layout, or construction fails.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mScrollView'", NestedScrollView.class);
    target.mScrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.scrollIndicatorView, "field 'mScrollIndicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.lvTasks = Utils.findRequiredViewAsType(source, R.id.lv_mytask_details, "field 'lvTasks'", CustomListView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'ivHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_truename, "field 'tvUserName'", TextView.class);
    // tvContent and tvExpandableText are looked up as two separate views from the same root, one
    // as ExpandableTextView and one as a plain TextView.
    target.tvExpandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'tvExpandableText'", TextView.class);
    target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvPublishDate'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and clears this.target before clearing the fields, so a repeated call fails fast at
    // the null check.
    TeacherTaskDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any later use of them in
    // TeacherTaskDetailAct throws NullPointerException.
    target.headBack = null;
    target.headTitle = null;
    target.ibHeadRight = null;
    target.ibHeadRigh2 = null;
    target.mScrollView = null;
    target.mScrollIndicatorView = null;
    target.viewPager = null;
    target.mRefreshLayout = null;
    target.lvTasks = null;
    target.tvContent = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvExpandableText = null;
    target.tvPublishDate = null;
    target.tvTaskType = null;
    target.tvTitle = null;
    target.tvNoContent = null;
    target.ivLevel = null;
    target.mProgressLayout = null;
  }
}
