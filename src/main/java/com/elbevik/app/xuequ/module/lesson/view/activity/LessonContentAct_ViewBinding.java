/*
 * Connects each view field of LessonContentAct to its layout view by id and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument form
 * searches any given root. Every lookup is required, so a missing id or wrong view type fails
 * while binding instead of leaving a null field. unbind nulls every bound field and the stored
 * target, and may be called only once.
 */
package com.elbevik.app.xuequ.module.lesson.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class LessonContentAct_ViewBinding implements Unbinder {
  private LessonContentAct target;

  @UiThread
  public LessonContentAct_ViewBinding(LessonContentAct target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonContentAct_ViewBinding(LessonContentAct target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message when the view is missing or has the
    // wrong type.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.btn_head_right, "field 'headRight'", Button.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_month_cover, "field 'ivCover'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_notice_arrow, "field 'ivArrow'", ImageView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.gvVideos = Utils.findRequiredViewAsType(source, R.id.gv_baby_video, "field 'gvVideos'", CustomGridView.class);
    // These two fields are typed as plain View, so no type check or cast is done.
    target.layoutNotice = Utils.findRequiredView(source, R.id.layout_notice, "field 'layoutNotice'");
    target.layoutPlay = Utils.findRequiredView(source, R.id.layout_play_in_order, "field 'layoutPlay'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonContentAct target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.headBack = null;
    target.headTitle = null;
    target.headRight = null;
    target.ivCover = null;
    target.ivArrow = null;
    target.tvNoticeContent = null;
    target.gvVideos = null;
    target.layoutNotice = null;
    target.layoutPlay = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;
  }
}
