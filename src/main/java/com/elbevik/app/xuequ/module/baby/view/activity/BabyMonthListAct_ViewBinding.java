/*
 * Binds BabyMonthListAct's seven annotated view fields. Each view is looked up by resource id
 * under a root view and assigned to the activity, and unbind sets each one back to null. The
 * one-argument constructor uses the window's decor view as the root. The play-in-order layout is
 * fetched as a plain View with no cast, while the other six views are cast to their field types. A
 * required view that is missing or of the wrong type fails when binding, not when it is first
 * used.
 */
package com.elbevik.app.xuequ.module.baby.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class BabyMonthListAct_ViewBinding implements Unbinder {
  private BabyMonthListAct target;

  @UiThread
  public BabyMonthListAct_ViewBinding(BabyMonthListAct target) {
    // Binding against the decor view lets the lookups reach every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyMonthListAct_ViewBinding(BabyMonthListAct target, View source) {
    this.target = target;

    target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_month_cover, "field 'ivCover'", ImageView.class);
    // layoutPlay is declared as View, so it is fetched without a type check and any view with this
    // id is accepted.
    target.layoutPlay = Utils.findRequiredView(source, R.id.layout_play_in_order, "field 'layoutPlay'");
    target.gvVideos = Utils.findRequiredViewAsType(source, R.id.gv_baby_video, "field 'gvVideos'", CustomGridView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyMonthListAct target = this.target;
    // Dropping the target before clearing the fields makes any repeated unbind fail fast with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headTitle = null;
    target.ivCover = null;
    target.layoutPlay = null;
    target.gvVideos = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;
  }
}
