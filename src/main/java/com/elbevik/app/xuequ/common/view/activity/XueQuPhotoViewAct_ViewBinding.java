/*
 * Binds the photo viewer activity's back button, right header button, header title and image pager
 * into its fields by resource id, and clears those fields again on unbind. A binding holds the
 * activity from construction until unbind, and unbind may run only once.
 */
package com.elbevik.app.xuequ.common.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.HackyViewPager;
import com.elbevik.app.xuequ.common.R;

public class XueQuPhotoViewAct_ViewBinding implements Unbinder {
  private XueQuPhotoViewAct target;

  @UiThread
  public XueQuPhotoViewAct_ViewBinding(XueQuPhotoViewAct target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XueQuPhotoViewAct_ViewBinding(XueQuPhotoViewAct target, View source) {
    this.target = target;

    target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.btn_head_right, "field 'headRight'", Button.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XueQuPhotoViewAct target = this.target;
    // The first unbind nulls target, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headRight = null;
    target.headTitle = null;
    target.mViewPager = null;
  }
}
