/*
 * Binds the header buttons, the title and the pager of XueQuPhotoViewAct by id into its fields,
 * and clears them again on unbind. The one-argument constructor looks them up in the activity
 * window's decor view. Each lookup requires the view to exist and casts it to the stated type.
 */
package com.elbevik.app.xuequ.module.common.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.HackyViewPager;
import com.tianying.xuequyouer.activity.R;

public class XueQuPhotoViewAct_ViewBinding implements Unbinder {
    private XueQuPhotoViewAct target;

    @UiThread
    public XueQuPhotoViewAct_ViewBinding(XueQuPhotoViewAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XueQuPhotoViewAct_ViewBinding(XueQuPhotoViewAct target, View source) {
        this.target = target;

        target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
        target.headRight = Utils.findRequiredViewAsType(source, R.id.btn_head_right, "field 'headRight'", Button.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", HackyViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XueQuPhotoViewAct target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headBack = null;
        target.headRight = null;
        target.headTitle = null;
        target.mViewPager = null;
    }
}
