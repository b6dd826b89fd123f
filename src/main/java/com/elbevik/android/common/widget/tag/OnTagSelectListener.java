package com.elbevik.android.common.widget.tag;

import java.util.List;

/**
 * Receives all selected tag positions after each selection change.
 */
public interface OnTagSelectListener {
	public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
