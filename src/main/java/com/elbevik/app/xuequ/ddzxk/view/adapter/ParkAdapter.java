/*
 * Fills grid cells for parks through the adapter library's single-layout constructor. For each
 * item, convert sets the cover, the lock or play state, a coloured type label, the title and the
 * size.
 */
package com.elbevik.app.xuequ.ddzxk.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.ddzxk.R;
import com.elbevik.app.xuequ.ddzxk.model.Park;

import java.util.List;

public class ParkAdapter extends BaseQuickAdapter<Park, BaseViewHolder> {
    public Context context;

    public ParkAdapter(Context context, List<Park> dataList) {
        super(R.layout.common_grid_item_park, dataList);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Park item) {
        ImageView playCover = helper.getView(R.id.iv_pics);
        GlideImageUtils.loadImage(context, item.getPics(), playCover, ImageGlideOptionsUtil.optParkList());

        ImageView ivPlay = helper.getView(R.id.iv_play);
        LinearLayout layoutLock = helper.getView(R.id.layout_lock);
        // isfree is a string here; only the exact text 0 locks the cell, and a null value counts
        // as unlocked without throwing.
        if ("0".equals(item.getIsfree())) {
            layoutLock.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
        } else {
            layoutLock.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
        }

        // 文件分类
        TextView fileType = helper.getView(R.id.tv_type);
        int color = AppUtil.getListItemTypeColor(item.getMtname());
        // Unlike the search list, this resolves the colour id as a colour resource.
        fileType.setTextColor(ResourcesUtil.getColor(context, color));
        // A type name of 视频 shows as [视频] followed by a space before the title.
        fileType.setText("[" + item.getMtname() + "] ");

        helper.setText(R.id.tv_title, item.getTitle());
        // A size of 12.5 shows as 文件大小:12.5MB; an empty or null size shows the unknown text.
        helper.setText(R.id.tv_size, StringUtil.isEmpty(item.getMobileFileSize()) ? "文件大小:未知" : "文件大小:" + item.getMobileFileSize() + "MB");
    }
}
