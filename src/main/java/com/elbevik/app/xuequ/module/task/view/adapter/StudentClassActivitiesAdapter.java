/*
 * Shows one grid cell per student in a class task statistics list, with avatar, name and a
 * reminder marker. Only the cell layout id and the per-cell binding are supplied here;
 * BaseListAdapter provides the data list and the getItem and get lookups.
 */
package com.elbevik.app.xuequ.module.task.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.task.model.ClassTaskStatistics;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class StudentClassActivitiesAdapter extends BaseListAdapter<ClassTaskStatistics> {
    public StudentClassActivitiesAdapter(Context context, List<ClassTaskStatistics> datas) {
        super(context, datas);
    }

    @Override
    public int getContentView(int i) {
        return R.layout.grid_item_class_task_statistics;
    }

    @Override
    public void onInitView(View view, int i) {
        ClassTaskStatistics taskStatistics = getItem(i);
        ImageView ivHead = (ImageView) get(view, R.id.iv_head);
        TextView tvName = (TextView) get(view, R.id.tv_name);
        RelativeLayout layout_remind = (RelativeLayout) get(view, R.id.layout_remind);
        GlideImageUtils.loadImage(context, taskStatistics.getUserAvatar(), ivHead, ImageGlideOptionsUtil.optUserHead());
        tvName.setText(taskStatistics.getUserName());
        // A doStatus of exactly "1" hides the reminder marker, and any other string, such as "0",
        // shows it.
        layout_remind.setVisibility(taskStatistics.getDoStatus().equals("1") ? View.GONE : View.VISIBLE);
    }
}
