/*
 * Connects the activity's annotated fields to views found by id under a root view. Each lookup
 * throws if the view is missing or has the wrong type. The back button's clicks are routed to the
 * activity's onClick through a debouncing listener. unbind clears every field and that listener,
 * and a second unbind throws.
 */
package com.elbevik.app.xuequ.yeyf.view.activity;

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
import com.elbevik.app.xuequ.yeyf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EduListAct_ViewBinding implements Unbinder {
  public EduListAct target;

  public View headBackView;

  @UiThread
  public EduListAct_ViewBinding(EduListAct target) {
    // Uses the window's decor view as the root, so all ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduListAct_ViewBinding(final EduListAct target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    // Kept so unbind can detach the click listener after the activity's field is cleared.
    headBackView = view;
    // DebouncingOnClickListener drops clicks that come right after a previous one. The activity's
    // onClick also applies its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnHeadRight = Utils.findRequiredViewAsType(source, R.id.btn_head_right, "field 'btnHeadRight'", Button.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'listView'", RecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduListAct target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.ibHeadBack = null;
    target.btnHeadRight = null;
    target.mRefreshLayout = null;
    target.listView = null;
    target.mProgressLayout = null;

    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
