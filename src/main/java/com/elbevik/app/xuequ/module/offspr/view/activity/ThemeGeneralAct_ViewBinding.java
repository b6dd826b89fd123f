/*
 * Connects a ThemeGeneralAct to the views of its layout through ButterKnife. The constructor looks
 * up each required view by id, casts it to the field's type and stores it on the activity. It also
 * wires the back button to goBack through a debouncing listener. unbind reverses all of this
 * exactly once, clearing the activity's view fields and the back button's listener.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.android.common.widget.ExpandableTextView;
import com.elbevik.app.xuequ.common.popup.inputbox.CommentView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

/**
 * Holds the activity only between construction and unbind, so a null target means the bindings are
 * already released.
 */
public class ThemeGeneralAct_ViewBinding implements Unbinder {
  private ThemeGeneralAct target;

  /**
   * Kept so unbind can still reach the back button and detach its listener after the activity's
   * field has been cleared.
   */
  private View headBackView;

  @UiThread
  public ThemeGeneralAct_ViewBinding(ThemeGeneralAct target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // findRequiredView throws when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeGeneralAct_ViewBinding(final ThemeGeneralAct target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used to build the error message when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'goBack'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    headBackView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // fast double tap reaches goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack(v);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    // rootView and viewSquare are stored as plain View, so no cast check is done for them.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvExpand'", ExpandableTextView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.compose, "field 'mCommentView'", CommentView.class);
    target.viewSquare = Utils.findRequiredView(source, R.id.view_square, "field 'viewSquare'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeGeneralAct target = this.target;
    // Fails fast on a second unbind instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeadBack = null;
    target.tvHeadTitle = null;
    target.rootView = null;
    target.ivType = null;
    target.tvTitle = null;
    target.tvName = null;
    target.ivLevel = null;
    target.tvTime = null;
    target.tvExpand = null;
    target.mCommentView = null;
    target.viewSquare = null;
    target.mRefreshLayout = null;
    target.listView = null;
    target.mProgressLayout = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps it reachable.
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
