/*
 * Shows a grid of local drawable images in a RecyclerView, where each list element is a drawable
 * resource id. The base adapter routes binding through bindDataToItemView to bindZxkItem. That
 * method sizes a square image, sets the drawable and attaches a click handler. The handler reports
 * the item's index, and an analytics event name chosen from that index, to the listener set with
 * setItemClickListener.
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
import com.elbevik.app.xuequ.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEvent;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class HomeZXKAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    //点击事件
    private OnZxkItemClickListener itemClickListener;

    @Override
    protected void bindDataToItemView(SparseArrayViewHolder holder, Object data) {
        // Each data element must be an Integer; any other type throws ClassCastException here.
        bindZxkItem((ZxkViewHolder) holder, (Integer) data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createZxkViewHolder(parent, viewType);
    }

    public HomeZXKAdapter(List<Integer> list, Context context) {
        super(list);
        this.context = context;
    }

    protected void bindZxkItem(ZxkViewHolder holder, Integer entity) {
        // Position is found by value with indexOf and captured when the row is bound. If two
        // entries hold the same id, both report the first one's index, and an entry missing from
        // dataList gives -1.
        final int position = dataList.indexOf(entity);

        // Two squares fit per row after five gaps of dip2px(context, 20). With a 1080 px screen
        // and dip2px returning 60, width and height are (1080 - 300) / 2 = 390 px.
        int w = (EnvironmentUtil.screenWidth(context) - EnvironmentUtil.dip2px(context, 20) * 5) / 2;
        int h = w;

        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(w, h);
        holder.itemImage.setLayoutParams(rlp);
        // The element itself is used as the resource id, so it must name a drawable in this app.
        holder.itemImage.setImageResource(entity);

        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, getZxkEventName(position));
                }
            }
        });
    }

    public ZxkViewHolder createZxkViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_image, parent, false);
        return new ZxkViewHolder(view);
    }

    public void setItemClickListener(OnZxkItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the index captured at bind time and the matching event name, not the resource id.
     */
    public interface OnZxkItemClickListener {
        void onItemClick(int position, String eventName);
    }

    class ZxkViewHolder extends SparseArrayViewHolder {
        ImageView itemImage;

        public ZxkViewHolder(View view) {
            super(view);
            itemImage = (ImageView) getView(R.id.iv_item_img);
        }
    }


    /**
     * Maps each index from 0 to 9 to one event, in the order of the case labels. Any other index,
     * including -1, falls back to LANGUAGE_CULTIVATION, the same event as index 0.
     */
    private String getZxkEventName(int position){
        String eventName = "";
        switch (position){
            // 语言训练
            case 0:
                eventName = UmengStatisticalEvent.LANGUAGE_CULTIVATION.getEventName();
                break;
            // 数学思维
            case 1:
                eventName = UmengStatisticalEvent.MATHEMATICAL.getEventName();
                break;
            // 科学启航
            case 2:
                eventName = UmengStatisticalEvent.SCIENCE.getEventName();
                break;
            // 好习惯
            case 3:
                eventName = UmengStatisticalEvent.HABIT.getEventName();
                break;
            // 安全童年
            case 4:
                eventName = UmengStatisticalEvent.SECURITY.getEventName();
                break;
            // 音乐世界
            case 5:
                eventName = UmengStatisticalEvent.MUSIC.getEventName();
                break;
            // 艺术童梦
            case 6:
                eventName = UmengStatisticalEvent.ART.getEventName();
                break;
            // 经典阅读
            case 7:
                eventName = UmengStatisticalEvent.CLASSIC.getEventName();
                break;
            // 快乐体能
            case 8:
                eventName = UmengStatisticalEvent.STAMINA.getEventName();
                break;
            // 美语种子
            case 9:
                eventName = UmengStatisticalEvent.ENGLISH.getEventName();
                break;
            default:
                eventName = UmengStatisticalEvent.LANGUAGE_CULTIVATION.getEventName();
                break;
        }
        return eventName;
    }

}
