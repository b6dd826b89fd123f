/*
 * Binds Courseware items into RecyclerView rows with a cover image, a colored type label, a title
 * and a checkbox showing each item's checked flag. Taps go to an OnStudyParkAdapterClick set
 * through setClickListener: a cover tap passes the Courseware, and a row tap passes the item's
 * index in dataList.
 */
package com.elbevik.app.xuequ.task.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.Courseware;

import java.util.List;

public class StudyParkAdapter
        extends BaseRecyclerViewAdapter<Courseware, StudyParkAdapter.ViewHolder> {

    private Context context;

    public StudyParkAdapter(Context c, List<Courseware> entities) {
        super(entities);
        this.context = c;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.task_list_item_courseware,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindDataToItemView(ViewHolder holder, final Courseware item) {
        // This is the first index of an equal element in dataList, or -1 when the item is absent.
        // The row click listener captures it.
        int position = dataList.indexOf(item);

        // Cover images here use the optOffsprKnowledgeList loading options, unlike the search
        // list.
        GlideImageUtils.loadImage(context, item.getPics(), holder.coverImage, ImageGlideOptionsUtil.optOffsprKnowledgeList());

        int typeColorId = AppUtil.getListItemTypeColor(item.getOclassname());
        holder.typeText.setText(context.getString(R.string.common_type_name, item.getOclassname()));
        // The color is a string resource chosen from the class name, and parseColor throws
        // IllegalArgumentException if that resource does not hold a color.
        holder.typeText.setTextColor(Color.parseColor(context.getString(typeColorId)));

        holder.titleText.setText(item.getTitle());

        // The checkbox only displays the flag; taps on it are not written back to the item here.
        holder.checkBox.setChecked(item.isChecked());

        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCoursewareClick(item);
                }
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onPositionClick(position);
                }
            }
        });

    }

    public class ViewHolder extends BaseRecyclerViewAdapter.SparseArrayViewHolder {

        private LinearLayout itemLayout;
        private ImageView coverImage;
        private TextView typeText;
        private TextView titleText;
        private CheckBox checkBox;

        /**
         * Child views are looked up once per holder and then reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            itemLayout = (LinearLayout) getView(R.id.itemLayout);
            coverImage = (ImageView) getView(R.id.iv_courseware_video);
            typeText = (TextView) getView(R.id.tv_type);
            titleText = (TextView) getView(R.id.tv_title);
            checkBox = (CheckBox) getView(R.id.cb_courseware);
        }

    }

    /**
     * This is null until set, and taps are dropped while no listener is set.
     */
    private OnStudyParkAdapterClick clickListener;

    public void setClickListener(OnStudyParkAdapterClick clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnStudyParkAdapterClick {

        /**
         * 点击整行的内容
         *
         * @param position
         */
        void onPositionClick(int position);

        /**
         * 点击课件的图片
         *
         * @param courseware
         */
        void onCoursewareClick(Courseware courseware);
    }

}
