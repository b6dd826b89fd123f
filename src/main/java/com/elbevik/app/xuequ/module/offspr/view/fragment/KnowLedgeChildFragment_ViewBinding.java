/*
 * Attaches KnowLedgeChildFragment's scroll view, list and header image fields to views found in a
 * given layout, and detaches them again. The constructor looks up each id in source and checks the
 * view's type. unbind nulls the three fields and drops the target, so a second unbind throws.
 */
package com.elbevik.app.xuequ.module.offspr.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CustomListView;
import com.elbevik.android.common.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.elbevik.app.framework.R;

public class KnowLedgeChildFragment_ViewBinding<T extends KnowLedgeChildFragment> implements Unbinder {
    protected T target;

    @UiThread
    public KnowLedgeChildFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The scroll view id comes from the framework R imported here, and the other two ids from
        // the app's R. This matches the ids named on the fragment's fields.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
        target.listView = Utils.findRequiredViewAsType(source, com.tianying.xuequyouer.activity.R.id.listView, "field 'listView'", CustomListView.class);
        target.ivPics = Utils.findRequiredViewAsType(source, com.tianying.xuequyouer.activity.R.id.iv_pics, "field 'ivPics'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so this check turns a repeated unbind into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scrollView = null;
        target.listView = null;
        target.ivPics = null;

        this.target = null;
    }
}
