/*
 * Shows TaskDetails rows in a RecyclerView. Type 2 rows appear as class activities with the
 * promoter's avatar and name. Other types show a score title or a completed title depending on
 * doStatus, a handwork or lesson label, and an end date when status is 1. Every row gets the join
 * count, publish date and trimmed content. Row clicks, and a one-time guide anchored on the first
 * row, go to the OnMyTaskAdapterClick set through setOnMyTaskAdapterClick. With no listener set,
 * both do nothing.
 */
package com.elbevik.app.xuequ.module.task.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android.common.util.ResourcesUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.app.xuequ.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

/**
 * @类描述 我的任务适配器
 */
public class MyTaskAdapter extends BaseRecyclerViewAdapter<TaskDetails, MyTaskAdapter.ViewHolder> {
    private Context context;
    private OnMyTaskAdapterClick onMyTaskAdapterClick;
    /**
     * Starts true and is cleared the first time position 0 is bound, so the guide is requested at
     * most once per adapter instance.
     */
    private boolean isShowed=true;

    public MyTaskAdapter(Context context, List<TaskDetails> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    protected void bindDataToItemView(final ViewHolder holder, TaskDetails info) {
        // indexOf returns the first element equal to info. Equal duplicates therefore all report
        // the earliest index, and the lookup scans the list on every bind.
        final int position=dataList.indexOf(info);
        // Holders are recycled across both branches, so each branch sets every view property the
        // other one changes. Otherwise a type 2 row could keep, for example, the rounded label
        // background or the score title of a previous row.
        if (info.getType() == 2) {
            holder.endTime.setVisibility(View.GONE);
            holder.userIcon.setVisibility(View.VISIBLE);
            holder.typeImg.setBackgroundResource(R.drawable.bg_task_left_1);
            holder.stateImg.setBackgroundResource(R.drawable.bg_circle_3);
            holder.typeTitle.setText(context.getString(R.string.task_class_activity_lines));
            holder.typeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Resource id 0 removes the rounded background that a recycled non-type-2 row may have
            // left on this view.
            holder.typeName.setBackgroundResource(0);
            holder.typeName.setText(info.getPromoterName());
            holder.typeName.setTextColor(ResourcesUtil.getColor(context, R.color.common_font_color_69));
            GlideImageUtils.with(context, info.getAvatar(), holder.userIcon, ImageGlideOptionsUtil.optUserHead());

        } else {
            holder.userIcon.setVisibility(View.GONE);
            holder.endTime.setVisibility(View.VISIBLE);
            holder.typeImg.setBackgroundResource(R.drawable.bg_task_left_2);
            // doStatus 0 selects circle_1 and a 12sp title formatted with getScore. Any other
            // value selects circle_2 and the fixed completed text at 14sp.
            if (info.getDoStatus() == 0) {
                holder.stateImg.setBackgroundResource(R.drawable.bg_circle_1);
                String str = context.getString(R.string.task_jif_jiangl, info.getScore());
                holder.typeTitle.setText(str);
                holder.typeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                holder.stateImg.setBackgroundResource(R.drawable.bg_circle_2);
                holder.typeTitle.setText(R.string.task_wanc_renw);
                holder.typeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            // Type 0 maps to the handwork label. Every other type reaching this branch, meaning
            // anything but 0 or 2, maps to the lesson label.
            holder.typeName.setText(info.getType() == 0 ? context.getString(R.string.task_handwork) : context.getString(R.string.task_lesson));
            holder.typeName.setBackgroundResource(R.drawable.rounded_baby_task_type_bg);
            holder.typeName.setTextColor(ResourcesUtil.getColor(context, R.color.color_33d9c0));

            // The endTime made visible above is hidden again here unless status is 1. In that case
            // it shows the end date formatted by TimeUtil.toDate4. The text is also cleared so a
            // recycled row cannot show a stale date.
            if (info.getStatus() == 1) {
                holder.endTime.setVisibility(View.VISIBLE);
                holder.endTime.setText(context.getString(R.string.task_date_abort, TimeUtil.toDate4(info.getEndDate())));
            } else {
                holder.endTime.setText("");
                holder.endTime.setVisibility(View.GONE);
            }
        }
        holder.studentNumber.setText(context.getString(R.string.task_people_join, info.getCompletNum()));
        holder.startTime.setText(context.getString(R.string.task_publish_date, TimeUtil.toDate4(info.getCreateDate())));
        holder.described.setText(StringUtil.isEmpty(info.getContent()) ? "" : info.getContent().trim());
        // The listener field is read when the click happens, so a listener set after binding still
        // receives clicks. The position passed is the one computed at bind time.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyTaskAdapterClick != null) {
                    onMyTaskAdapterClick.onItemClick(position);
                }
            }
        });
        // isShowed is cleared before posting, so a rebind of row 0 before the runnable runs cannot
        // queue a second guide. post defers the callback until after the current bind, when the
        // item view is attached and can serve as the guide's anchor.
        if(position==0 && isShowed){
            isShowed=false;
            holder.itemLayout.post(new Runnable() {
                @Override
                public void run() {
                    isShowed=false;
                    if (onMyTaskAdapterClick != null) {
                        onMyTaskAdapterClick.showItemGuild(holder.itemLayout);
                    }
                }
            });

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        View layout = LayoutInflater.from(context).inflate(R.layout.list_item_mytask, parent, false);
        MyTaskAdapter.ViewHolder holder = new MyTaskAdapter.ViewHolder(layout);
        return holder;
    }

    /**
     * Looks up each child view once when a row is inflated, so binding only assigns values to
     * cached fields.
     */
    class ViewHolder extends SparseArrayViewHolder {
        private LinearLayout itemLayout;
        private ImageView typeImg;
        private ImageView stateImg;
        private TextView typeTitle;
        private CircleImageView userIcon;
        private TextView typeName;
        private TextView studentNumber;
        private TextView described;
        private TextView startTime;
        private TextView endTime;


        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = getView(R.id.itemLayout);
            typeImg = getView(R.id.iv_type_img);
            stateImg = getView(R.id.iv_state_img);
            typeTitle = getView(R.id.tv_type_title);
            userIcon = getView(R.id.iv_user_icon);
            typeName = getView(R.id.tv_name);
            studentNumber = getView(R.id.tv_number);
            described = getView(R.id.tv_described);
            startTime = getView(R.id.tv_start_time);
            endTime = getView(R.id.tv_end_time);
        }
    }

    public void setOnMyTaskAdapterClick(OnMyTaskAdapterClick onMyTaskAdapterClick) {
        this.onMyTaskAdapterClick = onMyTaskAdapterClick;
    }


    /**
     * onItemClick receives the index from dataList.indexOf at bind time. showItemGuild receives
     * the item layout of the first row the first time that row is bound.
     */
    public interface OnMyTaskAdapterClick {
       void onItemClick(int position);

        void showItemGuild(View item);
    }
}
