/*
 * Attaches ThemeChildFragment's scroll view and list fields to views in a given layout, and
 * releases them. The constructor checks each view's id and type in source. unbind nulls both
 * fields and the target, so it can run only once.
 */
package com.elbevik.app.xuequ.module.offspr.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.android.common.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.elbevik.app.framework.R;

public class ThemeChildFragment_ViewBinding<T extends ThemeChildFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ThemeChildFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The scroll view id is taken from the framework R and the list id from the app's R.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
        target.listView = Utils.findRequiredViewAsType(source, com.tianying.xuequyouer.activity.R.id.listView, "field 'listView'", CustomListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scrollView = null;
        target.listView = null;

        this.target = null;
    }
}
