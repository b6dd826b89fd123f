/*
 * Shows each kindergarten class as a checkbox whose checked state and label come from the class
 * item, and passes taps to a registered listener as a row position. The adapter never writes the
 * item's check flag itself, so on the next bind the box is reset to whatever isCheck() returns,
 * whatever the user's tap did to it visually.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.module.common.model.KindergartenClass;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class ChooseClassAdapter extends BaseListAdapter<KindergartenClass> {

    /**
     * Stays null until setOnClassCheckListener is called; taps in the meantime are ignored.
     */
    private OnClassCheckListener listener;

    public ChooseClassAdapter(Context context, List<KindergartenClass> dataList) {
        super(context, dataList);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.list_item_choose_class;
    }

    @Override
    public void onInitView(View convertView, final int position) {
        CheckBox mCbClass = get(convertView, R.id.cb_class);
        KindergartenClass clazz = getItem(position);
        // Restores the model's state on every bind, which also overrides the visual toggle a
        // recycled or just-tapped checkbox may carry.
        mCbClass.setChecked(clazz.isCheck());
        mCbClass.setText(clazz.getVirtualClassName());
        // A new click listener is attached on each bind so that it captures this row's position
        // instead of one left over from a recycled view.
        mCbClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClassChecked(position);
                }
            }
        });
    }

    public void setOnClassCheckListener(OnClassCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a tapped class row, given the row's position in the adapter's list.
     */
    public interface OnClassCheckListener {
        void onClassChecked(int position);
    }
}
