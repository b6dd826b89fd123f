/*
 * Loads one photo URL into each grid cell, choosing the loading options from the size of the whole
 * photo list.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class PhotoGridAdapter extends BaseListAdapter<String> {

    public PhotoGridAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.grid_item_photo;
    }

    @Override
    public void onInitView(View convertView, int position) {
        ImageView imageView = get(convertView, R.id.imageview);
        String url = getItem(position);
        // The choice depends on the list size, not the position: a single photo uses the large
        // loading options, while two or more photos use the small options in every cell.
        if (dataList.size() == 1) {
            GlideImageUtils.with(context, url, imageView, ImageGlideOptionsUtil.optImageBigLoading());
        } else {
            GlideImageUtils.with(context, url, imageView, ImageGlideOptionsUtil.optImageSmallLoading());
        }
    }
}
