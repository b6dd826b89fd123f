/*
 * Binds VerifyCodeInputAct's views and click handlers. The constructor finds each required view
 * under the given root, casts it, and assigns it to the matching activity field. The back, operate
 * and service taps are routed to onClick through debouncing listeners. The clickable views are
 * kept so unbind can detach their listeners before it nulls the activity fields.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.common.widget.VerifyCodeInputLayout;

public class VerifyCodeInputAct_ViewBinding implements Unbinder {

	public VerifyCodeInputAct target;

	public View clickHeadBackView;
	public View clickOperateView;
	public View clickServiceView;

	@UiThread
	public VerifyCodeInputAct_ViewBinding(VerifyCodeInputAct target) {
		// The one-argument form uses the window's decor view as root, so the layout must already
		// be set on the activity.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VerifyCodeInputAct_ViewBinding(final VerifyCodeInputAct target, View source) {
		this.target = target;

		View view;
		target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'",
						TextView.class);
		// Each view is looked up once and serves both as the field value and as the click source;
		// a missing view fails with the quoted description.
		view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'headBack' and method 'onClick'");
		target.headBack = Utils.castView(view, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
		clickHeadBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onClick'");
		target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
		clickOperateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
		target.tvVerificationMobile = Utils.findRequiredViewAsType(source, R.id.tv_verification_mobile,
						"field 'tvVerificationMobile'", TextView.class);
		target.verifyCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.layout_verify_code_input,
						"field 'verifyCodeInputLayout'", VerifyCodeInputLayout.class);
		// tv_service has no field; only its listener is attached and the view kept for unbinding.
		view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
		clickServiceView = view;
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
		VerifyCodeInputAct target = this.target;
		// Unbinding is allowed once; a second call throws because target was cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.headTitle = null;
		target.headBack = null;
		target.tvOperate = null;
		target.tvTiming = null;
		target.tvVerificationMobile = null;
		target.verifyCodeInputLayout = null;

		// Listeners are removed so the views no longer call back into the released activity.
		clickHeadBackView.setOnClickListener(null);
		clickHeadBackView = null;
		clickOperateView.setOnClickListener(null);
		clickOperateView = null;
		clickServiceView.setOnClickListener(null);
		clickServiceView = null;
	}
}
