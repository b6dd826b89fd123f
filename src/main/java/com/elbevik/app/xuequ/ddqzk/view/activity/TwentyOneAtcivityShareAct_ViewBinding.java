/*
 * Connects a share screen's views to its activity: the constructor looks up each required view
 * under a root, stores it in the activity's fields and routes two header button clicks to the
 * activity's onClick. The clickable views are also kept here so that unbind can later detach their
 * listeners and clear the activity's fields.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.ddqzk.R;

public class TwentyOneAtcivityShareAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as already released.
     */
    public TwentyOneAtcivityShareAct target;

    public View headBackView;

    public View headRightView;

    @UiThread
    public TwentyOneAtcivityShareAct_ViewBinding(TwentyOneAtcivityShareAct target) {
        // The activity's window decor view becomes the search root, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TwentyOneAtcivityShareAct_ViewBinding(final TwentyOneAtcivityShareAct target, View source) {
        this.target = target;

        View view;
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
        // Throws if the id is missing; the description string only names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
        target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
        headBackView = view;
        // Debouncing drops rapid repeat clicks; both buttons share onClick, which must tell them
        // apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_head_right, "field 'btnHeadRight' and method 'onClick'");
        target.btnHeadRight = Utils.castView(view, R.id.btn_head_right, "field 'btnHeadRight'", Button.class);
        headRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TwentyOneAtcivityShareAct target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeadTitle = null;
        target.ibHeadBack = null;
        target.btnHeadRight = null;
        target.ivPic = null;

        // Each listener holds the activity, so it is removed to let the activity be released.
        headBackView.setOnClickListener(null);
        headBackView = null;
        headRightView.setOnClickListener(null);
        headRightView = null;
    }
}
