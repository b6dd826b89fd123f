/*
 * Single-image edit screen built on uCrop views. A caller starts it through launch with the image,
 * a compress directory name, crop flags and an aspect ratio, and gets the image back with its
 * compress path set. processLogic reads the extras, configures the overlay and then asks for
 * storage permission. Once permission is granted, the original is compressed into the compress
 * directory, or copied unchanged if compression fails, and loaded into the crop view. The rotate
 * buttons turn the image by 90 degrees, and OK crops over that same file and returns RESULT_OK;
 * compressPath is the shared state that links these steps.
 */
package com.elbevik.app.library.image.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.elbevik.app.library.image.R;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.image.util.ImageCompressUtils;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.MediaUtil;
import com.elbevik.app.library.support.util.StatusBarUtils;
import com.elbevik.app.library.support.util.UIHelper;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Function: 编辑图片
 */
public class ImageSelectorEditAct extends BaseActivity {

    /**
     * Used for the crop output and for the re-save after a crop failure; the first compression in
     * compressImages uses 97 instead.
     */
    public static final int JPEG_QUALITY = 100;

    /**
     * Pixel bounds handed to the crop view for the cropped result: at most 1440 wide and 1920
     * high.
     */
    public static final int MAX_RESULT_WIDTH = 1440;
    public static final int MAX_RESULT_HEIGHT = 1920;

    // 请求权限code
    public static final int REQUEST_STORAGE_PERMISSION = 2;

    // 意图请求参数
    public static final String EXTRA_IMAGE = "extra.image";
    /**
     * The compress directory under this key is required, and readIntentExtras rejects a missing or
     * empty value. The flag and ratio keys fall back to false and 0.
     */
    public static final String EXTRA_COMPRESS_DIR = "extra.imageCompressDir";
    public static final String EXTRA_ENABLE_CLIP = "extra.enable.clip";
    public static final String EXTRA_ENABLE_DRAG = "extra.enable.drag";
    public static final String EXTRA_ASPECT_X = "extra.aspect.x";
    public static final String EXTRA_ASPECT_Y = "extra.aspect.y";

