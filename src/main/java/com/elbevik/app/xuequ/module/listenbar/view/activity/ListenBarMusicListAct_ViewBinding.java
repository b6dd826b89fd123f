/*
 * Wires the views of a ListenBarMusicListAct layout into the activity's fields and routes taps on
 * the back button to the activity's goBack method. The constructor finds each view by id under a
 * source view and casts it to the field's type. Later, unbind clears those fields and the back
 * button's listener, and it can run only once per binding.
 */
package com.elbevik.app.xuequ.module.listenbar.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class ListenBarMusicListAct_ViewBinding implements Unbinder {
  private ListenBarMusicListAct target;

  /**
   * Kept so that unbind can detach the click listener after the activity's own field has been
   * nulled.
   */
  private View headBackView;

  @UiThread
  public ListenBarMusicListAct_ViewBinding(ListenBarMusicListAct target) {
    // With no explicit source, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenBarMusicListAct_ViewBinding(final ListenBarMusicListAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, naming both the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'headBack' and method 'goBack'");
    target.headBack = Utils.castView(view, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    headBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach goBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.headRight = Utils.findRequiredViewAsType(source, R.id.ib_head_right, "field 'headRight'", ImageButton.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.rl_listenbar_music_list, "field 'lyRoot'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenBarMusicListAct target = this.target;
    // Nulling target first makes a second unbind fail here instead of working on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headRight = null;
    target.headTitle = null;
    target.lyRoot = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;

    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
