/*
 * Binds one list row per ChildHome entry, inflating list_item_edu for every position. onInitView
 * looks up the six row views and loads the cover and the user avatar through GlideImageUtils, each
 * with its own option set. It shows the recommend badge only for flagged entries and fills the
 * title, name and time text. Errors are caught per row, so one bad entry does not stop the rest of
 * the list from binding.
 */
package com.elbevik.app.xuequ.module.frame.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.frame.model.ChildHome;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class ChildHomeAdapter extends BaseListAdapter<ChildHome> {

    /**
     * Kept beside the copy given to the super constructor and passed to each Glide load in
     * onInitView.
     */
    private Context context;

    public ChildHomeAdapter(Context context, List<ChildHome> list) {
        super(context, list);
        this.context = context;
    }

    /**
     * Every position returns the same layout, so all rows share one view type.
     */
    @Override
    public int getContentView(int position) {
        return R.layout.list_item_edu;
    }

    @Override
    public void onInitView(View view, int position) {
        final ChildHome entry = getItem(position);
        // Any exception during binding is logged and the row's views are cleared, so a reused
        // row shows no content left over from another item.
        try {
            ImageView ivPic = get(view, R.id.iv_pic);
            ImageView ivRecommend = get(view, R.id.iv_recommend);
            TextView tvTitle = get(view, R.id.tv_title);
            ImageView ivHead = get(view, R.id.iv_head);
            TextView tvName = get(view, R.id.tv_name);
            TextView tvTime = get(view, R.id.tv_time);

            GlideImageUtils.with(context, entry.getPic(),
                    ivPic, ImageGlideOptionsUtil.optParkList());

            // Only a value of exactly 1 shows the badge. Any other value, including 0 or a
            // negative number, hides it with GONE, so it takes no space.
            if (entry.getIscommend() == 1) {
                ivRecommend.setVisibility(View.VISIBLE);
            } else {
                ivRecommend.setVisibility(View.GONE);
            }
            tvTitle.setText(entry.getTitle());

            // Head image and name are made visible on every successful bind, whatever state the
            // reused row was in before.
            ivHead.setVisibility(View.VISIBLE);
            GlideImageUtils.with(context, entry.getUserpic(),
                    ivHead, ImageGlideOptionsUtil.optUserHead());

            tvName.setText(entry.getName());
            tvName.setVisibility(View.VISIBLE);

            tvTime.setText(entry.getAddtime());
        } catch (Exception e) {
            Log.e("ChildHomeAdapter", "Failed to bind row " + position, e);
            ImageView ivPic = get(view, R.id.iv_pic);
            ivPic.setImageDrawable(null);
            ImageView ivRecommend = get(view, R.id.iv_recommend);
            ivRecommend.setVisibility(View.GONE);
            TextView tvTitle = get(view, R.id.tv_title);
            tvTitle.setText("");
            ImageView ivHead = get(view, R.id.iv_head);
            ivHead.setImageDrawable(null);
            TextView tvName = get(view, R.id.tv_name);
            tvName.setText("");
            TextView tvTime = get(view, R.id.tv_time);
            tvTime.setText("");
        }
    }
}
