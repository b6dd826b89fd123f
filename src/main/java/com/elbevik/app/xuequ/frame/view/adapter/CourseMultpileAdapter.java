/*
 * Binds each course into a row with a cover, a title, a description and a start button labelled
 * from the course. The button is registered as a clickable child, so its taps go to the
 * OnItemChildClickListener the owning adapter sets, not to the row click listener.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.model.CourseEntity;

import java.util.List;

public class CourseMultpileAdapter extends BaseQuickAdapter<CourseEntity.CourseInfo, BaseViewHolder> {

    public Activity activity;

    public CourseMultpileAdapter(Activity activity, @Nullable List<CourseEntity.CourseInfo> data) {
        super(R.layout.frame_recycler_item_multiple_lesson, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, CourseEntity.CourseInfo item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        GlideImageUtils.loadImage(activity, item.getCoverUrl(), imageView, ImageGlideOptionsUtil.optCourseImageDefWithColor());
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_desc, item.getDescription());
        helper.setText(R.id.btn_start, item.getButtonName());
        // Registering on every bind keeps the button wired after the row is recycled for another
        // course.
        helper.addOnClickListener(R.id.btn_start);
    }
}
