/*
 * Feeds a grid of round avatars, one image URL per cell, each loaded through Glide with the
 * user-head options. zanNum is stored from the constructor and replaced through setZanNum.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import android.content.Context;
import android.view.View;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;

import java.util.List;

public class ZanAvatarAdapter extends BaseAppAdapter<String> {

    private List<String> dataList;
    private int listSize;
    private int zanNum;

    public ZanAvatarAdapter(Context context, List<String> stringList,int zanNum) {
        super(context, stringList);
        this.dataList = stringList;
        this.listSize = stringList == null ? 0 : stringList.size();
        this.zanNum = zanNum;
    }

    @Override
    public int getContentView(int position) {
        return R.layout.common_grid_item_zan_avatar;
    }

    @Override
    public int getCount() {
        // The cell count comes from listSize, not from dataList, so how many avatars show depends
        // on that field alone.
        return listSize;
    }

    @Override
    public void onInitView(View convertView, int position) {
        String pic = getItem(position);
        CircleImageView avatar = (CircleImageView) get(convertView, R.id.iv_head);
        // Loads the URL at this position into the cell's round image view.
        GlideImageUtils.loadImage(context, pic, avatar, ImageGlideOptionsUtil.optUserHead());
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }
}
