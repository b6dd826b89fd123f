/*
 * Fills a grid of music recommendations, each with a square cover, a title and a briefing line
 * below it.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.model.HomeRecomment;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.frame.R;

import java.util.List;

public class HomeMusicAdapter extends BaseAppAdapter<HomeRecomment> {

    public HomeMusicAdapter(Context context, List<HomeRecomment> list) {
        super(context, list);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.frame_grid_item_home_music;
    }

    @Override
    public void onInitView(View convertView, int position) {
        ImageView ivMusicPic = (ImageView) get(convertView, R.id.iv_music_pic);
        TextView tvMusicTitle = (TextView) get(convertView, R.id.tv_music_title);
        TextView tvMusicSecondTitle = (TextView) get(convertView, R.id.tv_music_second_title);

        // The row's data is read from dataList by position, so the position must be within the
        // list.
        HomeRecomment _homeRecomment = dataList.get(position);
        // Two columns share the screen width after three 10dp gaps. On a 1080px screen at density
        // 3 that is (1080-90)/2=495px, used for both width and height to keep the cover square.
        int width = (EnvironmentUtil.getScreenWidth(context) - EnvironmentUtil.dip2px(context, 10) * 3) / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        ivMusicPic.setLayoutParams(layoutParams);

        GlideImageUtils.loadImage(context, _homeRecomment.getPic(), ivMusicPic, ImageGlideOptionsUtil.optLessonList(context));
        tvMusicTitle.setText(_homeRecomment.getTitle());
        tvMusicSecondTitle.setText(_homeRecomment.getBriefing());
    }

}
