/*
 * Connects AreaSeletorAct to its layout: the constructor looks up the back button, title, confirm
 * button, refresh layout, progress layout and RecyclerView and assigns them to the activity's
 * fields. Clicks on the back button go to goBack and clicks on the confirm button go to submit.
 * The two clickable views are also kept here so that unbind can remove their listeners, and unbind
 * may be called only once per binding.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class AreaSeletorAct_ViewBinding implements Unbinder {
  private AreaSeletorAct target;

  private View viewHeadBack;

  private View viewHeadRight;

  @UiThread
  public AreaSeletorAct_ViewBinding(AreaSeletorAct target) {
    // Views are resolved from the window's decor view, so the content layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaSeletorAct_ViewBinding(final AreaSeletorAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so every bound id has to exist in the
    // layout; castView then checks that the view has the field's type.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'headBack' and method 'goBack'");
    target.headBack = Utils.castView(view, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack(v);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_head_right, "field 'headRight' and method 'submit'");
    target.headRight = Utils.castView(view, R.id.btn_head_right, "field 'headRight'", Button.class);
    viewHeadRight = view;
    // Debouncing filters rapid repeat taps, so a double tap on confirm calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
    // These views have no listeners here; the activity sets up refresh handling itself in
    // initView.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaSeletorAct target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing both listeners releases the activity from the views, so it
    // is not kept alive after destruction.
    target.headBack = null;
    target.headTitle = null;
    target.headRight = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;

    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewHeadRight.setOnClickListener(null);
    viewHeadRight = null;
  }
}
