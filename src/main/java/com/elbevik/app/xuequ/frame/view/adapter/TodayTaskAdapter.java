/*
 * Lists today's tasks with a running number, name, score and a status label. It colours the label
 * by task state and reports whether any task in the list carries a red badge.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.model.TodayTask;

import java.util.List;

public class TodayTaskAdapter extends BaseQuickAdapter<TodayTask, BaseViewHolder> {

    public Context context;

    public TodayTaskAdapter(Context context,@Nullable List<TodayTask> data) {
        super(R.layout.frame_recycler_item_today_task, data);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, TodayTask item) {
        // indexOf returns the first equal task, so a duplicate shows the first one's number.
        int position=getData().indexOf(item);
        // Shown 1-based: the third task in the data list displays "3".
        helper.setText(R.id.tv_position,""+(position+1));
        // Name and score are trimmed, so surrounding spaces in the data never reach the screen.
        helper.setText(R.id.tv_name,item.getName().trim());
        helper.setText(R.id.tv_score,item.getScore().trim());
        TextView tvStatus=helper.getView(R.id.tv_status);
        tvStatus.setText(item.getStatusText());
        // The go-finish check runs first and wins even when the task is also receivable. Otherwise
        // receivable tasks get the yellow style, and all others the grey background with white
        // text.
        if (item.isGoFinishStatus()){
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.common_color_ffa200));
            tvStatus.setBackgroundResource(R.drawable.frame_bg_radius18_fff0cc);
        }else if (item.isReceive()){
            tvStatus.setBackgroundResource(R.drawable.frame_bg_radius18_ffd300);
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.common_color_8f520f));
        }else {
            tvStatus.setBackgroundResource(R.drawable.frame_bg_radius18_e1e5ea);
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Scans the current data list and stops at the first badged task, so an empty list gives
     * false.
     */
    public boolean hasAnyRedBadge(){
        List<TodayTask>tasks=getData();
        for (TodayTask task:tasks){
            if (task.hasRedBadge()){
                return true;
            }
        }
        return false;
    }
}
