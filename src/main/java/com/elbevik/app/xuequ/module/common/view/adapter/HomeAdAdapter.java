/*
 * Binds home recommendation items to rows that hold a banner image, an optional title and content
 * text. A tap on a row's image sends the tapped item to a registered listener. Rows read their
 * items from the same list reference that was handed to the base adapter.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class HomeAdAdapter extends BaseListAdapter<HomeRecomment> {

    private LayoutInflater inflater;
    /**
     * Stays null until setOnAdClickListener is called; image taps in the meantime are ignored.
     */
    private OnAdClickListener listener;

    /**
     * The same list object that was passed to the base class, so changes the caller makes to it
     * are seen by both.
     */
    private List<HomeRecomment> recommends;

    public HomeAdAdapter(Context ctx, List<HomeRecomment> recommends) {
        super(ctx, recommends);
        this.inflater = LayoutInflater.from(ctx);
        this.recommends = recommends;
    }

    @Override
    public int getContentView(int position) {
        return R.layout.list_item_home_ad;
    }

    @Override
    public void onInitView(View convertView, int position) {
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_home_ad);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_activity_name);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_activity_content);
        // Declared final so that the click listener can capture it; the listener receives the item
        // object bound at this time, not a position.
        final HomeRecomment recomment = recommends.get(position);
        String pic = recomment.getPic();
        GlideImageUtils.with(context, pic, imageView, ImageGlideOptionsUtil.optBannerPoster(context));
        // An empty title hides the name view; the else branch must set it visible again, because a
        // recycled row may have been hidden by an earlier item.
        if (StringUtil.isEmpty(recomment.getTitle())) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(recomment.getTitle());
        }
        tvContent.setText(recomment.getContent());
        // Only the image reacts to taps; the title and content text do not.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(recomment);
                }
            }
        });
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.listener = listener;
    }

    public interface OnAdClickListener {
        void onAdClick(HomeRecomment recomment);
    }
}
