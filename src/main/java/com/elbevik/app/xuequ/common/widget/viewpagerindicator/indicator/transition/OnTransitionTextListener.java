/*
 * Tints a tab's text as the indicator moves between tabs. setColorId turns two colour resources
 * into colour values once. After that, each onTransition call finds the tab's TextView and gives
 * it a colour mixed between them by selectPercent. setColorId must run before the first
 * transition; until then both fields hold 0.
 */
package com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.transition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.Indicator;

/** Colours a tab's text between the unselected and the selected colour. */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private int selectColor;
    private int unSelectColor;

    public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        this.selectColor = ContextCompat.getColor(context, selectColorId);
        this.unSelectColor = ContextCompat.getColor(context, unSelectColorId);
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view);
        if (textView != null) {
            // A selectPercent of 0 gives the unselected colour and 1 gives the selected one. A tab
            // with no TextView anywhere in its tree is left unchanged.
            textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        }
    }

    /** The tab itself when it is a TextView, else its first TextView child. */
    private TextView getTextView(View tabItemView) {
        if (tabItemView instanceof TextView) {
            return (TextView) tabItemView;
        }
        if (tabItemView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tabItemView;
            // Depth-first search. The first child whose subtree holds a TextView wins, and later
            // children are not examined.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = getTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int blend(int from, int to, float percent) {
        // The unsigned shift takes alpha without sign extension, because a colour whose alpha is
        // 0x80 or more is a negative int.
        int a = blendChannel(from >>> 24, to >>> 24, percent);
        int r = blendChannel((from >> 16) & 0xff, (to >> 16) & 0xff, percent);
        int g = blendChannel((from >> 8) & 0xff, (to >> 8) & 0xff, percent);
        int b = blendChannel(from & 0xff, to & 0xff, percent);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blendChannel(int from, int to, float percent) {
        // The cast truncates. For example, from 0 to 255 at 0.5 gives 127.5, which becomes 127, so
        // middle values round down.
        return (int) (from + (to - from) * percent);
    }
}
