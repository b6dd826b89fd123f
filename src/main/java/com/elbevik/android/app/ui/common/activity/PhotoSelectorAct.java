/*
 * Lets the user pick photos from the device's albums in single or multi select mode, or take a new
 * one with the camera, and returns the chosen paths under "selectedPath". initData reads the
 * options and starts LoadImagesTask, which fetches one bucket's images and the album list off the
 * main thread, then fills the grid and the album panel. Grid taps go through selectParams, which
 * holds the selection shared with the grid adapter, and updateButtons refreshes the counters after
 * each change. A camera shot is written to a file under rootDir, its path kept across recreation
 * in currentPhotoPath, then passed through ProcessImageTask and returned on its own.
 */
package com.elbevik.android.app.ui.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevik.android.app.base.activity.BaseActivity;
import com.elbevik.android.app.config.StoragePaths;
import com.elbevik.android.app.model.ImageBucket;
import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.app.model.SelectParams;
import com.elbevik.android.app.ui.common.adapter.BucketAdapter;
import com.elbevik.android.app.ui.common.adapter.ImageGridAdapter;
import com.elbevik.android.common.util.AlbumUtil;
import com.elbevik.android.common.util.AnimationUtil;
import com.elbevik.android.common.util.BitmapUtil;
import com.elbevik.android.common.util.FileUtil;
import com.elbevik.android.common.util.PhotoFileUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.widget.BucketView;
import com.elbevik.android.common.widget.CheckedImageView;
import com.elbevik.android.common.widget.actionsheet.ActionSheet;
import com.elbevik.app.framework.R;

import java.io.File;
import java.util.ArrayList;

/**
 * @describe 实现图片的选择，多选的界面下可以实现预览。
 */
public class PhotoSelectorAct extends BaseActivity {
	protected View headView;
	protected View backView;
	protected TextView titleView;
	protected TextView qualityView;// 选择图片质量(原图和压缩图)
	protected TextView browseButton;// 查看按钮
	protected TextView okButton;// 完成按钮
	protected TextView albumButton;// 相册按钮
	protected GridView imageGrid;
	protected ImageGridAdapter adapter;
	protected View arrowLayout;
	private ListView albumList;// 图册列表

	/**
	 * Backing list shared with the grid adapter; it is refilled in place, so the adapter only
	 * needs notifying.
	 */
	private ArrayList<ImageItem> images = new ArrayList<ImageItem>();
	/**
	 * Written by LoadImagesTask on its background thread and read afterwards in onImagesLoaded.
	 */
	private ArrayList<ImageBucket> albums;
	/**
	 * Target file of the pending camera capture; kept across activity recreation through the saved
	 * state.
	 */
	private String currentPhotoPath;
	private SelectParams selectParams;
	/********************* 图片路径必传参数 *********************/
	private String rootDir;

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected boolean isTranslucentStatus() {
		return false;
	}

