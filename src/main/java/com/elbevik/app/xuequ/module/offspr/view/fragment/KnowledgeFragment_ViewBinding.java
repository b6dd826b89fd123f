/*
 * Attaches KnowledgeFragment's indicator and pager fields to views in the given layout. The
 * constructor fails if an id is missing or has the wrong type. unbind clears both fields and the
 * target, so it can succeed only once.
 */
package com.elbevik.app.xuequ.module.offspr.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.ScrollIndicatorView;
import com.tianying.xuequyouer.activity.R;

public class KnowledgeFragment_ViewBinding<T extends KnowledgeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public KnowledgeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mScrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.scrollIndicatorView, "field 'mScrollIndicatorView'", ScrollIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled below, so a second unbind throws here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mScrollIndicatorView = null;
        target.viewPager = null;

        this.target = null;
    }
}
