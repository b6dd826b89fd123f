/*
 * Shows each class entry as one rounded cover image loaded from the item's cover URL; no text is
 * bound.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.model.HomeItemBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SpecialClassAdapter  extends BaseQuickAdapter<HomeItemBean, BaseViewHolder> {

    /**
     * Used only as the loading context for the cover image.
     */
    public   Context context;

    public SpecialClassAdapter(Context context,@Nullable List<HomeItemBean> data) {
        super(R.layout.frame_recycler_item_special_class, data);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeItemBean item) {
        RoundedImageView ivPic =helper.getView(R.id.iv_pic);


        // Recycled rows are overwritten by this call, so every bind reloads the cover with the
        // default-colour course options.
        GlideImageUtils.loadImage(context,item.getCoverUrl(),ivPic,ImageGlideOptionsUtil.optCourseImageDefWithColor());
    }
}
