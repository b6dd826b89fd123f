/*
 * Connects each view field of StudentTaskDetailsAct to its view in the layout and disconnects them
 * again. The constructor finds every view by id inside the source view, casts it to the field's
 * type and assigns it straight into the activity's package-private field. unbind reverses this by
 * clearing every field and forgetting the activity. The binding must be created after the
 * activity's layout is set, and unbind may be called only once.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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

public class StudentTaskDetailsAct_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. A null value marks the bindings as already cleared.
     */
    private StudentTaskDetailsAct target;

    @UiThread
    public StudentTaskDetailsAct_ViewBinding(StudentTaskDetailsAct target) {
        // With no source given, lookups run against the window's decor view, which contains the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentTaskDetailsAct_ViewBinding(StudentTaskDetailsAct target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has a different type. The
        // string names the field so the error points to it.
        target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mScrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.scrollIndicatorView, "field 'mScrollIndicatorView'", ScrollIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent  = Utils.findRequiredViewAsType(source, R.id.tv_content,"field 'tvContent'", ExpandableTextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'ivHead'", CircleImageView.class);
        target.tvUserName  = Utils.findRequiredViewAsType(source, R.id.tv_truename,"field 'tvUserName'", TextView.class);
        target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_date,"field 'tvPublishDate'", TextView.class);
        target.userLevel  = Utils.findRequiredViewAsType(source, R.id.tv_level,"field 'userLevel'", TextView.class);
        target.layoutOperate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layoutOperate'", LinearLayout.class);
        target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.lv_mytask_details, "field 'listview'", CustomListView.class);
        target.homeworkHint = Utils.findRequiredViewAsType(source, R.id.tv_homework_hint, "field 'homeworkHint'", TextView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        StudentTaskDetailsAct target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any repeat call fails at the check above.
        this.target = null;

        // Nulling each field lets the activity drop its view references. Any later use of these
        // fields in the activity would hit null.
        target.headBack = null;
        target.headTitle = null;
        target.mRefreshLayout = null;
        target.mScrollIndicatorView = null;
        target.viewPager = null;
        target.tvTaskType = null;
        target.tvTitle = null;
        target.tvContent  =null;
        target.ivHead = null;
        target.tvUserName  = null;
        target.tvPublishDate = null;
        target.userLevel  = null;
        target.layoutOperate = null;
        target.tvOperate = null;
        target.listview = null;
        target.homeworkHint = null;
        target.mProgressLayout = null;
    }
}
