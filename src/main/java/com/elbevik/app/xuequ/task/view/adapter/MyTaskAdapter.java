/*
 * Binds task entries to RecyclerView rows. Type 2 shows the organiser's avatar and name, and other
 * types show a score or completed badge with an optional end date. Each bind sets or resets every
 * view it changes, so recycled holders carry no state over. Row clicks go to an optional
 * OnMyTaskAdapterClick by position. The first time row 0 is bound, the listener also gets that
 * row's view after it has been laid out. setClickListener should be called before rows bind, or
 * the first-row callback may run with no listener.
 */
package com.elbevik.app.xuequ.task.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.TaskDetails;

import java.util.List;

public class MyTaskAdapter extends BaseRecyclerViewAdapter<TaskDetails,MyTaskAdapter.ViewHolder> {

    private Context context;

    /**
     * Cleared when the first-row callback is posted, so the callback runs once per adapter.
     */
    private boolean firstItemPending = true;

    public MyTaskAdapter(Context context, List<TaskDetails> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public void bindDataToItemView(final ViewHolder viewHolder, TaskDetails taskDetails) {
        // The position comes from an indexOf lookup, which returns the first equal item. If two
        // entries are equal, both rows report the first one's index.
        final int position = dataList.indexOf(taskDetails);
        if (taskDetails.getType() == 2){
            //班级活动
            viewHolder.tv_end_time.setVisibility(View.GONE);
            viewHolder.iv_user_icon.setVisibility(View.VISIBLE);
            viewHolder.iv_type_img.setBackgroundResource(R.drawable.task_bg_task_left_1);
            viewHolder.iv_state_img.setBackgroundResource(R.drawable.task_bg_circle_3);
            viewHolder.tv_type_title.setText(context.getString(R.string.task_class_activity_lines));
            viewHolder.tv_type_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            // A resource id of 0 clears the type badge background that other types set on this
            // recycled view.
            viewHolder.tv_name.setBackgroundResource(0);
            viewHolder.tv_name.setText(taskDetails.getPromoterName());
            viewHolder.tv_name.setTextColor(ResourcesUtil.getColor(context,R.color.common_font_color_999999));
            GlideImageUtils.loadImage(context,taskDetails.getAvatar(),viewHolder.iv_user_icon,ImageGlideOptionsUtil.optUserHead());
        }else{
            viewHolder.iv_user_icon.setVisibility(View.GONE);
            viewHolder.tv_end_time.setVisibility(View.VISIBLE);
            viewHolder.iv_type_img.setBackgroundResource(R.drawable.task_bg_task_left_2);
            // doStatus 0 shows the score reward text at 12sp; any other value shows the completed
            // text at 14sp.
            if (taskDetails.getDoStatus() == 0){
                viewHolder.iv_state_img.setBackgroundResource(R.drawable.task_bg_circle_1);
                String score = context.getString(R.string.task_jif_jiangl,taskDetails.getScore());
                viewHolder.tv_type_title.setText(score);
                viewHolder.tv_type_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            }else{
                viewHolder.iv_state_img.setBackgroundResource(R.drawable.task_bg_circle_2);
                viewHolder.tv_type_title.setText(R.string.task_wanc_renw);
                viewHolder.tv_type_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            }
            // Type 0 gets the task_handwork label and every other non-2 type gets task_lesson.
            viewHolder.tv_name.setText(taskDetails.getType() == 0?context.getString(R.string.task_handwork):context.getString(R.string.task_lesson));
            viewHolder.tv_name.setBackgroundResource(R.drawable.task_bg_baby_task_type);
            viewHolder.tv_name.setTextColor(ResourcesUtil.getColor(context,R.color.common_color_33d9c0));
            // Only status 1 shows an end date, formatted by TimeUtil.formatDate. Other statuses also clear
            // the text.
            if (taskDetails.getStatus() == 1){
                viewHolder.tv_end_time.setVisibility(View.VISIBLE);
                viewHolder.tv_end_time.setText(context.getString(R.string.task_date_abort,TimeUtil.formatDate(taskDetails.getEndDate())));
            }else{
                viewHolder.tv_end_time.setText("");
                viewHolder.tv_end_time.setVisibility(View.GONE);
            }
        }

        viewHolder.tv_number.setText(context.getString(R.string.task_people_join,taskDetails.getCompletNum()));
        viewHolder.tv_start_time.setText(context.getString(R.string.task_publish_date,TimeUtil.formatDate(taskDetails.getCreateDate())));
        // Shows an empty string when StringUtil.isEmpty returns true for the content; otherwise shows
        // the content trimmed.
        viewHolder.tv_described.setText(StringUtil.isEmpty(taskDetails.getContent()) ? "" : taskDetails.getContent().trim());

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Uses the position taken at bind time, which is refreshed whenever the row is
                    // bound again.
                    clickListener.onItemClick(position);
                }
            }
        });

        if (position == 0 && firstItemPending) {
            firstItemPending = false;
            // Posting waits until the row's view has been laid out before handing it to
            // onFirstItemReady.
            viewHolder.itemLayout.post(new Runnable() {
                @Override
                public void run() {
                    firstItemPending = false;
                    if (clickListener != null) {
                        clickListener.onFirstItemReady(viewHolder.itemLayout);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.task_list_item_mytask, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Views are looked up by id through getView from SparseArrayViewHolder.
     */
    public class ViewHolder extends BaseRecyclerViewAdapter.SparseArrayViewHolder {
        /*  整个item布局  */
        public LinearLayout itemLayout = getView(R.id.itemLayout);
        /*  item布局左侧布局  */
        public ImageView iv_type_img = getView(R.id.iv_type_img);
        /*  item布局左侧布局图标  */
        public ImageView iv_state_img = getView(R.id.iv_state_img);
        //      已完成任务
//      未完成任务
        /*  item布局左侧布局文字  */
        public TextView tv_type_title = getView(R.id.tv_type_title);
//      参予活动
        public CircleImageView iv_user_icon = getView(R.id.iv_user_icon);
//      布置人
        public TextView tv_name = getView(R.id.tv_name);
        /*  一行内容  */
//      总人数
        public TextView tv_number = getView(R.id.tv_number);
//      任务简介
        public TextView tv_described = getView(R.id.tv_described);
        /*  下面内容  */
//      发布日期
        public TextView tv_start_time = getView(R.id.tv_start_time);
//      结束日期
        public TextView tv_end_time = getView(R.id.tv_end_time);

        /**
         * Java runs field initializers after super(itemView) returns, so the getView calls above
         * already have the item view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setClickListener(OnMyTaskAdapterClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * onItemClick gets the row's list index. onFirstItemReady gets the first row's layout once,
     * after it has been laid out.
     */
    public interface OnMyTaskAdapterClick{
        void onItemClick(int position);
        void onFirstItemReady(View view);
    }

    /**
     * Null until setClickListener is called; both callbacks check for null first.
     */
    private OnMyTaskAdapterClick clickListener;
}
