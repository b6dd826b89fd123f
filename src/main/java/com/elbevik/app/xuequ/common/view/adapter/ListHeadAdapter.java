package com.elbevik.app.xuequ.common.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;

import java.util.List;

/**
 * Grid adapter for the heads of users who liked an item: each string is a head image URL, and
 * zanNum is the total like count as text. Once the count passes five, getCount caps the grid at
 * six cells and onInitView turns the sixth cell into the count, so both methods must agree on the
 * value 6. setZanNum changes only the count, and the new value shows only after the grid is
 * redrawn.
 */
public class ListHeadAdapter extends BaseAppAdapter<String> {

    private List<String> dataList;
    /**
     * Kept as text and parsed by StringUtil.toInt with 0 as the default.
     */
    private String zanNum;

    public ListHeadAdapter(Context context, List<String> dataList, String zanNum) {
        super(context, dataList);
        this.dataList = dataList;
        this.zanNum = zanNum;
    }

    @Override
    public int getContentView(int position) {
        return R.layout.common_grid_item_head;
    }

    @Override
    public int getCount() {
        // More than five likes: show five heads plus a count cell
        if (StringUtil.toInt(zanNum, 0) > 5) {
            return 6;
        }
        // At five or fewer likes, the cell count follows the URL list, not zanNum.
        return dataList.size();
    }

    @Override
    public void onInitView(View view, int position) {
        CircleImageView ivHead = get(view, R.id.iv_head);
        TextView tvNum = get(view, R.id.tv_num);
        try {
            if (getCount() == 6) {
                // Index 5 is the sixth cell: it hides the head and shows zanNum as it is. For
                // example, zanNum "12" with five URLs shows five heads and then 12.
                if (position == 5) {
                    ivHead.setVisibility(View.GONE);
                    tvNum.setText(zanNum);
                    tvNum.setVisibility(View.VISIBLE);
                } else {
                    String item = getItem(position);
                    ivHead.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImage(context, item, ivHead, ImageGlideOptionsUtil.optUserHead());
                    tvNum.setVisibility(View.GONE);
                }
            } else {
                String item = getItem(position);
                ivHead.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImage(context, item, ivHead, ImageGlideOptionsUtil.optUserHead());
                tvNum.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ivHead.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            Log.d("onInitView", "djakodjslkajk");
        }
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }
}
