package com.elbevik.android.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.framework.R;

public class CustomProgressDialog extends Dialog {

	/**
	 * One dialog is shared across calls. It lives until hideProgressDialog clears it or its window
	 * goes away, and the next show then builds a fresh one for the given Activity.
	 */
	private static CustomProgressDialog customProgressDialog = null;

	public CustomProgressDialog(Activity context) {
		super(context);
	}

	public CustomProgressDialog(Activity context, int theme) {
		super(context, theme);
	}

	private static CustomProgressDialog createDialog(Activity context,
			boolean cancelable) {
		customProgressDialog = new CustomProgressDialog(context,
				R.style.CustomProgressDialog);
		customProgressDialog.setOwnerActivity(context);
		customProgressDialog.setContentView(R.layout.dialog_custom_progress);
		customProgressDialog.setCancelable(cancelable);
		return customProgressDialog;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (customProgressDialog == this) {
			customProgressDialog = null;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (customProgressDialog == null) {
			return;
		}
	}

	private CustomProgressDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) customProgressDialog
				.findViewById(R.id.tv_loading_tip);

		if (tvMsg != null) {
			tvMsg.setText(strMessage);
			tvMsg.setVisibility(View.VISIBLE);
		}

		return customProgressDialog;
	}

	/**
	 * 显示进度条
	 * 
	 * @param context
	 * @param cancelable
	 *            是否可以取消显示
	 * @param message
	 *            自定义message
	 */
	public static void showProgressDialog(Activity context,
			boolean cancelable, String message) {
		try {
			if (!context.isFinishing()) {
				// While an instance exists for this Activity it is reused, so the cancelable from
				// the first call stays in force.
				if (customProgressDialog == null
						|| customProgressDialog.getOwnerActivity() != context) {
					customProgressDialog = createDialog(context, cancelable);
				}
				// A null or empty message keeps the text already shown.
				if (message != null && !"".equals(message)) {
					customProgressDialog.setMessage(message);
				}
				customProgressDialog.show();
			}
		} catch (Exception e) {
		}
	}
	
	public static void hideProgressDialog(){
		try {
			if (customProgressDialog != null) {
				customProgressDialog.dismiss();
				customProgressDialog = null;
			}
		} catch (Exception e) {
		}
	}

}
