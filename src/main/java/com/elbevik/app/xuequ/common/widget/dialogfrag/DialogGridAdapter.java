/*
 * Binds each DialogItemInfo to a grid cell by setting the name, the icon resource and an optional
 * top margin above the name.
 */
package com.elbevik.app.xuequ.common.widget.dialogfrag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.R;

import java.util.List;

/**
 * @Description 通用Grid Adapter
 */

public class DialogGridAdapter extends BaseAppAdapter<DialogItemInfo> {

    public DialogGridAdapter(Context context, List<DialogItemInfo> datas) {
        super(context, datas);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.grid_item_growpath_send;
    }

    @Override
    public void onInitView(View convertView, int position) {
        TextView mName = get(convertView, R.id.tv_name);
        ImageView mIcon = get(convertView, R.id.iv_icon);
        DialogItemInfo bean = getItem(position);

        mName.setText(bean.getText());
        mIcon.setImageResource(bean.getIamgValue());
        // Cells are reused, so the name's original layout params are cached in a tag on the first
        // bind and restored for items without a margin. Otherwise a margin set for one item would
        // carry over to the next.
        if (mName.getTag(R.id.tv_name) == null) {
            mName.setTag(R.id.tv_name, mName.getLayoutParams());
        }
        if (bean.getTaxtMargin() > 0) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(mName.getLayoutParams());
            // For example, taxtMargin 20 gives a 20-pixel top margin on a fresh copy of the
            // params; a later item with 0 gets the cached params back.
            layoutParams.setMargins(0, bean.getTaxtMargin(), 0, 0);
            mName.setLayoutParams(layoutParams);
        } else {
            mName.setLayoutParams((ViewGroup.LayoutParams) mName.getTag(R.id.tv_name));
        }
    }
}
