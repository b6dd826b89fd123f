/*
 * Fills one grid cell per ClassTaskStatistics entry with the user's avatar, loaded through Glide
 * with the user-head options, the user's name, and a remind area. The remind area is shown unless
 * the entry's done status is "1". The base list adapter supplies getItem and the view lookup, so
 * this class only names the cell layout and binds values to the looked-up views.
 */
package com.elbevik.app.xuequ.module.task.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.task.model.ClassTaskStatistics;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

/**
 * @描述：班级任务完成情况详情列表adapter
 */

public class ClassTaskStatisticsAdapter extends BaseListAdapter<ClassTaskStatistics> {

    public ClassTaskStatisticsAdapter(Context context, List<ClassTaskStatistics> dataList) {
        super(context, dataList);
    }

    @Override
    public int getContentView(int i) {
        return R.layout.grid_item_class_task_statistics;
    }

    @Override
    public void onInitView(View view, int position) {
        ClassTaskStatistics taskStatistics = getItem(position);
        ImageView ivHead = get(view, R.id.iv_head);
        TextView tvName = get(view, R.id.tv_name);
        RelativeLayout layoutRemind = get(view, R.id.layout_remind);

        GlideImageUtils.with(context, taskStatistics.getUserAvatar(), ivHead, ImageGlideOptionsUtil.optUserHead());
        tvName.setText(taskStatistics.getUserName());
        // equals is called on the status itself, so a null status throws NullPointerException. "1"
        // hides the remind area, and any other value, such as "0", shows it.
        layoutRemind.setVisibility(taskStatistics.getDoStatus().equals("1") ? View.GONE : View.VISIBLE);
    }
}
