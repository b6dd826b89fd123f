/*
 * Grid adapter for a multi-select popup that shows only each OperatePopItem's name in a
 * common_grid_item_select_pop cell, with no icon and no divider.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;

import java.util.List;

public class MultiSelPopAdapter extends BaseAppAdapter<OperatePopItem> {

    public MultiSelPopAdapter(Context context, List<OperatePopItem> dataList) {
        super(context, dataList);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.common_grid_item_select_pop;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView tvName = get(view, R.id.tv_name);
        tvName.setText(dataList.get(position).getName());
    }
}
