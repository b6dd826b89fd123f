/*
 * Binds the views of the KnowledgeDetailsAct layout into that activity's fields: the header back
 * and right buttons, the title and the article's title, type, time, recommended label and WebView.
 * Both header buttons forward clicks to the same onClick method on the activity, and that method
 * tells them apart by view id. unbind nulls every bound field, detaches both click listeners and
 * may only be called once.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class KnowledgeDetailsAct_ViewBinding implements Unbinder {
  private KnowledgeDetailsAct target;

  private View headBackView;

  private View headRightView;

  @UiThread
  public KnowledgeDetailsAct_ViewBinding(KnowledgeDetailsAct target) {
    // Views are looked up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeDetailsAct_ViewBinding(final KnowledgeDetailsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    // Unlike the other views, the right button is bound to the field ivHeadRight. Its reference is
    // kept in headRightView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ib_head_right, "field 'ivHeadRight' and method 'onClick'");
    target.ivHeadRight = Utils.castView(view, R.id.ib_head_right, "field 'ivHeadRight'", ImageButton.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeDetailsAct target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeadBack = null;
    target.tvHeadTitle = null;
    target.ivHeadRight = null;
    target.tvRecommend = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvTime = null;
    target.webView = null;

    // Each header button's listener is removed so the views no longer reach the activity through
    // the anonymous listener.
    headBackView.setOnClickListener(null);
    headBackView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
  }
}
