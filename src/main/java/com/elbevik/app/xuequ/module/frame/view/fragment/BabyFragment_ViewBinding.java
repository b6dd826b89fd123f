/*
 * Connects BabyFragment's view fields to the views of its inflated layout and releases them again.
 * The constructor looks up each id in the source view and assigns the result straight to the
 * fragment's field, so those fields must be reachable from this package. unbind sets the target
 * and every bound field back to null. unbind works only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.elbevik.app.xuequ.module.frame.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeFrameLayout;

import com.elbevik.android.common.widget.CustomGridView;
import com.elbevik.app.xuequ.common.widget.CustomScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class BabyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BabyFragment target;

  @UiThread
  public BabyFragment_ViewBinding(BabyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is not found or
    // the view is not of the given class, so every listed id must exist in the layout with a
    // matching widget type. Field names and ids differ in places, for example ivHeadImg reads
    // iv_home_head and ivSearch reads iv_shouye_search, so renaming either side means editing the
    // matching line here.
    target.ivHomeMenu = Utils.findRequiredViewAsType(source, R.id.iv_home_menu, "field 'ivHomeMenu'", ImageView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_home_head, "field 'ivHeadImg'", ImageView.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_shouye_search, "field 'ivSearch'", ImageView.class);
    target.bflView = Utils.findRequiredViewAsType(source, R.id.bfl_home_icon, "field 'bflView'", BGABadgeFrameLayout.class);
    target.iv21dayActivity = Utils.findRequiredViewAsType(source, R.id.iv_21day_activity, "field 'iv21dayActivity'", ImageView.class);
    target.tvDDQZK = Utils.findRequiredViewAsType(source, R.id.tv_ddqzk, "field 'tvDDQZK'", TextView.class);
    target.tvLateContent = Utils.findRequiredViewAsType(source, R.id.tv_late_content, "field 'tvLateContent'", TextView.class);
    target.ivLesson = Utils.findRequiredViewAsType(source, R.id.iv_shouye_lesson, "field 'ivLesson'", ImageView.class);
    // Looked up without a type check, so layoutLesson receives a plain View.
    target.layoutLesson = Utils.findRequiredView(source, R.id.rl_shouye_lesson, "field 'layoutLesson'");
    target.tvZXKAll = Utils.findRequiredViewAsType(source, R.id.tv_zxk_all, "field 'tvZXKAll'", TextView.class);
    target.rvZXK = Utils.findRequiredViewAsType(source, R.id.rv_zxk, "field 'rvZXK'", RecyclerView.class);
    target.tvATBAll = Utils.findRequiredViewAsType(source, R.id.tv_atb_all, "field 'tvATBAll'", TextView.class);
    target.gvTB = Utils.findRequiredViewAsType(source, R.id.gv_tb, "field 'gvTB'", CustomGridView.class);
    target.rvYXZX = Utils.findRequiredViewAsType(source, R.id.rv_yxzx, "field 'rvYXZX'", RecyclerView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTittle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.btnADDialog = Utils.findRequiredViewAsType(source, R.id.btn_ad_dialog, "field 'btnADDialog'", Button.class);
    target.syScrollView = Utils.findRequiredViewAsType(source, R.id.sy_scrllview, "field 'syScrollView'", CustomScrollView.class);
  }

  /**
   * Subclasses that override unbind must call this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    BabyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above rejects every later call.
    this.target = null;

    // Dropping each reference lets the views be released while the fragment object itself lives
    // on.
    target.ivHomeMenu = null;
    target.ivHeadImg = null;
    target.ivTopBg = null;
    target.ivSearch = null;
    target.bflView = null;
    target.iv21dayActivity = null;
    target.tvDDQZK = null;
    target.tvLateContent = null;
    target.ivLesson = null;
    target.layoutLesson = null;
    target.tvZXKAll = null;
    target.rvZXK = null;
    target.tvATBAll = null;
    target.gvTB = null;
    target.rvYXZX = null;
    target.tvTittle = null;
    target.mRefreshLayout = null;
    target.btnADDialog = null;
    target.syScrollView = null;
  }
}
