/*
 * Links each view field of TeacherTaskDetailAct to its view by resource id within a root view, and
 * clears those fields again on unbind. Each lookup needs the id to be present and the view to
 * match the field's type. The activity's fields are usable only between construction of this
 * object and unbind.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.android.common.widget.ExpandableTextView;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.ScrollIndicatorView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

/**
 * Keeps the activity it filled in; setting target to null marks the bindings as cleared.
 */
public class TeacherTaskDetailAct_ViewBinding implements Unbinder {
  private TeacherTaskDetailAct target;

  @UiThread
  public TeacherTaskDetailAct_ViewBinding(TeacherTaskDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherTaskDetailAct_ViewBinding(TeacherTaskDetailAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not the given class; the
    // quoted field name is used in that error.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.ibHeadRight = Utils.findRequiredViewAsType(source, R.id.ib_head_right, "field 'ibHeadRight'", ImageButton.class);
    target.ibHeadRigh2 = Utils.findRequiredViewAsType(source, R.id.ib_head_right2, "field 'ibHeadRigh2'", ImageButton.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mScrollView'", ScrollView.class);
    target.mScrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.scrollIndicatorView, "field 'mScrollIndicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.lvTasks = Utils.findRequiredViewAsType(source, R.id.lv_mytask_details, "field 'lvTasks'", CustomListView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'ivHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_truename, "field 'tvUserName'", TextView.class);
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
    TeacherTaskDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call fails at the check even
    // if a field reset were to throw.
    this.target = null;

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
