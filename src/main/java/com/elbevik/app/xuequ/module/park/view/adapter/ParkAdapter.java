/*
 * Shows a list of Park items in grid cells. Each cell has a picture loaded with Glide, a lock or
 * play marker chosen from the free flag, a coloured type label in brackets, a title and a size
 * line. ParkViewHolder looks up its views once, and onCreateViewHolder inflates the same cell
 * layout for every view type. The base adapter's bindDataToItemView passes each item on to
 * bindPark.
 */
package com.elbevik.app.xuequ.module.park.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android.common.util.ResourcesUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.park.model.Park;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class ParkAdapter extends BaseRecyclerViewAdapter {

    /**
     * Used to inflate cells, load images and look up colours.
     */
    private Context context;

    public ParkAdapter(Context context, List<Park> list) {
        super(list);
        this.context = context;
    }

    /**
     * Keeps the six child views of one cell, so bindPark does not search the layout on every bind.
     */
    static class ParkViewHolder extends SparseArrayViewHolder {

        ImageView picsImage, playIcon;
        LinearLayout lockLayout;
        TextView typeText, titleText, sizeText;

        public ParkViewHolder(View itemView) {
            super(itemView);
            picsImage = getView(R.id.iv_pics_park);
            playIcon = getView(R.id.iv_play_park);
            lockLayout = getView(R.id.layout_lock_park);
            typeText = getView(R.id.tv_type_park);
            titleText = getView(R.id.tv_title_park);
            sizeText = getView(R.id.tv_size_park);
        }
    }


    @Override
    protected void bindDataToItemView(SparseArrayViewHolder holder, Object t) {
        // The casts assume each item is a Park and each holder came from createParkViewHolder; any
        // other type throws ClassCastException.
        bindPark((ParkViewHolder) holder, (Park) t);
    }

    protected void bindPark(ParkViewHolder holder, Park data) {
        GlideImageUtils.with(context, data.getPics(), holder.picsImage, ImageGlideOptionsUtil.optParkList());
        // An isfree of exactly "0" shows the lock overlay and hides the play icon; any other
        // value, null included, does the reverse. Both branches set both views because a recycled
        // holder keeps the visibility from its previous item.
        if ("0".equals(data.getIsfree())) {
            holder.lockLayout.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.GONE);
        } else {
            holder.lockLayout.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);
        }
        // The label colour and the label text both come from getMtname, so the colour follows the
        // type name.
        holder.typeText.setTextColor(ResourcesUtil.getColor(context, AppUtil.getListItemTypeColor(data.getMtname())));
        holder.typeText.setText("[" + data.getMtname() + "] ");
        holder.titleText.setText(data.getTitle());
        // An empty size falls back to the unknown-size text; otherwise the MB suffix is added, so
        // "12.5" shows as 文件大小:12.5MB.
        holder.sizeText.setText(StringUtil.isEmpty(data.getMobileFileSize()) ? "文件大小:未知" : "文件大小:" + data.getMobileFileSize() + "MB");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType is passed on but ignored, so every row gets the same cell layout.
        return createParkViewHolder(viewGroup, i);
    }

    public ParkViewHolder createParkViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.grid_item_park, parent, false);
        return new ParkViewHolder(itemView);
    }
}
