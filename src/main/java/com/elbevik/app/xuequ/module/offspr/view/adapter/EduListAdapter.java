/*
 * Binds EduList items into RecyclerView rows inflated from recycler_item_edu_list. Each row shows
 * a picture, an author avatar, a recommend badge, the title, the author name and the part of the
 * add time before its first space. A tap on the row root hands the item's list index to the
 * listener set with setOnItemClickListener.
 */
package com.elbevik.app.xuequ.module.offspr.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.app.xuequ.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.offspr.model.EduList;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class EduListAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    /**
     * Null until setOnItemClickListener is called; taps made while it is null do nothing.
     */
    private ItemClickListener itemClickListener;

    public EduListAdapter(Context context, List<EduList> eduList) {
        super(eduList);
        this.context = context;
    }

    @Override
    protected void bindDataToItemView(SparseArrayViewHolder holder, Object object) {
        // The casts sit outside bindItemData's try block, so a holder or item of another type
        // throws ClassCastException to the caller.
        bindItemData(((ViewHolder) holder), (EduList) object);
    }

    protected void bindItemData(ViewHolder holder, EduList dataBean) {
        // Any exception during the bind is caught and dropped, so later steps, such as attaching
        // the click listener, are skipped for that row.
        try {
            // indexOf gives the first equal element's index, or -1 if absent. The click listener
            // captures this bind-time value.
            final int position = dataList.indexOf(dataBean);

            GlideImageUtils.with(context, dataBean.getPics(), holder.picView, ImageGlideOptionsUtil.optParkList());
            GlideImageUtils.with(context, dataBean.getUtx(), holder.headView, ImageGlideOptionsUtil.optUserHead());
            // Only an iscommend of 1 shows the badge. Any other value hides it, which also clears
            // a badge left by a recycled row.
            holder.recommendView.setVisibility(dataBean.getIscommend() == 1 ? View.VISIBLE : View.GONE);
            holder.titleView.setText(dataBean.getTitle());
            holder.nameView.setText(dataBean.getUname());
            // Keeps the text before the first space. A value with no space is shown whole.
            String addtime = dataBean.getAddtime();
            // For the value "AB CD", space is 2 and the label shows "AB".
            int space = addtime.indexOf(" ");
            holder.timeView.setText(space >= 0 ? addtime.substring(0, space) : addtime);

            // Each bind replaces the listener, so the root reports the index of the row it
            // currently shows.
            holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    public static class ViewHolder extends SparseArrayViewHolder {

        RelativeLayout layoutRoot;
        CheckBox selectBox;
        ImageView picView;
        ImageView recommendView;
        TextView titleView;

        CircleImageView headView;
        TextView nameView;
        TextView timeView;

        public ViewHolder(View convertView) {
            super(convertView);
            layoutRoot = (RelativeLayout) getView(R.id.layout_root);
            selectBox = (CheckBox) getView(R.id.cb_select);
            picView = (ImageView) getView(R.id.iv_pic);
            recommendView = (ImageView) getView(R.id.iv_recommend);
            titleView = (TextView) getView(R.id.tv_title);
            headView = (CircleImageView) getView(R.id.iv_head);
            nameView = (TextView) getView(R.id.tv_name);
            timeView = (TextView) getView(R.id.tv_time);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context and attachToRoot false, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_edu_list, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
