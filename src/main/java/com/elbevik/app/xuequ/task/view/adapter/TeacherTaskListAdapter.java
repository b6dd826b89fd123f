/*
 * Binds TaskDetails into the same row layout as the swipeable teacher task list, but read-only:
 * swiping is turned off and the modify icon is hidden. BaseQuickAdapter inflates the layout passed
 * to the constructor and calls convert for each row. convert fills the picture, title and info
 * line with the same fallbacks and date format as the swipeable adapter.
 */
package com.elbevik.app.xuequ.task.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.expression.RichTextUtil;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.TaskDetails;

import java.util.List;

public class TeacherTaskListAdapter extends BaseQuickAdapter<TaskDetails, BaseViewHolder> {

    public Activity activity;

    public TeacherTaskListAdapter(Activity activity, @Nullable List<TaskDetails> data) {
        super(R.layout.task_recycler_item_teacher_task, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, TaskDetails item) {
        SwipeLayout swip = helper.getView(R.id.swipe);
        // Swiping is switched off on every bind, so no row in this list ever swipes open,
        // including recycled rows.
        swip.setSwipeEnabled(false);
        ImageView pic = helper.getView(R.id.iv_pic);

        String url = item.getImgurl();
        // An empty image URL hides the picture, so a recycled row never keeps a stale image
        // visible.
        if (StringUtil.isEmpty(url)) {
            pic.setVisibility(View.GONE);
        } else {
            pic.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImage(activity, item.getImgurl(), pic, ImageGlideOptionsUtil.optParkList());
        }
        // The same title fallback applies: title, else description, else content.
        String title = StringUtil.isEmpty(item.getTitle()) ? item.getDescription() : item.getTitle();
        if (StringUtil.isEmpty(title)) title = item.getContent();
        TextView titleTv = helper.getView(R.id.tv_title);
        titleTv.setText(RichTextUtil.getTextSpannable(titleTv, title));
        // Shows the completion count and the create date cut to yyyy-MM-dd, joined by a middle
        // dot.
        String info = activity.getString(R.string.task_people_join, item.getCompletNum()) + "· " + activity.getString(R.string.task_publish_date, TimeUtil.formatDate(TimeUtil.parseDate(item.getCreateDate()), "yyyy-MM-dd"));
        helper.setText(R.id.tv_info, info);
        // The modify icon in the shared layout is hidden on every bind, because this list offers
        // no editing.
        helper.setVisible(R.id.iv_modify, false);
    }
}
