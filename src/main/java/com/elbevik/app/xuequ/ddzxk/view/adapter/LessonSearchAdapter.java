/*
 * Binds search-result lessons into list rows. Each row shows a cover, a title, a coloured type
 * label, the file size and either a lock overlay or a play icon. onCreateViewHolder inflates the
 * rows, ViewHolder looks up their views once, and bindDataToItemView fills them per item.
 */
package com.elbevik.app.xuequ.ddzxk.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.ddzxk.R;
import com.elbevik.app.xuequ.ddzxk.model.SearchLesson;

import java.util.List;

public class LessonSearchAdapter extends BaseRecyclerViewAdapter<SearchLesson, LessonSearchAdapter.ViewHolder> {
    public Context context;

    public LessonSearchAdapter(Context context, List<SearchLesson> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public void bindDataToItemView(ViewHolder holder, SearchLesson data) {
        boolean isLocked = data.getIsfree() == 0;//判断用户是否购买
        // Both branches set both views, since a recycled row may still show the previous item's
        // state.
        if(isLocked) {
            holder.lockLayout.setVisibility(View.VISIBLE);
            holder.playIconView.setVisibility(View.GONE);
        } else {
            holder.lockLayout.setVisibility(View.GONE);
            holder.playIconView.setVisibility(View.VISIBLE);
        }

        // 标题
        String title = data.getTitle();
        holder.titleView.setText(title);

        // 文件大小
        String fileSize = data.getFilesize();
        // An empty or missing size shows the unknown-size text rather than an empty placeholder.
        if (!StringUtil.isEmpty(fileSize)) {
            holder.fileSizeView.setText(context.getString(R.string.common_file_size, fileSize));
        } else {
            holder.fileSizeView.setText(context.getString(R.string.ddzxk_file_size_unknown));
        }

        // 文件分类
        String fileType = data.getOclassname();
        // The colour id is read as a string resource and parsed, so it must name colour text such
        // as a hex value; parseColor throws on anything else.
        int color = AppUtil.getListItemTypeColor(fileType);
        holder.fileTypeView.setText(context.getString(R.string.common_type_name, fileType));
        holder.fileTypeView.setTextColor(Color.parseColor(context.getString(color)));

        // 图片封面
        if (!StringUtil.isEmpty(data.getPics())) {
            GlideImageUtils.loadImage(context, data.getPics(), holder.coverView, ImageGlideOptionsUtil.optParkList());
        } else {
            holder.coverView.setImageDrawable(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.ddzxk_list_item_lesson, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseRecyclerViewAdapter.SparseArrayViewHolder {
        public ImageView coverView;
        public ImageView playIconView;
        public TextView titleView;
        public TextView fileTypeView;
        public TextView fileSizeView;
        public View lockLayout;

        /**
         * Views are fetched once at creation, so binding does not search the row each time.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) getView(R.id.iv_cover);
            playIconView = (ImageView) getView(R.id.iv_play);
            titleView = (TextView) getView(R.id.tv_title);
            fileTypeView = (TextView) getView(R.id.tv_file_type);
            fileSizeView = (TextView) getView(R.id.tv_file_size);
            lockLayout = getView(R.id.layout_lock);
        }
    }
}
