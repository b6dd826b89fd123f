/*
 * Shows one attachment's cover image, with a play icon unless the attachment type is 2, and
 * forwards taps anywhere on the page to an optional photo listener. newInstance stores the image
 * URL and attachment type in the arguments, initView reads them into fields, and processLogic uses
 * those fields to set the play icon and load the image through GlideImageUtils.
 */
package com.elbevik.app.xuequ.task.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.base.BaseAppFragment;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.R2;
import com.elbevik.app.xuequ.task.view.adapter.TaskIndicatorAdpter;

public class DetailImageFragment extends BaseAppFragment {

    @BindView(R2.id.layout_root)
    public View layoutRoot;
    @BindView(R2.id.iv_cover)
    public ImageView ivCover;
    @BindView(R2.id.iv_play)
    public ImageView ivPlay;

    public String imageUrl;
    public int attachmentType;
    public TaskIndicatorAdpter.OnPhotoListener photoListener;

    /**
     * May stay null; taps are then ignored.
     */
    public void setPhotoListener(TaskIndicatorAdpter.OnPhotoListener mListener) {
        this.photoListener = mListener;
    }

    /**
     * Instances must come from here, because initView reads the arguments bundle without a null
     * check.
     */
    public static DetailImageFragment newInstance(int attachType, String mImageUrl) {
        DetailImageFragment fragment = new DetailImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", mImageUrl);
        bundle.putInt("attachmentType", attachType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fgmt_detail_image;
    }

    @Override
    public void initEvent() {
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(photoListener != null) {
                    // Reports the fixed value 3 to the listener.
                    photoListener.onClick(3);
                }
            }
        });
    }

    @Override
    public void initView(View mContentView) {
        super.initView(mContentView);
        imageUrl = getArguments().getString("imageUrl");
        // getInt yields 0 when the key is missing, which leaves the play icon visible.
        attachmentType = getArguments().getInt("attachmentType");
    }

    @Override
    public void processLogic() {
        // Reads the fields set in initView, so it must run after it.
        ivPlay.setVisibility(attachmentType == 2 ? View.GONE : View.VISIBLE);
        GlideImageUtils.loadImage(mAppContext, imageUrl, ivCover, ImageGlideOptionsUtil.optParkList());
    }
}
