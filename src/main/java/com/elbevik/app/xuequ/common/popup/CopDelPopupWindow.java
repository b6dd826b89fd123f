/*
 * Small popup offering copy and delete actions, shown above and to the right of an anchor view.
 * The constructor sets focus, outside-touch dismissal and size, inflates popup_cop_del, then
 * initView finds the two text views. show binds the caller's listener to those views and then
 * displays the popup, so the listener from the latest show call is the one invoked.
 */
package com.elbevik.app.xuequ.common.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 复制和删除PopupWindow
 */
public class CopDelPopupWindow extends PopupWindow {

    List<OperatePopItem> operatePopItems = new ArrayList<>();
    private View view;
    private TextView tvCopy;
    private TextView tvDel;
    private Activity activity;
    private Context context;

    public CopDelPopupWindow(Context context, Activity activity, int width, int height, List<OperatePopItem> operatePopItems) {
        this.context = context;
        this.activity = activity;
        this.operatePopItems = operatePopItems;
        // 设置弹出窗体可点击
        setFocusable(true);
        setTouchable(true);
        // Outside-touch dismissal relies on a non-null background on older Android versions, which
        // is why an empty BitmapDrawable is set below.
        setOutsideTouchable(true);
        // 设置弹出窗体的宽度
        setWidth(width);
        // 设置弹出窗体的高度
        setHeight(height);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's layout params are ignored and the window size
        // comes only from setWidth and setHeight.
        view = inflater.inflate(R.layout.popup_cop_del, null);
        // 设置弹出窗体的View
        setContentView(view);
        initView();
    }

    private void initView() {
        tvCopy = (TextView) view.findViewById(R.id.tv_copy);
        tvDel = (TextView) view.findViewById(R.id.tv_del);
    }

    /**
     * The parameter view is the anchor and shadows the content-view field. Worked offsets: with an
     * anchor 100 px tall and a 56-unit conversion of 168 px, y is -268, so the popup top lands 168
     * px above the anchor's top, shifted right by the popup's own width.
     */
    @SuppressLint("NewApi")
    public void show(View view, onClickListener onClickListener) {
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onCopyListener();
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onDelListener();
            }
        });
        // 设置弹出窗体的位置
        showAsDropDown(view, getWidth(), -(view.getHeight() + EnvironmentUtil.getHeightPx(activity, 56)));
    }

    /**
     * Receives the two taps: onCopyListener for tv_copy and onDelListener for tv_del. Neither
     * handler dismisses the popup, so the implementer must call dismiss.
     */
    public interface onClickListener {
        void onCopyListener();

        void onDelListener();
    }
}
