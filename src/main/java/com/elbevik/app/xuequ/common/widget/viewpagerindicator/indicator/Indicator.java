package com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.slidebar.ScrollBar;

/**
 * A strip of tabs, one per item of its IndicatorAdapter, with a bar that marks the selected one.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item, boolean anim);

    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    void setOnTransitionListener(OnTransitionListener onTransitionListener);

    void setScrollBar(ScrollBar scrollBar);

    /** Moves the bar along with a pager that is between two pages. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** Told when the user picks a tab. */
    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Told how far each tab is selected (1 selected, 0 not), to restyle it. */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    /** Makes the tab views. */
    abstract class IndicatorAdapter {

        private Runnable onDataSetChanged;

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            if (onDataSetChanged != null) {
                onDataSetChanged.run();
            }
        }

        void setOnDataSetChanged(Runnable onDataSetChanged) {
            this.onDataSetChanged = onDataSetChanged;
        }
    }
}
