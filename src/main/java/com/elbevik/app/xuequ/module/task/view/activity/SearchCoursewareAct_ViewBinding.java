/*
 * Wires SearchCoursewareAct's fields and its goBack click handler to the views of its layout in
 * ButterKnife's generated style. The constructor looks up eight typed fields plus the
 * btn_head_left view, which gets a listener that forwards to target.goBack. unbind() nulls the
 * fields, detaches that listener and can run only once.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.ClearEditText;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class SearchCoursewareAct_ViewBinding implements Unbinder {

    private SearchCoursewareAct target;

    /**
     * Kept so unbind() can detach the click listener that the constructor attached.
     */
    private View btnHeadLeftView;

    @UiThread
    public SearchCoursewareAct_ViewBinding(SearchCoursewareAct target) {
        // Searches the decor view, so this constructor needs the activity's layout to be inflated
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchCoursewareAct_ViewBinding(final SearchCoursewareAct target, View source) {
        this.target = target;

        target.headLeft = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headLeft'", ImageButton.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", ClearEditText.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'listview'", RecyclerView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
        target.addCount = Utils.findRequiredViewAsType(source, R.id.tv_add_count, "field 'addCount'", TextView.class);
        target.addCourse = Utils.findRequiredViewAsType(source, R.id.tv_add_course, "field 'addCourse'", TextView.class);

        // This view is looked up without a cast because only its click is bound, not a field; a
        // missing id still throws.
        btnHeadLeftView = Utils.findRequiredView(source, R.id.btn_head_left, "method 'goBack'");
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so
        // goBack is not called twice for one quick double tap.
        btnHeadLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCoursewareAct target = this.target;
        // Guards against a second unbind(), since the fields and the listener are already cleared
        // by then.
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

        // The listener is removed because it holds the final target reference; without this the
        // view would keep the activity alive.
        btnHeadLeftView.setOnClickListener(null);
        btnHeadLeftView = null;
    }
}
