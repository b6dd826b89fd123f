/*
 * Dialog whose content and window settings come from a Builder. The Builder only records choices
 * in a DialogController.DialogParams. create() makes the dialog, which builds its own controller
 * over its window; params.apply then installs the layout, texts, click handlers, gravity,
 * animations and size, and the cancel, dismiss and key listeners are attached last. Later getView,
 * setText and setOnClickListener calls go through the controller to the ViewHelper that apply set,
 * so they need create() to have run first.
 */
package com.elbevik.app.component.share.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elbevik.app.component.R;
import com.elbevik.app.component.share.viewhelper.DialogController;

public class ShareDialog extends Dialog {

	public final DialogController controller;

	public ShareDialog(Context context, int theme) {
		super(context, theme);
		// The controller holds this dialog and its window; its ViewHelper stays null until
		// params.apply runs, so the view accessors below fail before then.
		controller = new DialogController(this, getWindow());
	}

	public <T extends View> T getView(int viewId) {
		return controller.getView(viewId);
	}

	public void setOnClickListener(int viewId, View.OnClickListener listener) {
		controller.setOnClickListener(viewId, listener);
	}

	public void setText(int viewId, CharSequence text) {
		controller.setText(viewId, text);
	}

	public static class Builder {

		public final DialogController.DialogParams params;

		public Builder(Context context) {
			this(context, R.style.share_dialog);
		}

		public Builder(Context context, int theme) {
			params = new DialogController.DialogParams(context, theme);
		}

		public ShareDialog create() {
			final ShareDialog dialog = new ShareDialog(params.context,
					params.theme);
			params.apply(dialog.controller);
			dialog.setCancelable(params.cancelable);
			// Outside touches close the dialog only when it is cancelable, and params.cancelable
			// starts out false.
			if (params.cancelable)
				dialog.setCanceledOnTouchOutside(true);
			dialog.setOnCancelListener(params.cancelListener);
			dialog.setOnDismissListener(params.dismissListener);
			if (params != null)
				dialog.setOnKeyListener(params.keyListener);
			return dialog;
		}

		public Builder setWindowAnimations(int windowAnimations) {
			params.windowAnimations = windowAnimations;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			params.cancelable = cancelable;
			return this;
		}

		/**
		 * Choosing a layout drops any earlier custom view, and setContentView below zeroes the
		 * layout id, so whichever of the two is called last decides the content.
		 */
		public Builder setContentLayout(int layoutResId) {
			params.customView = null;
			params.layoutResId = layoutResId;
			return this;
		}

		public Builder setContentView(View view) {
			params.customView = view;
			params.layoutResId = 0;
			return this;
		}

		public Builder setFullWidth() {
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			return this;
		}

		public Builder setGravity(int gravity) {
			params.gravity = gravity;
			return this;
		}

		/**
		 * Listeners and texts are keyed by view id, so a second call for the same id replaces the
		 * first; they are bound in apply, and ids not found in the root view are skipped.
		 */
		public Builder setButtonClickListener(int viewId,
				View.OnClickListener listener) {
			params.clickListeners.put(viewId, listener);
			return this;
		}

		public Builder setButtonText(int viewId, CharSequence text) {
			params.texts.put(viewId, text);
			return this;
		}

		/**
		 * Values go straight into the window attributes, so pass a pixel size or a
		 * ViewGroup.LayoutParams constant such as MATCH_PARENT.
		 */
		public Builder setSize(int width, int height) {
			params.width = width;
			params.height = height;
			return this;
		}

		/**
		 * Runs create() and then shows the dialog, so the returned dialog is already visible.
		 */
		public ShareDialog show() {
			ShareDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}

}
