/*
 * Links a ShareDialog and its Window to the ViewHelper that owns the content views, and carries
 * DialogParams, the builder state. DialogParams.apply turns that state into a live dialog: it
 * picks the root view, sets it as the dialog content, fills texts and click listeners by view id,
 * hands the helper to the controller, then sets gravity, animations, width and height on the
 * window. The controller's view methods delegate to the helper and work only after apply has set
 * it.
 */
package com.elbevik.app.component.share.viewhelper;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.elbevik.app.component.share.view.ShareDialog;

public class DialogController {

	public final ShareDialog dialog;
	public final Window window;
	/**
	 * Null until DialogParams.apply calls setViewHelper; getView, setText and setOnClickListener
	 * all dereference it.
	 */
	public ViewHelper viewHelper;

	public DialogController(ShareDialog dialog, Window window) {
		this.dialog = dialog;
		this.window = window;
	}

	public ShareDialog getDialog() {
		return dialog;
	}

	public <T extends View> T getView(int viewId) {
		return viewHelper.getView(viewId);
	}

	public Window getWindow() {
		return window;
	}

	public void setOnClickListener(int viewId,
			View.OnClickListener clickListener) {
		viewHelper.setOnClickListener(viewId, clickListener);
	}

	public void setText(int viewId, CharSequence text) {
		viewHelper.setText(viewId, text);
	}

	public void setViewHelper(ViewHelper viewHelper) {
		this.viewHelper = viewHelper;
	}

	public static class DialogParams {

		public final Context context;
		public final int theme;
		public boolean cancelable = false;
		/**
		 * Zero means no layout resource, and apply treats it as unset.
		 */
		public int layoutResId;
		/**
		 * Zero leaves the window animations untouched.
		 */
		public int windowAnimations;
		public View customView;
		public final SparseArray<CharSequence> texts = new SparseArray<CharSequence>();
		public final SparseArray<View.OnClickListener> clickListeners = new SparseArray<View.OnClickListener>();
		/**
		 * With no size or gravity calls the dialog is wrap-content on both axes and sits at the
		 * bottom of the screen.
		 */
		public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		public int gravity = Gravity.BOTTOM;

		public DialogInterface.OnCancelListener cancelListener;
		public DialogInterface.OnDismissListener dismissListener;
		public DialogInterface.OnKeyListener keyListener;

		public DialogParams(Context context, int theme) {
			this.context = context;
			this.theme = theme;
		}

		public void apply(DialogController controller) {
			ViewHelper viewHelper = null;
			if (layoutResId != 0) {
				viewHelper = new ViewHelper(context, layoutResId);
			}
			// a custom view takes precedence over the layout resource
			if (customView != null) {
				viewHelper = new ViewHelper();
				viewHelper.setRootView(customView);
			}
			// With neither a layout id nor a custom view this throws before the dialog or window
			// is changed.
			if (viewHelper == null) {
				throw new IllegalArgumentException("未设置布局");
			}
			controller.getDialog().setContentView(viewHelper.rootView);
			int count = texts.size();
			// Index-based SparseArray iteration visits every stored view id; ids missing from the
			// root view are skipped by ViewHelper.
			for (int i = 0; i < count; i++) {
				viewHelper.setText(texts.keyAt(i), texts.valueAt(i));
			}
			count = clickListeners.size();
			for (int i = 0; i < count; i++) {
				viewHelper.setOnClickListener(clickListeners.keyAt(i),
						clickListeners.valueAt(i));
			}
			controller.setViewHelper(viewHelper);
			Window window = controller.getWindow();
			window.setGravity(gravity);
			if (windowAnimations != 0) {
				window.setWindowAnimations(windowAnimations);
			}


			// The window's current attributes are edited and written back so only width and height
			// change; for example setFullWidth yields a MATCH_PARENT width with a WRAP_CONTENT
			// height.
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = width;
			params.height = height;
			window.setAttributes(params);
		}
	}

}
