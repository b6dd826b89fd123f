/*
 * Shows HomeRecomment entries as wide images in a RecyclerView, inflating recycler_item_image for
 * every view type. The base adapter calls bindDataToItemView, which casts and forwards to
 * bindGameItem; that sizes the image, loads the picture and attaches a click handler. On click,
 * the entry's index in dataList picks an analytics event name, and both go to the listener.
 */
package com.elbevik.app.xuequ.module.frame.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEvent;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class HomeGameAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    //点击事件
    private OnItemClickListener itemClickListener;

    /**
     * Every holder must come from onCreateViewHolder and every data item must be a HomeRecomment;
     * any other type throws ClassCastException in these casts.
     */
    @Override
    protected void bindDataToItemView(SparseArrayViewHolder holder, Object data) {
        bindGameItem((GameViewHolder)holder, (HomeRecomment)data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGameViewHolder(parent, viewType);
    }

    public HomeGameAdapter(List<HomeRecomment> list, Context context) {
        super(list);
        this.context = context;
    }

    protected void bindGameItem(GameViewHolder holder, final HomeRecomment entity) {
        // Width is the screen width less dip2px(context, 40), and height is a fixed
        // dip2px(context, 190). For example, with a 1080 px screen and dip2px returning 120 and
        // 570, the image is 960 by 570 px.
        int w = EnvironmentUtil.screenWidth(context) - EnvironmentUtil.dip2px(context, 40);
        int h = EnvironmentUtil.dip2px(context, 190);

        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(w, h);
        holder.itemImage.setLayoutParams(rlp);

        String picUrl = entity.getPic();
        GlideImageUtils.with(context, picUrl,
                holder.itemImage, ImageGlideOptionsUtil.optBannerPoster(context));

        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a listener set after binding is still used,
                // and with none set the click does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(entity, getEventNameForPosition(dataList.indexOf(entity)));
                }
            }
        });
    }

    public GameViewHolder createGameViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_image, parent, false);
        return new GameViewHolder(view);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(HomeRecomment item, String eventName);
    }

    class GameViewHolder extends SparseArrayViewHolder {
        ImageView itemImage;

        public GameViewHolder(View view) {
            super(view);
            itemImage = (ImageView) getView(R.id.iv_item_img);
        }
    }

    /**
     * Picks the event by distance from the end of the list: the last item gives GAME, the second
     * to last SPORTS, and the third to last and all earlier items SECURITY_GAME. With 5 items,
     * index 4 gives GAME, 3 gives SPORTS, and 0 to 2 give SECURITY_GAME; an index of -1 from
     * indexOf also falls to SECURITY_GAME.
     */
    private String getEventNameForPosition(int position){
        String eventName = "";
        if (position == getItemCount() - 3) {
            eventName = UmengStatisticalEvent.SECURITY_GAME.getEventName();
        } else if (position == getItemCount() - 2) {
            eventName = UmengStatisticalEvent.SPORTS.getEventName();
        } else if (position == getItemCount() - 1) {
            eventName = UmengStatisticalEvent.GAME.getEventName();
        } else {
            eventName = UmengStatisticalEvent.SECURITY_GAME.getEventName();
        }
        return eventName;
    }

}
