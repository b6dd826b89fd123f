/*
 * Binds VisitorSelectClassAct's header views and radio controls. The constructor finds each
 * required view under the given root and assigns it to the activity field. Back and right-button
 * taps are routed to onClick through debouncing listeners. unbind clears the fields and detaches
 * those listeners, and it may run only once.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.account.R;

public class VisitorSelectClassAct_ViewBinding implements Unbinder {

	public VisitorSelectClassAct target;

	public View clickHeadBackView;
	public View clickHeadRightView;

	@UiThread
	public VisitorSelectClassAct_ViewBinding(VisitorSelectClassAct target) {
		// The one-argument form uses the window's decor view as root, so the layout must already
		// be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VisitorSelectClassAct_ViewBinding(final VisitorSelectClassAct target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
		target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
		clickHeadBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'",
						TextView.class);
		// The same view is both the btnHeadRight field and the completion click source.
		view = Utils.findRequiredView(source, R.id.btn_head_right, "field 'btnHeadRight' and method 'onClick'");
		target.btnHeadRight = Utils.castView(view, R.id.btn_head_right, "field 'btnHeadRight'", Button.class);
		clickHeadRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The radio group and buttons are bound without listeners here; the checked-change
		// listener is attached in the activity's initEvent.
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'",
						RadioGroup.class);
		target.rbSmall = Utils.findRequiredViewAsType(source, R.id.rb_small, "field 'rbSmall'", RadioButton.class);
		target.rbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'rbMiddle'", RadioButton.class);
		target.rbBig = Utils.findRequiredViewAsType(source, R.id.rb_big, "field 'rbBig'", RadioButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VisitorSelectClassAct target = this.target;
		// A second unbind throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ibHeadBack = null;
		target.tvHeadTitle = null;
		target.btnHeadRight = null;
		target.radioGroup = null;
		target.rbSmall = null;
		target.rbMiddle = null;
		target.rbBig = null;

		// Only the two clickable views carry listeners, so only they are detached.
		clickHeadBackView.setOnClickListener(null);
		clickHeadBackView = null;
		clickHeadRightView.setOnClickListener(null);
		clickHeadRightView = null;
	}
}
