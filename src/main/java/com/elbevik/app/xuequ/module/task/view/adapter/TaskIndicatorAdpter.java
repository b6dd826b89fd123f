/*
 * Feeds a tab indicator and a paging view with task attachments, one tab and one page for each
 * entry in attachments. Each tab shows the attachment's picture, a play badge and a viewed check,
 * and each page is a DetailImageFragment built from the attachment type and picture URL.
 * attachmentType is set once in the constructor and applies to every tab and page.
 */
package com.elbevik.app.xuequ.module.task.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.IndicatorViewPager;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.task.model.TaskAttachmentInfo;
import com.elbevik.app.xuequ.module.task.view.fragment.DetailImageFragment;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class TaskIndicatorAdpter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private Context context;
    private List<TaskAttachmentInfo> attachments;

    /**
     * Type 2 is the one value that hides the play badge on tabs; the constructor always overwrites
     * this default.
     */
    private int attachmentType = 2;
    private OnPhotoListener mListener;

    public TaskIndicatorAdpter(FragmentManager fragmentManager, Context context, int attachmentType, List<TaskAttachmentInfo> attachments) {
        super(fragmentManager);
        this.context = context;
        this.attachmentType = attachmentType;
        this.attachments = attachments;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {

        // Recycled tab views are reused, so both badges are set on every call rather than only
        // when shown.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_task_indicator, null);
        }
        ImageView ivCover = (ImageView) convertView.findViewById(R.id.iv_cover);
        ImageView ivPlay = (ImageView) convertView.findViewById(R.id.iv_play);
        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);

        TaskAttachmentInfo info = attachments.get(position);
        GlideImageUtils.with(context, info.getPic(), ivCover, ImageGlideOptionsUtil.optParkList());
        ivPlay.setVisibility(attachmentType != 2 ? View.VISIBLE : View.GONE);
        // The check mark appears only when viewStatus is 1.
        ivCheck.setVisibility(info.getViewStatus() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * 横向滑动
     */
    @Override
    public Fragment getFragmentForPage(int position) {
        String attachmentUrl = attachments.get(position).getPic();
        DetailImageFragment fragment = DetailImageFragment.newInstance(attachmentType, attachmentUrl);
        // The listener is read when the fragment is created, so setOnPhotoListener must run before
        // pages are built for them to receive it.
        fragment.setmListener(mListener);
        return fragment;
    }

    public interface OnPhotoListener {
        void onClick(int position);
	}

	public void setOnPhotoListener(OnPhotoListener mListener) {
		this.mListener = mListener;
	}
}
