/*
 * Grid adapter that loads each photo URL string into a cell through Glide.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;

import java.util.List;

public class ImageDisplayGridAdapter extends BaseAppAdapter<String> {

    public ImageDisplayGridAdapter(Context context, List<String> photoUrl) {
        super(context, photoUrl);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.common_grid_item_photo;
    }

    @Override
    public void onInitView(View view, int position) {
        ImageView imageView = get(view, R.id.imageview);
        String item = getItem(position);
        // A single photo is loaded with the large-image options, and two or more with the small
        // ones. The choice depends on the list size, not on the position.
        if (dataList.size() == 1) {
            GlideImageUtils.loadImage(context, item, imageView, ImageGlideOptionsUtil.optImageBigLoading());
        } else {
            GlideImageUtils.loadImage(context, item, imageView, ImageGlideOptionsUtil.optImageSmallLoading());
        }
    }
}
