/*
 * Lays out adapter-supplied tag views left to right, wrapping to a new row whenever the next tag's
 * width plus margins would pass the available width. The views are built in reloadData when the
 * adapter reports a change. The same pass wires click handling. mCheckedTagArray keeps one boolean
 * per adapter position; clicks update it and the view's selected state according to the check
 * mode. Listeners are then told about plain clicks or the new selection. Default selections, if
 * set, are applied on each reload.
 */
package com.elbevik.android.common.widget.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlowTagLayout extends ViewGroup {
	private static final String TAG = FlowTagLayout.class.getSimpleName();
	/**
	 * Read at click time, so changing the mode affects the next click without a reload.
	 */
	private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
	/**
	 * Zero or below means multi-select has no limit.
	 */
	private int maxSelectNum = 0;
	// 取消状态
	public static final int FLOW_TAG_CHECKED_NONE = 0;
	// 单选状态
	public static final int FLOW_TAG_CHECKED_SINGLE = 1;
	// 多选状态
	public static final int FLOW_TAG_CHECKED_MULTI = 2;
	ListAdapter mAdapter;
	AdapterDataSetObserver mDataSetObserver;
	OnTagClickListener mOnTagClickListener;
	OnTagSelectListener mOnTagSelectListener;
	/**
	 * Keys are adapter positions 0 to count-1, filled in reloadData.
	 */
	private SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();
	private SparseBooleanArray mDefaultCheckedTagArray = new SparseBooleanArray();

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

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no children the loop below never runs, and the size stays as super.onMeasure set
		// it.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int widthTotal = 0;
		int heightTotal = 0;
		int lineWidth = 0; // 每一行的宽度
		int lineHeight = 0; // 每一行的高度
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			ViewGroup.MarginLayoutParams params = (MarginLayoutParams) child
					.getLayoutParams();
			// 子view占据的宽度
			int childWidthTotal = childWidth + params.leftMargin + params.rightMargin;
			// 子view占据的高度
			int childHeightTotal = childHeight + params.topMargin
					+ params.bottomMargin;
			// Wraps when the child does not fit. Example: width 300 and three tags each 120 wide
			// including margins. The first two make a row of 240; the third would reach 360, so
			// the row closes. widthTotal becomes 240 and heightTotal gains that row's tallest
			// height. The third tag starts a new row.
			if (lineWidth + childWidthTotal > sizeWidth) {
				widthTotal = Math.max(widthTotal, lineWidth);
				heightTotal += lineHeight;
				lineWidth = childWidthTotal;
				lineHeight = childHeightTotal;
			} else {
				lineWidth += childWidthTotal;
				lineHeight = Math.max(lineHeight, childHeightTotal);
			}

			// The last row is never closed by a wrap, so it is added here.
			if (i == cCount - 1) {
				widthTotal = Math.max(lineWidth, widthTotal);
				heightTotal += lineHeight;
			}
			// EXACTLY specs keep the parent's size; otherwise the summed rows decide it.
			setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth
					: widthTotal, (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight
					: heightTotal);
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = getWidth();
		int cCount = getChildCount();
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			// GONE children take no space and do not advance the row.
			if (child.getVisibility() == View.GONE) {
				continue;
			}

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			ViewGroup.MarginLayoutParams params = (MarginLayoutParams) child
					.getLayoutParams();

			// A new row moves down by the finished row's height, its tallest child plus margins.
			if (x + childWidth + params.leftMargin + params.rightMargin > width) {
				x = 0;
				y += lineHeight;
				lineHeight = 0;
			}
			child.layout(x + params.leftMargin, y + params.topMargin, x
					+ params.leftMargin + childWidth, y + params.topMargin
					+ childHeight);

			x += childWidth + params.leftMargin + params.rightMargin;
			lineHeight = Math.max(lineHeight, childHeight + params.topMargin + params.bottomMargin);
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	public ListAdapter getAdapter() {
		return mAdapter;
	}

	private void reloadData() {
		// Rebuilds every tag view and resets selection, so state from an earlier data set is
		// dropped.
		removeAllViews();
		mCheckedTagArray.clear();
		for (int i = 0; i < mAdapter.getCount(); i++) {
			final int position = i;
			// A non-empty default array decides initial selection; positions missing from it read
			// as false.
			if (mDefaultCheckedTagArray.size() > 0) {
				mCheckedTagArray.put(position,
						mDefaultCheckedTagArray.get(position));
			} else {
				mCheckedTagArray.put(position, false);
			}

			// No view is recycled; the adapter builds a fresh view for each position.
			final View childView = mAdapter.getView(i, null, this);
			final LayoutParams lp = new MarginLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			addView(childView, lp);
			if (mCheckedTagArray.get(position)) {
				childView.setSelected(true);
			}
			childView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// In NONE mode a click only notifies the click listener; selection state is
					// untouched.
					if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
						if (null != mOnTagClickListener) {
							mOnTagClickListener.onItemClick(FlowTagLayout.this,
									childView, position);
						}
					} else if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
						// Clicking the selected tag deselects it and reports an empty list.
						if (mCheckedTagArray.get(position)) {// 如果点击的时候已经是选中状态了，点击会取消选中状态
							mCheckedTagArray.put(position, false);
							childView.setSelected(false);
							if (null != mOnTagSelectListener) {
								mOnTagSelectListener.onItemSelect(
										FlowTagLayout.this, new ArrayList<Integer>());
							}
						} else {
							// Clears every tag before selecting the clicked one, so at most one
							// stays selected; the listener gets a one-item list.
							for (int i = 0; i < mAdapter.getCount(); i++) {
								mCheckedTagArray.put(i, false);
								FlowTagLayout.this.getChildAt(i).setSelected(
										false);
							}

							mCheckedTagArray.put(position, true);
							childView.setSelected(true);
							if (null != mOnTagSelectListener) {
								List<Integer> itemList = Arrays.asList(position);
								mOnTagSelectListener.onItemSelect(
										FlowTagLayout.this, itemList);
							}
						}
					} else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
						if (mCheckedTagArray.get(position)) {
							mCheckedTagArray.put(position, false);
							childView.setSelected(false);
						} else {
							// Example: with maxSelectNum 2 and two tags selected, clicking a third
							// returns here without a state change or a listener call. Deselecting
							// is always allowed.
							if(maxSelectNum > 0){
								if((getCurrentSelectNum() + 1) > maxSelectNum){
									return ;
								}
							}
							mCheckedTagArray.put(position, true);
							childView.setSelected(true);
						}
						// Reports every selected position in ascending order after each accepted
						// click.
						if (null != mOnTagSelectListener) {
							List<Integer> itemList = new ArrayList<Integer>();
							for (int i = 0; i < mAdapter.getCount(); i++) {
								if (mCheckedTagArray.get(i)) {
									itemList.add(i);
								}
							}
							mOnTagSelectListener.onItemSelect(
									FlowTagLayout.this, itemList);
						}
					}
				}
			});
		}
	}

	// 点击事件

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.mOnTagClickListener = listener;
	}

	public void setOnTagSelectListener(OnTagSelectListener listener) {
		this.mOnTagSelectListener = listener;
	}

	// 适配器模式

	public void setAdapter(ListAdapter mAdapter) {
		// Detaches from the previous adapter so its changes no longer rebuild this layout.
		if (this.mAdapter != null && mDataSetObserver != null) {
			this.mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		// Views are not built here; they appear once the new adapter reports a change through
		// onChanged.
		removeAllViews();
		this.mAdapter = mAdapter;
		if (this.mAdapter != null) {
			mDataSetObserver = new AdapterDataSetObserver();
			this.mAdapter.registerDataSetObserver(mDataSetObserver);
		}
	}

	class AdapterDataSetObserver extends DataSetObserver {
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

	// 选中状态

	public int getmTagCheckMode() {
		return mTagCheckMode;
	}

	// 是否可选中

	public void setTagCheckedMode(int mTagCheckMode) {
		this.mTagCheckMode = mTagCheckMode;
	}

	/**
	 * Counts positions marked true in the check array.
	 */
	public int getCurrentSelectNum(){
		int num = 0;
		for (int i = 0; i < mCheckedTagArray.size(); i++) {
			if (mCheckedTagArray.get(i)) {
				num++;
			} 
		}
		return num;
	}

	public void setDefaultCheckedTagArray(SparseBooleanArray mDefaultCheckedTagArray) {
		// An empty array is ignored and the previous defaults stay; the new ones take effect on
		// the next reload.
		if (mDefaultCheckedTagArray.size() > 0) {
			this.mDefaultCheckedTagArray = mDefaultCheckedTagArray;
		}
	}
}
