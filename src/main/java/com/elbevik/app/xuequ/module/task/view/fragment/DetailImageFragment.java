/*
 * Shows a single cover image for a task attachment, with a play icon overlaid unless the
 * attachment type is 2. newInstance stores the URL and type in the arguments, initView reads them
 * back, and processLogic applies them to the bound views. A tap anywhere on the root is sent to
 * the listener set through setmListener.
 */
package com.elbevik.app.xuequ.module.task.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseAppFragment;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.task.view.adapter.TaskIndicatorAdpter;
import com.tianying.xuequyouer.activity.R;

public class DetailImageFragment extends BaseAppFragment {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.layout_root)
    View layoutRoot;
    private String imageUrl;
    private int attachmentType;


    /**
     * Arguments are used instead of constructor fields so that initView can read back the same
     * values.
     */
    public static DetailImageFragment newInstance(int attachmentType, String imageUrl) {
        DetailImageFragment f = new DetailImageFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        args.putInt("attachmentType", attachmentType);
        f.setArguments(args);
        return f;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fgmt_detail_image;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        imageUrl = getArguments().getString("imageUrl");
        attachmentType = getArguments().getInt("attachmentType");
    }

    @Override
    protected void initEvent() {
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Sends the fixed value 3 to the listener; nothing happens when no listener
                    // has been set.
                    mListener.onClick(3);
                }
            }
        });
    }

    private TaskIndicatorAdpter.OnPhotoListener mListener;

    public void setmListener(TaskIndicatorAdpter.OnPhotoListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void processLogic() {
        // Only type 2 hides the play icon; every other value, including the default 0, shows it.
        ivPlay.setVisibility(attachmentType == 2 ? View.GONE : View.VISIBLE);
        GlideImageUtils.with(mAppContext, imageUrl, ivCover, ImageGlideOptionsUtil.optParkList());
    }
}
