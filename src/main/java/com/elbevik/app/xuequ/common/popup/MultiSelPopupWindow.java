/*
 * Popup that lists OperatePopItem entries in a grid through SelectPopAdapter and reports the
 * tapped grid position. The constructor sets focus, outside-touch dismissal and size, inflates
 * popup_select_menu, then initView binds the adapter. show displays the window, placed like the
 * copy/delete popup, and then attaches the item listener, so each show call replaces the earlier
 * listener.
 */
package com.elbevik.app.xuequ.common.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;
import com.elbevik.app.xuequ.module.common.view.adapter.SelectPopAdapter;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 多选PopupWindow
 */
@SuppressLint("InflateParams")
public class MultiSelPopupWindow extends PopupWindow {

    private GridView gridview;
    private SelectPopAdapter adapter;
    private LinearLayout linearLayout;
    private Activity activity;

    private List<OperatePopItem> operatePopItems = new ArrayList<>();

    public MultiSelPopupWindow(Activity activity, int width, int height, List<OperatePopItem> operatePopItems) {
        this.activity = activity;
        this.operatePopItems = operatePopItems;
        // 设置弹出窗体可点击
        setFocusable(true);
        setTouchable(true);
        // An empty BitmapDrawable is set below so outside touches can dismiss the window on older
        // Android versions.
        setOutsideTouchable(true);
        // 设置弹出窗体的宽度
        setWidth(width);
        // 设置弹出窗体的高度
        setHeight(height);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());
        linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_select_menu, null);
        // 设置弹出窗体的View
        setContentView(linearLayout);
        initView();
    }

    /**
     * Must run after activity and operatePopItems are assigned in the constructor, because the
     * adapter is built from both.
     */
    private void initView() {
        gridview = (GridView) linearLayout.findViewById(R.id.gv_select_menu);
        adapter = new SelectPopAdapter(activity, operatePopItems);
        gridview.setAdapter(adapter);
    }

    /**
     * Offset example: anchor height 80 px and a 56-unit conversion of 168 px give y = -248, so the
     * popup top sits 168 px above the anchor's top and is shifted right by the popup width.
     */
    public void show(View view, final onClickListener onclickListner) {
        // 设置弹出窗体的位置
        showAsDropDown(view, getWidth(), -(view.getHeight() + EnvironmentUtil.getHeightPx(activity, 56)));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the GridView index of the tapped cell. The popup stays open, so the
                // listener decides whether to dismiss.
                onclickListner.onClick(position);
            }
        });
    }

    public interface onClickListener {
        void onClick(int position);
    }
}
