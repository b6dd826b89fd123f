/*
 * Pages through full-screen images given as resource ids, one page per id, and fires a guide-end
 * callback when the last page is tapped. instantiateItem creates each page view, adds it to the
 * container and returns that view as the page key. destroyItem removes the view again, and
 * isViewFromObject matches by equality because the key is the view itself.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.tianying.xuequyouer.activity.R;

public class ImageAdapter extends PagerAdapter {

    private int[] imageIds;
    private Context context;
    private LayoutInflater inflater;
    private OnGuideEndListener guideEndListener;

    public ImageAdapter(int[] imageIds, Context context) {
        this.imageIds = imageIds;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE makes the pager destroy and re-create every page when
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return this.imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The page is inflated without a parent, so it gets no layout params from one; the next
        // line gives it match-parent params explicitly.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.item_pager_guide, null);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        GlideImageUtils.with(context, imageIds[position], imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the last page ends the guide: with four ids, a tap on position 3 fires the
                // callback and taps on positions 0–2 do nothing.
                if (position == imageIds.length - 1 && guideEndListener != null) {
                    guideEndListener.onGuideEnd();
                }
            }
        });
        // The view must be added to the container before it is returned, because destroyItem later
        // removes that same object.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     *  设置完成引导事件监听
     *
     * @param listener
     */
    public void setOnGuideEndListener(OnGuideEndListener listener) {
        this.guideEndListener = listener;
    }

    public interface OnGuideEndListener {
        void onGuideEnd();
    }
}
