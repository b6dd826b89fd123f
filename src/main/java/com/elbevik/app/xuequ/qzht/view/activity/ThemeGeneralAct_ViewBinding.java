/*
 * Binds the topic screen's layout views to the activity's @BindView fields and wires the back
 * button to goBack. Construction finds every view under the source root, and unbind reverses it. A
 * binding can be unbound only once.
 */
package com.elbevik.app.xuequ.qzht.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.ExpandableTextView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.inputbox.CommentView;
import com.elbevik.app.xuequ.qzht.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ThemeGeneralAct_ViewBinding implements Unbinder {
  private ThemeGeneralAct target;

  private View viewHeadBack;

  @UiThread
  public ThemeGeneralAct_ViewBinding(ThemeGeneralAct target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeGeneralAct_ViewBinding(final ThemeGeneralAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every view bound here must
    // exist in qzht_act_theme_general.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'goBack'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    // Kept only so unbind can detach the click listener it sets.
    viewHeadBack = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another click; goBack also
    // checks UIHelper.isFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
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
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeGeneralAct target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws instead of silently
    // nulling fields again.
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
    target.mRecyclerView = null;
    target.mProgressLayout = null;

    // Detaching the listener stops the view from keeping a reference to the activity after unbind.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
  }
}
