/*
 * Renders notice rows for LessonList items with a coloured type label, a title and a short intro.
 * Taps on the play area are forwarded to an ItemClickListener together with the row position. The
 * listener is stored by setListener and read only when a click happens.
 */
package com.elbevik.app.xuequ.module.lesson.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.module.lesson.model.LessonList;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class LessonNoticeAdapter extends BaseListAdapter<LessonList> {

    /**
     * Read at click time, not at bind time, so it can be set or replaced after rows are already
     * bound.
     */
    private ItemClickListener listener;

    public LessonNoticeAdapter(Context context, List<LessonList> list) {
        super(context, list);
    }

    @Override
    public int getContentView(final int position) {
        return R.layout.list_item_lesson_notice;
    }

    @Override
    public void onInitView(View view, final int position) {
        TextView tvType = get(view, R.id.tv_type);
        TextView tvTitle = get(view, R.id.tv_title);
        TextView tvIntro = get(view, R.id.tv_intro);
        View layoutPlay = get(view, R.id.layout_play);

        LessonList lesson = dataList.get(position);
        String type = lesson.getOclassname();
        int typeColor = AppUtil.getListItemTypeColor(type);
        tvType.setText(context.getString(R.string.lesson_type_name, type));
        tvType.setTextColor(Color.parseColor(context.getString(typeColor)));

        String title = lesson.getTitle();
        // Missing titles and intros are written as empty text, so every bind overwrites whatever
        // the reused row showed before.
        tvTitle.setText(StringUtil.isEmpty(title) ? "" : title);

        String content = lesson.getShortcontent();
        tvIntro.setText(StringUtil.isEmpty(content) ? "" : content);

        // A fresh click listener is attached on each bind and captures this bind's position, so a
        // reused view reports the item it currently shows.
        layoutPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the row whose play area was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
