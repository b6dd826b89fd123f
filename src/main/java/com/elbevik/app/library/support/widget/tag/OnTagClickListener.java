/*
 * Callback for a tag click in FlowTagLayout's no-check mode, with position.
 */
package com.elbevik.app.library.support.widget.tag;

import android.view.View;

public interface OnTagClickListener {
    void onTagClick(FlowTagLayout parent, View view, int position);
}
