/*
 * Shows home-page game banners as wide images and reports each tap together with an analytics
 * event name. onCreateViewHolder inflates a single-image row. bindDataToItemView sizes the image,
 * loads the picture, and sets a click handler that finds the item's index and asks eventNameAt for
 * the matching event. The listener is read at click time, so it can be set after binding.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventType;
import com.elbevik.app.xuequ.common.model.HomeRecomment;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.frame.R;

import java.util.List;

public class HomeGameAdapter extends BaseRecyclerViewAdapter<HomeRecomment, HomeGameAdapter.ViewHolder> {
    public Context appContext;
    public OnHomeGameClickListener clickListener;

    public HomeGameAdapter(List<HomeRecomment> dataList, Context context) {
        super(dataList);
        this.appContext = context;
    }

    public void setClickListener(OnHomeGameClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void bindDataToItemView(ViewHolder holder, final HomeRecomment item) {
        // Each banner is the screen width less 40dp and a fixed 190dp high, set fresh on every
        // bind.
        int width = EnvironmentUtil.getScreenWidth(appContext) - EnvironmentUtil.dip2px(appContext, 40);
        int height = EnvironmentUtil.dip2px(appContext, 190);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        holder.image.setLayoutParams(layoutParams);
        GlideImageUtils.loadImage(appContext, item.getPic(), holder.image, ImageGlideOptionsUtil.optBannerPoster(appContext));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    // The index is looked up at click time, not at bind time, as the first
                    // position whose element equals this item.
                    int position = dataList.indexOf(item);
                    clickListener.onGameClicked(item, eventNameAt(position));
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(appContext);
        View view = inflater.inflate(R.layout.frame_recycler_item_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Names are chosen from the tail of the list: the last item gives GAME, the one before it
     * SPORTS, and the third from last SECURITY_GAME. Every earlier index also gives SECURITY_GAME.
     * With 5 items, indexes 4, 3 and 2 give GAME, SPORTS and SECURITY_GAME, and indexes 0 and 1
     * give SECURITY_GAME.
     */
    public final String eventNameAt(int position) {
        String name = "";
        if (position == getItemCount() - 3) {
            name = UmengStatisticalEventType.SECURITY_GAME.getEventName();
        } else if (position == getItemCount() - 2) {
            name = UmengStatisticalEventType.SPORTS.getEventName();
        } else if (position == getItemCount() - 1) {
            name = UmengStatisticalEventType.GAME.getEventName();
        } else {
            name = UmengStatisticalEventType.SECURITY_GAME.getEventName();
        }
        return name;
    }

    /**
     * The holder looks up its image once, when created, so each bind reuses the same view
     * reference.
     */
    public class ViewHolder extends SparseArrayViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) getView(R.id.iv_item_img);
        }
    }

    /**
     * Gets the tapped banner and the event name chosen for its index.
     */
    public interface OnHomeGameClickListener {
        void onGameClicked(HomeRecomment item, String eventName);
    }
}
