/*
 * Binds CourseFragment's views from an inflated layout and sends clicks on four views to the
 * fragment's single onClick handler. The constructor fills the target's view fields and keeps its
 * own references to each clickable view. unbind later uses those references to remove the
 * listeners, then nulls both sides. Construction must run on the UI thread, and unbind may run
 * only once per binding.
 */
package com.elbevik.app.xuequ.frame.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.frame.R;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind; a null value here means the bindings were already cleared.
   */
  public CourseFragment target;

  public View layoutInfoView;

  public View tvNoneDataView;

  public View ivJoinQqView;

  public View ivJoinWeixinView;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The same View goes into the target field and into a binding field, so unbind can still
    // remove its listener after the target field has been nulled.
    view = Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onClick'");
    target.layoutInfo = Utils.castView(view, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    layoutInfoView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's posted
    // re-enable has run. All four sources pass the clicked view to the same target.onClick, so the
    // view is the only thing that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvJoinActivity = Utils.findRequiredViewAsType(source, R.id.tv_join_activity, "field 'tvJoinActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_none_data, "field 'tvNoneData' and method 'onClick'");
    target.tvNoneData = Utils.castView(view, R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
    tvNoneDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_join_qq and iv_join_weixin get no field on the target; they are looked up only so a click
    // listener can be attached.
    view = Utils.findRequiredView(source, R.id.iv_join_qq, "method 'onClick'");
    ivJoinQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_join_weixin, "method 'onClick'");
    ivJoinWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind finds target already null here and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.nestedScrollView = null;
    target.layoutInfo = null;
    target.ivPic = null;
    target.tvClass = null;
    target.tvNumber = null;
    target.tvJoinActivity = null;
    target.tvNoneData = null;

    // Listeners are removed through the binding's own references, because iv_join_qq and
    // iv_join_weixin never had a target field.
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    tvNoneDataView.setOnClickListener(null);
    tvNoneDataView = null;
    ivJoinQqView.setOnClickListener(null);
    ivJoinQqView = null;
    ivJoinWeixinView.setOnClickListener(null);
    ivJoinWeixinView = null;
  }
}
