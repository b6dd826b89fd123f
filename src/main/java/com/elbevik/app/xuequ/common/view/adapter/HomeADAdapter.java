/*
 * Adapter for home page promotion rows: each HomeRecomment supplies a banner image loaded through
 * Glide, a title and body text. Taps on the banner image are forwarded with the row's item to an
 * optional listener, so the host screen decides what happens. The listener can be set or replaced
 * at any time, because the click handler reads the field when tapped, not when the row is bound.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.model.HomeRecomment;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;

import java.util.List;

public class HomeADAdapter extends BaseAppAdapter<HomeRecomment> {

    private LayoutInflater mInflater;
    private List<HomeRecomment> dataList;
    private OnADItemClickListener onADItemClickListener;

    public HomeADAdapter(Context context, List<HomeRecomment> dataList) {
        super(context, dataList);
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public int getContentView(int position) {
        return R.layout.common_list_item_home_ad;
    }

    @Override
    public void onInitView(View view, int position) {

        ImageView ivHomeAd = (ImageView) view.findViewById(R.id.iv_home_ad);
        TextView tvActivityName = (TextView) view.findViewById(R.id.tv_activity_name);
        TextView tvActivityContent = (TextView) view.findViewById(R.id.tv_activity_content);

        // Final so the click handler below can capture this row's item.
        final HomeRecomment item = dataList.get(position);

        String pic = item.getPic();
        GlideImageUtils.loadImage(context, pic, ivHomeAd, ImageGlideOptionsUtil.optBannerPoster(context));
        // When the title is empty the name view is hidden and its text is left untouched.
        if(StringUtil.isEmpty(item.getTitle())){
          tvActivityName.setVisibility(View.GONE);
        }else{
          tvActivityName.setVisibility(View.VISIBLE);
          tvActivityName.setText(item.getTitle());
        }
        tvActivityContent.setText(item.getContent());
        ivHomeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made while no listener is set are ignored.
                if (onADItemClickListener != null) {
                    onADItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public void setOnADItemClickListener(OnADItemClickListener onADItemClickListener) {
        this.onADItemClickListener = onADItemClickListener;
    }

    /**
     * Callback for banner taps; it receives the item of the tapped row.
     */
    public interface OnADItemClickListener {
        void onItemClick(HomeRecomment homeRecomment);
    }
}
