/*
 * Fills each cell of the send popup grid with the item's name and places an icon above the text.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.elbevik.android.common.util.ResourcesUtil;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.constant.enums.SendPopItem;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class SendPopAdapter extends BaseListAdapter<SendPopItem> {

    public SendPopAdapter(Context context, List<SendPopItem> dataList) {
        super(context, dataList);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.grid_item_pop_send;
    }

    @Override
    public void onInitView(View convertView, int position) {
        TextView mTvName = get(convertView, R.id.tv_name);
        mTvName.setText(getItem(position).getName());
        // Every cell gets the same icon whatever the item is; it is set as the top compound
        // drawable at its intrinsic size.
        Drawable top = ResourcesUtil.getDrawable(context, R.drawable.app_icon_1);
        mTvName.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
    }
}
