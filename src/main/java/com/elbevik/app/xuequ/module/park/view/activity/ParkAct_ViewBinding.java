/*
 * Connects ParkAct's annotated view fields to the views found by id under a root view. Both header
 * buttons are wired to ParkAct.onClick. unbind reverses this once.
 */
package com.elbevik.app.xuequ.module.park.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tianying.xuequyouer.activity.R;

public class ParkAct_ViewBinding implements Unbinder {
    private ParkAct target;
    /**
     * Kept so unbind can remove the click listeners from these two views after the target's fields
     * are cleared.
     */
    private View viewHeadBack;
    private View viewHeadRight;

    @UiThread
    public ParkAct_ViewBinding(ParkAct target) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkAct_ViewBinding(final ParkAct target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view throws at once, so the layout must contain each of these
        // ids.
        view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
        target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
        viewHeadBack = view;
        // This listener ignores rapid repeat clicks before ParkAct.onClick's own fast-double-click
        // check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_head_right, "field 'ibHeadRight' and method 'onClick'");
        target.ibHeadRight = Utils.castView(view, R.id.ib_head_right, "field 'ibHeadRight'", ImageButton.class);
        viewHeadRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkAct target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibHeadBack = null;
        target.tvHeadTitle = null;
        target.ibHeadRight = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listeners drops the anonymous instances that hold the activity.
        viewHeadBack.setOnClickListener(null);
        viewHeadBack = null;
        viewHeadRight.setOnClickListener(null);
        viewHeadRight = null;
    }
}
