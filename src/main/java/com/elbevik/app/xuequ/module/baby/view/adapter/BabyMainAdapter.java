/*
 * Binds a list of BabyMain items to rows that show a background image, or a no-content label when
 * the item has no id. BaseListAdapter asks getContentView for the row layout and then calls
 * onInitView to fill it for each position.
 */
package com.elbevik.app.xuequ.module.baby.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.baby.model.BabyMain;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class BabyMainAdapter extends BaseListAdapter<BabyMain> {

    public BabyMainAdapter(Context context, List<BabyMain> dataList) {
        super(context, dataList);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.list_item_baby_views;
    }

    @Override
    public void onInitView(View view, int position) {

        ImageView iv_background = (ImageView) view.findViewById(R.id.iv_background);
        TextView tv_no_content = (TextView) view.findViewById(R.id.tv_no_content);

        BabyMain babyMain = getItem(position);

        // An empty id marks a placeholder entry: the label is shown and no image load starts, so
        // the image view is left untouched for that row.
        if (!StringUtil.isEmpty(babyMain.getId())) {

            tv_no_content.setVisibility(View.GONE);
            GlideImageUtils.loadImage(context, babyMain.getImgs2(), iv_background, ImageGlideOptionsUtil.optBabyList(context));

        } else {
            tv_no_content.setVisibility(View.VISIBLE);
        }
    }
}
