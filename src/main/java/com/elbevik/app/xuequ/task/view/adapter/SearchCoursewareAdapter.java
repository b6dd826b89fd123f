/*
 * Binds Courseware search results into RecyclerView rows, each with a cover image, a colored type
 * label, a title and a checkbox that shows the item's checked flag. Items flagged as top also show
 * a header above the entry with their category text. Taps go to an OnCourseAdapterClick set
 * through setClickListener: a cover tap passes the Courseware itself, and a row tap passes its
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

public class SearchCoursewareAdapter
        extends BaseRecyclerViewAdapter<Courseware, SearchCoursewareAdapter.ViewHolder> {

    /**
     * Used to inflate rows, load images and read string resources.
     */
    private Context context;

    public SearchCoursewareAdapter(Context c, List<Courseware> entities) {
        super(entities);
        this.context = c;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.task_list_item_search_courseware,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindDataToItemView(ViewHolder holder, final Courseware item) {
        // indexOf returns the first equal element, so duplicates share the first index, and an
        // item not in dataList gives -1. The row click listener below captures this value.
        int position = dataList.indexOf(item);
        if (item.isTop()) {
            // Shows the header for top items. The v_live view is hidden only when the header
            // belongs to the item at index 0, and is shown for later headers.
            holder.liveView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.courseLayout.setVisibility(View.VISIBLE);
            holder.courseTitle.setText(item.getFenlei());
        } else {
            // The header must be hidden here because holders are reused; a holder that last showed
            // a top item would otherwise keep its header.
            holder.courseLayout.setVisibility(View.GONE);
        }

        GlideImageUtils.loadImage(context, item.getPics(), holder.coverImage, ImageGlideOptionsUtil.optUserHead());

        int typeColorId = AppUtil.getListItemTypeColor(item.getOclassname());
        holder.typeText.setText(context.getString(R.string.common_type_name, item.getOclassname()));
        // The color is a string resource chosen by class name, and Color.parseColor throws
        // IllegalArgumentException if that string is not a color.
        holder.typeText.setTextColor(Color.parseColor(context.getString(typeColorId)));

        holder.titleText.setText(item.getTitle());

        // The checkbox only displays item.isChecked(); nothing here writes a tap back to the item.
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

        private LinearLayout itemLayout, courseLayout;
        private View liveView;
        private TextView courseTitle;
        private ImageView coverImage;
        private TextView typeText;
        private TextView titleText;
        private CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);

            itemLayout = (LinearLayout) getView(R.id.itemLayout);
            courseLayout = (LinearLayout) getView(R.id.layout_course);

            liveView = getView(R.id.v_live);

            courseTitle = (TextView) getView(R.id.tv_course_title);
            coverImage = (ImageView) getView(R.id.iv_courseware_video);
            typeText = (TextView) getView(R.id.tv_type);
            titleText = (TextView) getView(R.id.tv_title);
            checkBox = (CheckBox) getView(R.id.cb_courseware);
        }

    }

    /**
     * This is null until setClickListener is called, and both handlers check it, so taps are
     * ignored until then.
     */
    private OnCourseAdapterClick clickListener;

    public void setClickListener(OnCourseAdapterClick clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnCourseAdapterClick {

        /**
         * 点击整行的事件
         *
         * @param position
         */
        void onPositionClick(int position);

        /**
         * 点击课件图片
         *
         * @param courseware
         */
        void onCoursewareClick(Courseware courseware);
    }

}
