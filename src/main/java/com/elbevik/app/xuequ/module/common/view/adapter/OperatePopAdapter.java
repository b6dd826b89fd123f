/*
 * Builds cells for a popup menu of operations, each with an icon, a name and a divider line. The
 * icon resource id and the name both come from the OperatePopItem.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class OperatePopAdapter extends BaseListAdapter<OperatePopItem> {

    public OperatePopAdapter(Context context, List<OperatePopItem> dataList) {
        super(context, dataList);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.grid_item_operate_pop;
    }

    @Override
    public void onInitView(View convertView, int position) {
        View line = get(convertView, R.id.line);
        ImageView mIvIcon = get(convertView, R.id.iv_icon);
        TextView mTvName = get(convertView, R.id.tv_name);
        OperatePopItem operatePopItem = dataList.get(position);
        // The first cell's divider is made INVISIBLE rather than GONE, so it keeps its space and
        // the first cell stays the same size as the others.
        if (position == 0) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        int icon = operatePopItem.getValue();
        // A value of 0 is treated as no icon, and the default drawable is shown in its place; any
        // other value is used directly as a drawable resource id.
        if (icon == 0) {
            mIvIcon.setImageResource(R.drawable.dot_comment_talk);
        } else {
            mIvIcon.setImageResource(icon);
        }
        mTvName.setText(operatePopItem.getName());
    }
}
