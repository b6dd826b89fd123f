/*
 * Binds each Lesson into a row showing a cover image, a title, an intro and a period label
 * numbered from the row position. The constructor converts a 2dp corner radius to pixels once. For
 * each row, the Glide listener rounds only the top corners of the loaded bitmap before it is
 * shown. The row layout and the view lookups come from BaseListAdapter through getContentView and
 * get.
 */
package com.elbevik.app.xuequ.module.lesson.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.lesson.model.Lesson;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class LessonAdapter extends BaseListAdapter<Lesson> {
    /**
     * Pixel radius for top-corner rounding, computed once from 2dp in the constructor and reused
     * by every row's image callback.
     */
    private int cornerRadius;

    public LessonAdapter(Context context, List<Lesson> list) {
        super(context, list);
        cornerRadius = EnvironmentUtil.dip2px(context, 2.0F);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.list_item_lesson;
    }

    @Override
    public void onInitView(View view, int position) {
        final ImageView cover = get(view, R.id.iv_cover);
        TextView tvPeriod = get(view, R.id.tv_period);
        TextView tvTitle = get(view, R.id.tv_title);
        TextView tvIntro = get(view, R.id.tv_intro);

        Lesson lesson = dataList.get(position);

        // The cover loads with the lesson-list options, and the listener's return values decide
        // whether Glide puts the drawable into the view itself.
        GlideImageUtils.loadImageWithListener(context, lesson.getWeekImgUrl2(), cover, ImageGlideOptionsUtil.optLessonList(context), new RequestListener<BitmapDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide, such as any error image the
                // options define.
                return false;
            }

            @Override
            public boolean onResourceReady(BitmapDrawable resource, Object model, Target<BitmapDrawable> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = BitmapUtil.getRoundCornerImage(resource.getBitmap(), cornerRadius, BitmapUtil.HalfType.TOP);
                if (bitmap != null) {
                    cover.setImageBitmap(bitmap);
                }

                // True tells Glide the rounded bitmap is already set, so Glide does not overwrite
                // it. If rounding returns null, false lets Glide show the unrounded drawable
                // instead.
                return bitmap != null;
            }
        });

        // With no space in the title, indexOf gives -1 and the substring starts at 0, keeping the
        // whole title; "Week1 Colors" becomes "Colors".
        String title = lesson.getTitle();
        // 去掉标题中第一个空格之前的部分
        tvTitle.setText(title.substring(title.indexOf(" ") + 1, title.length()));
        tvIntro.setText(lesson.getContents());
        // The period number comes from list order, position + 1, so the first row shows period 1
        // whatever the lesson's own data says.
        tvPeriod.setText(context.getString(R.string.lesson_periodical, position + 1));
    }
}
