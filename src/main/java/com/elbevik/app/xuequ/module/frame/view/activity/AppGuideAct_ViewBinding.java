/*
 * Binds AppGuideAct's view fields to views looked up by id in a source view and sends clicks on
 * the back button, the visitor view and the login view to target.onClick through debouncing
 * listeners. The one-argument constructor uses the activity window's decor view as the source.
 * unbind nulls every field it assigned and removes the three click listeners, and throws if it is
 * called a second time.
 */
package com.elbevik.app.xuequ.module.frame.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class AppGuideAct_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that the bindings were already
     * cleared.
     */
    private AppGuideAct target;

    /**
     * Kept apart from the target's fields so unbind can still reach these views and clear their
     * listeners after it has nulled those fields.
     */
    private View viewIbHeadBack;
    private View viewTvEnce;
    private View viewTvLogin;

    @UiThread
    public AppGuideAct_ViewBinding(AppGuideAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppGuideAct_ViewBinding(final AppGuideAct target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the source; the description names the field and method
        // that needed it so the error points at them.
        view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
        target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
        viewIbHeadBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager has no click handler, so it is found and cast in one step with no listener
        // kept.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_ence, "field 'tvEnce' and method 'onClick'");
        target.tvEnce = Utils.castView(view, R.id.tv_ence, "field 'tvEnce'", TextView.class);
        viewTvEnce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewTvLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.ivGuidePoint1 = Utils.findRequiredViewAsType(source, R.id.iv_guide_point1, "field 'ivGuidePoint1'", ImageView.class);
        target.ivGuidePoint2 = Utils.findRequiredViewAsType(source, R.id.iv_guide_point2, "field 'ivGuidePoint2'", ImageView.class);
        target.ivGuidePoint3 = Utils.findRequiredViewAsType(source, R.id.iv_guide_point3, "field 'ivGuidePoint3'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AppGuideAct target = this.target;
        // A second unbind fails here rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as released from this point on.
        this.target = null;

        target.ibHeadBack = null;
        target.mViewPager = null;
        target.tvEnce = null;
        target.tvLogin = null;
        target.ivGuidePoint1 = null;
        target.ivGuidePoint2 = null;
        target.ivGuidePoint3 = null;

        // Removing the listeners stops clicks from reaching target.onClick after the activity's
        // fields are gone.
        viewIbHeadBack.setOnClickListener(null);
        viewIbHeadBack = null;
        viewTvEnce.setOnClickListener(null);
        viewTvEnce = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
    }
}
