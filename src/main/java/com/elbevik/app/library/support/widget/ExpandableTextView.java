/*
 * A text view that starts limited to a few lines and switches between that limit and no limit on
 * each click.
 */
package com.elbevik.app.library.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的文本：默认最多显示 3 行，点击展开全部，再点收起
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;

    /**
     * Starts false to match the collapsed limit the constructor sets. Each click flips it, and the
     * line limit follows from the new value.
     */
    private boolean expanded = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            // Integer.MAX_VALUE removes the line limit. Collapsing restores COLLAPSED_LINES, so an
            // expanded text shrinks back to three lines.
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }
}
