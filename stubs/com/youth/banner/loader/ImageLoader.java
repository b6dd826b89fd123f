// Stand-in for the Banner v1 name com.youth.banner.loader.ImageLoader, missing from the served
// Banner v2: the v1 "load this image path into this ImageView" callback, as a v2 image adapter
// over the banner's images (Banner.setAdapter).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public abstract class ImageLoader extends BannerImageAdapter<Object> {

    @SuppressWarnings("unchecked")
    public ImageLoader(List<?> images) {
        super((List<Object>) images);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    @Override
    public void onBindView(BannerImageHolder holder, Object data, int position, int size) {
        displayImage(holder.itemView.getContext(), data, holder.imageView);
    }
}
