/*
 * Connects a ThemePKAct to its layout's views through ButterKnife. Each required view is found by
 * id, cast to the field's type and stored on the activity. The back button and the red and blue
 * images get debouncing click listeners that call into the activity. unbind clears every view
 * field and detaches the three listeners, and it may run only once.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.android.common.widget.ExpandableTextView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.seekbar.ThemePkSeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

/**
 * Holds the activity until unbind, so a null target means the bindings are already released.
 */
public class ThemePKAct_ViewBinding implements Unbinder {
  private ThemePKAct target;

  /**
   * Each of these three fields keeps a clickable view so unbind can remove its listener after the
   * activity's fields are nulled.
   */
  private View headBackView;

  private View redView;

  private View blueView;

  @UiThread
  public ThemePKAct_ViewBinding(ThemePKAct target) {
    // Searches from the decor view, so setContentView must already have run; any missing id
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemePKAct_ViewBinding(final ThemePKAct target, View source) {
    this.target = target;

    View view;
    // The description names both onClick and goBack because ib_head_back appears in two @OnClick
    // bindings on the activity; it only appears in the error message.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack', method 'onClick', and method 'goBack'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    headBackView = view;
    // A single debounced listener serves both bound methods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Within one click, onClick runs first and goBack runs after it.
        target.onClick(v);
        target.goBack(v);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The red and blue images are both routed to the shared onClick, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_red, "field 'ivRed' and method 'onClick'");
    target.ivRed = Utils.castView(view, R.id.iv_red, "field 'ivRed'", ImageView.class);
    redView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue, "field 'ivBlue' and method 'onClick'");
    target.ivBlue = Utils.castView(view, R.id.iv_blue, "field 'ivBlue'", ImageView.class);
    blueView = view;
    // The blue image gets its own debouncing listener, separate from the red one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    target.tvBluePoint = Utils.findRequiredViewAsType(source, R.id.tv_blue_point, "field 'tvBluePoint'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvExpand'", ExpandableTextView.class);
    target.ibCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'ibCollapse'", ImageButton.class);
    // layoutSupport is the vote panel that the activity hides once a side reports a vote.
    target.layoutSupport = Utils.findRequiredViewAsType(source, R.id.layout_support, "field 'layoutSupport'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbRed = Utils.findRequiredViewAsType(source, R.id.rb_red, "field 'rbRed'", RadioButton.class);
    target.rbBlue = Utils.findRequiredViewAsType(source, R.id.rb_blue, "field 'rbBlue'", RadioButton.class);
    target.tvRedSupprotNum = Utils.findRequiredViewAsType(source, R.id.tv_red_support_num, "field 'tvRedSupprotNum'", TextView.class);
    target.tvBlueSupprotNum = Utils.findRequiredViewAsType(source, R.id.tv_blue_support_num, "field 'tvBlueSupprotNum'", TextView.class);
    // seekBar is cast to ThemePkSeekBar, so the layout must declare that widget type at this id.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", ThemePkSeekBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemePKAct target = this.target;
    // Guards against a second unbind, which would otherwise touch views and listeners that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.listView = null;
    target.mProgressLayout = null;

    // Removing the listeners drops their references to the activity, so the views stop keeping it
    // reachable.
    headBackView.setOnClickListener(null);
    headBackView = null;
    redView.setOnClickListener(null);
    redView = null;
    blueView.setOnClickListener(null);
    blueView = null;
  }
}
