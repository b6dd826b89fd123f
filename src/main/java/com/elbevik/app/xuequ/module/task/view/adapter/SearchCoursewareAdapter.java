/*
 * Binds courseware search results to RecyclerView rows. Each row shows a cover image, a type label
 * colored by class name, a title and a check state read from the item. Items flagged as top also
 * reveal a group header with the category name, and the divider above that header is hidden on the
 * first row. Taps on the cover and on the row go to the OnCourseAdapterClick given to
 * setOnCourseAdapterClick. If none is set, taps do nothing.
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

/**
 * 搜索课件列表
 *
 */

public class SearchCoursewareAdapter extends BaseRecyclerViewAdapter<Courseware, SearchCoursewareAdapter.ViewHolder> {

    private Context context;
    private OnCourseAdapterClick onAdapterClick;

    public SearchCoursewareAdapter(Context context, List<Courseware> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    protected void bindDataToItemView(SearchCoursewareAdapter.ViewHolder holder, final Courseware item) {
        // The position is found with indexOf, which uses equals. If two items are equal, both
        // report the first index.
        final int position = dataList.indexOf(item);
        if (item.isTop()) {
            // The divider separates groups, so it is hidden when the first group starts at row 0.
            holder.line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.courseLayout.setVisibility(View.VISIBLE);
            holder.courseTitle.setText(item.getFenlei());
        } else {
            // The header is hidden explicitly, so that a recycled holder does not keep one from a
            // top item.
            holder.courseLayout.setVisibility(View.GONE);
        }
        GlideImageUtils.with(context, item.getPics(), holder.voideImg, ImageGlideOptionsUtil.optUserHead());
        // The result is a string resource id whose text Color.parseColor reads, for example a
        // "#RRGGBB" value.
        int colorId = AppUtil.getListItemTypeColor(item.getOclassname());
        holder.typeName.setText(context.getString(R.string.lesson_type_name, item.getOclassname()));
        holder.typeName.setTextColor(Color.parseColor(context.getString(colorId)));
        holder.coursewareTitle.setText(item.getTitle());
        // The box only mirrors item.isChecked. Changing the state is left to the listener, which
        // receives the row position.
        holder.checkBox.setChecked(item.isChecked());
        holder.voideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onAdapterClick) {
                    onAdapterClick.onVideoClick(item);
                }
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onAdapterClick) {
                    onAdapterClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated against the parent without attaching it, so the RecyclerView's
        // layout params apply.
        View contentView = inflater.inflate(R.layout.list_item_search_courseware, parent, false);
        return new ViewHolder(contentView);
    }

    public void setOnCourseAdapterClick(OnCourseAdapterClick onAdapterClick) {
        this.onAdapterClick = onAdapterClick;
    }

    public interface OnCourseAdapterClick {
        void onItemClick(int position);

        void onVideoClick(Courseware item);
    }

    /**
     * Looks up every child view once per holder through SparseArrayViewHolder.getView, so binding
     * does not search the tree again.
     */
    class ViewHolder extends SparseArrayViewHolder {

        LinearLayout itemLayout;
        LinearLayout courseLayout;
        View line;
        TextView courseTitle;
        ImageView voideImg;
        TextView typeName;
        TextView coursewareTitle;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) getView(R.id.itemLayout);
            courseLayout = (LinearLayout) getView(R.id.layout_course);
            line = getView(R.id.v_live);
            courseTitle = (TextView) getView(R.id.tv_course_title);
            voideImg = (ImageView) getView(R.id.iv_courseware_video);
            typeName = (TextView) getView(R.id.tv_type);
            coursewareTitle = (TextView) getView(R.id.tv_title);
            checkBox = (CheckBox) getView(R.id.cb_courseware);
        }
    }
}
