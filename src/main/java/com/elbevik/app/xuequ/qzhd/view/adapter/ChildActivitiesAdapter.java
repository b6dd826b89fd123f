/*
 * Binds a list of ChildActivities records to RecyclerView rows. onCreateViewHolder inflates each
 * row, the ViewHolder looks up its child views once, and bindDataToItemView fills them from one
 * record and wires the row click. A click reports the record's list index to the OnAdapterEvent,
 * if one is set; with none set, clicks do nothing.
 */
package com.elbevik.app.xuequ.qzhd.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.qzhd.R;
import com.elbevik.app.xuequ.qzhd.model.ChildActivities;

import java.util.List;

public class ChildActivitiesAdapter extends BaseRecyclerViewAdapter<ChildActivities, ChildActivitiesAdapter.ViewHolder>{

    /**
     * Used both to inflate rows and as the Glide context; set once by the constructor.
     */
    public Context context;

    /**
     * Field initializers run after super(itemView), so each getView lookup happens once per
     * holder, not on every bind.
     */
    public static class ViewHolder extends BaseRecyclerViewAdapter.SparseArrayViewHolder {
        public LinearLayout rootLayout = getView(R.id.layout_root);
        public ImageView picImage = getView(R.id.iv_pic);
        public ImageView stateImage = getView(R.id.iv_state);
        public TextView titleText = getView(R.id.tv_title);
        public CircleImageView headImage = getView(R.id.iv_head);
        public TextView nameText = getView(R.id.tv_name);
        public TextView completNumText = getView(R.id.tv_complet_num);



        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    public ChildActivitiesAdapter(Context context, List<ChildActivities> dataList) {
        super(dataList);
        this.context=context;
    }


    @Override
    public void bindDataToItemView(final ViewHolder holder, final ChildActivities data) {
        try {
            // indexOf compares with equals and returns the first match, or -1 if the record is not
            // in dataList; this value is fixed into the click listener below.
            final int position = dataList.indexOf(data);

            // The cover and the avatar use different Glide option sets from ImageGlideOptionsUtil.
            GlideImageUtils.loadImage(context,data.getImgurl(),holder.picImage, ImageGlideOptionsUtil.optImageBigLoading());

            GlideImageUtils.loadImage(context,data.getAvatar(),holder.headImage, ImageGlideOptionsUtil.optUserHead());



            // Status 3 shows qzhd_sign_end, 1 or 2 shows qzhd_sign_going, and any other value
            // hides the badge so a recycled row does not keep the previous record's badge.
            if (data.getStatus()==3){
                holder.stateImage.setVisibility(View.VISIBLE);
                holder.stateImage.setImageResource(R.drawable.qzhd_sign_end);
            }else if (data.getStatus()==1||data.getStatus()==2){
                holder.stateImage.setVisibility(View.VISIBLE);
                holder.stateImage.setImageResource(R.drawable.qzhd_sign_going);
            }else {
                holder.stateImage.setVisibility(View.GONE);
            }


            holder.titleText.setText(data.getTitle()); //标题
            holder.nameText.setText(data.getPromoterName()); //姓名
            // For example, a completNum of 12 renders as "12人参与".
            holder.completNumText.setText(data.getCompletNum()+"人参与"); //完成

            // The listener is replaced on every bind, so a recycled row reports the index of the
            // record it now shows.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onAdapterEvent) {
                        onAdapterEvent.onItemClick(position);
                    }
                }
            });

        } catch (Exception e) {
            // Any exception while binding is logged, and the row is left as far as it got.
            Log.e("ChildActivitiesAdapter", "bindDataToItemView failed", e);
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // attachment to the RecyclerView.
        View itemView = (LayoutInflater.from(context)).inflate(R.layout.qzhd_list_item_child_activities, parent, false);
        return new ViewHolder(itemView);
    }

    public void setOnAdapterEvent(OnAdapterEvent onAdapterEvent) {
        this.onAdapterEvent = onAdapterEvent;
    }

    /**
     * This is a public field, so the setter and direct assignment are equivalent; null means row
     * clicks are ignored.
     */
    public OnAdapterEvent onAdapterEvent;

    public interface OnAdapterEvent {

        void onItemClick(int position);

    }
}
