/*
 * ButterKnife's binding of DetailImageFragment (the shape its processor generates for the three
 * @BindView fields): looks the views up in the fragment's layout and clears them on unbind.
 */
package com.elbevik.app.xuequ.task.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.task.R;

public class DetailImageFragment_ViewBinding implements Unbinder {
  public DetailImageFragment target;

  @UiThread
  public DetailImageFragment_ViewBinding(DetailImageFragment target, View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.ivCover = null;
    target.ivPlay = null;
  }
}
