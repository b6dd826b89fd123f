/*
 * Fills grid cells for BabyList videos with a cover image, a title, a type line, and either a lock
 * overlay or a play icon depending on the free flag. BaseListAdapter supplies the cell from
 * getContentView and calls onInitView for each position.
 */
package com.elbevik.app.xuequ.module.baby.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.baby.model.BabyList;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class BabyMonthAdapter extends BaseListAdapter<BabyList> {

    public BabyMonthAdapter(Context context, List<BabyList> dataList) {
        super(context, dataList);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.grid_item_baby_month_list;
    }

    @Override
    public void onInitView(View convertView, int position) {

        ImageView iv_video_cover = (ImageView) convertView.findViewById(R.id.iv_video_cover);
        ImageView iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_type_main = (TextView) convertView.findViewById(R.id.tv_type_main);
        View layout_lock = convertView.findViewById(R.id.layout_lock);

        BabyList babyList = getItem(position);

        // Only the exact string "0" shows the lock; any other value, including null, shows the
        // play icon. Both branches set both views, which matters because cells can be reused.
        if("0".equals(babyList.getIsfree())){
            layout_lock.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.GONE);
        }else{
            layout_lock.setVisibility(View.GONE);
            iv_play.setVisibility(View.VISIBLE);
        }

        GlideImageUtils.loadImage(context, babyList.getPics(), iv_video_cover, ImageGlideOptionsUtil.optParkList());

        tv_title.setText(babyList.getTitle());
        // The two names are joined with a bullet, e.g. "A" and "B" give "A ● B"; a null name
        // appears as the text null.
        tv_type_main.setText(babyList.getTname() + " ● " + babyList.getFuname());
    }
}
