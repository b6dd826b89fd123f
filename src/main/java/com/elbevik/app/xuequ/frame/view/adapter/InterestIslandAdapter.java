/*
 * Binds interest-island entries into cards with a sized cover image, a view count, a title and
 * content text.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.model.InterestIsland;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class InterestIslandAdapter extends BaseQuickAdapter<InterestIsland, BaseViewHolder> {

    public Context appContext;

    public int itemWidth;

    public int itemHeight;


    public InterestIslandAdapter(Context context, @Nullable List<InterestIsland> data) {
        super(R.layout.frame_recycler_item_interest_island, data);
        appContext = context;
        // The size is computed once at construction: half the screen width after 50dp of margins,
        // with a height of 0.56 times that width. On a 1080px screen at density 3 that is
        // (1080-150)/2=465px wide and (int)260.4=260px high.
        itemWidth = (EnvironmentUtil.getScreenWidth(appContext) - EnvironmentUtil.dip2px(appContext, 50)) / 2;
        itemHeight = (int) (itemWidth * 0.56);
    }

    @Override
    public void convert(BaseViewHolder helper, InterestIsland item) {
        RoundedImageView pic = helper.getView(R.id.iv_pic);
        // The image's existing layout params are changed in place, so any other params from the
        // layout are kept.
        ViewGroup.LayoutParams layoutParams = pic.getLayoutParams();
        layoutParams.height = itemHeight;
        layoutParams.width = itemWidth;
        pic.setLayoutParams(layoutParams);
        GlideImageUtils.loadImage(appContext, item.getCoverUrl(), pic, ImageGlideOptionsUtil.optCourseImageDefWithColor());
        helper.setText(R.id.tv_view_count, item.getItemtViewCount());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getContent());
    }
}
