/*
 * Fills each popup grid cell with the name of its OperatePopItem and nothing else; icons and
 * values on the item are not shown.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class SelectPopAdapter extends BaseListAdapter<OperatePopItem> {

    public SelectPopAdapter(Context context, List<OperatePopItem> dataList) {
        super(context, dataList);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.grid_item_select_pop;
    }

    @Override
    public void onInitView(View convertView, int position) {
        TextView mTvName = get(convertView, R.id.tv_name);
        mTvName.setText(dataList.get(position).getName());
    }
}
