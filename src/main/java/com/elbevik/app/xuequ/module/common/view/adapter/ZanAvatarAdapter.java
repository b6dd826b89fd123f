/*
 * Shows a grid of round avatar images loaded from URLs, limited to at most limit cells. getCount
 * works out the cell count and stores it in the count field. setLimit changes the cap, which takes
 * effect the next time the grid asks for its count and rebinds.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import android.content.Context;
import android.view.View;

import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class ZanAvatarAdapter extends BaseListAdapter<String> {

    private List<String> avatarUrls;
    private int limit;
    /**
     * Written only by getCount, so it holds the cell count from the most recent call.
     */
    private int count;//记录按照哪个数字进行设置Item个数

    public ZanAvatarAdapter(Context context, List<String> avatarUrls, int limit) {
        super(context, avatarUrls);
        this.avatarUrls = avatarUrls;
        this.limit = limit;
    }

    @Override
    public int getCount() {
        // The cell count is the size of the URL list, capped at limit.
        count = avatarUrls == null ? 0 : Math.min(avatarUrls.size(), limit);
        return count;
    }

    @Override
    public int getContentView(int position) {
        return R.layout.grid_item_zan_avatar;
    }

    @Override
    public void onInitView(View convertView, int position) {
        CircleImageView avatar = get(convertView, R.id.iv_head);
        String url = getItem(position);
        // Every cell uses the user-head loading options.
        GlideImageUtils.with(context, url, avatar, ImageGlideOptionsUtil.optUserHead());
    }

    /**
     * Keep the limit at zero or above, because getCount returns min(size, limit) directly and a
     * negative limit would give a negative count.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }
}
