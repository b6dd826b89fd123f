/*
 * Arranges adapter-supplied tag views left to right and wraps to a new row when a child plus its
 * margins would pass the view width, while tracking a checked flag for each adapter position.
 * setAdapter registers an observer, and each adapter change runs reloadData, which rebuilds every
 * child, resets the checked flags from the default array and attaches a click handler to each tag.
 * Those handlers read the check mode, the selection cap and the listeners at click time, so these
 * can be set before or after data arrives.
 */
package com.elbevik.app.library.support.widget.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowTagLayout extends ViewGroup {

    private static final String TAG = FlowTagLayout.class.getSimpleName();

    public static final int FLOW_TAG_CHECKED_NONE = 0;

    public static final int FLOW_TAG_CHECKED_SINGLE = 1;

    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;

    private int maxSelectNum = 0; // 最大选中个数， 0：不限制个数；单选模式不需要指定个数

    /**
     * Checked flag per adapter position, keyed 0..count-1. It is rebuilt on every reload and
     * flipped by clicks, and the views' selected state follows it.
     */
    private SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();

    /**
     * Initial flags copied into mCheckedTagArray on each reload; a position missing here reads as
     * false.
     */
    private SparseBooleanArray mDefaultCheckedTagArray = new SparseBooleanArray();

    public OnTagSelectListener mOnTagSelectListener;

    public OnTagClickListener mOnTagClickListener;

    public ListAdapter mAdapter;

    public AdapterDataSetObserver mDataSetObserver;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setOnTagClickListener(OnTagClickListener mOnTagClickListener) {
        this.mOnTagClickListener = mOnTagClickListener;
    }

    public void setOnTagSelectListener(OnTagSelectListener mOnTagSelectListener) {
        this.mOnTagSelectListener = mOnTagSelectListener;
    }

    /**
     * An empty array is ignored, so defaults cannot be cleared this way. The array is kept by
     * reference and only takes effect at the next reloadData.
     */
    public void setDefaultCheckedTagArray(SparseBooleanArray mDefaultCheckedTagArray) {
        if(mDefaultCheckedTagArray.size() > 0){
            this.mDefaultCheckedTagArray = mDefaultCheckedTagArray;
        }
    }

    /**
     * Read on each click, so a change applies to later clicks without reloading.
     */
    public void setTagCheckedMode(int tagCheckedMode) {
        mTagCheckMode = tagCheckedMode;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning MarginLayoutParams lets onMeasure and onLayout cast every child's params to
        // read its margins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int cTop = 0;
        int cLeft = 0;
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
            int cl;
            int ct;
            int cr;
            int cb;
            // GONE children get no position and do not advance cLeft.
            if (child.getVisibility() != GONE) {
                // Example: width 300, cLeft 250, a 60-wide child with zero margins gives 310 >
                // 300, so cLeft resets to 0 and cTop moves down by the finished row's height, its
                // tallest child plus its vertical margins.
                if (cWidth + cLeft + cParams.leftMargin + cParams.rightMargin > width) {//换行
                    cLeft = 0;
                    cTop += lineHeight;
                    lineHeight = 0;
                }
                cl = cLeft + cParams.leftMargin;
                ct = cTop + cParams.topMargin;
                cr = cl + cWidth;
                cb = ct + cHeight;
                child.layout(cl, ct, cr, cb);
                // Advancing by the full margin box makes the next child start after this child's
                // right margin.
                cLeft += cWidth + cParams.leftMargin + cParams.rightMargin;
                lineHeight = Math.max(lineHeight, cHeight + cParams.topMargin + cParams.bottomMargin);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children the loop never runs, so this default measurement is the one that
        // stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int count = getChildCount();
        int lCurWidth = 0;int lCurHeight = 0;
        int width = 0;int height = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //基本宽高
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();

            int cTotalWidth = cWidth + cParams.leftMargin + cParams.rightMargin;
            int cTotalHeight = cHeight + cParams.topMargin + cParams.bottomMargin;
            // A child that does not fit starts a new row: the finished row's height is added and
            // the row counters restart from this child.
            if (lCurWidth + cTotalWidth > sizeWidth) {
                width = Math.max(width, lCurWidth);
                height += lCurHeight;
                lCurHeight = cTotalHeight;
                lCurWidth = cTotalWidth;
            } else {
                lCurWidth += cTotalWidth;
                lCurHeight = Math.max(lCurHeight, cTotalHeight);
            }
            // On the last child the current row's width and height are folded into the totals.
            if (i == count - 1) {
                width = Math.max(lCurWidth, width);
                height += lCurHeight;
            }
            // An EXACTLY spec keeps its own size; any other mode uses the width and height
            // computed from the rows.
            setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width
                    , modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
        }
    }

    /**
     * reloadData stores keys 0..count-1 with no gaps, so looping i up to size() and reading get(i)
     * visits each position's flag.
     */
    public int getCurrentSelectNum() {
        int num = 0;
        for(int i = 0; i < mCheckedTagArray.size(); i++) {
            if(mCheckedTagArray.get(i)) {
                num ++;
            }
        }
        return num;
    }

    /**
     * Unregistering first stops a replaced adapter from still triggering reloads. Views are
     * cleared here, but new ones appear only when the adapter reports a change, since reloadData
     * is not called from this method.
     */
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        removeAllViews();
        mAdapter = adapter;
        if (mAdapter != null) {
            mDataSetObserver = new AdapterDataSetObserver();
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
    }

    /**
     * onChanged rebuilds all children; onInvalidated does nothing beyond the base call, so the
     * current views stay.
     */
    public class AdapterDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            reloadData();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

    /**
     * Dereferences mAdapter without a check; it runs only from the observer registered on the
     * current adapter.
     */
    private void reloadData() {
        removeAllViews();
        mCheckedTagArray.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Captured as final so each click handler keeps its own index.
            final int position = i;
            // With defaults, each position takes its default flag; without them every tag starts
            // unchecked, so earlier clicks are dropped.
            if (mDefaultCheckedTagArray.size() > 0) {
                mCheckedTagArray.put(position, mDefaultCheckedTagArray.get(position));
            } else {
                mCheckedTagArray.put(position, false);
            }
            // Passing null as the recycled view makes the adapter build a fresh view on every
            // reload.
            final View tagView = mAdapter.getView(position, null, this);
            addView(tagView, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (mCheckedTagArray.get(position)) {
                tagView.setSelected(true);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In this mode clicks go only to the click listener, the flags stay untouched
                    // and the select listener is never called.
                    if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
                        if (mOnTagClickListener != null) {
                            mOnTagClickListener.onTagClick(FlowTagLayout.this, tagView, position);
                        }
                        return;
                    }
                    if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                        // Clicking the tag that is already checked unchecks it and reports an
                        // empty list.
                        if (mCheckedTagArray.get(position)) {
                            mCheckedTagArray.put(position, false);
                            tagView.setSelected(false);
                            if (mOnTagSelectListener != null) {
                                mOnTagSelectListener.onTagSelect(FlowTagLayout.this, new ArrayList<Integer>());
                            }
                        } else {
                            // Every flag and child is cleared, relying on child index matching
                            // adapter position, before this tag is set. Example: tags 0..3 with 1
                            // checked; clicking 3 reports [3].
                            for (int i = 0; i < mAdapter.getCount(); i++) {
                                mCheckedTagArray.put(i, false);
                                FlowTagLayout.this.getChildAt(i).setSelected(false);
                            }
                            mCheckedTagArray.put(position, true);
                            tagView.setSelected(true);
                            if (mOnTagSelectListener != null) {
                                mOnTagSelectListener.onTagSelect(FlowTagLayout.this, Collections.singletonList(position));
                            }
                        }
                    } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
                        if (mCheckedTagArray.get(position)) {
                            mCheckedTagArray.put(position, false);
                            tagView.setSelected(false);
                        } else {
                            // With maxSelectNum 2 and two tags checked, a third click returns
                            // before changing anything, so no listener is called.
                            if(maxSelectNum > 0 && (getCurrentSelectNum() + 1) > maxSelectNum) {
                                return ;
                            }
                            mCheckedTagArray.put(position, true);
                            tagView.setSelected(true);
                        }
                        if (mOnTagSelectListener != null) {
                            // Rebuilt in ascending position order from the flags, so checking 4
                            // and then 1 reports [1, 4].
                            List<Integer> selectTags = new ArrayList<>();
                            for (int i = 0; i < mAdapter.getCount(); i++) {
                                if (mCheckedTagArray.get(i)) {
                                    selectTags.add(i);
                                }
                            }
                            mOnTagSelectListener.onTagSelect(FlowTagLayout.this, selectTags);
                        }
                    }
                }
            });
        }
    }

    public int getmTagCheckMode() {
        return mTagCheckMode;
    }
}
