/*
 * Binds AccountSelectAct's RecyclerView field and routes clicks on the back button to its onClick;
 * unbind undoes both.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.account.R;

public class AccountSelectAct_ViewBinding implements Unbinder {

    public AccountSelectAct target;

    public View viewHeadBack;

    @UiThread
    public AccountSelectAct_ViewBinding(AccountSelectAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSelectAct_ViewBinding(final AccountSelectAct target, View source) {
        this.target = target;

        // Required lookup: a layout lacking this id fails here rather than leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'onClick'");
        viewHeadBack = view;
        // DebouncingOnClickListener filters clicks that arrive in quick succession before
        // forwarding to onClick, on top of the activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountSelectAct target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Removing the listener drops the reference to the activity held by the anonymous
        // listener.
        viewHeadBack.setOnClickListener(null);
        viewHeadBack = null;
    }
}
