/*
 * Popup showing a horizontal row of OperatePopItem actions through OperatePopAdapter, placed just
 * left of an anchor view and centred on it vertically. The constructor sets focus, outside-touch
 * dismissal and size, inflates popup_menu, then initView binds the adapter. show reads the
 * anchor's screen position, displays the window at absolute coordinates, then attaches the item
 * listener, replacing any from an earlier call.
 */
package com.elbevik.app.xuequ.common.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elbevik.android.common.widget.HorizontalListView;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;
import com.elbevik.app.xuequ.module.common.view.adapter.OperatePopAdapter;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 列表操作项PopupWindow
 */
public class MyPopupWindow extends PopupWindow {

    private HorizontalListView horizontalListView;
    private LinearLayout linearLayout;
    private OperatePopAdapter adapter;
    private Context context;

    private List<OperatePopItem> operatePopItems = new ArrayList<>();
    private Rect mRect = new Rect();
    /**
     * Reused buffer for the anchor's screen x and y, filled on each show call.
     */
    private final int[] mLocation = new int[2];

    public MyPopupWindow(Context context, int width, int height, List<OperatePopItem> operatePopItems) {
        this.context = context;
        this.operatePopItems = operatePopItems;
        // 设置弹出窗体可点击
        setFocusable(true);
        setTouchable(true);
        // Outside touches dismiss the window; the empty BitmapDrawable below is what lets that
        // work on older Android versions.
        setOutsideTouchable(true);
        // 设置弹出窗体的宽度
        setWidth(width);
        // 设置弹出窗体的高度
        setHeight(height);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());
        linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_menu, null);
        // 设置弹出窗体的View
        setContentView(linearLayout);
        initView();
    }

    private void initView() {
        horizontalListView = (HorizontalListView) linearLayout.findViewById(R.id.horizontalListView);
        adapter = new OperatePopAdapter(context, operatePopItems);
        horizontalListView.setAdapter(adapter);
    }

    /**
     * The arithmetic assumes getWidth and getHeight return the pixel sizes given to the
     * constructor. Example: anchor at (500, 800), 60 px tall, popup 300 by 100 gives x = 500 - 300
     * - 10 = 190 and y = 800 - 20 = 780, leaving a 10 px gap and equal overhang above and below.
     * Odd height differences round toward zero.
     */
    public void show(View view, final OnclickListner onclickListner) {
        view.getLocationOnScreen(mLocation);
        // 设置弹出窗体的位置
        showAtLocation(view, Gravity.NO_GRAVITY, (mLocation[0] - this.getWidth() - 10),
                (mLocation[1] - (this.getHeight() - view.getHeight()) / 2));
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the list index of the tapped item. The popup is not dismissed here.
                onclickListner.onClick(position);
            }
        });
    }

    public interface OnclickListner {
        void onClick(int position);
    }
}
