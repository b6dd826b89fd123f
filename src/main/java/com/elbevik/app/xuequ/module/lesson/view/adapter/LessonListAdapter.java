/*
 * Fills one lesson-list row per LessonList item with a title, a file size text, a type label
 * coloured by its type name, a cover image, and either a lock overlay or a play icon. Free status
 * is read as a string. Each branch sets both visibility states and either loads or clears the
 * cover, so a reused row never keeps the previous item's lock, icon or image.
 */
package com.elbevik.app.xuequ.module.lesson.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.lesson.model.LessonList;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class LessonListAdapter extends BaseListAdapter<LessonList> {

    public LessonListAdapter(Context context, List<LessonList> list) {
        super(context, list);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.list_item_lesson_list;
    }

    @Override
    public void onInitView(View view, int position) {
        ImageView ivCover = get(view, R.id.iv_cover);
        ImageView ivPlay = get(view, R.id.iv_play);
        TextView tvTitle = get(view, R.id.tv_title);
        TextView tvFileType = get(view, R.id.tv_file_type);
        TextView tvFileSize = get(view, R.id.tv_file_size);
        View layoutLock = get(view, R.id.layout_lock);

        LessonList item = dataList.get(position);

        // Only the exact string "0" locks the row; null or any other value shows the play icon.
        if ("0".equals(item.getIsfree())) {
            layoutLock.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
        } else {
            layoutLock.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(item.getTitle());

        String size = item.getMobileFileSize();
        // A null or empty size falls back to the "unknown" string instead of formatting a blank
        // value into the size text.
        tvFileSize.setText(StringUtil.isEmpty(size) ? context.getString(R.string.lesson_file_size_unknown) :
                context.getString(R.string.lesson_file_size, size));
        String type = item.getOclassname();
        // The colour lookup returns a string resource id whose text is handed to Color.parseColor,
        // which throws IllegalArgumentException if the text is not a colour it can parse.
        int color = AppUtil.getListItemTypeColor(type);
        tvFileType.setText(context.getString(R.string.lesson_type_name, type));
        tvFileType.setTextColor(Color.parseColor(context.getString(color)));
        if (!StringUtil.isEmpty(item.getPics())) {
            GlideImageUtils.loadImage(context, item.getPics(), ivCover, ImageGlideOptionsUtil.getReadListPoster());
        } else {
            // Clearing the drawable keeps a reused row from showing the previous item's cover when
            // this item has no picture.
            ivCover.setImageDrawable(null);
        }
    }
}
