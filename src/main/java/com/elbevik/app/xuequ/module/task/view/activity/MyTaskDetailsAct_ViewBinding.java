/*
 * Binds the task-details screen's views to fields of MyTaskDetailsAct, following ButterKnife's
 * binding pattern. Each of the seventeen fields is looked up once by resource id and cast to its
 * expected widget type when the binding is built. unbind() sets every one of those fields back to
 * null and may run only once per binding.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
 * Holds its target until unbind() runs; there are no click listeners here, so unbinding only has
 * to clear fields.
 */
public class MyTaskDetailsAct_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared in unbind(); a null value marks the binding as already
     * released.
     */
    private MyTaskDetailsAct target;

    @UiThread
    public MyTaskDetailsAct_ViewBinding(MyTaskDetailsAct target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the lookups below find nothing.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view that contains the required ids, not just the activity's own
     * window.
     */
    @UiThread
    public MyTaskDetailsAct_ViewBinding(MyTaskDetailsAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mScrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.scrollIndicatorView, "field 'mScrollIndicatorView'", ScrollIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'ivHead'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_truename, "field 'tvUserName'", TextView.class);
        target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvPublishDate'", TextView.class);
        target.userLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'userLevel'", TextView.class);
        target.layoutOperate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layoutOperate'", LinearLayout.class);
        target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.lv_mytask_details, "field 'listview'", CustomListView.class);
        target.homeworkHint = Utils.findRequiredViewAsType(source, R.id.tv_homework_hint, "field 'homeworkHint'", TextView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTaskDetailsAct target = this.target;
        // A second call to unbind() fails here instead of nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so the binding stops referring to the
        // activity even though the field clearing follows.
        this.target = null;

        // Nulling each bound field lets the views be collected while the activity object itself is
        // still referenced.
        target.headBack = null;
        target.headTitle = null;
        target.mRefreshLayout = null;
        target.mScrollIndicatorView = null;
        target.viewPager = null;
        target.tvTaskType = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.ivHead = null;
        target.tvUserName = null;
        target.tvPublishDate = null;
        target.userLevel = null;
        target.layoutOperate = null;
        target.tvOperate = null;
        target.listview = null;
        target.homeworkHint = null;
        target.mProgressLayout = null;
    }
}
