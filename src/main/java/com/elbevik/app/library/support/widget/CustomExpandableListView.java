/*
 * Expandable list that follows each touch from down to up and labels it a horizontal swipe or not.
 * On release it hands the recorded coordinates to one of two listeners and then clears its state.
 * Swipes go to ExpandableListViewListener and other releases go to ChildItemClickListener. Every
 * event is still passed to ExpandableListView, so scrolling and normal clicks keep working.
 */
package com.elbevik.app.library.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 说明 自定义的属性布局
 */
public class CustomExpandableListView extends ExpandableListView
{
	private static String TAG = "HistoryExpandableListView";

	private ExpandableListViewListener expandableListViewListener;
	private ChildItemClickListener childItemClickListener;
	/**
	 * Coordinate fields hold -1 when no gesture is recorded; reset returns them to that value.
	 */
	private float beginX = -1;

	private float beginY = -1;
	private float endX = -1;
	private float endY = -1;
	private float slideX = -1;
	private float slideY = -1;

	CustomExpandableListView parent;   //点击的Item所在的ListView的指针
	View childView;     //点击的Item的指针

	int groupPosition = -1;
	int childPosition = -1;
	long id = -1;

	private boolean slide = false;

	public CustomExpandableListView(Context context)
	{
		super(context);
	}

	public CustomExpandableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				beginX = ev.getX(0);
				beginY = ev.getY(0);
				break;
			case MotionEvent.ACTION_UP:
				// If slide is true but only the click listener is set, neither listener fires.
				if (slide && expandableListViewListener!=null)
				{
					expandableListViewListener.onChildClick(parent, childView, groupPosition, childPosition, id,
							beginX, beginY,endX, endY,slideX,slideY);
				}else if (!slide && childItemClickListener!=null ){
					childItemClickListener.itemclick(beginX, beginY, endX, endY,slideX,slideY);
				}
				// Clears the gesture so the next down starts fresh; parent and childView are not
				// touched.
				reset();
				break;
			case MotionEvent.ACTION_MOVE:
				// Reads the highest-indexed pointer, so with several fingers that one defines the
				// end point.
				endX = ev.getX(ev.getPointerCount()-1);
				endY = ev.getY(ev.getPointerCount()-1);
				slideX = endX - beginX;
				slideY = Math.abs(endY - beginY);
				// Only the latest MOVE decides slide: a horizontal shift of more than 100 px
				// either way with under 30 px vertical drift. Example: down at (50,200) and a move
				// to (170,210) gives slideX 120 and slideY 10, a swipe; a move to (170,240) gives
				// slideY 40, not a swipe.
				if (slideX > 100 && slideY < 30)
				{
					slide = true;
				}else if (slideX < -100 && slideY < 30) {
					slide = true;
				}else {
					slide = false;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 重置数据
	 */
	public void reset(){
		slide = false;
		beginX = -1;
		beginY = -1;
		endX = -1;
		endY = -1;
		slideX = -1;
		slideY = -1;
		groupPosition = -1;
		childPosition = -1;
		id = -1;
	}

	/**
	 * 监听当组中的Item 被点击的时候
	 */
	public interface ExpandableListViewListener
	{
		/**
		 * 说明 监听当组中的Item 被点击的时候
		 * 业务逻辑 增加逻辑处理
		 * @param adapterView 侦听对象
		 * @param groupPosition groupIndex
		 * @param childPosition 组中的childIndex
		 * @param id toggle的标示
		 */
		boolean onChildClick(CustomExpandableListView adapterView, View v, int groupPosition, int childPosition, long id, float beginX, float beginY, float endX, float endY, float slideX, float slideY);
	}

	/**
	 * 说明 设置监听事件 增加逻辑处理
	 * @param expandableListViewListener 侦听对象
	 */
	public void setExpandableListViewDeleteListener(ExpandableListViewListener expandableListViewListener)
	{
		this.expandableListViewListener = expandableListViewListener;
	}

	public interface ChildItemClickListener {
		void itemclick(float beginX, float beginY, float endX, float endY,float slideX, float slideY);
	}
	public void setChildItemClickListener(ChildItemClickListener childItemClickListener) {
		this.childItemClickListener = childItemClickListener;
	}

	@Override
	public long getSelectedPosition() {
		return super.getSelectedPosition();
	}
}
