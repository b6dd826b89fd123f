/*
 * Connects the fragment's view fields to the inflated layout and later releases them. The
 * constructor looks up each required view by id in source, checks its type and stores it on the
 * target fragment. unbind nulls the same fields and may run only once.
 */
package com.elbevik.app.xuequ.task.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.task.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SuperBabyFragment_ViewBinding implements Unbinder {
    public SuperBabyFragment target;

    @UiThread
    public SuperBabyFragment_ViewBinding(SuperBabyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // given field name appears in the error message.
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
        SuperBabyFragment target = this.target;
        // target is cleared on the first call, so a second unbind fails here instead of touching
        // the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutFilter = null;
        target.titleFilter = null;
        target.coursewareLayout = null;

        target.mRefreshLayout = null;
        target.mProgressLayout = null;
        target.mRecyclerView = null;
    }
}
