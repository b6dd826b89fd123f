/*
 * Binds FindFragment's @BindView fields from an inflated layout and sends clicks on the four entry
 * text views to FindFragment.onClick. The constructor fills every field and keeps its own
 * references to the clickable views. unbind removes those listeners and nulls every field; after
 * that, the fragment's guarded methods such as showContent see null views. Construction must
 * happen on the UI thread, and unbind may run only once.
 */
package com.elbevik.app.xuequ.frame.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.library.support.widget.CustomListView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.frame.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind; a null value marks the binding as already cleared.
   */
  public FindFragment target;

  public View tvHBBYQWView;

  public View tvYEYFView;

  public View tvQZHDView;

  public View tvQZHTView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the field named in its description string, when the source
    // layout lacks the id. So every bound id must exist in the layout passed as source.
    target.ibHeadBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Each clickable view is stored both in the target field and in a binding field, so unbind can
    // still remove its listener after the target field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_hbbyqw, "field 'tvHBBYQW' and method 'onClick'");
    target.tvHBBYQW = Utils.castView(view, R.id.tv_hbbyqw, "field 'tvHBBYQW'", TextView.class);
    tvHBBYQWView = view;
    // DebouncingOnClickListener drops a click that comes before the previous click's posted
    // re-enable has run. This is in addition to the UIHelper.isFastDoubleClick() check that FindFragment.onClick
    // makes itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yeyf, "field 'tvYEYF' and method 'onClick'");
    target.tvYEYF = Utils.castView(view, R.id.tv_yeyf, "field 'tvYEYF'", TextView.class);
    tvYEYFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qzhd, "field 'tvQZHD' and method 'onClick'");
    target.tvQZHD = Utils.castView(view, R.id.tv_qzhd, "field 'tvQZHD'", TextView.class);
    tvQZHDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qzht, "field 'tvQZHT' and method 'onClick'");
    target.tvQZHT = Utils.castView(view, R.id.tv_qzht, "field 'tvQZHT'", TextView.class);
    tvQZHTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layoutQZHT is bound here without a listener; FindFragment.initEvent sets its click listener.
    target.layoutQZHT = Utils.findRequiredViewAsType(source, R.id.layout_qzht, "field 'layoutQZHT'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    // listView gets its adapter and row listener later, in FindFragment.refreshAdapter.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind reaches this check with target already null and throws.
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

    // Listeners are cleared through the binding's own references, not through the target fields
    // that were nulled just above.
    tvHBBYQWView.setOnClickListener(null);
    tvHBBYQWView = null;
    tvYEYFView.setOnClickListener(null);
    tvYEYFView = null;
    tvQZHDView.setOnClickListener(null);
    tvQZHDView = null;
    tvQZHTView.setOnClickListener(null);
    tvQZHTView = null;
  }
}
