/*
 * Connects AccountSelectAct to its layout: the constructor looks up the title and account list,
 * stores them in the activity's fields, and routes list item clicks to onSelectAccount and
 * back-button clicks to goBack. The views holding listeners are kept so unbind can detach them.
 * unbind may run only once per binding.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class AccountSelectAct_ViewBinding implements Unbinder {
  private AccountSelectAct target;

  private View viewLvAccounts;

  private View viewHeadBack;

  @UiThread
  public AccountSelectAct_ViewBinding(AccountSelectAct target) {
    // With no explicit source, views are searched from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSelectAct_ViewBinding(final AccountSelectAct target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    // findRequiredView throws if the id is absent, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.lv_accounts, "field 'lvAccounts' and method 'onSelectAccount'");
    target.lvAccounts = Utils.castView(view, R.id.lv_accounts, "field 'lvAccounts'", ListView.class);
    viewLvAccounts = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent,
          View itemView, int position, long id) {
        target.onSelectAccount(parent, itemView, position, id);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'goBack'");
    viewHeadBack = view;
    // The back button uses a debouncing listener that filters rapid repeat clicks before calling
    // goBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSelectAct target = this.target;
    // A second unbind call fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners removed so the views and anonymous listeners no longer hold
    // the activity.
    target.headTitle = null;
    target.lvAccounts = null;

    ((AdapterView<?>) viewLvAccounts).setOnItemClickListener(null);
    viewLvAccounts = null;
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
  }
}
