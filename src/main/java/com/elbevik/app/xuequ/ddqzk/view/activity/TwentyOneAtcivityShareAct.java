/*
 * Shows one image given by URL and lets the user share it as a bitmap. initView loads the image
 * into the ImageView with Glide. Only when the image is ready does it request storage permission
 * (code 9). On grant, loadShareBitmap fetches the bitmap on a worker, reveals the share button and
 * opens the share dialog at once. The share button calls shareImage, which refuses until
 * shareBitmap is set, and onDestroy recycles that bitmap.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elbevik.app.component.share.ShareModule;
import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.component.share.listener.OnShareListenter;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppDialogUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.ddqzk.R;
import com.elbevik.app.xuequ.ddqzk.R2;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 21天活动分享
 *
 */

public class TwentyOneAtcivityShareAct extends BaseAppActivity {

    @BindView(R2.id.tv_head_title)
    public TextView tvHeadTitle;
    @BindView(R2.id.btn_head_right)
    public Button btnHeadRight;
    @BindView(R2.id.iv_pic)
    public ImageView ivPic;
    @BindView(R2.id.ib_head_back)
    public ImageButton ibHeadBack;

    /**
     * Intent extra keys written by startWithImage and read in initView.
     */
    public static final String EXTRA_TITLE = "extra.title";
    public static final String EXTRA_IMAGE_URL = "extra.image.url";

    public String imageUrl;
    public String shareTitle;
    /**
     * Set only by loadShareBitmap. shareImage needs it non-null, and onDestroy recycles it.
     */
    public Bitmap shareBitmap;

    public static void startWithImage(Activity ctx, String title, String imageUrl) {
        Intent intent = new Intent(ctx, TwentyOneAtcivityShareAct.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ddqzk_act_twentyone_activity_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        shareTitle = getIntent().getStringExtra(EXTRA_TITLE);
        imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        // An empty title, such as the "" that TwentyOneAtcivityAct passes, falls back to the
        // default heading string.
        if(TextUtils.isEmpty(shareTitle)) {
            tvHeadTitle.setText(getString(R.string.ddqzk_twenty_one_day_activity_title));
        } else {
            tvHeadTitle.setText(shareTitle);
        }
        // With an empty URL nothing is loaded and no permission is requested, so the share flow
        // never starts.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideImageUtils.loadImageWithListener(mAppContext, imageUrl, ivPic,
                    ImageGlideOptionsUtil.optImageBigLoading(), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Returning false leaves Glide to handle the failure as usual. No
                            // permission request follows, so a failed load never leads to sharing.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // Permission is requested only after the image is displayed, which
                            // ties the share flow to a successful load.
                            requestStoragePermission();
                            return false;
                        }
                    });
        }
    }

    public final void requestStoragePermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    public final void shareImage() {
        // A tap before the background fetch finishes only shows a "please wait" text toast.
        if (shareBitmap == null) {
            showToast(CommonToast.ToastType.TEXT, "图片正在下载中，请稍后...");
            return;
        }
        final ShareModule shareModule = new ShareModule();
        shareModule.withActivity(this)
                .withShareBean(AppDialogUtil.getImageUmShareBean(this, shareBitmap))
                .withListener(new OnShareListenter() {
                    @Override
                    public void onShareChannel(int channel) {
                        shareModule.shareToPlatform(channel);
                    }

                    @Override
                    public void onShareError(SharePlatformEnums channel) {
                        if (!isFinishing()) {
                            CommonToast.showToast(TwentyOneAtcivityShareAct.this,
                                    CommonToast.ToastType.WARNING, getString(R.string.common_share_fail));
                        }
                    }

                    @Override
                    public void onShareSuccessResult(SharePlatformEnums shareMedia) {
                        if (!isFinishing()) {
                            CommonToast.showToast(TwentyOneAtcivityShareAct.this,
                                    CommonToast.ToastType.SUCCESS, getString(R.string.common_share_success));
                        }
                    }

                    @Override
                    public void onShareCancel(SharePlatformEnums shareMedia) {
                    }
                }).showShareDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the share SDK so its callbacks complete.
        UMShareAPI.get(mAppContext).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R2.id.ib_head_back, R2.id.btn_head_right})
    public void onClick(View v) {
        // Rapid repeated taps are ignored.
        if (UIHelper.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.ib_head_back) {
            finish();

        } else if (i == R.id.btn_head_right) {
            shareImage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareBitmap != null) {
            // After recycling, the field is nulled so that shareImage cannot reach the recycled
            // bitmap.
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        super.onPermissionsGranted(requestCode, list);
        // Same check as the web screen: all storage permissions must be granted before the bitmap
        // is fetched.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE
                && list.size() >= CommonConst.PERMISSION_STORAGE.length) {
            loadShareBitmap();
        }
    }

    public final void loadShareBitmap() {
        // doWork fetches the bitmap through AppUtil.GetLocalOrNetBitmap, and onWorkExecute
        // receives its result.
        AppExecutors.getInstance().execute(new Worker<Bitmap>() {
            @Override
            public Bitmap doWork() {
                return AppUtil.GetLocalOrNetBitmap(imageUrl);
            }

            @Override
            public void onWorkExecute(Bitmap result) {
                // A null result or a finishing activity changes nothing: no bitmap is stored and
                // no dialog opens.
                if (result != null && !isFinishing()) {
                    shareBitmap = result;
                    btnHeadRight.setVisibility(View.VISIBLE);
                    btnHeadRight.setText(getString(R.string.common_share));
                    // The dialog opens right away, without a tap. The now-visible button lets the
                    // user share again later.
                    shareImage();
                }
            }
        });
    }
}
