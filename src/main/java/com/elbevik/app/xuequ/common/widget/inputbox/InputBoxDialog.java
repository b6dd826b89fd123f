/*
 * Shows a dialog whose content is the bottom input-box layout and hands all input behaviour to an
 * InputBoxView made in each constructor. The constructors differ only in the theme, reply name or
 * bottom margin they pass on. onCreate binds that view to this dialog and attaches its listeners.
 * dismiss releases the view's references and drops it.
 */
package com.elbevik.app.xuequ.common.widget.inputbox;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.xuequ.common.R;

/**
 * @ClassName: InputBoxDialog
 * @Description: 键盘底部弹出Dialog
 * 
 */
public class InputBoxDialog extends Dialog {

	private InputBoxView mInputBoxView;

	public InputBoxDialog(Activity context, OnDialogListener listener) {
		super(context);

		mInputBoxView = new InputBoxView(context, listener);
	}

	public InputBoxDialog(Activity context, OnDialogListener listener, int theme) {
		super(context, theme);

		mInputBoxView = new InputBoxView(context, listener);
	}

	public InputBoxDialog(Activity context, OnDialogListener listener, String replyName, int theme) {
		super(context, theme);

		mInputBoxView = new InputBoxView(context, listener, replyName);
	}

	public InputBoxDialog(Activity context, OnDialogListener listener, int theme, int marginBottom) {
		super(context, theme);

		mInputBoxView = new InputBoxView(context, listener, marginBottom);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_bottom_input_box_simple);

		// The view is nulled by dismiss, so this guard skips binding once the dialog has been
		// dismissed.
		if (mInputBoxView != null) {
			// Passing the dialog rather than a view makes the view look up widgets in this dialog,
			// keep it for closing after send, and request focus for the keyboard.
			mInputBoxView.initView(this, null);
			mInputBoxView.initEvent();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();

		// super.onBackPressed may already dismiss the dialog, so the explicit call that follows
		// can reach here a second time; the null check makes that pass do nothing.
		if (mInputBoxView != null) {
			mInputBoxView.recyleView();
			mInputBoxView = null;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		dismiss();
	}
}
