/*
 * Binds a RecyclerView list of courseware entries, each with a cover picture, a colored category
 * label, a title and a check box mirroring the entry's checked flag. BaseRecyclerViewAdapter holds
 * dataList and passes each holder with its item to bindDataToItemView; ViewHolder looks up its
 * child views once, in its constructor, through the base holder's getView. Taps on the cover and
 * on the whole row go out through OnStudyParkAdapterClick, and nothing happens while no listener
 * is set.
 */
package com.elbevik.app.xuequ.module.task.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.task.model.Courseware;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class StudyParkAdapter extends BaseRecyclerViewAdapter<Courseware, StudyParkAdapter.ViewHolder> {

    private Context context;
    private OnStudyParkAdapterClick onStudyParkAdapterClick;

    public StudyParkAdapter(Context context, List<Courseware> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    protected void bindDataToItemView(final ViewHolder holder, final Courseware data) {
        // The position is found by searching dataList with equals, so for two equal entries both
        // rows report the first index, and an item not in the list reports -1.
        final int position = dataList.indexOf(data);
        GlideImageUtils.with(context, data.getPics(), holder.voideImg, ImageGlideOptionsUtil.optOffsprKnowledgeList());
        // The category name maps to a string resource holding a color code, which Color.parseColor
        // turns into the label color; a string it cannot parse makes it throw
        // IllegalArgumentException.
        int typeId = AppUtil.getListItemTypeColor(data.getOclassname());
        String type = data.getOclassname();
        holder.typeName.setText(context.getString(R.string.lesson_type_name, type));
        holder.typeName.setTextColor(Color.parseColor(context.getString(typeId)));
        holder.title.setText(data.getTitle());
        // The check box only mirrors isChecked here and gets no listener, so its state changes
        // only when the entry's flag changes and the row is bound again.
        holder.checkBox.setChecked(data.isChecked());

        holder.voideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStudyParkAdapterClick != null) {
                    onStudyParkAdapterClick.onVideoClick(data);
                }
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStudyParkAdapterClick != null) {
                    onStudyParkAdapterClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_courseware, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewAdapter.SparseArrayViewHolder {

        LinearLayout itemLayout;
        ImageView voideImg;
        TextView typeName, title;
        CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) getView(R.id.itemLayout);
            voideImg = (ImageView) getView(R.id.iv_courseware_video);
            typeName = (TextView) getView(R.id.tv_type);
            title = (TextView) getView(R.id.tv_title);
            checkBox = (CheckBox) getView(R.id.cb_courseware);
        }
    }

    public interface OnStudyParkAdapterClick{
        void onVideoClick(Courseware courseware);
        void onItemClick(int position);
    }

    public void setOnStudyParkAdapterClick(OnStudyParkAdapterClick onStudyParkAdapterClick) {
        this.onStudyParkAdapterClick = onStudyParkAdapterClick;
    }
}
