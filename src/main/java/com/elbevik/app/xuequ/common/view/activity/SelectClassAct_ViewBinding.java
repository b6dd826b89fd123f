/*
 * ButterKnife binding for SelectClassAct. It fills the header, list, refresh and progress fields
 * from the source view. It also wires two click targets, the confirm button and the back button,
 * to goConfirm and goBack. Both use debouncing listeners. It keeps references to those two views
 * so unbind can detach their listeners.
 */
package com.elbevik.app.xuequ.common.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectClassAct_ViewBinding implements Unbinder {
  private SelectClassAct target;

  /**
   * These views are kept only so unbind can remove the listeners attached in the constructor.
   */
  private View headRightView;
  private View headBackView;

  @UiThread
  public SelectClassAct_ViewBinding(SelectClassAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectClassAct_ViewBinding(final SelectClassAct target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    // btn_head_right is both a field and a click target, so it is found once as a plain View and
    // then cast. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_head_right, "field 'headRight' and method 'goConfirm'");
    target.headRight = Utils.castView(view, R.id.btn_head_right, "field 'headRight'", Button.class);
    headRightView = view;
    // DebouncingOnClickListener ignores further clicks until the current click has been handled,
    // so rapid taps call goConfirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goConfirm(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    // The back button is bound only for its click method, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'goBack'");
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClassAct target = this.target;
    // Calling unbind again throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.headRight = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;

    // Listeners are removed before the references are dropped, so a later click cannot reach the
    // unbound activity.
    headRightView.setOnClickListener(null);
    headRightView = null;
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
