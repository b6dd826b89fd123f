/*
 * A small popup offering copy and delete actions, inflated from common_popup_cop_del. The
 * constructor configures and inflates the window and caches the two TextViews. show then binds the
 * caller's onClickListener to them and places the window relative to an anchor view. The stored
 * Activity is what show passes to EnvironmentUtil.dip2px when it works out the vertical offset.
 */
package com.elbevik.app.xuequ.common.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;

import java.util.ArrayList;
import java.util.List;

public class CopDelPopupWindow extends PopupWindow {

    private TextView tvCopy;
    private TextView tvDel;

    public List<OperatePopItem> operatePopItems = new ArrayList<OperatePopItem>();

    private View view;
    private Activity activity;
    private Context context;

    @SuppressWarnings("deprecation")
    public CopDelPopupWindow(Context context, Activity activity, int width, int height, List<OperatePopItem> operatePopItems) {
        super();


        this.context = context;
        this.activity = activity;
        this.operatePopItems = operatePopItems;

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // 设置弹出窗体的宽和高
        setWidth(width);
        setHeight(height);

        // An empty BitmapDrawable gives the window a non-null background. PopupWindow needs one on
        // older Android releases before outside touches or Back will dismiss it.
        setBackgroundDrawable(new BitmapDrawable());

        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.common_popup_cop_del, null);

        setContentView(view);
        // initView must run after the inflation because it looks up both TextViews inside view,
        // and show calls methods on them without a null check.
        initView();
    }


    private void initView() {
        tvCopy = (TextView) view.findViewById(R.id.tv_copy);
        tvDel = (TextView) view.findViewById(R.id.tv_del);
    }

    public interface onClickListener {
        void onCopyListener();

        void onDelListener();
    }

    @SuppressLint("NewApi")
    public void show(final View parent, final onClickListener onClickListener) {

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
        // The x offset shifts the window right by its own width. The y offset lifts it above the
        // anchor's bottom edge by the anchor height plus EnvironmentUtil.dip2px(activity, 56). For a
        // 100 px tall anchor and a result of 150, the window moves up 250 px.
        this.showAsDropDown(parent, getWidth(), -(parent.getHeight() + EnvironmentUtil.dip2px(activity, 56)));
    }


}
