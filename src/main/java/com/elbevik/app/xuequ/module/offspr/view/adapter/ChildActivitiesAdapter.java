/*
 * Binds a list of ChildActivities into RecyclerView rows inflated from list_item_child_activities.
 * The base adapter passes each item to bindDataToItemView, which casts it and fills the holder's
 * views. Those are a picture and an avatar loaded through GlideImageUtils, a state badge picked
 * from the status number, the title, the promoter name and the participant count. A tap on the row
 * root reports the item's list index to the listener set through setOnItemClickListener.
 */
package com.elbevik.app.xuequ.module.offspr.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.app.xuequ.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.offspr.model.ChildActivities;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class ChildActivitiesAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    /**
     * Null until setOnItemClickListener is called; taps made while it is null do nothing.
     */
    private ItemClickListener itemClickListener;

    public ChildActivitiesAdapter(Context context, List<ChildActivities> childActivitiesList) {
        super(childActivitiesList);
        this.context = context;
    }

    @Override
    protected void bindDataToItemView(SparseArrayViewHolder holder, Object object) {
        // The casts sit outside bindItemData's try block, so a holder or item of another type
        // throws ClassCastException to the caller.
        bindItemData(((ViewHolder) holder), (ChildActivities) object);
    }

    protected void bindItemData(ViewHolder holder, ChildActivities dataBean) {
        // Any exception thrown while binding is caught and dropped, which stops the remaining
        // steps for that row.
        try {
            // indexOf returns the first element equal to dataBean, or -1 when it is absent. The
            // value is fixed when the row binds, so a later tap reports this index even if the
            // list has changed since.
            final int position = dataList.indexOf(dataBean);

            GlideImageUtils.with(context, dataBean.getImgurl(), holder.picView, ImageGlideOptionsUtil.optImageBigLoading());
            GlideImageUtils.with(context, dataBean.getAvatar(), holder.headView, ImageGlideOptionsUtil.optUserHead());
            // Every branch sets the badge's visibility, because a recycled holder keeps whatever
            // the previous row left. Status 3 shows sign_end, 1 or 2 shows sign_going, and any
            // other value hides the badge.
            if (dataBean.getStatus() == 3) {
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setImageResource(R.drawable.sign_end);
            } else if (dataBean.getStatus() == 1 || dataBean.getStatus() == 2) {
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setImageResource(R.drawable.sign_going);
            } else {
                holder.stateView.setVisibility(View.GONE);
            }
            holder.titleView.setText(dataBean.getTitle());
            holder.nameView.setText(dataBean.getPromoterName());
            // The count is concatenated with a fixed suffix, so a completNum of 12 renders as 12
            // followed by that text.
            holder.completNumView.setText(dataBean.getCompletNum() + "人参与");

            // Each bind replaces the previous listener, so a recycled root always reports the
            // index captured for the row it currently shows.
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

        LinearLayout layoutRoot;
        ImageView picView;
        ImageView stateView;
        TextView titleView;

        CircleImageView headView;
        TextView nameView;
        TextView completNumView;

        public ViewHolder(View convertView) {
            super(convertView);
            // Views are looked up once per holder through getView and kept in fields, so binding
            // needs no further lookups.
            layoutRoot = (LinearLayout) getView(R.id.layout_root);
            picView = (ImageView) getView(R.id.iv_pic);
            stateView = (ImageView) getView(R.id.iv_state);
            titleView = (TextView) getView(R.id.tv_title);
            headView = (CircleImageView) getView(R.id.iv_head);
            nameView = (TextView) getView(R.id.tv_name);
            completNumView = (TextView) getView(R.id.tv_complet_num);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context and attachToRoot false, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_child_activities, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
