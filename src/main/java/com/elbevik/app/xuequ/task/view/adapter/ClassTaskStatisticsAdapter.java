/*
 * Fills a grid cell for each student's task status: the avatar loaded with Glide, the name, and a
 * remind area that is shown only while isFinishTask() is false.
 */
package com.elbevik.app.xuequ.task.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.ClassTaskStatistics;

import java.util.List;

public class ClassTaskStatisticsAdapter extends BaseAppAdapter<ClassTaskStatistics> {

    public ClassTaskStatisticsAdapter(Context context, List<ClassTaskStatistics> dataList) {
        super(context, dataList);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.task_grid_item_class_task_statistics;
    }

    @Override
    public void onInitView(View view, int position) {
        ClassTaskStatistics statistics = getItem(position);
        ImageView iv_head = get(view, R.id.iv_head);
        TextView tv_name = get(view, R.id.tv_name);
        RelativeLayout layout_remind = get(view, R.id.layout_remind);
        GlideImageUtils.loadImage(context, statistics.getUserAvatar(), iv_head,
                ImageGlideOptionsUtil.optUserHead());
        tv_name.setText(statistics.getUserName());
        layout_remind.setVisibility(statistics.isFinishTask()?View.GONE:View.VISIBLE);
    }
}
