/*
 * Binds SelectClassAct's title, confirm button, class list and progress layout, and routes taps on
 * the confirm and back buttons to goConfirm and goBack. The bindings come from the activity's
 * decor view or from a given root view. unbind clears the fields and detaches both click
 * listeners.
 */
package com.elbevik.app.xuequ.module.common.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.tianying.xuequyouer.activity.R;

public class SelectClassAct_ViewBinding implements Unbinder {

    private SelectClassAct target;
    private View headRightView;
    private View backView;

    @UiThread
    public SelectClassAct_ViewBinding(SelectClassAct target) {

        this(target, target.getWindow().getDecorView());

    }

    @UiThread
    public SelectClassAct_ViewBinding(final SelectClassAct target, View view) {

        this.target = target;
        target.headTitle = Utils.findRequiredViewAsType(view, R.id.tv_head_center_title, "field \'headTitle\'", TextView.class);
        // The confirm view is looked up once and then serves both as the headRight field and as
        // the click target for goConfirm.
        View headRightView = Utils.findRequiredView(view, R.id.btn_head_right, "field \'headRight\' and method \'goConfirm\'");
        target.headRight = Utils.castView(headRightView, R.id.btn_head_right, "field \'headRight\'", Button.class);
        this.headRightView = headRightView;
        // A debouncing listener drops taps that follow too closely after one another, in addition
        // to the fast-double-click check inside goConfirm.
        headRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.goConfirm(p);
            }
        });
        target.listview = Utils.findRequiredViewAsType(view, R.id.ls_select_class, "field \'listview\'", CustomListView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(view, R.id.progress_layout, "field \'mProgressLayout\'", ProgressFrameLayout.class);
        // The back button has no field of its own; it is kept here only so its listener can be
        // removed in unbind.
        View backView = Utils.findRequiredView(view, R.id.ib_head_back, "method \'goBack\'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.goBack(p);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws, because target is cleared on the first call; the views are kept
        // until their listeners are detached.
        SelectClassAct target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headTitle = null;
        target.headRight = null;
        target.listview = null;
        target.mProgressLayout = null;
        headRightView.setOnClickListener(null);
        headRightView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
