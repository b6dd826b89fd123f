/*
 * Fills each row of a list of child-home entries. It uses the list-item layout given by
 * getContentView, loads the cover and the author avatar through the image loader, and sets the
 * title, name and time text. BaseAppAdapter calls getContentView for the layout, then onInitView
 * to bind the row at that position.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.model.ChildHome;

import java.util.List;

/**
 * 类描述：孩子首页的列表adapter
 */
public class ChildHomeFragmentAdapter extends BaseAppAdapter<ChildHome> {
    /**
     * Context passed to the image loader for both the cover and the avatar.
     */
    public Context appContext;

    public ChildHomeFragmentAdapter(Context context, List<ChildHome> list) {
        super(context, list);
        this.appContext = context;
    }

    @Override
    public int getContentView(int position) {
        return R.layout.common_list_item_edu;
    }

    @Override
    public void onInitView(View convertView, int position) {
        final ChildHome item = getItem(position);

        // Any exception while binding is caught and ignored, so a row that fails partway keeps
        // whatever was set before the failure, and the rest of the list still draws.
        try {
            ImageView ivPic = (ImageView) get(convertView, R.id.iv_pic);
            ImageView ivRecommend = (ImageView) get(convertView, R.id.iv_recommend);
            TextView tvTitle = (TextView) get(convertView, R.id.tv_title);
            ImageView ivHead = (ImageView) get(convertView, R.id.iv_head);
            TextView tvName = (TextView) get(convertView, R.id.tv_name);
            TextView tvTime = (TextView) get(convertView, R.id.tv_time);
            GlideImageUtils.loadImage(appContext, item.getPic(), ivPic, ImageGlideOptionsUtil.optParkList());
            // The recommend badge shows only when getIscommend() is exactly 1; 0 or any other
            // value hides it and frees its space.
            ivRecommend.setVisibility(item.getIscommend() == 1 ? View.VISIBLE : View.GONE);
            tvTitle.setText(item.getTitle());
            // The avatar and name are set visible on every bind, so a recycled row never keeps a
            // hidden state from earlier.
            ivHead.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImage(appContext, item.getUserpic(), ivHead, ImageGlideOptionsUtil.optUserHead());
            tvName.setText(item.getName());
            tvName.setVisibility(View.VISIBLE);
            tvTime.setText(item.getAddtime());
        } catch (Exception e) {
        }
    }
}
