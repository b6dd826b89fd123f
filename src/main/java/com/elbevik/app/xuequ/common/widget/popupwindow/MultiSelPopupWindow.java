/*
 * A popup that shows operatePopItems in a grid, one cell per item, through MultiSelPopAdapter. The
 * constructor sets up the window, inflates common_popup_select_menu and builds the adapter over
 * the list it was given, so that list must be non-null. show places the window beside an anchor
 * and then reports the tapped grid position to the caller.
 */
package com.elbevik.app.xuequ.common.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;
import com.elbevik.app.xuequ.common.view.adapter.MultiSelPopAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MultiSelPopupWindow extends PopupWindow {

    private LinearLayout linearLayout;

    private GridView gridview;

    private Activity activity;

    private MultiSelPopAdapter adapter;

    private List<OperatePopItem> operatePopItems = new ArrayList<OperatePopItem>();

    public MultiSelPopupWindow(Activity activity, int width, int height, List<OperatePopItem> operatePopItems) {
        super();

        this.activity = activity;
        this.operatePopItems = operatePopItems;

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // 设置弹出窗体的宽和高
        setWidth(width);
        setHeight(height);
        // A non-null background is required so outside touches and Back can dismiss the window on
        // older Android releases.
        setBackgroundDrawable(new BitmapDrawable());
        LayoutInflater inflater = LayoutInflater.from(activity);
        linearLayout = (LinearLayout) inflater.inflate(R.layout.common_popup_select_menu, null);
        setContentView(linearLayout);
        initView();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        gridview = (GridView) linearLayout.findViewById(R.id.gv_select_menu);
        adapter = new MultiSelPopAdapter(activity, operatePopItems);
        gridview.setAdapter(adapter);
    }

    public interface onClickListener {

        void onClick(int position);
    }

    public void show(View parent, final onClickListener onclickListner) {
        // Placement matches CopDelPopupWindow: right by the window's own width, then up by the
        // anchor height plus EnvironmentUtil.dip2px(activity, 56).
        this.showAsDropDown(parent, getWidth(), -(parent.getHeight() + EnvironmentUtil.dip2px(activity, 56)));
        // The item listener is attached after showing and is replaced on every call, so only the
        // latest onclickListner receives taps. The position it gets indexes operatePopItems.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                onclickListner.onClick(position);
            }
        });
    }

}
