/*
 * Shows each item's cover image and reports row taps to an optional listener. The adapter's own
 * ViewHolder looks up the image and root views once per holder, and convert loads the cover and
 * wires the click for each bind.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.model.HomeItemBean;

import java.util.List;

public class WisdomListAdapter extends BaseQuickAdapter<HomeItemBean, WisdomListAdapter.ViewHolder> {

    public Context context;
    /**
     * May stay null, in which case taps are ignored.
     */
    public OnWisdomListener listener;

    public WisdomListAdapter(Context context, List<HomeItemBean> items) {
        super(R.layout.frame_item_wisdom_image, items);
        this.context = context;
    }

    /**
     * Static accessor used from the click handler to read the current listener.
     */
    public static OnWisdomListener getListener(WisdomListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(ViewHolder helper, HomeItemBean item) {
        // GIF cover URLs go through loadBitmap, all others through loadImage. Both use the same
        // past-activity default drawable.
        if(AppUtil.isGif(item.getCoverUrl())){
            GlideImageUtils.loadBitmap(context, item.getCoverUrl(), helper.image, ImageGlideOptionsUtil.optImageWithImage(R.drawable.frame_home_ad_pastactivity_defalut));
        }else{
            GlideImageUtils.loadImage(context, item.getCoverUrl(), helper.image, ImageGlideOptionsUtil.optImageWithImage(R.drawable.frame_home_ad_pastactivity_defalut));
        }
        // A fresh listener replaces the recycled row's previous one, so a tap always reports the
        // item bound last.
        helper.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still
                // receives clicks.
                if (getListener(WisdomListAdapter.this) != null) {
                    getListener(WisdomListAdapter.this).onWisdomClick(item);
                }
            }
        });
    }

    public void setListener(OnWisdomListener listener) {
        this.listener = listener;
    }

    public interface OnWisdomListener {
        void onWisdomClick(HomeItemBean bean);
    }

    /**
     * Named as the adapter's second type parameter, so BaseQuickAdapter builds rows with this
     * type. That gives convert direct fields instead of repeated getView lookups.
     */
    public static class ViewHolder extends BaseViewHolder {
        public ImageView image;
        public View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) getView(R.id.iv_pic);
            rootView = getView(R.id.layout_root);
        }
    }

}
