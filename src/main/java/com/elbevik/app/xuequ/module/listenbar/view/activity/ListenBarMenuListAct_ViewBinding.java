/*
 * Binds ListenBarMenuListAct's three layout fields and routes its two kinds of input. A tap on a
 * menu row goes to onMenuClick, and a tap on the blank area goes to onClickBlank. The constructor
 * searches the given root by id. It keeps the list view and the blank view so unbind can detach
 * their listeners. unbind works only once; it nulls the fields and drops both listeners.
 */
package com.elbevik.app.xuequ.module.listenbar.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class ListenBarMenuListAct_ViewBinding implements Unbinder {
  private ListenBarMenuListAct target;

  private View viewMenuList;

  private View viewBlank;

  @UiThread
  public ListenBarMenuListAct_ViewBinding(ListenBarMenuListAct target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenBarMenuListAct_ViewBinding(final ListenBarMenuListAct target, View source) {
    this.target = target;

    View view;
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_listenbar_menu, "field 'lyRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_listenbar_menu, "field 'lvMenus' and method 'onMenuClick'");
    target.lvMenus = Utils.castView(view, R.id.lv_listenbar_menu, "field 'lvMenus'", ListView.class);
    viewMenuList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onMenuClick(parent, itemView, position, id);
      }
    });
    target.lyMenus = Utils.findRequiredViewAsType(source, R.id.ly_menu_list, "field 'lyMenus'", LinearLayout.class);
    // The blank area has no field on the target; it is kept in viewBlank only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.ly_blank, "method 'onClickBlank'");
    viewBlank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBlank(v);      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenBarMenuListAct target = this.target;
    // A second unbind throws rather than touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRoot = null;
    target.lvMenus = null;
    target.lyMenus = null;

    ((AdapterView<?>) viewMenuList).setOnItemClickListener(null);
    viewMenuList = null;
    viewBlank.setOnClickListener(null);
    viewBlank = null;
  }
}
