/*
 * Shows SearchLesson results in a RecyclerView, reusing the lesson-list row layout.
 * onCreateViewHolder goes through createItemViewHolder, which inflates the row and builds a
 * SearchViewHolder that finds its child views once. The base adapter then hands each holder and
 * item to bindDataToItemView, which casts both and delegates to bindLesson. Free status is an int
 * here, and covers load with the park-list Glide options.
 */
package com.elbevik.app.xuequ.module.lesson.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.lesson.model.SearchLesson;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class LessonSearchAdapter extends BaseRecyclerViewAdapter {
    /**
     * Used for string resources and image loading, because the base constructor receives only the
     * data list.
     */
    private Context context;

    public LessonSearchAdapter(Context context, List<SearchLesson> data) {
        super(data);
        this.context = context;
    }

    /**
     * Looks up the row's child views once at construction, so each bind only sets values on cached
     * references.
     */
    static class SearchViewHolder extends SparseArrayViewHolder {
        ImageView coverView;
        ImageView playIcon;
        TextView titleView;
        TextView typeView;
        TextView sizeView;
        View lockLayout;

        public SearchViewHolder(View itemView) {
            super(itemView);
            coverView = getView(R.id.iv_cover);
            playIcon = getView(R.id.iv_play);
            titleView = getView(R.id.tv_title);
            typeView = getView(R.id.tv_file_type);
            sizeView = getView(R.id.tv_file_size);
            lockLayout = getView(R.id.layout_lock);
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself; attaching here as
     * well would add it twice.
     */
    public SearchViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_lesson_list, parent, false);
        return new SearchViewHolder(itemView);
    }

    @Override
    protected void bindDataToItemView(SparseArrayViewHolder holder, Object item) {
        // Both casts hold only because every holder comes from createItemViewHolder and the
        // constructor takes a SearchLesson list; any other type would throw ClassCastException.
        bindLesson((SearchViewHolder) holder, (SearchLesson) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Routing creation through createItemViewHolder guarantees that every holder is a
        // SearchViewHolder, which the cast in bindDataToItemView needs.
        return createItemViewHolder(parent, viewType);
    }

    protected void bindLesson(final SearchViewHolder holder, SearchLesson lesson) {
        // An isfree value of 0 locks the row; any other number shows the play icon.
        boolean isLocked = lesson.getIsfree() == 0;
        if (isLocked) {
            holder.lockLayout.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.GONE);
        } else {
            holder.lockLayout.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);
        }
        String title = lesson.getTitle();
        holder.titleView.setText(title);

        String size = lesson.getFilesize();
        // A null or empty size shows the "unknown" string instead of a formatted blank.
        holder.sizeView.setText(StringUtil.isEmpty(size) ? context.getString(R.string.lesson_file_size_unknown) :
                context.getString(R.string.lesson_file_size, size));

        String type = lesson.getOclassname();
        int color = AppUtil.getListItemTypeColor(type);
        holder.typeView.setText(context.getString(R.string.lesson_type_name, type));
        // The type colour is a string resource parsed by Color.parseColor, which throws on text it
        // cannot parse.
        holder.typeView.setTextColor(Color.parseColor(context.getString(color)));
        if (!StringUtil.isEmpty(lesson.getPics())) {
            GlideImageUtils.with(context, lesson.getPics(), holder.coverView, ImageGlideOptionsUtil.optParkList());
        } else {
            // Clearing the drawable stops a recycled holder from keeping the previous result's
            // cover.
            holder.coverView.setImageDrawable(null);
        }
    }
}
