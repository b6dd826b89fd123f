/*
 * Finds PayRecordAct's views by id in a root view, stores them in the activity's fields, and sends
 * back-button clicks to the activity's onClick; unbind undoes this. Each required lookup throws
 * when the layout lacks that id, so the layout must contain all six views.
 */
package com.elbevik.app.xuequ.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PayRecordAct_ViewBinding implements Unbinder {
  public PayRecordAct target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  public View headBackView;

  @UiThread
  public PayRecordAct_ViewBinding(PayRecordAct target) {
    // Uses the window's decor view as the root, so views from the whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRecordAct_ViewBinding(final PayRecordAct target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    // The description text only appears in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    headBackView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the click to the
    // activity, which has its own fast-click guard as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnHeadRight = Utils.findRequiredViewAsType(source, R.id.btn_head_right, "field 'btnHeadRight'", Button.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordAct target = this.target;
    // A second unbind fails loudly, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.ibHeadBack = null;
    target.btnHeadRight = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mProgressLayout = null;

    // The anonymous listener captures the activity, so it is detached to drop that reference from
    // the view.
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
