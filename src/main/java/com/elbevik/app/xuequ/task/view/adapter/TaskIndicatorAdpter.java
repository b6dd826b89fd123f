/*
 * Backs a pager with one DetailImageFragment per attachment, paired with a tab strip of
 * thumbnails. Each fragment is created with the attachment type, its picture URL and the current
 * photo listener. Each tab shows the cover, a play icon for any type other than 2, and a check
 * mark when viewStatus is 1.
 */
package com.elbevik.app.xuequ.task.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.IndicatorViewPager;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.TaskAttachmentInfo;
import com.elbevik.app.xuequ.task.view.fragment.DetailImageFragment;

import java.util.List;

public class TaskIndicatorAdpter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private Context context;
    private List<TaskAttachmentInfo> attachments;
    /**
     * The constructor always replaces this default of 2.
     */
    private int attachmentType = 2;     // 附件类型

    public TaskIndicatorAdpter(FragmentManager fm, Context ct, int type,
            List<TaskAttachmentInfo> attachments) {
        super(fm);
        this.context = ct;
        this.attachmentType = type;
        this.attachments = attachments;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        String url = attachments.get(position).getPic();
        DetailImageFragment fragment = DetailImageFragment.newInstance(attachmentType, url);
        fragment.setPhotoListener(photoListener);
        return fragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused as it is. Its child views are looked up again and all
        // three are rebound, so no stale content remains.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.task_list_item_task_indicator, null);
        }

        ImageView cover = (ImageView) convertView.findViewById(R.id.iv_cover);
        ImageView play = (ImageView) convertView.findViewById(R.id.iv_play);
        ImageView check = (ImageView) convertView.findViewById(R.id.iv_check);

        TaskAttachmentInfo info = attachments.get(position);

        GlideImageUtils.loadImage(context, info.getPic(), cover, ImageGlideOptionsUtil.optParkList());
        // Type 2 hides the play icon, and every other type shows it.
        play.setVisibility(attachmentType == 2 ? View.GONE : View.VISIBLE);
        check.setVisibility(info.getViewStatus() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private OnPhotoListener photoListener;

    public void setPhotoListener(OnPhotoListener mListener) {
        this.photoListener = mListener;
    }

    public interface OnPhotoListener {

        void onClick(int position);
    }

}
