/*
 * RecyclerView adapter built on BaseQuickAdapter that shows each KindergartenClass as a checkbox
 * labelled with its virtual class name.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.model.KindergartenClass;

import java.util.List;

public class SelectClassAdapter extends BaseQuickAdapter<KindergartenClass, BaseViewHolder> {

    public SelectClassAdapter(@Nullable List<KindergartenClass> data) {
        super(R.layout.common_list_item_choose_class, data);
    }

    @Override
    public void convert(BaseViewHolder helper, KindergartenClass item) {
        CheckBox checkBox = helper.getView(R.id.cb_class);
        checkBox.setText(item.getVirtualClassName());
        // The box mirrors the item's check flag at bind time; ticking the box does not write back
        // to the item here.
        checkBox.setChecked(item.isCheck());
    }
}
