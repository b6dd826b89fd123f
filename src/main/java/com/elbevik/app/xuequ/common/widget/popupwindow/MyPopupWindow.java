/*
 * A popup that lists operatePopItems horizontally through OperatePopGridAdapter inside
 * common_popup_menu and reports taps by position. The constructor configures and fills the window.
 * show reads the anchor's screen position into mLocation and opens the window to the anchor's
 * left, centred vertically on it.
 */
package com.elbevik.app.xuequ.common.widget.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elbevik.app.library.support.widget.HorizontalListView;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;
import com.elbevik.app.xuequ.common.view.adapter.OperatePopGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPopupWindow extends PopupWindow {

    private LinearLayout linearLayout;

    private HorizontalListView horizontalListView;

    private Context context;

    private OperatePopGridAdapter adapter;

    private List<OperatePopItem> operatePopItems = new ArrayList<OperatePopItem>();


    private Rect mRect = new Rect();
    /**
     * This array is reused by every show call to receive the anchor's on-screen x and y.
     */
    private final int[] mLocation = new int[2];


    @SuppressWarnings("deprecation")
    public MyPopupWindow(Context context, int width, int height, List<OperatePopItem> operatePopItems) {
        super();


        this.context = context;
        this.operatePopItems = operatePopItems;

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // 设置弹出窗体的宽和高
        setWidth(width);
        setHeight(height);

        // The non-null background is what lets outside touches dismiss the window on older
        // releases.
        setBackgroundDrawable(new BitmapDrawable());

        LayoutInflater inflater = LayoutInflater.from(context);
        linearLayout = (LinearLayout) inflater.inflate(R.layout.common_popup_menu, null);
        setContentView(linearLayout);
        initView();
    }


    private void initView() {
        horizontalListView = (HorizontalListView) linearLayout.findViewById(R.id.horizontalListView);
        adapter = new OperatePopGridAdapter(context, operatePopItems);
        horizontalListView.setAdapter(adapter);
    }

    public interface OnclickListner {

        void onClick(int position);
    }

    public void show(View parent, final OnclickListner onclickListner) {

        parent.getLocationOnScreen(mLocation);
        // Gravity 0 places the window by absolute screen coordinates: its right edge sits 10 px
        // left of the anchor, and the two are centred vertically. Example: an anchor at (500,
        // 800), 100 px tall, with a 300x200 window gives x = 500 - 300 - 10 = 190 and y = 800 -
        // (200 - 100) / 2 = 750. The arithmetic assumes width and height were given in pixels, not
        // as layout constants.
        this.showAtLocation(parent, 0, mLocation[0] - this.getWidth() - 10, mLocation[1] - (getHeight()-parent.getHeight())/2);
        // The listener is replaced on every show, and position indexes operatePopItems.
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                onclickListner.onClick(position);
            }
        });
    }


}
