/*
 * Shows a list of areas as rows with a name and a checkbox, and reports row taps to one optional
 * listener. onCreateViewHolder always inflates the same item layout into this class's ViewHolder.
 * bindDataToItemView casts the holder and the item to ViewHolder and Area, so every list element
 * must be an Area.
 */
package com.elbevik.app.xuequ.module.account.view.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.model.Area;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class AreaSeletorAdapter extends BaseRecyclerViewAdapter {

    /**
     * Null until set, and taps are ignored while it is null.
     */
    private OnAreaSelectedListener listener;

    public AreaSeletorAdapter(List dataList) {
        super(dataList);
    }

    @Override
    public void bindDataToItemView(SparseArrayViewHolder holder, Object uiBean) {
        bindAreaItem((ViewHolder) holder,(Area)uiBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but does not choose a layout, so every row uses list_item_area.
        return inflateViewHolder(parent, viewType);
    }

    protected void bindAreaItem(ViewHolder holder,final Area area) {
        holder.areaNameView.setText(area.getName());
        // The checkbox only mirrors area.isChecked, and a row tap does not toggle it here; a
        // change shows only once the Area's state changes and the row is bound again.
        holder.stateCheckBox.setChecked(area.isChecked());

        // A new listener is set on every bind and captures this row's Area, so a reused row
        // reports the item it now shows.
        holder.areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onAreaSelected(area);
                }
            }
        });
    }

    public class ViewHolder extends SparseArrayViewHolder {
        TextView areaNameView;
        CheckBox stateCheckBox;
        View areaLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            areaNameView = getView(R.id.tv_area_name);
            stateCheckBox = getView(R.id.cb_area_state);
            areaLayout = getView(R.id.area_layout);
        }
    }

    /**
     * attachToRoot is false so the RecyclerView can add the view itself, while the parent still
     * supplies the layout params.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_area, parent, false);
        return new ViewHolder(view);
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener){
        this.listener = listener;
    }

    public interface OnAreaSelectedListener{
        void onAreaSelected(Area area);
    }
}
