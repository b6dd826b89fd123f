/*
 * Assigns ChangePasswordAct's title, account text, two password fields and their input layouts
 * from the given root view. Clicks on the back and submit views are sent to the activity's
 * onClick. unbind reverses this once: it clears the fields, detaches both listeners and throws if
 * called again.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.elbevik.app.library.support.widget.ClearEditText;
import com.elbevik.app.xuequ.account.R;

public class ChangePasswordAct_ViewBinding implements Unbinder {

    public ChangePasswordAct target;

    public View viewHeadBack;
    public View viewSubmit;

    @UiThread
    public ChangePasswordAct_ViewBinding(ChangePasswordAct target) {
        // The single-argument form searches the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordAct_ViewBinding(final ChangePasswordAct target, View source) {
        this.target = target;

        // All lookups are required, so a missing id or wrong view type fails during binding rather
        // than later when the field is used.
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", TextView.class);
        target.newpassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'newpassword'", ClearEditText.class);
        target.againpassword = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'againpassword'", ClearEditText.class);
        target.tilNewPass = Utils.findRequiredViewAsType(source, R.id.til_new_pass, "field 'tilNewPass'", TextInputLayout.class);
        target.tilSurePass = Utils.findRequiredViewAsType(source, R.id.til_sure_pass, "field 'tilSurePass'", TextInputLayout.class);

        View view;
        // Back and submit have no field in the activity, so their views are held here only to
        // remove the listeners in unbind.
        view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'onClick'");
        viewHeadBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        viewSubmit = view;
        // Both listeners forward to the same onClick, which branches on the view id.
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
        ChangePasswordAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind fail at the check above.
        this.target = null;

        target.headTitle = null;
        target.account = null;
        target.newpassword = null;
        target.againpassword = null;
        target.tilNewPass = null;
        target.tilSurePass = null;

        viewHeadBack.setOnClickListener(null);
        viewHeadBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
