/*
 * Binds MineFragment's fifteen view fields and wires twelve clickable views to goRedirect through
 * DebouncingOnClickListener. Each clickable view is kept in view2 to view13 so unbind can detach
 * its listener. The constructor must run on the UI thread, and every id is required in the layout.
 */
package com.elbevik.app.xuequ.frame.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.frame.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check in unbind relies on it.
   */
  public MineFragment target;

  /**
   * view2 to view13 each hold one view that carries a click listener, kept only so unbind can
   * remove that listener. Some of them, such as layout_user, have no matching field on the
   * fragment.
   */
  public View view2;

  public View view3;

  public View view4;

  public View view5;

  public View view6;

  public View view7;

  public View view8;

  public View view9;

  public View view10;

  public View view11;

  public View view12;

  public View view13;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click source: found once, cast to the field
    // type, then given its listener.
    View view;
    // The description names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'headBack' and method 'goRedirect'");
    target.headBack = Utils.castView(view, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    view2 = view;
    // Immediately repeated clicks are suppressed here, and goRedirect applies its own isFastClick
    // check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRedirect(v);
      }
    });
    // Display-only views: bound to fields with no click handling.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'userIcon'", CircleImageView.class);
    target.ivVipPendant = Utils.findRequiredViewAsType(source, R.id.iv_vip_pendant, "field 'ivVipPendant'", ImageView.class);
    target.truename = Utils.findRequiredViewAsType(source, R.id.tv_truename, "field 'truename'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.scoreBar = Utils.findRequiredViewAsType(source, R.id.pb_score, "field 'scoreBar'", ProgressBar.class);
    target.tvPbScore = Utils.findRequiredViewAsType(source, R.id.tv_pb_score, "field 'tvPbScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_shop_score, "field 'layoutShopScore' and method 'goRedirect'");
    target.layoutShopScore = Utils.castView(view, R.id.layout_shop_score, "field 'layoutShopScore'", LinearLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRedirect(v);
      }
    });
    target.tvMineScore = Utils.findRequiredViewAsType(source, R.id.tv_mime_score, "field 'tvMineScore'", TextView.class);
    target.tvShopScore = Utils.findRequiredViewAsType(source, R.id.tv_shop_score, "field 'tvShopScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'ivOpenVip' and method 'goRedirect'");
    target.ivOpenVip = Utils.castView(view, R.id.iv_open_vip, "field 'ivOpenVip'", ImageView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRedirect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_record, "field 'tvPayRecord' and method 'goRedirect'");
    target.tvPayRecord = Utils.castView(view, R.id.tv_pay_record, "field 'tvPayRecord'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRedirect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "field 'tvInviteFriend' and method 'goRedirect'");
    target.tvInviteFriend = Utils.castView(view, R.id.tv_invite_friend, "field 'tvInviteFriend'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRedirect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redeem_code, "field 'tvRedeemCode' and method 'goRedirect'");
    target.tvRedeemCode = Utils.castView(view, R.id.tv_redeem_code, "field 'tvRedeemCode'", TextView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRedirect(v);
      }
    });
    // From here on, the views only receive clicks: they get no fragment field and are reachable
    // afterwards only through view8 to view13.
    view = Utils.findRequiredView(source, R.id.layout_user, "method 'goRedirect'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRedirect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_select, "method 'goRedirect'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRedirect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grow, "method 'goRedirect'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRedirect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'goRedirect'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRedirect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'goRedirect'");
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRedirect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'goRedirect'");
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Every listener forwards the view itself, so goRedirect tells the entries apart by view id
      // alone.
      @Override
      public void doClick(View v) {
        target.goRedirect(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fragment fields are cleared first, then the listeners; a second call throws because target
    // is already null.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headTitle = null;
    target.userIcon = null;
    target.ivVipPendant = null;
    target.truename = null;
    target.tvGrade = null;
    target.scoreBar = null;
    target.tvPbScore = null;
    target.layoutShopScore = null;
    target.tvMineScore = null;
    target.tvShopScore = null;
    target.ivOpenVip = null;
    target.tvPayRecord = null;
    target.tvInviteFriend = null;
    target.tvRedeemCode = null;

    // Removing each listener drops the anonymous class that captures the fragment, so the views no
    // longer refer to it.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
  }
}
