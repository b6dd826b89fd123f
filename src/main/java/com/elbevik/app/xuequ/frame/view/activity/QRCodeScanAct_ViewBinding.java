/*
 * Connects QRCodeScanAct's views with ButterKnife: it finds the title TextView and the back button
 * in the given root view and assigns the title to the activity's field. The back button gets a
 * debounced listener that forwards to onClick. unbind reverses this once; a second call throws.
 */
package com.elbevik.app.xuequ.frame.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.frame.R;

public class QRCodeScanAct_ViewBinding implements Unbinder {

    public QRCodeScanAct target;

    public View backView;

    @UiThread
    public QRCodeScanAct_ViewBinding(QRCodeScanAct target) {
        // With no explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRCodeScanAct_ViewBinding(final QRCodeScanAct target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType fails, instead of returning null, when the id is missing or the
        // view is not a TextView.
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener drops clicks that come too close together, on top of the
        // UIHelper.isFastClick check in onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        QRCodeScanAct target = this.target;
        if (target == null) {
            // target is set to null on the first unbind, so a second call reaches this branch.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.headTitle = null;
            // Removing the listener stops the back button from calling into the activity after
            // unbinding.
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
