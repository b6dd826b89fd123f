/*
 * Grid adapter listing type names as popup cells, with one cell marked as selected by its
 * background.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;

import java.util.List;

public class CoursewareSelectTypeAdapter extends BaseAppAdapter<String> {

    private int index;

    public CoursewareSelectTypeAdapter(Context context, List<String> dataList, int index) {
        super(context, dataList);
        this.index = index;
    }

    @Override
    public int getContentView(int position) {
        return R.layout.common_grid_item_popup;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView cbPopup = get(view, R.id.cb_popup);
        cbPopup.setText(dataList.get(position));

        // index counts from 1 while position counts from 0. Index 2 highlights position 1, the
        // second cell, and index 0 highlights none.
        if (index == position + 1) {
            cbPopup.setBackgroundResource(R.drawable.common_selector_cb_courseware_bg_on);
        } else {
            cbPopup.setBackgroundResource(R.drawable.common_selector_cb_courseware_bg_off);
        }
    }
}
