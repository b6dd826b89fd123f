/*
 * Binds StudyParkFragment's six view fields to the views with matching ids in a layout and nulls
 * them on unbind. findRequiredViewAsType fails when an id is missing or the view has another type,
 * so the layout must hold all six. unbind is allowed once; a second call throws because target is
 * already null.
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

public class StudyParkFragment_ViewBinding implements Unbinder {
  public StudyParkFragment target;

  @UiThread
  public StudyParkFragment_ViewBinding(StudyParkFragment target, View source) {
    this.target = target;

    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    target.titleFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter_title, "field 'titleFilter'", TextView.class);
    target.coursewareLayout = Utils.findRequiredViewAsType(source, R.id.action_sheet, "field 'coursewareLayout'", ActionSheetLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The progress layout is bound here and nulled in unbind, which is why showEmptyView checks it
    // for null.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable after the field is cleared, so its view fields
    // can still be released.
    StudyParkFragment target = this.target;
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
