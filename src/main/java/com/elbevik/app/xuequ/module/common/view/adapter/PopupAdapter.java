/*
 * Shows a grid of text options in a popup and highlights one of them with an "on" background,
 * while every other option gets the "off" background.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class PopupAdapter extends BaseListAdapter<String> {

    /**
     * A 1-based index into the list; 0, or any value above the list size, leaves every cell
     * unhighlighted.
     */
    private int selectedPosition;

    public PopupAdapter(Context context, List<String> dataList, int selectedPosition) {
        super(context, dataList);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getContentView(int position) {
        return R.layout.grid_item_popup;
    }

    @Override
    public void onInitView(View convertView, int position) {
        TextView tvCbPop = get(convertView, R.id.cb_popup);
        tvCbPop.setText(dataList.get(position));
        // For example, with selectedPosition 3 the cell at index 2 is highlighted.
        if (selectedPosition == position + 1) {
            tvCbPop.setBackgroundResource(R.drawable.checkbox_courseware_bg_on);
        } else {
            tvCbPop.setBackgroundResource(R.drawable.checkbox_courseware_bg_off);
        }
    }
}
