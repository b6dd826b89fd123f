/*
 * Lays out a grid of avatar heads from a list of image paths, with the count string giving the
 * total number of people. When that total is over five, the grid is fixed at six cells and the
 * sixth cell shows the count text instead of an avatar. getCount and onInitView both read the
 * count, so a value passed to setCount takes effect the next time the grid asks for its size and
 * rebinds.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class HeadGridAdapter extends BaseListAdapter<String> {

    private List<String> names;
    /**
     * A numeric string; a value that StringUtil cannot parse is treated as 0.
     */
    private String count;

    public HeadGridAdapter(Context context, List<String> names, String count) {
        super(context, names);
        this.names = names;
        this.count = count;
    }

    @Override
    public int getCount() {
        // For example, count "12" gives 12 > 5 and therefore six cells, while count "3" or an
        // unparsable count falls back to names.size(), so every name is shown.
        return StringUtil.toInt(count, 0) > 5 ? 6 : names.size();
    }

    @Override
    public int getContentView(int position) {
        return R.layout.grid_item_head;
    }

    @Override
    public void onInitView(View convertView, int position) {
        CircleImageView mIvHead = get(convertView, R.id.iv_head);
        TextView mTvCount = get(convertView, R.id.tv_num);
        try {
            // Six-cell mode: position 5 shows the count, positions with no name are blanked, and
            // the rest load a head. For example, with count "8" and three names, cells 0–2 show
            // heads, cells 3–4 are empty and cell 5 reads "8".
            if (getCount() == 6) {
                if (position == 5) {
                    mIvHead.setVisibility(View.GONE);
                    mTvCount.setText(count);
                    mTvCount.setVisibility(View.VISIBLE);
                } else if (position >= names.size()) {
                    mIvHead.setVisibility(View.GONE);
                    mTvCount.setVisibility(View.GONE);
                } else {
                    String path = getItem(position);
                    mIvHead.setVisibility(View.VISIBLE);
                    GlideImageUtils.with(context, path, mIvHead, ImageGlideOptionsUtil.optUserHead());
                    mTvCount.setVisibility(View.GONE);
                }
            } else {
                String path = getItem(position);
                mIvHead.setVisibility(View.VISIBLE);
                GlideImageUtils.with(context, path, mIvHead, ImageGlideOptionsUtil.optUserHead());
                mTvCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.d("onInitView", "djakodjslkajk");
        }

    }

    /**
     * Changes the total that decides between six-cell mode and the plain list.
     */
    public void setCount(String count) {
        this.count = count;
    }
}