	@Override
	protected void initToolbar() {

	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_photo_selector);
	}

	@Override
	protected void initView() {

		headView = findViewById(R.id.layout_head);
		backView = findViewById(R.id.back_view);
		titleView = (TextView) findViewById(R.id.head_bar_title_view);
		titleView.setText("选择图片");

		albumButton = (TextView) findViewById(R.id.album_view);
		browseButton = (TextView) findViewById(R.id.pic_browser);
		okButton = (TextView) findViewById(R.id.btn_ok);

		qualityView = (TextView) findViewById(R.id.pic_quality);
		imageGrid = (GridView) findViewById(R.id.grid_image);
		arrowLayout = findViewById(R.id.layout_arrow);
		albumList = (ListView) findViewById(R.id.ablum_arrow);
		// Asks the media scanner to scan external storage; any exception is ignored.
		try {
			sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://"
					+ Environment.getExternalStorageDirectory())));
		} catch (Exception e) {
		}
		AlbumUtil.initListView(albumList);
	}

	@Override
	protected void initEvent() {
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		albumButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleAlbumPanel();
			}
		});

		qualityView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showQualityMenu();
			}
		});

		browseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the viewer at the first selected image, in view mode, with the current
				// selection list.
				Intent intent = new Intent(PhotoSelectorAct.this, PhotoViewAct.class);
				intent.putExtra("imageRootDir", rootDir);
				intent.putExtra("currentIndex", 0);
				intent.putExtra("isView", true);
				intent.putStringArrayListExtra("imgPaths", selectParams.getSelectedFile());
				startActivity(intent);
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmSelection();
			}
		});
	}

	@Override
	protected void initData() {

		Intent intent = getIntent();
		rootDir = intent.getStringExtra("imageRootDir");

		// Multi select is the default, and the limit defaults to StoragePaths.MAX_SELECT_COUNT.
		boolean isMultiSelect = intent.getBooleanExtra("isMultiSelect", true);
		int maxImageNum = intent.getIntExtra("maxImageNum", StoragePaths.MAX_SELECT_COUNT);

		if (StringUtil.isEmpty(rootDir)) {
			showToast("参数[imageRootDir]必传");
			finish();
			return;
		} else {

			// When the intent has "paramContext", the selection state is deserialized from the
			// "params" extra; the count limit and the mode from the intent then override its
			// values.
			if (intent.hasExtra("paramContext")) {
				selectParams = (SelectParams) intent.getSerializableExtra("params");
			} else {
				selectParams = new SelectParams();
			}
			selectParams.setMaxCount(maxImageNum);
			selectParams.setMult(isMultiSelect);

			if (selectParams.isMult()) {
				okButton.setText("完成(" + selectParams.getPercent() + ")");
				okButton.setVisibility(View.VISIBLE);
			} else {
				okButton.setText("完成");
				// In single mode the first tap returns a result, so the confirm button is hidden.
				okButton.setVisibility(View.INVISIBLE);
			}
			// The first load uses this fixed bucket id string; choosing an album later reloads
			// with that album's id.
			loadImages("999999");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("currPhotoPath", currentPhotoPath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The restored path is used only if none was set in this instance.
		if (TextUtils.isEmpty(currentPhotoPath)) {
			currentPhotoPath = savedInstanceState.getString("currPhotoPath");
		}
	}

	private void loadImages(String bucketId) {
		new LoadImagesTask().execute(bucketId);
	}

	// ########### 内部类 ###########

	private class LoadImagesTask extends AsyncTask<String, Void, ArrayList<ImageItem>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading("图片加载中，请稍候");
		}

		@Override
		protected ArrayList<ImageItem> doInBackground(String... param) {
			return queryImages(param);
		}

		@Override
		protected void onPostExecute(ArrayList<ImageItem> result) {
			onImagesLoaded(result);
		}

		/**
		 * Fetches the given bucket's images and refreshes the album list; any exception is logged
		 * and yields null.
		 */
		protected ArrayList<ImageItem> queryImages(String... param) {
			String bucketId = param[0];
			ArrayList<ImageItem> imgs = null;
			try {
				imgs = AlbumUtil.getImages(mContext, bucketId);
				albums = AlbumUtil.getBuckets(PhotoSelectorAct.this);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return imgs;
		}

		protected void onImagesLoaded(ArrayList<ImageItem> results) {
			hideLoading();
			// A null or empty result leaves the previous images in the grid.
			if (results != null && results.size() > 0) {
				images.clear();
				images.addAll(results);
			}
			initAdapter();
			showAlbums(albums);
			if (selectParams.isMult()) {
				updateButtons();
			}
		}
	}

	/**
	 * Creates the grid adapter once, handing it the shared images list and the selected file list;
	 * later loads only notify it.
	 */
	private void initAdapter() {

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new ImageGridAdapter(this, selectParams.isMult(), images,
					selectParams.getSelectedFile()) {

				@Override
				public void onCameraClick(View view) {
					try {
						// take from camera
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

						// Output file under rootDir; its path is stored before launching so
						// onActivityResult can find where the camera wrote.
						File file = PhotoFileUtil.createImageFile(PhotoSelectorAct.this.mContext, rootDir);
						currentPhotoPath = file.getAbsolutePath();
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
						startActivityForResult(intent, StoragePaths.REQUEST_CODE_CAMERA);
					} catch (Exception ex) {
						ex.printStackTrace();
						showToast("无法打开相机");
					}
				}

				@Override
				public void onImageClick(CheckedImageView cb, String imgPath) {
					// Single mode returns at once. In multi mode a tap toggles the image, and an
					// image is added only while isAvaliable is true; otherwise the tap does
					// nothing.
					if (!selectParams.isMult()) {
						returnSelectedImage(imgPath);
					} else if (selectParams.isChecked(imgPath)) {
						// remove selected pic
						cb.setChecked(false, selectParams.isMult());
						selectParams.removeItem(imgPath);
						updateButtons();
					} else if (selectParams.isAvaliable()) {
						cb.setChecked(true, selectParams.isMult());
						selectParams.addItem(imgPath);
						updateButtons();
					}
				}
			};
			imageGrid.setAdapter(adapter);
		}
	}

	/**
	 * Adds the path to the selection, returns getSelectedImages and closes.
	 */
	private void returnSelectedImage(String imgPath) {
		Intent intent = new Intent();
		selectParams.addItem(imgPath);
		intent.putExtra("selectedPath", selectParams.getSelectedImages());
		setResult(RESULT_OK, intent);
		finish();
	}

	private void confirmSelection() {
		// A null selection means there is nothing to return, so the screen stays open with a hint.
		if (selectParams.getSelectedImages() == null) {
			showToast("请选择图片后点击完成");
		} else {
			Intent intent = new Intent();
			intent.putExtra("selectedPath", selectParams.getSelectedImages());
			setResult(RESULT_OK, intent);
			finish();
		}
	}


	private class ProcessImageTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			showLoading("处理中");
		}

		@Override
		protected String doInBackground(String... param) {
			return processImage(param);
		}

		@Override
		protected void onPostExecute(String result) {
			onImageProcessed(result);
		}

		/**
		 * Returns the path to hand back. It is unchanged when the path is empty, when the degree
		 * is 0 or less, or on failure; otherwise it is a rotated copy saved to a new file under
		 * rootDir, with the original deleted. Decoding at inSampleSize 2 halves each side, e.g.
		 * 4000 x 3000 becomes 2000 x 1500.
		 */
		protected String processImage(String... param) {
			String imgPath = param[0];
			try {
				// rotate the image by its orientation and save a copy
				if (!StringUtil.isEmpty(imgPath)) {
					int jpgOrientation = BitmapUtil.readPictureDegree(imgPath);
					if (jpgOrientation > 0) {
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inSampleSize = 2;
						Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opts);
						Bitmap rotateBitmap = BitmapUtil.rotateBitmap(bitmap, jpgOrientation);
						File file = PhotoFileUtil.createImageFile(mContext, rootDir);
						// If saving fails, the original file is kept and its path returned.
						try {
							BitmapUtil.saveBitmap(file.getAbsolutePath(), rotateBitmap, 90);
							FileUtil.deleteFile(imgPath);
							imgPath = file.getAbsolutePath();
						} catch (Exception ex) {
						}
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
						if (rotateBitmap != null && !rotateBitmap.isRecycled()) {
							rotateBitmap.recycle();
						}
					}
				}
			} catch (OutOfMemoryError ex) {
			}
			return imgPath;
		}

		protected void onImageProcessed(String imgPath) {
			// The dialog is not hidden if the activity is already finishing.
			if (!isFinishing()) {
				hideLoading();
			}
			Intent intent = new Intent();
			// A camera result is returned as a one-element array whatever the select mode.
			intent.putExtra("selectedPath", new String[]{imgPath});
			setResult(RESULT_OK, intent);
			finish();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case StoragePaths.REQUEST_CODE_CAMERA:
				if (resultCode == RESULT_OK) {
					// Without an available SD card the shot is not processed and no result is set.
					if (!FileUtil.isSdCardAvailable(getApplicationContext())) {
						showToast("SD卡不可用");
						return;
					}
					// currentPhotoPath may come from the saved state if the activity was recreated
					// while the camera was open.
					new ProcessImageTask().execute(currentPhotoPath);
				} else {
					showToast("取消拍照");
				}
				break;
		}
	}

	/**
	 * Null albums leave the panel's current adapter in place. Each row reuses its BucketView
	 * through the view holder; tapping a row retitles the screen, reloads the grid with that
	 * bucket's id and hides the panel.
	 */
	private void showAlbums(ArrayList<ImageBucket> albums) {
		if (albums != null) {
			albumList.setAdapter(new BucketAdapter(
					PhotoSelectorAct.this, albums) {
				@Override
				public View getView(int pos, View view, ViewGroup parent) {
					BucketAdapter.ViewHolder holder = null;
					if (view == null) {
						holder = new BucketAdapter.ViewHolder();
						holder.bucketView = new BucketView(context);
						view = holder.bucketView;
						view.setTag(holder);
					} else {
						holder = (BucketAdapter.ViewHolder) view.getTag();
					}
					final ImageBucket bucket = (ImageBucket) getItem(pos);
					holder.bucketView.setView(bucket);
					holder.bucketView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							titleView.setText(bucket.bucketName);
							loadImages("" + bucket.bucketId);
							hideAlbumPanel();
						}
					});
					return view;
				}
			});
		}
	}


	protected void toggleAlbumPanel() {
		// Only INVISIBLE counts as hidden; VISIBLE or GONE both lead to hiding.
		int visibility = arrowLayout.getVisibility();
		if (visibility == View.INVISIBLE) {
			showAlbumPanel();
		} else {
			hideAlbumPanel();
		}
	}

	private void showQualityMenu() {
		ActionSheet.init(this).setTitle("").setTheme(
				R.style.ActionSheetStyleIOS7).setMenuItems(
				SelectParams.menuItems).setOnItemClickListener(
				new ActionSheet.OnItemClickListener() {
					@Override
					public void onItemClick(ActionSheet actionSheet, int index) {
						// Item index 1 selects high quality; any other index turns it off.
						selectParams.setHighQulity(index == 1);
						qualityView.setText(selectParams.getQuality());
					}
				}).setCancelText("取消").show();
	}

	/**
	 * Browse shows the selected count and is enabled only with at least one selection; the quality
	 * label is visible only when hasQulityMenu is true.
	 */
	private void updateButtons() {
		if (selectParams.isMult()) {
			okButton.setText("完成(" + selectParams.getPercent() + ")");
		} else {
			okButton.setText("完成");
		}
		if (selectParams.getSelectedFile().size() > 0) {
			browseButton.setText("预览(" + selectParams.getSelectedFile().size() + ")");
			browseButton.setTextColor(0xFF666666);
			browseButton.setEnabled(true);
			qualityView.setText(selectParams.getQuality());
		} else {
			browseButton.setText("预览");
			browseButton.setTextColor(0xFF666666);
			browseButton.setEnabled(false);
		}
		qualityView.setVisibility(selectParams.hasQulityMenu() ? View.VISIBLE : View.INVISIBLE);
	}


	/**
	 * Show the bucket panel
	 */
	private void showAlbumPanel() {
		// add animation
		arrowLayout.setVisibility(View.VISIBLE);
		// The panel is made visible just before this, so the slide-up animation is seen.
		new AnimationUtil(this, R.anim.translate_up).loadAnimation().startAnimation(arrowLayout);
	}

	/**
	 * Hide the bucket panel
	 */
	private void hideAlbumPanel() {
		new AnimationUtil(this, R.anim.translate_down).loadAnimation().startAnimation(arrowLayout);
		// The slide-down animation is started first, then the panel is marked invisible at once.
		arrowLayout.setVisibility(View.INVISIBLE);
	}

}
