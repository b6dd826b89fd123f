/*
 * Looks up AppGuideAct's back button, pager, two entry texts and three indicator dots, and assigns
 * them to its fields. Clicks on the three clickable views are forwarded to the activity's onClick.
 * unbind clears every field and listener so the activity can be released, and it may be called
 * only once.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.account.R;

public class AppGuideAct_ViewBinding implements Unbinder {

    public AppGuideAct target;

    public View viewHeadBack;
    public View viewEnce;
    public View viewLogin;

    @UiThread
    public AppGuideAct_ViewBinding(AppGuideAct target) {
        // Uses the activity's decor view as the root of every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppGuideAct_ViewBinding(final AppGuideAct target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener. The view is found once, cast to
        // its declared type and kept in viewHeadBack so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
        // castView fails if the view with this id is not an ImageButton.
        target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
        viewHeadBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager and the dots get no listener, so only their fields are set.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_ence, "field 'tvEnce' and method 'onClick'");
        target.tvEnce = Utils.castView(view, R.id.tv_ence, "field 'tvEnce'", TextView.class);
        viewEnce = view;
        // Each listener calls the same onClick; the activity tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewLogin = view;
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
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibHeadBack = null;
        target.mViewPager = null;
        target.tvEnce = null;
        target.tvLogin = null;
        target.ivGuidePoint1 = null;
        target.ivGuidePoint2 = null;
        target.ivGuidePoint3 = null;

        // The click views are kept separately because their listeners must be removed even after
        // the activity's fields are nulled.
        viewHeadBack.setOnClickListener(null);
        viewHeadBack = null;
        viewEnce.setOnClickListener(null);
        viewEnce = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
