/*
 * Binds KnowledgeDetailsAct's header and article views from its layout and routes both header
 * buttons to the activity's single onClick, which tells them apart by view id. With only the
 * activity given, lookups run against its window decor view. Each id is required and fails at bind
 * time if it is absent or of the wrong class. unbind clears every field and both listeners, and it
 * may be called only once.
 */
package com.elbevik.app.xuequ.qzht.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.qzht.R;

public class KnowledgeDetailsAct_ViewBinding implements Unbinder {
  public KnowledgeDetailsAct target;

  /**
   * Both button views are held on this object so unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  public View ibHeadBackView;

  public View ibHeadRightView;

  @UiThread
  public KnowledgeDetailsAct_ViewBinding(KnowledgeDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeDetailsAct_ViewBinding(final KnowledgeDetailsAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
    target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
    ibHeadBackView = view;
    // The debouncing listener calls doClick, which hands the back button to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
    // The layout id is ib_head_right but the field is ivHeadRight; the failure message names the
    // field.
    view = Utils.findRequiredView(source, R.id.ib_head_right, "field 'ivHeadRight' and method 'onClick'");
    target.ivHeadRight = Utils.castView(view, R.id.ib_head_right, "field 'ivHeadRight'", ImageButton.class);
    ibHeadRightView = view;
    // Same routing as the back button; onClick compares the view id to tell the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    // A second unbind throws IllegalStateException because target is already null.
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

    // Listeners are detached last, through the views kept on this object and not through the
    // nulled activity fields.
    ibHeadBackView.setOnClickListener(null);
    ibHeadBackView = null;
    ibHeadRightView.setOnClickListener(null);
    ibHeadRightView = null;
  }
}
