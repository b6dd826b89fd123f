/*
 * Connects SendTaskAct's views and click handlers to its layout in ButterKnife's generated style.
 * Eight fields are filled by id. btn_head_right and layout_select_class are both stored in a field
 * and routed to goSaveTask and goSelClass, while ib_head_back only forwards to goBack. Each
 * clickable view is remembered here so unbind() can remove its listener after nulling the fields,
 * and a second unbind() throws.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CustomGridView;
import com.tianying.xuequyouer.activity.R;

public class SendTaskAct_ViewBinding implements Unbinder {

    private SendTaskAct target;

    /**
     * These three views back the click listeners; they stay referenced here even after the
     * matching target fields are nulled.
     */
    private View headRightView;
    private View layoutClassView;
    private View headBackView;

    @UiThread
    public SendTaskAct_ViewBinding(SendTaskAct target) {
        // Uses the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendTaskAct_ViewBinding(final SendTaskAct target, View source) {
        this.target = target;

        // This shared local holds each view that is both a field and a click target between lookup
        // and cast.
        View view;
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
        // For views bound both as field and method, the view is found first and then cast, so both
        // uses share one lookup and one error description.
        view = Utils.findRequiredView(source, R.id.btn_head_right, "field 'headRight' and method 'goSaveTask'");
        // castView throws if the view is not a Button, naming the field in the message.
        target.headRight = Utils.castView(view, R.id.btn_head_right, "field 'headRight'", Button.class);
        headRightView = view;
        headRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goSaveTask(v);
            }
        });
        target.etTaskContent = Utils.findRequiredViewAsType(source, R.id.et_task_content, "field 'etTaskContent'", EditText.class);
        target.updateTask = Utils.findRequiredViewAsType(source, R.id.tv_update_task, "field 'updateTask'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gv_task_img, "field 'gridview'", CustomGridView.class);
        // Same field-and-method pattern as the right header button, here routing clicks to
        // goSelClass.
        view = Utils.findRequiredView(source, R.id.layout_select_class, "field 'layoutClass' and method 'goSelClass'");
        target.layoutClass = Utils.castView(view, R.id.layout_select_class, "field 'layoutClass'", LinearLayout.class);
        layoutClassView = view;
        layoutClassView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goSelClass(v);
            }
        });
        target.selectClass = Utils.findRequiredViewAsType(source, R.id.tv_sel_class, "field 'selectClass'", TextView.class);
        target.edInputLayout = Utils.findRequiredViewAsType(source, R.id.ed_inputlayout, "field 'edInputLayout'", TextInputLayout.class);

        // ib_head_back has no field in SendTaskAct, so only the listener and this private
        // reference keep it.
        headBackView = Utils.findRequiredView(source, R.id.ib_head_back, "method 'goBack'");
        headBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendTaskAct target = this.target;
        // A repeated unbind() stops here before touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headTitle = null;
        target.headRight = null;
        target.etTaskContent = null;
        target.updateTask = null;
        target.gridview = null;
        target.layoutClass = null;
        target.selectClass = null;
        target.edInputLayout = null;

        // Each listener is cleared before its reference is dropped, so none of the views keeps
        // calling into the released activity.
        headRightView.setOnClickListener(null);
        headRightView = null;
        layoutClassView.setOnClickListener(null);
        layoutClassView = null;
        headBackView.setOnClickListener(null);
        headBackView = null;
    }
}
