/*
 * Shows each kindergarten class name as a text row, coloured according to the item's check flag. A
 * checked class gets one fixed colour, and an unchecked class gets a colour state list, so its
 * text colour can follow the view's state.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.module.common.model.KindergartenClass;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class ClassSelectAdapter extends BaseListAdapter<KindergartenClass> {

    public ClassSelectAdapter(Context context, List<KindergartenClass> dataList) {
        super(context, dataList);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.list_item_class_select;
    }

    @Override
    public void onInitView(View convertView, int position) {
        TextView tvClassName = (TextView) convertView.findViewById(R.id.tv_class_name);
        KindergartenClass clazz = dataList.get(position);
        tvClassName.setText(clazz.getVirtualClassName());
        if (clazz.isCheck()) {
            // The colour resource is read as a string and parsed into a colour int, which gives a
            // single colour with no state variants.
            tvClassName.setTextColor(Color.parseColor(context.getString(R.color.common_bg_color_red_btn)));
        } else {
            // The colour state list is loaded from a drawable-folder resource id, and its colour
            // changes with the view's pressed or selected state.
            tvClassName.setTextColor(context.getResources().getColorStateList(R.drawable.text_class_select_bg));
        }
    }
}
