/*
 * Binds each DialogItemInfo to an action row. It sets the row text, applies the color resource
 * when its id is above 0, and hides the divider under the last row.
 */
package com.elbevik.app.xuequ.common.widget.dialogfrag;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.R;

import java.util.List;

/**
 * @Description 底部弹窗 Adapter
 */
public class DialogListAdapter extends BaseAppAdapter<DialogItemInfo> {

    public DialogListAdapter(Context context, List<DialogItemInfo> datas) {
        super(context, datas);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.list_item_action_bottom;
    }

    @Override
    public void onInitView(View convertView, int position) {
        TextView tvActionItem = get(convertView, R.id.tv_action_item);
        DialogItemInfo item = getItem(position);

        tvActionItem.setText(item.getText());
        if (item.getTextColor() > 0) {
            tvActionItem.setTextColor(ResourcesUtil.getColor(context, item.getTextColor()));
        }
        View divider = get(convertView, R.id.bottom_divider);
        // With three items, position 2 hides its divider and positions 0 and 1 show theirs. Both
        // branches set visibility because rows are reused.
        if (position == dataList.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }
}
