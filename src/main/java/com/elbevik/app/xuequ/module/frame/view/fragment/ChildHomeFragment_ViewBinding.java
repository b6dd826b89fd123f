/*
 * Connects ChildHomeFragment's view fields to views in its layout by id, and sends clicks on four
 * text views to the fragment's onClick. The constructor does all the wiring. The four clickable
 * views are also kept here so unbind can remove their listeners. unbind clears the fields and
 * listeners and may run only once per binding.
 */
package com.elbevik.app.xuequ.module.frame.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;
import com.youth.banner.Banner;

public class ChildHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ChildHomeFragment target;

  /**
   * The four click views are kept so unbind can remove the listeners set on them.
   */
  private View hbbyqwClickView;

  private View yeyfClickView;

  private View qzhdClickView;

  private View qzhtClickView;

  /**
   * Each view is looked up by id in source and stored in the matching fragment field. The
   * description string names the field and method it serves.
   */
  @UiThread
  public ChildHomeFragment_ViewBinding(final ChildHomeFragment target, View source) {
    this.target = target;

    target.ibHeadBack = Utils.b(source, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    target.tvHeadTitle = Utils.b(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    target.banner = Utils.b(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_hbbyqw, "field 'tvHBBYQW' and method 'onClick'");
    target.tvHBBYQW = Utils.c(view, R.id.tv_hbbyqw, "field 'tvHBBYQW'", TextView.class);
    hbbyqwClickView = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener before reaching the fragment's
    // onClick, which adds its own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yeyf, "field 'tvYEYF' and method 'onClick'");
    target.tvYEYF = Utils.c(view, R.id.tv_yeyf, "field 'tvYEYF'", TextView.class);
    yeyfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qzhd, "field 'tvQZHD' and method 'onClick'");
    target.tvQZHD = Utils.c(view, R.id.tv_qzhd, "field 'tvQZHD'", TextView.class);
    qzhdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qzht, "field 'tvQZHT' and method 'onClick'");
    target.tvQZHT = Utils.c(view, R.id.tv_qzht, "field 'tvQZHT'", TextView.class);
    qzhtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutQZHT = Utils.b(source, R.id.layout_qzht, "field 'layoutQZHT'", LinearLayout.class);
    target.tvContent = Utils.b(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.civHead = Utils.b(source, R.id.iv_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.b(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.b(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mRefreshLayout = Utils.b(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.b(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    target.listView = Utils.b(source, R.id.listView, "field 'listView'", CustomListView.class);
  }

  /**
   * Reads and nulls target first, then clears every field, then detaches the four listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChildHomeFragment target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeadBack = null;
    target.tvHeadTitle = null;
    target.banner = null;
    target.tvHBBYQW = null;
    target.tvYEYF = null;
    target.tvQZHD = null;
    target.tvQZHT = null;
    target.layoutQZHT = null;
    target.tvContent = null;
    target.civHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;
    target.listView = null;

    // Removing each listener drops the anonymous listener that holds target, so the views no
    // longer reference the fragment.
    hbbyqwClickView.setOnClickListener(null);
    hbbyqwClickView = null;
    yeyfClickView.setOnClickListener(null);
    yeyfClickView = null;
    qzhdClickView.setOnClickListener(null);
    qzhdClickView = null;
    qzhtClickView.setOnClickListener(null);
    qzhtClickView = null;
  }
}
