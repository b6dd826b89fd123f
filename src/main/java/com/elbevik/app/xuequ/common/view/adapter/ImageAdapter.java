/*
 * Pager adapter that shows a fixed array of drawable resource ids, one full-size ImageView per
 * page, and reports a tap on the last page through an optional callback. Pages are created and
 * added to the container in instantiateItem and removed in destroyItem. The returned view is
 * itself the page key, which isViewFromObject matches by equality.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.R;

public class ImageAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private int[] images;
    private OnCallBack onCallBack;

    public ImageAdapter(int[] images, Context context) {
        this.images = images;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // The object is the ImageView that instantiateItem returned, so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = (ImageView) mInflater
                .inflate(R.layout.common_item_pager_guide, null);
        // Inflating with no parent drops the layout's own root params, so fill-parent params are
        // set here.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        GlideImageUtils.loadResource(context, images[position], imageView);

        // Tapping the last page fires the callback
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured for each page. With 3 images, only the page at index 2
                // fires, and only when a callback is set.
                if (position == images.length - 1 && onCallBack != null) {
                    onCallBack.callBacks();
                }
            }
        });

        container.addView(imageView);
        return imageView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so a data change makes the pager rebuild all pages instead
        // of keeping the old views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public interface OnCallBack {
        void callBacks();
    }
}
