/*
 * Receives checked tag positions after each FlowTagLayout selection change.
 */
package com.elbevik.app.library.support.widget.tag;

import java.util.List;

public interface OnTagSelectListener {
    void onTagSelect(FlowTagLayout parent, List<Integer> selectedList);
}