    /**
     * Starts the editor for a result. The ratio is only computed when both aspect values are above
     * zero; for example, 3 and 4 give 0.75. The Image is read back with getSerializableExtra.
     */
    public static void launch(Activity activity, String imageCompressDir, Image image, boolean enableClip, 
            boolean enableDrag, float aspectX, float aspectY, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectorEditAct.class);
        intent.putExtra(EXTRA_IMAGE, image);
        intent.putExtra(EXTRA_COMPRESS_DIR, imageCompressDir);
        intent.putExtra(EXTRA_ENABLE_CLIP, enableClip);
        intent.putExtra(EXTRA_ENABLE_DRAG, enableDrag);
        intent.putExtra(EXTRA_ASPECT_X, aspectX);
        intent.putExtra(EXTRA_ASPECT_Y, aspectY);
        activity.startActivityForResult(intent, requestCode);
    }

    public ImageView backView;
    public TextView okButton;
    public TextView titleView;
    public TextView leftRotateView;
    public TextView rightRotateView;
    public UCropView cropView;

    public ProgressBar progressBar;

    public GestureCropImageView cropImageView;
    public OverlayView overlayView;

    /**
     * 编辑的图片
     */
    public Image image;
    /**
     * 图片压缩保存目录
     */
    public String compressDir;
    /**
     * 可编辑裁剪区域
     */
    public boolean enableClip;
    /**
     * 是否可以自由拖动裁剪框
     */
    public boolean enableDrag;
    /**
     * 裁剪区域X方向占比，按比例显示
     */
    public float aspectX;
    /**
     * 裁剪区域Y方向占比，按比例显示
     */
    public float aspectY;
    /**
     * 图片压缩完成之后的地址
     */
    public String compressPath;

    /**
     * Clickable overlay below the title bar that takes touches on the crop area while the image
     * loads or a crop runs. Setting clickable to false lets touches through again.
     */
    public View blockingView;

    @Override
    public int getLayoutResId() {
        return R.layout.act_image_selector_edit;
    }

    @Override
    public void initEvent() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes too quickly, so finish, a save or a rotation is
                // not triggered twice.
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                saveAndCrop();
            }
        });

        leftRotateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // Rotation only happens through these buttons, in steps of 90 degrees, because
                // gesture rotation is switched off in initView.
                rotateByAngle(-90);
            }
        });

        rightRotateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                rotateByAngle(90);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        backView = (ImageView) findViewById(R.id.back_view);
        okButton = (TextView) findViewById(R.id.btn_ok);
        titleView = (TextView) findViewById(R.id.head_bar_title_view);
        okButton.setText(getString(R.string.common_use));
        progressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);

        leftRotateView = (TextView) findViewById(R.id.photosedit_left_rotate);
        rightRotateView = (TextView) findViewById(R.id.photosedit_right_rotate);
        cropView = (UCropView) findViewById(R.id.ucrop);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.image_edit_title));

        findViewById(R.id.ucrop_frame).setBackgroundColor(ContextCompat.getColor(this, com.yalantis.ucrop.R.color.ucrop_color_crop_background));

        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
        // Gesture rotation is turned off here and scaling is turned off in configureCropView, so
        // the buttons are the only way to transform the image.
        cropImageView.setRotateEnabled(false);

        cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());

        // Registered before any image Uri is given, because onLoadComplete is what releases
        // blockingView.
        cropImageView.setTransformImageListener(mImageListener);

        // The overlay is added in its clickable state, so the crop area ignores touches until
        // loading completes.
        addBlockingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //设置主题
        int themeStyleId = AppConfig.getSharedPreferences(this).getInt("theme.style", 0);
        // A stored id of 0 or below keeps the default theme. setTheme has to run before
        // super.onCreate to affect the inflated views.
        if (themeStyleId > 0) {
            setTheme(themeStyleId);
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightStatusBar(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after teardown. The background step of compressEditedImage checks cropView for
        // null and gives up once the screen is destroyed.
        cropView = null;
        cropImageView = null;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // A storage denial leads straight to a new request for the same permissions,
                // unless it is permanent, which the system would refuse again at once.
                if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    requestStoragePermission(requestCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // Compression starts only when the granted list is as long as
                // AppConfig.PERMISSION_STORAGE; a partial grant starts nothing.
                if (perms.size() == AppConfig.PERMISSION_STORAGE.length) {
                    //压缩图片
                    compressImages();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cropImageView != null) {
            // Stops pending crop view animations when the screen leaves the foreground.
            cropImageView.cancelAllAnimations();
        }
    }

    @Override
    public void processLogic() {
        // Without a compress directory nothing can be written, so the screen closes before the
        // crop view or the permission request is touched.
        if (!readIntentExtras(getIntent())) {
            finish();
            return;
        }
        configureCropView();

        // Permission comes last. Granting it, or already holding it, starts compressImages, which
        // in turn loads the image.
        requestStoragePermission(REQUEST_STORAGE_PERMISSION);
    }

    public TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            // Loading is finished, so touches may reach the crop view again.
            blockingView.setClickable(false);
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            // A load failure only logs and closes the screen; setResult is never called on this
            // path.
            setResultError(e);
            finish();
        }

        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }
    };

    /**
     * 将原图复制到压缩目录
     */
    public final void copyOriginalToCompressDir() {
        if (progressBar == null) {
            return;
        }
        // Fallback when compression fails: the original is copied under its own name into the full
        // compress directory, so cropping later writes to the copy. For example, a.jpg becomes the
        // full directory path followed directly by a.jpg, because the name is appended with no
        // separator added.
        hideLoading();
        //获取图片名称
        String imageName = FileUtil.getFileName(image.getOriginalPath());
        //新建图片文件
        compressPath = AppConfig.getFullPath(mAppContext, compressDir) + imageName;
        //复制文件到压缩目录
        FileUtil.copyFile(image.getOriginalPath(), compressPath);
        progressBar.setVisibility(View.GONE);
    }

    public final boolean readIntentExtras(Intent intent) {
        image = (Image) intent.getSerializableExtra(EXTRA_IMAGE);
        compressDir = intent.getStringExtra(EXTRA_COMPRESS_DIR);
        if (TextUtils.isEmpty(compressDir)) {
            // Shows an error toast and returns false, and processLogic then finishes the screen.
            showShortToast("\u53c2\u6570[imageCompressDir]\u9519\u8bef");
            return false;
        }

        enableClip = intent.getBooleanExtra(EXTRA_ENABLE_CLIP, false);
        enableDrag = intent.getBooleanExtra(EXTRA_ENABLE_DRAG, false);
        // A missing ratio stays 0 and is passed to the crop view as 0 in configureCropView.
        aspectX = intent.getFloatExtra(EXTRA_ASPECT_X, 0);
        aspectY = intent.getFloatExtra(EXTRA_ASPECT_Y, 0);

        return true;
    }

    /**
     * 设置截图参数
     */
    public final void configureCropView() {
        cropImageView.setScaleEnabled(false);
        overlayView.setFreestyleCropEnabled(enableDrag);
        // Without clipping, the dimming color is 0 and the frame and grid are hidden, so the image
        // looks plain. Saving still goes through the crop call with the overlay's bounds.
        overlayView.setDimmedColor(!enableClip ? 0 : ContextCompat.getColor(mAppContext, R.color.ucrop_color_default_dimmed));
        overlayView.setCircleDimmedLayer(false);
        overlayView.setShowCropFrame(enableClip);
        overlayView.setCropFrameColor(ContextCompat.getColor(mAppContext, R.color.ucrop_color_default_crop_frame));
        overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width));
        overlayView.setShowCropGrid(enableClip);
        overlayView.setCropGridRowCount(2);
        overlayView.setCropGridColumnCount(2);
        overlayView.setCropGridColor(ContextCompat.getColor(mAppContext, R.color.ucrop_color_default_crop_grid));
        overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width));

        // Both sides must be positive: 16 and 9 give about 1.78, while a 0 on either side sends 0
        // as the target ratio.
        if (aspectX > 0 && aspectY > 0) {
            float ratioX = aspectX;
            float ratioY = aspectY;
            cropImageView.setTargetAspectRatio(ratioX / ratioY);
        } else {
            cropImageView.setTargetAspectRatio(0);
        }
        cropImageView.setMaxResultImageSizeX(MAX_RESULT_WIDTH);
        cropImageView.setMaxResultImageSizeY(MAX_RESULT_HEIGHT);
    }

    public final void requestStoragePermission(int requestCode) {
        // Only the storage code is handled; any other code does nothing.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            String rationale = "\u5e94\u7528\u5c06\u8981\u8bbf\u95ee\u4f60\u5b58\u50a8\u8bbe\u5907\u4e0a\u7684\u7167\u7247";
            performCodeWithPermission(rationale, requestCode, AppConfig.PERMISSION_STORAGE);
        }
    }

    /**
     * 压缩编辑之后的图片
     */
    public final void compressEditedImage() {
        // Used after a crop failure: on a worker thread the file at compressPath is decoded and
        // written back at quality 100, and then the result is returned.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... params) {
                // The screen may have been destroyed while the task was queued, since onDestroy
                // nulls cropView.
                if (cropView == null) {
                    return false;
                }
                try {
                    //压缩图片质量
                    BitmapUtil.saveBitmap(compressPath, BitmapUtil.decodeFile(compressPath), JPEG_QUALITY);
                } catch (Exception e) {
                    setResultError(e);
                    return false;
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean success) {
                // Runs on the main thread whatever the background step returned. It passes the
                // file to the media scanner, re-enables the button and returns the result.
                MediaUtil.scanFile(mAppContext, compressPath);
                okButton.setEnabled(true);
                hideLoading();
                returnResult();
            }
        }.execute();
    }

    /**
     * 用户点击完成按钮，保存并裁剪图片
     */
    public final void saveAndCrop() {
        // The button is disabled and the dialog is not cancelable, so a second save cannot start
        // during the crop. Only compressEditedImage re-enables the button.
        okButton.setEnabled(false);
        showLoading(getString(R.string.image_saving), false);
        //保存图片
        cropAndSaveImage();
    }

    /**
     * 将压缩后的图片显示在裁剪视图中
     */
    public final void displayCompressedImage() {
        Uri resultUri = null;
        try {
            // A null compressPath makes new File throw; the exception is logged, and the null Uri
            // sends control to the error branch below.
            image.setCompressPath(compressPath);
            resultUri = Uri.fromFile(new File(compressPath));
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
        if (resultUri != null && cropImageView != null) {
            try {
                // The same Uri is given as input and output, so a successful crop overwrites the
                // compressed file in place and compressPath stays valid for returnResult.
                cropImageView.setImageUri(resultUri, resultUri);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            setResultError(new NullPointerException(getString(com.yalantis.ucrop.R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    public final void addBlockingView() {
        // The view is built once; the call below adds it to the photo box layout.
        if (blockingView == null) {
            blockingView = new View(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Placed below the title bar so the back and OK buttons stay usable while the crop
            // area is blocked.
            lp.addRule(RelativeLayout.BELOW, R.id.bar_layout);
            blockingView.setLayoutParams(lp);
            blockingView.setClickable(true);
        }
        ((RelativeLayout) findViewById(R.id.layout_photobox)).addView(blockingView);
    }

    /**
     * 保存并裁剪图片
     */
    public void cropAndSaveImage() {
        // 设置blocking阻止任何事件分配到子视图，我们将处理裁剪图像自己
        blockingView.setClickable(true);
        // Crops what the overlay frame shows, at the rotation set by the buttons, into the output
        // Uri given in displayCompressedImage.
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                hideLoading();
                // On success the cropped file has replaced the compressed one, so the returned
                // path is unchanged.
                returnResult();
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                hideLoading();
                // On failure the uncropped compressed file is re-saved and returned instead, so
                // the caller still gets an image.
                setResultError(t);
                //裁剪失败，压缩当前图片
                compressEditedImage();
            }
        });
    }

    public final void rotateByAngle(int angle) {
        cropImageView.postRotate(angle);
        // A 90-degree turn can leave the image off the crop frame; wrapping fits it back so the
        // frame is covered again.
        cropImageView.setImageToWrapCropBounds();
    }

    public final void setResultError(Throwable throwable) {
        // Only lets touches through again and logs the error; it does not call setResult.
        blockingView.setClickable(false);
        Log.d(TAG, Log.getStackTraceString(throwable));
    }

    /**
     * 压缩图片
     */
    public final void compressImages() {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(image.getOriginalPath());
        // A one-element list, compressed into the full compress directory at quality 97.
        ImageCompressUtils compressUtils = ImageCompressUtils.with(mAppContext, AppConfig.getFullPath(mAppContext, compressDir)).load(photos);
        compressUtils.setQuality(97);
        compressUtils.launch(new ImageCompressUtils.OnCompressListener() {
            @Override
            public void onSuccess(List<File> files) {
                if (progressBar == null) {
                    return;
                }
                // A null or empty list leaves the progress bar showing and no image loaded.
                if (files != null && files.size() > 0) {
                    compressPath = files.get(0).getPath();
                    progressBar.setVisibility(View.GONE);
                    //显示压缩后的图片
                    displayCompressedImage();
                }
            }

            // On failure the original is copied and shown instead, so editing continues on an
            // uncompressed copy.
            @Override
            public void onError(Throwable throwable) {
                //压缩失败
                copyOriginalToCompressDir();
                //显示复制后的图片
                displayCompressedImage();
            }
        });
    }

    /**
     * 返回编辑结果
     */
    public final void returnResult() {
        image.setCompressPath(compressPath);
        Intent intent = new Intent();
        // Same key as EXTRA_IMAGE, so the caller reads the result under the key it launched with.
        intent.putExtra("extra.image", image);
        setResult(RESULT_OK, intent);
        finish();
    }
}
