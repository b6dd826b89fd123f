/*
 * Shows small popup menus and toggles a dropdown sheet for choosing a courseware type.
 * showOperatePop and showCopyPop size a popup from its item count at 60 dp per item and 36 dp in
 * height, anchor it to a view, and dismiss it when an item is clicked. showCoursewareSelectType
 * opens or closes an ActionSheetLayout that holds a grid, and keeps the arrow icon on textArrow in
 * step: the arrow points up while the sheet is open, and down after closing, after picking an item
 * or after cancelling.
 */
package com.elbevik.app.xuequ.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;
import com.elbevik.app.xuequ.common.listener.OnSingleClickListener;
import com.elbevik.app.xuequ.common.view.adapter.CoursewareSelectTypeAdapter;
import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.elbevik.app.xuequ.common.widget.popupwindow.MultiSelPopupWindow;
import com.elbevik.app.xuequ.common.widget.popupwindow.MyPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ShowPopWinUtil {

    public static void showOperatePop(final Context mContext, View view, List<OperatePopItem> lstItems,
                                      final MyPopupWindow.OnclickListner onclickListner) {

        // A null or empty list returns before any window is created, so a zero-width popup is
        // never built.
        if (lstItems == null || lstItems.size() == 0) {
            return;
        }
        int total = lstItems.size();
        // Width grows with the item count: three items give dip2px of 180, while the height is
        // always dip2px of 36.
        final MyPopupWindow operateWindow = new MyPopupWindow(mContext, //
                EnvironmentUtil.dip2px(mContext, total * 60), //
                EnvironmentUtil.dip2px(mContext, 36), lstItems);
        operateWindow.setAnimationStyle(R.style.cricleBottomAnimation);
        operateWindow.show(view, new MyPopupWindow.OnclickListner() {

            @Override
            public void onClick(int position) {
                // The window is dismissed before the caller's listener runs, and the listener
                // receives the same position that the window reported.
                operateWindow.dismiss();
                onclickListner.onClick(position);
            }
        });
        operateWindow.update();
    }

    public static void showCoursewareSelectType(final Context context, final ActionSheetLayout sheetLayout, final TextView textArrow, int defaultPosition, final int type, final List<String> paramList, final OnSingleClickListener mListener) {
        // Toggle: if the sheet is already open, this call closes it and switches the right-hand
        // icon back to the down arrow; bg_line_2 stays as the left icon in every state.
        if (sheetLayout.isShow() == true) {
            sheetLayout.hide();
            Drawable imgLine = ResourcesUtil.getDrawable(context, R.drawable.bg_line_2);
            Drawable imgCircleDown = ResourcesUtil.getDrawable(context, R.drawable.btn_arrowdown);
            textArrow.setCompoundDrawablesWithIntrinsicBounds(imgLine, null, imgCircleDown, null);
        } else {
            final CustomGridView gridView = (CustomGridView) sheetLayout.findViewById(R.id.gv_month);
            Drawable imgLine = ResourcesUtil.getDrawable(context, R.drawable.bg_line_2);
            Drawable imgCircleUp = ResourcesUtil.getDrawable(context, R.drawable.btn_arrowup);
            textArrow.setCompoundDrawablesWithIntrinsicBounds(imgLine, null, imgCircleUp, null);
            // The adapter and the click listener are rebuilt each time the sheet opens, so the
            // paramList and defaultPosition from the latest call decide what the grid shows.
            gridView.setAdapter(new CoursewareSelectTypeAdapter(context, paramList, defaultPosition));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    sheetLayout.hide();
                    mListener.onClick(view, position);
                    // The label depends on type. Type 1 drops the last two characters and appends
                    // " 宝宝课程", so "ABCDE" becomes "ABC 宝宝课程". Type 3 drops the last character and
                    // appends " 家有棒小孩". Type 2 shows the item unchanged, and any other type leaves
                    // the text as it was.
                    switch (type) {

                        case 1:
                            textArrow.setText(paramList.get(position).substring(0, paramList.get(position).length() - 2) + " 宝宝课程");
                            break;

                        case 2:
                            textArrow.setText(paramList.get(position));
                            break;

                        case 3:
                            textArrow.setText(paramList.get(position).substring(0, paramList.get(position).length() - 1) + " 家有棒小孩");
                            break;
                    }

                    Drawable imgLine = ResourcesUtil.getDrawable(context, R.drawable.bg_line_2);
                    Drawable imgCircleDown = ResourcesUtil.getDrawable(context, R.drawable.btn_arrowdown);
                    textArrow.setCompoundDrawablesWithIntrinsicBounds(imgLine, null, imgCircleDown, null);
                }
            });
            sheetLayout.setOnCancelListener(new ActionSheetLayout.OnCancelListener() {
                @Override
                public void onCancel() {
                    // Cancelling only restores the down arrow; the label is not changed and the
                    // caller's listener is not called.
                    Drawable imgLine = ResourcesUtil.getDrawable(context, R.drawable.bg_line_2);
                    Drawable imgCircleDown = ResourcesUtil.getDrawable(context, R.drawable.btn_arrowdown);
                    textArrow.setCompoundDrawablesWithIntrinsicBounds(imgLine, null, imgCircleDown, null);
                }
            });
            sheetLayout.show();
        }
    }

    /** 复制- 操作菜单 */
    public static void showCopyPop(final Activity activity, View view, final String content) {
        List<OperatePopItem> lstItems = new ArrayList<>();
        lstItems.add(OperatePopItem.COPY);
        // There is a single COPY item, so the width is one 60 dp slot; any click copies content
        // through AppUtil.copyText and then dismisses the window.
        final MultiSelPopupWindow popupWindow = new MultiSelPopupWindow(activity,//
                EnvironmentUtil.dip2px(activity, 60),//
                EnvironmentUtil.dip2px(activity, 36), lstItems);
        popupWindow.show(view, new MultiSelPopupWindow.onClickListener() {
            @Override
            public void onClick(int position) {
                AppUtil.copyText(activity, content);
                popupWindow.dismiss();
            }
        });
        popupWindow.update();
    }
}
