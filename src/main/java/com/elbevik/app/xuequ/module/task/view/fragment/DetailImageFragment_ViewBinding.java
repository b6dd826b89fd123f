/*
 * Connects DetailImageFragment's three ButterKnife fields to views in a given source view and
 * clears them again. The constructor assigns the cover, play icon and root views. unbind nulls
 * them and can run only once.
 */
package com.elbevik.app.xuequ.module.task.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class DetailImageFragment_ViewBinding implements Unbinder {
    private DetailImageFragment target;

    @UiThread
    public DetailImageFragment_ViewBinding(DetailImageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the source or the view has the
        // wrong type; the quoted field name is used in that error.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.layoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailImageFragment target = this.target;
        // A second unbind throws, because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.ivPlay = null;
        target.layoutRoot = null;
    }
}
