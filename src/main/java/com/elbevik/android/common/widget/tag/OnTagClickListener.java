package com.elbevik.android.common.widget.tag;

import android.view.View;

/**
 * Receives tag clicks when FlowTagLayout is in the no-check mode.
 */
public interface OnTagClickListener {
	public void onItemClick(FlowTagLayout parent, View view, int position);
}
