/*
 * Grid adapter for an operation popup in which each OperatePopItem shows an icon, its name, and a
 * divider line before it.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;

import java.util.List;

public class OperatePopGridAdapter extends BaseAppAdapter<OperatePopItem> {
    public OperatePopGridAdapter(Context context, List<OperatePopItem> dataList) {
        super(context, dataList);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.common_grid_item_operate_pop;
    }

    @Override
    public void onInitView(View view, int position) {
        View vLine = get(view, R.id.line);
        ImageView ivIcon = get(view, R.id.iv_icon);
        TextView tvName = get(view, R.id.tv_name);
        OperatePopItem operatePopItem = dataList.get(position);
        // The first cell has nothing before it, so its divider is made invisible but still takes
        // up its space, which keeps the cells aligned.
        if (position == 0) {
            vLine.setVisibility(View.INVISIBLE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
        // getValue holds a drawable resource id. 0 means none, and the comment dot icon is used
        // instead.
        int value = operatePopItem.getValue();
        if (value != 0) {
            ivIcon.setImageResource(value);
        } else {
            ivIcon.setImageResource(R.drawable.common_dot_comment_talk);
        }
        tvName.setText(operatePopItem.getName());
    }
}
