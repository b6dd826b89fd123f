/*
 * Lays the adapter's tab views into one horizontal LinearLayout inside a scroll view and tracks
 * the selected tab. setCurrentItem marks the tab, tells the transition listener, scrolls the tab
 * to the middle and snaps the bar there. onPageScrolled only moves barPosition, so the bar slides
 * between tabs while the selection waits for the next setCurrentItem. The bar is not a child view:
 * dispatchDraw measures, lays out and draws the ScrollBar's view by hand, before or after the tabs
 * depending on its gravity.
 */
package com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.slidebar.ScrollBar;

/**
 * A horizontally scrolling row of tabs. Tabs share the width equally while they fit and keep
 * their own width otherwise. The ScrollBar's view is drawn under (or behind) the selected tab and
 * follows the pager while it scrolls.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final LinearLayout tabs;
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    /**
     * Index of the selected tab; updateTabs and setCurrentItem keep it within the tab count.
     */
    private int currentItem;
    /** Where the bar is drawn, in tabs: currentItem while at rest, fractional while scrolling. */
    private float barPosition;
    /** True (the default): the tabs share the width equally; false: each keeps its own width. */
    private boolean splitAuto = true;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to at least the view's width, which the weighted tabs of splitAuto
        // need in order to fill it.
        setFillViewport(true);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        // Lets adapter.notifyDataSetChanged rebuild the tabs; the adapter must not be null.
        adapter.setOnDataSetChanged(new Runnable() {
            @Override
            public void run() {
                updateTabs();
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        int count = adapter.getCount();
        // Extra tabs are dropped from the end; each remaining one is offered to the adapter as
        // convertView for reuse.
        while (tabs.getChildCount() > count) {
            tabs.removeViewAt(tabs.getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            View old = i < tabs.getChildCount() ? tabs.getChildAt(i) : null;
            View tab = adapter.getView(i, old, tabs);
            // If the adapter returns the old view, it stays in place with its layout; a new view
            // replaces the tab at index i.
            if (tab != old) {
                if (old != null) {
                    tabs.removeViewAt(i);
                }
                tabs.addView(tab, i, tabParams());
            }
            final int position = i;
            // Set on every pass so reused views also get the current position.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = currentItem;
                    setCurrentItem(position, true);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, pre);
                    }
                }
            });
        }
        // Keeps the selection inside a shrunk list: 3 tabs with currentItem 5 give 2. With no tabs
        // the result is 0, and setCurrentItem then does nothing.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        setCurrentItem(currentItem, false);
    }

    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        // Width 0 with weight 1 shares the row equally among the tabs.
        return splitAuto ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        // An index outside the current tabs is ignored, leaving the selection and the bar
        // unchanged.
        if (item < 0 || item >= tabs.getChildCount()) {
            return;
        }
        currentItem = item;
        // Snaps the bar to the tab, ending any fractional position left from a scroll.
        barPosition = item;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == item);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, i == item ? 1 : 0);
            }
        }
        final View selected = tabs.getChildAt(item);
        // Posted so positions are read after layout. Scrolls to put the tab's centre in the
        // middle: left 300, width 100 and view width 400 give 150; negative values clamp to 0.
        post(new Runnable() {
            @Override
            public void run() {
                int x = selected.getLeft() + selected.getWidth() / 2 - getWidth() / 2;
                smoothScrollTo(Math.max(0, x), 0);
            }
        });
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        // Replays the current state so the new listener styles every tab at once.
        setCurrentItem(currentItem, false);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position 1 with offset 0.25 gives 1.25, placing the bar a quarter of the way from tab 1
        // to tab 2.
        barPosition = position + positionOffset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A background bar is drawn before the tabs so they paint over it; any other gravity draws
        // it on top.
        boolean behind = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (scrollBar != null && !behind) {
            drawBar(canvas);
        }
    }

    private void drawBar(Canvas canvas) {
        int count = tabs.getChildCount();
        if (count == 0) {
            return;
        }
        // Splits barPosition into a whole tab and a fraction. The last tab has no right neighbour,
        // so it uses itself and the bar stays put.
        int index = Math.min((int) barPosition, count - 1);
        float offset = barPosition - index;
        View tab = tabs.getChildAt(index);
        View next = index + 1 < count ? tabs.getChildAt(index + 1) : tab;
        // Width and centre are interpolated between the two tabs: centres 150 and 270, widths 100
        // and 140 and fraction 0.25 give centre 180 and width 110.
        float tabWidth = tab.getWidth() + (next.getWidth() - tab.getWidth()) * offset;
        float center = tab.getLeft() + tab.getWidth() / 2f
                + ((next.getLeft() + next.getWidth() / 2f) - (tab.getLeft() + tab.getWidth() / 2f)) * offset;
        int tabHeight = tab.getHeight();
        int width = scrollBar.getWidth((int) tabWidth);
        int height = scrollBar.getHeight(tabHeight);
        View bar = scrollBar.getSlideView();
        // The bar view is not attached to the hierarchy, so it is measured and laid out to the
        // exact size on every draw.
        bar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        bar.layout(0, 0, width, height);
        float top;
        switch (scrollBar.getGravity()) {
            case TOP:
                top = 0;
                break;
            case BOTTOM:
                top = tabHeight - height;
                break;
            // Any gravity other than TOP or BOTTOM, the background one included, centres the bar
            // vertically.
            default:
                top = (tabHeight - height) / 2f;
                break;
        }
        int save = canvas.save();
        // Moves the origin so the bar's left edge sits half its width left of the interpolated
        // centre, in the tab row's coordinates; restoreToCount undoes the move.
        canvas.translate(tabs.getLeft() + center - width / 2f, tabs.getTop() + top);
        bar.draw(canvas);
        canvas.restoreToCount(save);
    }
}
