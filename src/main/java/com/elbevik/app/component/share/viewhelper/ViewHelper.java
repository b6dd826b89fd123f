/*
 * Wraps a dialog's root view and finds child views by id, caching each found view under a weak
 * reference so repeated lookups can skip findViewById. The root comes either from inflating a
 * layout resource with no parent or from setRootView. setText and setOnClickListener do nothing
 * when the id is not found.
 */
package com.elbevik.app.component.share.viewhelper;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class ViewHelper {

	/**
	 * Keyed by view id; entries do not keep views alive, and a cleared entry just triggers a fresh
	 * lookup.
	 */
	public final SparseArray<WeakReference<View>> viewCache;
	public View rootView;

	public ViewHelper() {
		viewCache = new SparseArray<WeakReference<View>>();
	}

	public ViewHelper(Context context, int layoutResId) {
		this();
		this.rootView = LayoutInflater.from(context).inflate(layoutResId, null);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		WeakReference<View> viewReference = viewCache.get(viewId);
		View view = null;
		if (viewReference != null) {
			view = viewReference.get();
		}
		// not cached or already collected: look it up again
		if (view == null) {
			// rootView must be set by now, or this throws NullPointerException.
			view = rootView.findViewById(viewId);
			if (view != null) {
				viewCache.put(viewId, new WeakReference<View>(view));
			}
		}
		return (T) view;
	}

	public void setText(int viewId, CharSequence text) {
		// Because getView casts without checking, a non-TextView at this id throws
		// ClassCastException here.
		TextView textView = getView(viewId);
		if (textView != null)
			textView.setText(text);
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	public void setOnClickListener(int viewId, View.OnClickListener clickListener) {
		View target = getView(viewId);
		if (target != null)
			target.setOnClickListener(clickListener);
	}

}
