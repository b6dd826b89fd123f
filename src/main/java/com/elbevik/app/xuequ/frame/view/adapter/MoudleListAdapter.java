/*
 * Binds home module entries into tiles that show only a cover image. Both loading paths pass the
 * same gray circle drawable to the image options.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.model.HomeItemBean;

import java.util.List;

public class MoudleListAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolder> {

    public Context appContext;

    public MoudleListAdapter(Context context, List<HomeItemBean> data) {
        super(R.layout.frame_recycler_item_module, data);
        appContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeItemBean item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // AppUtil.isGif on the cover URL picks the path: GIF covers go through loadBitmap with the
        // GIF options, and all other covers go through loadImage with the still-image options.
        if (AppUtil.isGif(item.getCoverUrl())) {
            GlideImageUtils.loadBitmap(appContext, item.getCoverUrl(), imageView, ImageGlideOptionsUtil.optImageWithGIF(R.drawable.frame_home_circle_gray_bg));
        } else {
            GlideImageUtils.loadImage(appContext, item.getCoverUrl(), imageView, ImageGlideOptionsUtil.optImageWithImage(R.drawable.frame_home_circle_gray_bg));
        }
    }
}
