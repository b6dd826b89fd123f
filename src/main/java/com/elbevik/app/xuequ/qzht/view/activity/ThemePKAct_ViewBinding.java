/*
 * Binds ThemePKAct's view fields and click handlers through ButterKnife, then undoes them in
 * unbind. The constructor finds each required view under the given root and casts it, storing the
 * three clickable views so their listeners can be removed later. Each click goes through a
 * debouncing listener to the activity's handlers. unbind nulls every field and detaches the
 * listeners, and it may be called only once.
 */
package com.elbevik.app.xuequ.qzht.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.ExpandableTextView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.seekbar.ThemePkSeekBar;
import com.elbevik.app.xuequ.qzht.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ThemePKAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  public ThemePKAct target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  public View headBackView;

  public View redView;

  public View blueView;

  @UiThread
  public ThemePKAct_ViewBinding(ThemePKAct target) {
    // Uses the window's decor view as the root, so every id must appear somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemePKAct_ViewBinding(final ThemePKAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the string names the field and methods
    // in that error.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack', method 'onClick', and method 'goBack'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    headBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One back tap runs both handlers in this order: onClick first, then goBack.
        target.onClick(p0);
        target.goBack(p0);
      }
    });
    // The remaining fields have no listeners, so each is found and cast in one call, with no
    // stored view reference.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Red and blue each reach only onClick, which tells the sides apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_red, "field 'ivRed' and method 'onClick'");
    target.ivRed = Utils.castView(view, R.id.iv_red, "field 'ivRed'", ImageView.class);
    redView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue, "field 'ivBlue' and method 'onClick'");
    target.ivBlue = Utils.castView(view, R.id.iv_blue, "field 'ivBlue'", ImageView.class);
    blueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    target.tvBluePoint = Utils.findRequiredViewAsType(source, R.id.tv_blue_point, "field 'tvBluePoint'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvExpand'", ExpandableTextView.class);
    target.ibCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'ibCollapse'", ImageButton.class);
    target.layoutSupport = Utils.findRequiredViewAsType(source, R.id.layout_support, "field 'layoutSupport'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbRed = Utils.findRequiredViewAsType(source, R.id.rb_red, "field 'rbRed'", RadioButton.class);
    target.rbBlue = Utils.findRequiredViewAsType(source, R.id.rb_blue, "field 'rbBlue'", RadioButton.class);
    target.tvRedSupprotNum = Utils.findRequiredViewAsType(source, R.id.tv_red_support_num, "field 'tvRedSupprotNum'", TextView.class);
    target.tvBlueSupprotNum = Utils.findRequiredViewAsType(source, R.id.tv_blue_support_num, "field 'tvBlueSupprotNum'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", ThemePkSeekBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemePKAct target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views it held.
    target.ibHeadBack = null;
    target.tvHeadTitle = null;
    target.ivType = null;
    target.tvTitle = null;
    target.tvName = null;
    target.ivLevel = null;
    target.tvTime = null;
    target.ivRed = null;
    target.ivBlue = null;
    target.tvRedPoint = null;
    target.tvBluePoint = null;
    target.tvExpand = null;
    target.ibCollapse = null;
    target.layoutSupport = null;
    target.radioGroup = null;
    target.rbRed = null;
    target.rbBlue = null;
    target.tvRedSupprotNum = null;
    target.tvBlueSupprotNum = null;
    target.seekBar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mProgressLayout = null;

    // Detaching the listeners keeps the views from holding the activity through the click
    // callbacks.
    headBackView.setOnClickListener(null);
    headBackView = null;
    redView.setOnClickListener(null);
    redView = null;
    blueView.setOnClickListener(null);
    blueView = null;
  }
}
