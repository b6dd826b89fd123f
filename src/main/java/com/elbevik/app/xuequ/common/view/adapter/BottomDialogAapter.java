/*
 * Grid adapter for a bottom dialog in which each SendPopItem becomes a common_grid_item_pop_send
 * cell showing the item's name.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.constant.enums.SendPopItem;

import java.util.List;

public class BottomDialogAapter extends BaseAppAdapter<SendPopItem> {
    public BottomDialogAapter(Context context, List<SendPopItem> bottonList) {
        super(context, bottonList);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.common_grid_item_pop_send;
    }

    @Override
    public void onInitView(View view, int position) {

        TextView tvName = get(view, R.id.tv_name);
        tvName.setText(getItem(position).getName());
        // The same drawable is placed above every name: the item chooses only the text, so all
        // cells share one icon.
        Drawable top = ResourcesUtil.getDrawable(context, R.drawable.common_app_icon_1);
        tvName.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
    }
}
