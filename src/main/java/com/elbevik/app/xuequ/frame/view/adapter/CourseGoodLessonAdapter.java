/*
 * Binds featured lessons into cards: the first entry becomes a large hero card and every later
 * entry a compact card with text. The entry's index in the data list decides the style. Index 0
 * shows only the first image and resizes the card to nearly full screen width. Any other index
 * shows the second area with title, description and a smaller cover.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.model.CourseEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseGoodLessonAdapter extends BaseQuickAdapter<CourseEntity.CourseInfo, BaseViewHolder> {

    public Activity activity;

    public CourseGoodLessonAdapter(Activity activity, @Nullable List<CourseEntity.CourseInfo> data) {
        super(R.layout.frame_recycler_item_good_lesson, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, CourseEntity.CourseInfo item) {
        final CardView cardView = helper.getView(R.id.layout_root);
        RoundedImageView imageView1 = helper.getView(R.id.iv_pic1);
        RoundedImageView imageView2 = helper.getView(R.id.iv_pic2);
        RelativeLayout layout = helper.getView(R.id.layout_other);

        // The index comes from indexOf, the first element equal to this item; an item not found
        // gives -1 and takes the compact style.
        final int position = getData().indexOf(item);
        final ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // Each holder keeps the card size it was inflated with, so the compact form can restore it.
        int[] defaultSize = (int[]) cardView.getTag(R.id.layout_root);
        if (defaultSize == null) {
            defaultSize = new int[]{layoutParams.width, layoutParams.height};
            cardView.setTag(R.id.layout_root, defaultSize);
        }
        // The two areas are toggled on every bind, so a recycled card switches cleanly between
        // hero and compact form.
        imageView1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        layout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (position == 0) {
            // The hero card is the screen width less 30dp, and its height is 0.87 of that width.
            // For example, a 1080px-wide screen at density 3 gives 1080-90=990px wide and
            // (int)861.3=861px high.
            layoutParams.width = EnvironmentUtil.getScreenWidth(activity) - EnvironmentUtil.dip2px(activity, 30);
            layoutParams.height = (int) (layoutParams.width * 0.87);
            cardView.setLayoutParams(layoutParams);
            GlideImageUtils.loadImage(activity, item.getCoverUrl(), imageView1, ImageGlideOptionsUtil.optCourseImageDefWithColor());
        } else {
            layoutParams.width = defaultSize[0];
            layoutParams.height = defaultSize[1];
            cardView.setLayoutParams(layoutParams);
            helper.setText(R.id.tv_title, item.getName());
            helper.setText(R.id.tv_desc, item.getDescription());
            GlideImageUtils.loadImage(activity, item.getCoverUrl(), imageView2, ImageGlideOptionsUtil.optCourseImageDefWithColor());
        }
    }
}
