/*
 * Binds the six view fields of TeacherResourceAct to views in its layout and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view. Each lookup by id
 * checks the view's type and throws with the field name if the view is missing or has another
 * type. unbind nulls the fields and the held target, and a second call throws.
 */
package com.elbevik.app.xuequ.module.teacherresource.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class TeacherResourceAct_ViewBinding implements Unbinder {
  private TeacherResourceAct target;

  @UiThread
  public TeacherResourceAct_ViewBinding(TeacherResourceAct target) {
    // Searching from the decor view reaches any view in the inflated window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherResourceAct_ViewBinding(TeacherResourceAct target, View source) {
    this.target = target;

    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.headLeft = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headLeft'", ImageButton.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.btn_head_right, "field 'headRight'", Button.class);
    target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_webview, "field 'bridgeWebView'", BridgeWebView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherResourceAct target = this.target;
    // The target reference doubles as a bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.headLeft = null;
    target.headRight = null;
    target.bridgeWebView = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;
  }
}
