/*
 * Fills a two-column grid of HomeRecomment items, each with a square picture loaded through Glide,
 * a title and a briefing line. Every position uses grid_item_home_music, and the context and
 * dataList come from BaseListAdapter.
 */
package com.elbevik.app.xuequ.module.frame.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class MusicGridAdapter extends BaseListAdapter<HomeRecomment> {

    public MusicGridAdapter(Context context, List<HomeRecomment> list) {
        super(context, list);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.grid_item_home_music;
    }

    @Override
    public void onInitView(View view, int position) {
        ImageView ivMusicPic = get(view, R.id.iv_music_pic);
        TextView tvMusicTitle = get(view, R.id.tv_music_title);
        TextView tvMusicSecondTitle = get(view, R.id.tv_music_second_title);

        // Reads dataList directly, so position must be within its bounds.
        final HomeRecomment item = dataList.get(position);

        // The square size leaves three gaps of dip2px(context, 10). With a 1080 px screen and
        // dip2px returning 30, w = h = (1080 - 90) / 2 = 495 px.
        int w = (EnvironmentUtil.screenWidth(context) - EnvironmentUtil.dip2px(context, 10) * 3) / 2;
        int h = w;
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(w, h);
        ivMusicPic.setLayoutParams(rlp);
        GlideImageUtils.with(context, item.getPic(), ivMusicPic, ImageGlideOptionsUtil.optLessonList(context));
        tvMusicTitle.setText(item.getTitle());
        tvMusicSecondTitle.setText(item.getBriefing());
    }

}
