/*
 * Assigns each view field of DownloadManagerAct by its resource id from a root view, and sets them
 * back to null in unbind. The one-argument constructor uses the activity window's decor view as
 * that root. Butter Knife's findRequired helpers throw when an id is not found, so every bound
 * view must exist in the layout.
 */
package com.elbevik.app.xuequ.module.downloadmanager.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class DownloadManagerAct_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private DownloadManagerAct target;

    @UiThread
    public DownloadManagerAct_ViewBinding(DownloadManagerAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadManagerAct_ViewBinding(DownloadManagerAct target, View source) {
        this.target = target;

        target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
        target.headRight = Utils.findRequiredViewAsType(source, R.id.btn_head_right, "field 'headRight'", Button.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvDelete'", TextView.class);
        // Bound as a plain View with no cast, matching the View type of layoutDelete.
        target.layoutDelete = Utils.findRequiredView(source, R.id.rl_botton, "field 'layoutDelete'");

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is nulled before the views are cleared, so a second unbind call reaches the
        // exception check and throws.
        DownloadManagerAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headBack = null;
        target.headTitle = null;
        target.headRight = null;
        target.tvDelete = null;
        target.layoutDelete = null;

        target.mRefreshLayout = null;
        target.mProgressLayout = null;
        target.mRecyclerView = null;
    }
}
