/*
 * Fills each row of a music list with the entry's title, its content text as a description, a
 * cover picture loaded from the entry's URL, and a local GIF animation that is the same for every
 * row.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.model.HomeItemMusicInfoBean;

import java.util.List;

public class MusicListAdapter extends BaseQuickAdapter<HomeItemMusicInfoBean, BaseViewHolder> {

    /**
     * Kept from construction and handed to every image load in convert.
     */
    public Context context;

    public MusicListAdapter(Context context, List<HomeItemMusicInfoBean> items) {
        super(R.layout.frame_recycler_item_music, items);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeItemMusicInfoBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getContent());
        ImageView ivPic = helper.getView(R.id.iv_pic);
        ImageView ivAnim = helper.getView(R.id.iv_anim);
        // The cover load goes through options built from the default music drawable.
        GlideImageUtils.loadImage(context, item.getPic(), ivPic, ImageGlideOptionsUtil.optImageWithImage(R.drawable.frame_home_music_default));
        // Reloaded on every bind, since a recycled row's view may hold the previous load.
        ImageGlideOptionsUtil.loadLocalGIF(context,R.drawable.frame_home_music_anim,ivAnim);
    }
}
