/*
 * Connects EduDetailsAct's annotated fields to views found under a given root and routes clicks on
 * four of them (back, share, collect and comment) to the activity's onClick. Each of those four
 * click views is also kept in a private field so unbind can detach its listener. unbind nulls
 * every bound field and can run only once per binding.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class EduDetailsAct_ViewBinding implements Unbinder {
  private EduDetailsAct target;

  private View ibHeadBackView;

  private View btnHeadRightView;

  private View collectLayoutView;

  private View commentLayoutView;

  /**
   * Uses the window's decor view as the root, so every id is searched for in the whole activity
   * layout.
   */
  @UiThread
  public EduDetailsAct_ViewBinding(EduDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws, naming the quoted field, if the id is missing or the view has
   * the wrong type. A layout change that drops one of these ids therefore stops the screen at bind
   * time.
   */
  @UiThread
  public EduDetailsAct_ViewBinding(final EduDetailsAct target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    ibHeadBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs the reset it posts
    // after a click. The activity's own fast-double-click check runs after this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_head_right, "field 'btnHeadRight' and method 'onClick'");
    target.btnHeadRight = Utils.castView(view, R.id.btn_head_right, "field 'btnHeadRight'", Button.class);
    btnHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'collectLayout' and method 'onClick'");
    target.collectLayout = Utils.castView(view, R.id.layout_collect, "field 'collectLayout'", LinearLayout.class);
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'commenttLayout' and method 'onClick'");
    target.commenttLayout = Utils.castView(view, R.id.layout_comment, "field 'commenttLayout'", LinearLayout.class);
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
  }

  /**
   * Throws if called a second time. The click views are held in their own fields, so nulling the
   * activity's fields first does not lose them before their listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    EduDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.ibHeadBack = null;
    target.btnHeadRight = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mProgressLayout = null;
    target.layoutRoot = null;
    target.collectLayout = null;
    target.commenttLayout = null;
    target.ivCollect = null;

    ibHeadBackView.setOnClickListener(null);
    ibHeadBackView = null;
    btnHeadRightView.setOnClickListener(null);
    btnHeadRightView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
  }
}
