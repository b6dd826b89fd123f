/*
 * Lets the user rotate and crop one image, then returns an ImageItem that describes the edited
 * file. A caller launches it with start(). processLogic reads the extras, configures the crop
 * overlay and asks for storage permission. Only after the permission is granted is the source
 * compressed into imageCompressDir, with the source itself used if compression fails, and the
 * result is loaded into the uCrop view. Confirming crops over the file at compressedPath, or
 * re-saves it unchanged if cropping fails, and then finishes with RESULT_OK. A clickable blocker
 * view swallows taps while the image loads or a crop runs.
 */
package com.elbevik.android.app.ui.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevik.android.app.config.StoragePaths;
import com.elbevik.android.app.base.activity.BaseActivity;
import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.common.executor.AsyncExecutor;
import com.elbevik.android.common.util.BitmapUtil;
import com.elbevik.android.common.util.FileUtil;
import com.elbevik.android.common.util.ImageCompressUtils;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.framework.R;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ImageSelectorEditAct extends BaseActivity {

	/**
	 * 打开图片编辑页面的请求码
	 */
	public static final int REQUEST_CODE_EDIT = 0x64;

	/**
	 * 剪切后图片最大宽度
	 */
	public static final int MAX_RESULT_WIDTH = 1440;

	/**
	 * 剪切后图片最大高度
	 */
	public static final int MAX_RESULT_HEIGHT = 1920;

	/**
	 * 存储卡的读取权限
	 */
	static final int PERMISSION_REQUEST_CODE = 0x02;

	/**
	 * Keys shared by start() and parseIntent(); EXTRA_RESULT carries the ImageItem back to the
	 * caller.
	 */
	public static final String EXTRA_PATH = "extra.path";
	public static final String EXTRA_IMAGE_ROOT_DIR = "extra.imageRootDir";
	public static final String EXTRA_IMAGE_COMPRESS_DIR = "extra.imageCompressDir";
	public static final String EXTRA_ENABLE_CLIP = "extra.enable.clip";
	public static final String EXTRA_ENABLE_DRAG = "extra.enable.drag";
	public static final String EXTRA_ASPECT_X = "extra.aspect.x";
	public static final String EXTRA_ASPECT_Y = "extra.aspect.y";
	public static final String EXTRA_RESULT = "extra.result";

	private TextView okButton;
	private ImageView backView;
	private TextView titleView;
	private ProgressBar progressBar;

	private TextView leftRotateView;
	private TextView rightRotateView;

	private UCropView cropView;
	private GestureCropImageView cropImageView;
	private OverlayView overlayView;

	private boolean enableClip;
	private boolean enableDrag;
	private float aspectX;
	private float aspectY;

	private View blockerView;

	/**
	 * sourcePath is the caller's file and goes back unchanged in the result. compressedPath is the
	 * file actually loaded, cropped and saved: the compressed copy, or sourcePath after a
	 * fallback.
	 */
	private String sourcePath;
	private String compressedPath;
	private String imageRootDir;
	private String imageCompressDir;

	/**
	 * Created in processLogic. saveImageAsync can only run after a crop, and a crop needs an image
	 * that was loaded later than that.
	 */
	private AsyncExecutor executor;

	/**
	 * The caller gets EXTRA_RESULT in onActivityResult under requestCode, e.g. REQUEST_CODE_EDIT.
	 * An empty imageRootDir closes the editor at once, an empty imageCompressDir falls back to it,
	 * and aspect values of 0 crop at the image's own ratio.
	 */
	public static void start(Activity activity, String imageRootDir, String imageCompressDir, String path,
			boolean enableClip, boolean enableDrag, float aspectX, float aspectY, int requestCode) {
		Intent intent = new Intent(activity, ImageSelectorEditAct.class);
		intent.putExtra(ImageSelectorEditAct.EXTRA_PATH, path);
		intent.putExtra(ImageSelectorEditAct.EXTRA_IMAGE_ROOT_DIR, imageRootDir);
		intent.putExtra(ImageSelectorEditAct.EXTRA_IMAGE_COMPRESS_DIR, imageCompressDir);
		intent.putExtra(ImageSelectorEditAct.EXTRA_ENABLE_CLIP, enableClip);
		intent.putExtra(ImageSelectorEditAct.EXTRA_ENABLE_DRAG, enableDrag);
		intent.putExtra(ImageSelectorEditAct.EXTRA_ASPECT_X, aspectX);
		intent.putExtra(ImageSelectorEditAct.EXTRA_ASPECT_Y, aspectY);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A stored positive value is used as a style resource id. It is applied before
		// super.onCreate so that views inflated afterwards pick up the theme.
		int currentTheme = StoragePaths.getPreferences(this).getInt("theme.style", 0);
		if (currentTheme > 0) {
			setTheme(currentTheme);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.act_image_selector_edit;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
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

		findViewById(R.id.ucrop_frame).setBackgroundColor(ContextCompat.getColor(this,
				com.yalantis.ucrop.R.color.ucrop_color_crop_background));
		cropImageView = cropView.getCropImageView();
		overlayView = cropView.getOverlayView();

		// Gesture rotation is off, so only the 90-degree buttons can turn the image and the angle
		// stays a multiple of 90.
		cropImageView.setRotateEnabled(false);

		cropView.animate().alpha(1)
				.setDuration(300).setInterpolator(new AccelerateInterpolator());

		cropImageView.setTransformImageListener(transformListener);

		// The blocker must exist before processLogic, because handleError, cropAndSave and the
		// transform listener all call setClickable on it.
		addBlockerView();

	}

	@Override
	protected void initEvent() {
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isFastDoubleClick drops a second tap that arrives in quick succession, so
				// finish, saveCrop or a rotation does not run twice.
				if (!UIHelper.isFastDoubleClick()) {
					finish();
				}
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!UIHelper.isFastDoubleClick()) {
					saveCrop();
				}
			}
		});

		leftRotateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UIHelper.isFastDoubleClick()) {
					rotateImage(-90);
				}
			}
		});

		rightRotateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UIHelper.isFastDoubleClick()) {
					rotateImage(90);
				}
			}
		});
	}

	@Override
	protected void processLogic() {
		executor = new AsyncExecutor();
		// Relies on initView having set cropImageView and overlayView. An invalid intent finishes
		// before any permission prompt appears.
		if (!parseIntent(getIntent())) {
			finish();
		} else {
			configureOverlay();
			// Compression and loading start only from onPermissionsGranted, so nothing is shown
			// until storage access is granted.
			requestStoragePermission(PERMISSION_REQUEST_CODE);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (cropImageView != null) {
			cropImageView.cancelAllAnimations();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so that a pending saveImage, which checks cropView, returns false, and
		// loadCropImage skips setImageUri.
		cropView = null;
		cropImageView = null;
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);
		// The size check passes only when every permission in WRITE_STORAGE_PERMISSIONS arrives in
		// this one callback. A partial grant starts nothing here.
		if (requestCode == PERMISSION_REQUEST_CODE
				&& perms.size() == StoragePaths.WRITE_STORAGE_PERMISSIONS.length) {
			compressSourceImage();
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// A denial asks again with the same code, unless it is permanent, which the system would
		// refuse again at once. Only PERMISSION_REQUEST_CODE leads to a request; other codes are
		// ignored.
		if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			requestStoragePermission(requestCode);
		}
	}

	/**
	 * 检查参数
	 */
	private boolean parseIntent(Intent newIntent) {
		sourcePath = newIntent.getStringExtra(EXTRA_PATH);
		imageRootDir = newIntent.getStringExtra(EXTRA_IMAGE_ROOT_DIR);
		imageCompressDir = newIntent.getStringExtra(EXTRA_IMAGE_COMPRESS_DIR);
		// imageRootDir is only checked for emptiness here. Compression writes under
		// imageCompressDir, so with root "photos" and no compress dir, output goes to "photos".
		if (TextUtils.isEmpty(imageRootDir)) {
			showToast("参数[imageRootDir]错误");
			return false;
		} else if (TextUtils.isEmpty(imageCompressDir)) {
			imageCompressDir = imageRootDir;
		}
		enableClip = newIntent.getBooleanExtra(EXTRA_ENABLE_CLIP, false);
		enableDrag = newIntent.getBooleanExtra(EXTRA_ENABLE_DRAG, false);
		// Missing aspect extras read as 0, which configureOverlay treats as no fixed ratio.
		aspectX = newIntent.getFloatExtra(EXTRA_ASPECT_X, 0);
		aspectY = newIntent.getFloatExtra(EXTRA_ASPECT_Y, 0);
		return true;
	}

	/**
	 * Ask for the permission 文件存储权限
	 */
	@SuppressLint("InlinedApi")
	private void requestStoragePermission(int requestCode) {
		switch (requestCode) {
		case PERMISSION_REQUEST_CODE:
			performCodeWithPermission("应用将要访问你存储设备上的照片", requestCode, StoragePaths.WRITE_STORAGE_PERMISSIONS);
			break;
		default:
			break;
		}
	}

	/**
	 * 压缩裁剪图片
	 */
	private void compressSourceImage() {
		// The compressor takes a list, so the single path is wrapped and only the first output
		// file is used.
		final List<String> paths = new ArrayList<>();
		paths.add(sourcePath);
		ImageCompressUtils compressUtils = ImageCompressUtils
				.from(StoragePaths.getAppDirectory(mAppContext, imageCompressDir)).load(paths);
		// Output is capped at 1440 by 1920, the same bounds configureOverlay gives the cropper, at
		// quality 97.
		compressUtils.putGear(6).setMaxWidth(MAX_RESULT_WIDTH).setMaxHeight(MAX_RESULT_HEIGHT).setQuality(97);
		compressUtils.execute(new ImageCompressUtils.OnCompressListener() {
			@Override
			public void onSuccess(List<File> paths) {
				// An empty result or a cleared progress bar returns without loading, which leaves
				// the blocker in place.
				if (progressBar == null || paths == null || paths.size() <= 0) {
					return;
				}
				compressedPath = paths.get(0).getPath();
				progressBar.setVisibility(View.GONE);
				loadCropImage();
			}

			@Override
			public void onError(Throwable e) {
				// On failure the original file is edited instead. If fallbackToSourceImage skipped
				// setting compressedPath, loadCropImage takes its absent-input branch and closes.
				fallbackToSourceImage();
				loadCropImage();
			}
		});
	}

	/**
	 * 回退到原始图片
	 */
	private void fallbackToSourceImage() {
		// compressedPath is reassigned only while the progress bar still exists.
		if (progressBar != null) {
			hideLoading();
			compressedPath = sourcePath;
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载待裁剪的图片
	 */
	private void loadCropImage() {
		// new File(null) throws when compressedPath was never set. The catch leaves uri null, so
		// the else branch reports absent input and finishes.
		Uri uri = null;
		try {
			uri = Uri.fromFile(new File(compressedPath));
		} catch (Exception e) {
			Log.d(TAG, Log.getStackTraceString(e));
		}
		if (uri != null && cropImageView != null) {
			try {
				// The same uri is passed as input and output, so a successful crop overwrites the
				// file at compressedPath. That file is the compressed copy or, after a fallback,
				// the source file.
				cropImageView.setImageUri(uri, uri);
			} catch (Exception e) {
				handleError(e);
				finish();
			}
		} else {
			handleError(new NullPointerException(getString(com.yalantis.ucrop.R.string.ucrop_error_input_data_is_absent)));
			finish();
		}
	}

	/**
	 * 保存裁剪后的图片
	 */
	private void saveCrop() {
		// Disabled so a second tap cannot start another crop. Only onSaveResult re-enables it; the
		// success path finishes instead.
		okButton.setEnabled(false);
		showLoading(getString(R.string.image_saving), false);
		cropAndSave();
	}

	protected void cropAndSave() {
		// Blocks taps on the image while uCrop crops; handleError releases it on failure.
		blockerView.setClickable(true);
		// Saved at quality 100. The pixel size is bounded by the setMaxResultImageSize calls in
		// configureOverlay.
		cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, new com.yalantis.ucrop.callback.BitmapCropCallback() {
			@Override
			public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
				hideLoading();
				returnResult();
			}

			@Override
			public void onCropFailure(@NonNull Throwable t) {
				hideLoading();
				handleError(t);
				// After a failed crop, the file at compressedPath is re-encoded without the crop,
				// so the caller still receives an image.
				saveImageAsync();
			}
		});
	}

	/**
	 * 异步保存编辑后的图片
	 */
	private void saveImageAsync() {
		executor.execute(new AsyncExecutor.Worker() {
			@Override
			protected void onPostExecute(Object obj) {
				onSaveResult((Boolean) obj);
			}

			@Override
			protected Object doInBackground() {
				return saveImage();
			}

			// Decodes compressedPath and writes it back at quality 100. Returns false if the views
			// were already destroyed or any step throws.
			protected synchronized Boolean saveImage() {
				Boolean flag = false;
				if (cropView == null) {
					flag = false;
				} else {
					try {
						Bitmap bitmap = BitmapUtil.getBitmapByPath(compressedPath);
						BitmapUtil.saveImageToSD(compressedPath, bitmap, 100);
						flag = true;
					} catch (Exception exception) {
						handleError(exception);
						flag = false;
					}
				}
				return flag;
			}

			protected void onSaveResult(Boolean flag) {
				// Asks the media scanner to index the written file so gallery apps can list it.
				sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://"
						+ compressedPath)));
				okButton.setEnabled(true);
				hideLoading();
				// The result is returned whether saveImage reported true or false.
				returnResult();
			}
		});
	}

	private void returnResult() {
		// The item keeps the original source path, is named after the edited file and is stamped
		// with the current time in milliseconds. setCompressPath points the caller at the edited
		// file.
		ImageItem image = new ImageItem(sourcePath, FileUtil.getFileName(compressedPath), TimeUtil.getNowUnixTimeInMillis());
		image.setCompressPath(compressedPath);
		Intent intent = new Intent();
		intent.putExtra(EXTRA_RESULT, image);
		setResult(RESULT_OK, intent);
		finish();
	}

	private void handleError(@NonNull Throwable throwable) {
		// Making the blocker non-clickable lets taps through again after a failure. Errors are
		// only logged; callers decide whether to finish.
		blockerView.setClickable(false);
		Log.d(TAG, Log.getStackTraceString(throwable));
	}

	private void configureOverlay() {
		cropImageView.setScaleEnabled(false);
		// enableDrag lets the user resize the crop frame freely. enableClip decides whether the
		// dimmed area, frame and grid are drawn; with clip off, the dim colour 0 is fully
		// transparent.
		overlayView.setFreestyleCropEnabled(enableDrag);
		overlayView.setDimmedColor(enableClip ? ContextCompat.getColor(mAppContext, R.color.ucrop_color_default_dimmed)
				: 0);
		overlayView.setCircleDimmedLayer(false);
		overlayView.setShowCropFrame(enableClip);
		overlayView.setCropFrameColor(ContextCompat.getColor(mAppContext, R.color.ucrop_color_default_crop_frame));
		overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(
				R.dimen.ucrop_default_crop_frame_stoke_width));
		overlayView.setShowCropGrid(enableClip);
		overlayView.setCropGridRowCount(2);
		overlayView.setCropGridColumnCount(2);
		overlayView.setCropGridColor(ContextCompat.getColor(mAppContext, R.color.ucrop_color_default_crop_grid));
		overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(
				R.dimen.ucrop_default_crop_grid_stoke_width));

		// Both parts must be positive, e.g. 4 and 3 give 1.333 for a 4:3 frame. Otherwise 0 asks
		// uCrop to use the loaded image's own ratio.
		if (aspectX > 0 && aspectY > 0) {
			cropImageView.setTargetAspectRatio(aspectX / aspectY);
		} else {
			cropImageView.setTargetAspectRatio(0);
		}

		cropImageView.setMaxResultImageSizeX(MAX_RESULT_WIDTH);
		cropImageView.setMaxResultImageSizeY(MAX_RESULT_HEIGHT);
	}

	private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
		@Override
		public void onLoadComplete() {
			// Once the bitmap is shown, the view fades in and the blocker stops taking clicks, so
			// taps below the title bar reach the controls.
			cropView.animate().alpha(1)
					.setDuration(300).setInterpolator(new AccelerateInterpolator());
			blockerView.setClickable(false);
		}

		@Override
		public void onScale(float currentScale) {
		}

		@Override
		public void onRotate(float currentAngle) {
		}

		@Override
		public void onLoadFailure(@NonNull Exception e) {
			// A load failure closes the editor without setting a result, so the caller sees
			// RESULT_CANCELED.
			handleError(e);
			finish();
		}
	};

	private void rotateImage(int angle) {
		// setImageToWrapCropBounds then moves and scales the image so it again covers the crop
		// frame, e.g. after a landscape photo turns upright.
		cropImageView.postRotate(angle);
		cropImageView.setImageToWrapCropBounds();
	}

	/**
	 * 添加遮挡层，图片加载完成前拦截点击
	 */
	private void addBlockerView() {
		// Created once and clickable from the start. It fills everything below bar_layout and
		// swallows touches there until onLoadComplete releases it.
		if (blockerView == null) {
			blockerView = new View(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			lp.addRule(RelativeLayout.BELOW, R.id.bar_layout);
			blockerView.setLayoutParams(lp);
			blockerView.setClickable(true);
		}

		((RelativeLayout) findViewById(R.id.layout_photobox)).addView(blockerView);
	}
}
