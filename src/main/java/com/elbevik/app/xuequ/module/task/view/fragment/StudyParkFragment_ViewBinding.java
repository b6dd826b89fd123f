/*
 * Connects StudyParkFragment's six ButterKnife fields to views in a given source view and clears
 * them again. The constructor looks up the filter row, filter title, action sheet, refresh layout,
 * progress layout and list. unbind nulls all six and can run only once. The fragment's null check
 * in showOrHideEmptyLayout guards against calls made after unbind has cleared mProgressLayout.
 */
package com.elbevik.app.xuequ.module.task.view.fragment;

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

public class StudyParkFragment_ViewBinding implements Unbinder {
    private StudyParkFragment target;


    @UiThread
    public StudyParkFragment_ViewBinding(StudyParkFragment target, View source) {
        this.target = target;

        // Each lookup fails when its id is missing from the source or the view is not of the
        // expected class; the quoted field name appears in the error.
        target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
        target.titleFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter_title, "field 'titleFilter'", TextView.class);
        target.coursewareLayout = Utils.findRequiredViewAsType(source, R.id.action_sheet, "field 'coursewareLayout'", ActionSheetLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyParkFragment target = this.target;
        // Calling unbind a second time throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views, so any later use of them in the fragment will
        // find null.
        target.layoutFilter = null;
        target.titleFilter = null;
        target.coursewareLayout = null;
        target.mRefreshLayout = null;
        target.mProgressLayout = null;
        target.mRecyclerView = null;
    }
}
