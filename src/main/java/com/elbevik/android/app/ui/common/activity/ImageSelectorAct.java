/*
 * Lets the user pick images from the device's media store, take a new photo, or preview and edit a
 * choice, then returns the selection to the caller. initView reads the intent extras and builds
 * the grid adapter. processLogic then asks for storage permission, and only once it is granted
 * does loader 0 query the media store. The cursor callbacks drop invalid files, group the rest
 * into folders on the first load, and fill both the grid and the folder panel. Preview (36), edit
 * (35) and camera results all come back through onActivityResult. Every accepting path ends in
 * finishWithSelection, which may compress and then returns the shared selectedImages list with
 * RESULT_OK.
 */
package com.elbevik.android.app.ui.common.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevik.android.app.base.activity.BaseActivity;
import com.elbevik.android.app.config.StoragePaths;
import com.elbevik.android.app.model.ImageFolder;
import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.app.ui.common.adapter.FolderAdapter;
import com.elbevik.android.app.ui.common.adapter.ImageGridAdapter;
import com.elbevik.android.app.ui.common.preview.VideoThumbnailCache;
import com.elbevik.android.common.util.AnimUtil;
import com.elbevik.android.common.util.BitmapUtil;
import com.elbevik.android.common.util.FileUtil;
import com.elbevik.android.common.util.ImageCompressUtils;
import com.elbevik.android.common.util.MediaUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.util.glide.GlideCatchUtil;
import com.elbevik.app.framework.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ImageSelectorAct extends BaseActivity {
	/**
	 * Bundle key under which tempFile is kept, so a camera result can still find its file after
	 * the activity is recreated.
	 */
	private static final String TEMP_FILE_KEY = "key_temp_file";

	// 选择模式
	private static final int MODE_SINGLE = 0;
	/**
	 * Multi mode is the default when no mode extra is given; single mode finishes on the first
	 * image chosen.
	 */
	private static final int MODE_MULTI = 1;

	// 权限
	static final int PERMISSION_CAMERA = 1;
	/**
	 * These codes go to performCodeWithPermission and come back in onPermissionsGranted and
	 * onPermissionsDenied, where they choose between starting the loader and launching the camera.
	 */
	static final int PERMISSION_STORAGE = 2;

	/**
	 * Also passed, together with the grid's current list, to VideoThumbnailCache before the
	 * preview screen opens.
	 */
	public static final int UNLIMITED_COUNT = 99999;

	// 外部变量
	public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";//图片最大选择数
	/**
	 * The caller passes 0 for single or 1 for multi, matching MODE_SINGLE and MODE_MULTI.
	 */
	public static final String EXTRA_SELECT_COUNT_MODE = "select_count_mode";//选择模式，默认多选
	public static final String EXTRA_SHOW_CAMERA = "show_camera";//是否显示拍照
	public static final String EXTRA_SELECT_RESULT = "select_result2";//选择结果
	/**
	 * Read only in multi mode, and it replaces the initial empty selection list, so the caller's
	 * items start out selected.
	 */
	public static final String EXTRA_DEFAULT_LIST = "default_list2";//默认选中
	public static final String EXTRA_EDIT_IMAGE = "edit_image";//点击图片后是否编辑
	/**
	 * Required: if it is empty or missing, initView shows a toast and finishes at once.
	 */
	public static final String EXTRA_IMAGE_ROOT_DIR = "extra.imageRootDir";//图片路径
	public static final String EXTRA_IMAGE_COMPRESS_DIR = "extra.imageCompressDir";//压缩图片路径
	/**
	 * Forwarded to the preview screen, and when true, finishWithSelection uses the larger,
	 * higher-quality compression settings.
	 */
	public static final String EXTRA_SELECT_SHOW_ORIGINAL = "select_show_original";//是否显示原图 默认否
	public static final String EXTRA_ENABLE_COMPRESS = "extra_enable_compress";//是否压缩图片,默认true
	public static final String EXTRA_EDIT_SHOW_CLIP = "edit_show_clip";//编辑图片的是否出现剪裁,默认false
	public static final String EXTRA_EDIT_CLIP_CROP_MODE = "edit_clip_cropMode";//编辑图片的剪裁模式
	public static final String EXTRA_CROP_HEIGHT = "crop_height";//剪裁高度
	public static final String EXTRA_EDIT_CLIP_CROP_X = "extra_edit_clip_crop_x";//编辑图片X轴填充剪裁,默认0f
	public static final String EXTRA_EDIT_CLIP_CROP_Y = "extra_edit_clip_crop_y";//编辑图片Y轴填充剪裁,默认0f
	public static final String EXTRA_COMPRESSION_QUALITY = "extra_compression_quality";// 压缩质量
	public static final String EXTRA_FREE_STYLE_CROP = "extra_free_style_crop";// 自由拖动的剪裁
	public static final int CROP_MODE_NONE = 0;//不需剪裁
	public static final int CROP_MODE_FIXED = 1;

	private boolean editShowClip;
	private boolean freeStyleCrop;
	/**
	 * readIntentExtras passes this field as the default, so compression stays on when the caller
	 * omits EXTRA_ENABLE_COMPRESS.
	 */
	private boolean enableCompress = true;
	/**
	 * Updated from each preview result under "image_original". It is returned to the caller under
	 * EXTRA_SELECT_SHOW_ORIGINAL and also chooses the compression settings.
	 */
	private boolean imageOriginal;
	
	/**
	 * Folders are built only during the first load that has rows; later reloads, such as picking
	 * "all" in the panel, refresh only the grid.
	 */
	private boolean folderLoaded = false;
	/**
	 * cropX and cropY are only forwarded to ImageSelectorEditAct, together with the clip flags.
	 */
	private float cropX;
	private float cropY;


	protected View barLayout;
	protected View backView;
	protected TextView titleView;
	protected TextView okButton;
	private TextView categoryButton;
	private Button previewButton;
	private GridView imageGrid;
	protected View arrowLayout;
	private ListView albumListView;
	private FolderAdapter folderAdapter;
	private ImageGridAdapter imageAdapter;
	private ArrayList<ImageFolder> folderList = new ArrayList<>();
	/**
	 * This is the selection shared by the grid, the labels, the preview and the final result. Its
	 * order is also the order of pathList, which the compression callback relies on when it maps
	 * output files back by index.
	 */
	private ArrayList<ImageItem> selectedImages = new ArrayList<>();
	private boolean editImage;


	/* 拍摄的照片存储位置 */
	private File tempFile;
	private int selectCountMode;
	private boolean showCamera = true;
	/**
	 * Upper limit checked in handleImageClick; once it is reached, a new camera photo is only
	 * added to the grid, not selected.
	 */
	private int maxSelectCount;
	private String imageRootDir;
	/**
	 * Resolved through StoragePaths.getAppDirectory as the compression output folder, and also
	 * passed to the edit screen.
	 */
	private String imageCompressDir;
	private boolean selectShowOriginal;


	@Override
	protected int getLayoutResId() {
		return R.layout.act_image_selector;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);

		barLayout = findViewById(R.id.bar_layout);
		backView = findViewById(R.id.back_view);
		titleView = (TextView) findViewById(R.id.head_bar_title_view);
		titleView.setText("选择图片");
		okButton = (TextView) findViewById(R.id.btn_ok);
		categoryButton = (TextView) findViewById(R.id.category_btn);
		categoryButton.setText(R.string.folder_all);
		arrowLayout = findViewById(R.id.layout_arrow);
		albumListView = (ListView) findViewById(R.id.ablum_arrow);
		previewButton = (Button) findViewById(R.id.preview);
		imageGrid = (GridView) findViewById(R.id.grid);

		// Must run before the adapter is built, because showCamera and selectCountMode configure
		// it and decide whether checkmarks show.
		readIntentExtras();

		if (TextUtils.isEmpty(imageRootDir)) {
			showToast("参数[imageRootDir]错误");
			finish();
		} else {
			// When showCamera is true, the camera tile takes grid position 0, so every image
			// position is shifted by one.
			imageAdapter = new ImageGridAdapter(this, showCamera, 3);
			imageAdapter.setShowCheckmark(selectCountMode == MODE_MULTI);
			imageGrid.setAdapter(imageAdapter);
			imageAdapter
					.setOnImageActionListener(new ImageGridAdapter.OnImageActionListener() {
						@Override
						public void onCameraClick(int position) {
							// Taps that arrive too quickly are ignored, so the permission request
							// and camera cannot start twice.
							if (UIHelper.isFastDoubleClick()) {
								return;
							}
							if (imageAdapter.isShowCamera()) {
								if (position == 0) {
									// The camera opens only from onPermissionsGranted, after this
									// request succeeds.
									requestPermissionsFor(PERMISSION_CAMERA);
								}
							}
						}

						/**
						 * 图片选中操作
						 * @param image
						 * @param position
						 */
						@Override
						public void onCheckmarkClick(int position,
								ImageItem image) {
							// Position 0 is the camera tile, so a checkmark there is ignored;
							// every other position is handled the same way in both branches.
							if (imageAdapter.isShowCamera()) {
								if (position == 0) {
									// do nothing here
									return;
								}
								handleImageClick(image, selectCountMode);
							} else {
								handleImageClick(image, selectCountMode);
							}
						}

						/**
						 * 图片点击事件
						 * @param position
						 * @param image
						 */
						@Override
						public void onImageClick(int position, ImageItem image) {
							if (UIHelper.isFastDoubleClick()) {
								return;
							}
							if (selectCountMode == MODE_MULTI) {
							
								// The whole grid list goes to the preview through the cache rather
								// than through intent extras.
								VideoThumbnailCache.getInstance().putList(
										UNLIMITED_COUNT, imageAdapter.getImages());
								// Removes the camera tile's offset: grid position 5 with the
								// camera shown opens the preview at image index 4.
								int curIndex = showCamera ? position - 1 : position;

								Intent intent = new Intent(mAppContext,
										ImageSelectorPreViewAct.class);
								intent.putExtra("image_show_original", selectShowOriginal);
								intent.putExtra("image_original", imageOriginal);
								intent.putExtra("max_select_count", maxSelectCount);
								intent.putExtra("current_index", curIndex);

								// The result comes back to onActivityResult under request code 36.
								startActivityForResult(intent, 36);
							} else if (selectCountMode == MODE_SINGLE) {
								// In single mode a tap returns at once, through editing if
								// editImage is set.
								onImageChosen(image.getPath());
							}
						}
					});
		}

	}

	@Override
	protected void initEvent() {
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UIHelper.isFastDoubleClick()) {
					return;
				}
				// Back returns RESULT_CANCELED with no data.
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UIHelper.isFastDoubleClick()) {
					return;
				}
				// Done does nothing but show a toast until at least one image is selected.
				if (selectedImages != null && selectedImages.size() > 0) {
					finishWithSelection();
				} else {
					showToast("请先选择图片");
				}
			}
		});
		categoryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UIHelper.isFastDoubleClick()) {
					return;
				}
				toggleFolderPanel();
			}
		});
		previewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UIHelper.isFastDoubleClick()) {
					return;
				}
				if(selectedImages != null && selectedImages.size() > 0){
					Intent intent = new Intent(mAppContext,
							ImageSelectorPreViewAct.class);
					intent.putExtra("image_preview_list",
							selectedImages);
					intent.putExtra("image_show_original", selectShowOriginal);
					intent.putExtra("image_original", imageOriginal);
					intent.putExtra("max_select_count", maxSelectCount);
					// The preview opens on the most recently selected image: with 3 selected, it
					// starts at index 2.
					intent.putExtra("current_index", selectedImages
							.size() - 1);

					startActivityForResult(intent, 36);
				}
			}
		});
	}

	@Override
	protected void processLogic() {
		// With a default list, the labels show counts straight away; otherwise they show plain
		// text and preview is disabled until something is picked.
		if (selectedImages != null && selectedImages.size() > 0) {
			updateSelectionText();
		} else {
			okButton.setText(R.string.action_done);
			previewButton.setText(R.string.preview);
			previewButton.setEnabled(false);
		}
		// Single mode needs no confirm step: Done becomes INVISIBLE, keeping its space in the
		// layout, while preview becomes GONE.
		okButton.setVisibility(selectCountMode == MODE_MULTI ? View.VISIBLE
				: View.INVISIBLE);
		previewButton.setVisibility(selectCountMode == MODE_MULTI ? View.VISIBLE
				: View.GONE);
		// The grid stays empty until storage permission is granted, because only
		// onPermissionsGranted starts loader 0.
		requestPermissionsFor(PERMISSION_STORAGE);
		setupFolderPanel();
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		maxSelectCount = intent.getIntExtra(EXTRA_MAX_SELECT_COUNT, StoragePaths.MAX_SELECT_COUNT);
		selectCountMode = intent.getIntExtra(EXTRA_SELECT_COUNT_MODE,
				MODE_MULTI);
		showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
		// The cast is unchecked, so the extra must be an ArrayList of ImageItem.
		if (selectCountMode == MODE_MULTI
				&& intent.hasExtra(EXTRA_DEFAULT_LIST)) {
			selectedImages = (ArrayList<ImageItem>) intent
					.getSerializableExtra(EXTRA_DEFAULT_LIST);
		}
		editImage = intent.getBooleanExtra(EXTRA_EDIT_IMAGE, false);
		editShowClip = intent.getBooleanExtra(EXTRA_EDIT_SHOW_CLIP, false);
		freeStyleCrop = intent.getBooleanExtra(EXTRA_FREE_STYLE_CROP, false);
		enableCompress = intent.getBooleanExtra(EXTRA_ENABLE_COMPRESS, enableCompress);
		cropX = intent.getFloatExtra(EXTRA_EDIT_CLIP_CROP_X, 0f);
		cropY = intent.getFloatExtra(EXTRA_EDIT_CLIP_CROP_Y, 0f);

		selectShowOriginal = intent.getBooleanExtra(EXTRA_SELECT_SHOW_ORIGINAL, false);
		imageRootDir = intent.getStringExtra(EXTRA_IMAGE_ROOT_DIR);
		imageCompressDir = intent.getStringExtra(EXTRA_IMAGE_COMPRESS_DIR);
	}

	private void setupFolderPanel() {
		// The adapter is created only once; later calls just refresh it and reattach the click
		// listener.
		if (folderAdapter == null) {
			folderAdapter = new FolderAdapter(mAppContext);
			albumListView.setAdapter(folderAdapter);
		} else {
			folderAdapter.notifyDataSetChanged();
		}
		albumListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(final AdapterView<?> parent, View view,
							final int position, long id) {
						// The choice is highlighted at once, and the panel closes and the grid
						// content switches 100 ms later.
						folderAdapter.setSelectedIndex(position);
						albumListView.postDelayed(new Runnable() {
							@Override
							public void run() {
								hideFolderPanel();
								// Entry 0 means all images: the query is restarted, and since
								// folderLoaded is already true, the folder list is not rebuilt.
								if (position == 0) {
									getSupportLoaderManager().restartLoader(0, null,
											loaderCallbacks);
									categoryButton.setText(R.string.folder_all);
								} else {
									ImageFolder folder = (ImageFolder) parent
											.getAdapter().getItem(position);
									if (folder != null) {
										// Other entries reuse the images the folder cached during
										// the first load, with no new query, and then restore the
										// selection checkmarks.
										imageAdapter.setImages(folder.getImages());
										categoryButton.setText(folder.getName());
										if (selectedImages != null
												&& selectedImages.size() > 0) {
											imageAdapter.markSelected(selectedImages);
										}
									}
								}
								// After any switch, the grid scrolls back to the top.
								imageGrid.smoothScrollToPosition(0);
							}
						}, 100);
					}
				});
	}

	protected void toggleFolderPanel() {
		// Only INVISIBLE counts as hidden, which is why hideFolderPanel uses INVISIBLE rather than
		// GONE.
		if (arrowLayout.getVisibility() == View.INVISIBLE) {
			showFolderPanel();
		} else {
			hideFolderPanel();
		}
	}

	private void showFolderPanel() {
		arrowLayout.setVisibility(View.VISIBLE);
		AnimUtil animUtil = new AnimUtil(this, R.anim.translate_up);
		animUtil.setLinearInterpolator(); // 动画渐变模式
		animUtil.startAnimation(arrowLayout);
	}

	private void hideFolderPanel() {
		AnimUtil animUtil = new AnimUtil(this, R.anim.translate_down);
		animUtil.setLinearInterpolator(); // 动画渐变模式
		animUtil.startAnimation(arrowLayout);
		// Visibility is set right after the slide-down animation starts.
		arrowLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Without this, a photo taken after the activity was recreated would be lost, because
		// tempFile would be null in onActivityResult.
		outState.putSerializable(TEMP_FILE_KEY, tempFile);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			tempFile = (File) savedInstanceState.getSerializable(TEMP_FILE_KEY);
		}
	}

	/**
	 * 更新选择图片数量
	 */
	private void updateSelectionText() {
		// With 2 selected and a limit of 9, the labels read "preview(2)" and "done(2/9)" using the
		// localized strings.
		previewButton.setText(getResources().getString(R.string.preview) + "("
				+ selectedImages.size() + ")");
		okButton.setText(String.format("%s(%d/%d)", getString(R.string.action_done),
				selectedImages.size(), maxSelectCount));
	}

	/**
	 * 处理拍照、预览和编辑的返回结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == StoragePaths.REQUEST_CODE_CAMERA) {// 处理拍照图片
			if (resultCode == RESULT_OK) {
				if (tempFile != null) {
					// onCameraFileReady decides whether the new photo is only shown, edited or
					// returned.
					onCameraFileReady(tempFile);
				}
			} else {
				// If the capture was cancelled or failed, the prepared file is deleted, and
				// tempFile is cleared once the delete succeeds.
				while (tempFile != null && tempFile.exists()) {
					boolean success = tempFile.delete();
					if (success) {
						tempFile = null;
					}
				}
			}
		} else if (requestCode == 36) {
			// Preview result: the preview's list replaces the selection. If "image_action_done" is
			// true, the activity finishes; otherwise it only refreshes the checkmarks and labels.
			// imageOriginal is updated in both cases.
			if (resultCode == RESULT_OK && data != null) {
				ArrayList<ImageItem> pickedImages = (ArrayList<ImageItem>) data
						.getSerializableExtra("image_result_list");
				boolean isFinishSelf = data.getBooleanExtra(
						"image_action_done", false);
				imageOriginal = data.getBooleanExtra(
						"image_original", false);
				if (isFinishSelf) {
					if (pickedImages != null) {
						selectedImages.clear();
						selectedImages.addAll(pickedImages);
						imageAdapter.notifyDataSetChanged();
					}
					finishWithSelection();
				} else {
					if (pickedImages != null) {
						selectedImages.clear();
						selectedImages.addAll(pickedImages);
						imageAdapter.markSelected(selectedImages);
					}
					updateSelectionText();
				}
			}
		} else if (requestCode == 35) {
			// Edit result: the edited item is added to the selection and returned at once.
			if (data != null && resultCode == RESULT_OK) {
				ImageItem imageItem = (ImageItem) data
						.getSerializableExtra("extra.result");
		
				if (imageItem != null) {
					selectedImages.add(imageItem);
					imageAdapter.notifyDataSetChanged();				
					finishWithSelection();
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The folder panel is closed on every configuration change.
		hideFolderPanel();
		super.onConfigurationChanged(newConfig);
	}

	public void onImageChosen(String path) {
		// With editImage set, the path goes to the edit screen (request 35). Otherwise it is
		// wrapped in a new ImageItem stamped with the current time and returned.
		if (editImage) {
			ImageSelectorEditAct.start(this, imageRootDir, imageCompressDir, path,
					editShowClip, freeStyleCrop, cropX, cropY,
					35);
		} else {
			ImageItem imageItem = new ImageItem(path, FileUtil.getFileName(path),
					TimeUtil.getNowUnixTimeInMillis());
			selectedImages.add(imageItem);
			imageAdapter.notifyDataSetChanged();			
			finishWithSelection();
		}
	}

	private void finishWithSelection() {
		if (enableCompress) {
			// Done stays disabled and a loading dialog shows until compression succeeds or fails.
			okButton.setEnabled(false);
			showLoading("请稍候...", false);
			
			ArrayList<String> pathList = new ArrayList<String>();
		
			if (selectedImages != null && selectedImages.size() > 0) {
				for (ImageItem imageItem : selectedImages) {
					// An item that already has a compressed copy on disk is compressed from that
					// copy. If the path is empty or the file is gone, the original path is used.
					if (StringUtil.isEmpty(imageItem.getCompressPath())) {
						pathList.add(imageItem.getPath());
					} else {
						File file = new File((imageItem.getCompressPath()));
						if (file.exists()) {
							pathList.add(imageItem.getCompressPath());
						} else{
							pathList.add(imageItem.getPath());
						}
					}
				}		
			}
			
			ImageCompressUtils compressUtils = ImageCompressUtils.from(
					StoragePaths.getAppDirectory(mAppContext, imageCompressDir)).load(pathList);		
			// When original quality is wanted, the output limits become 1440x1920 at quality 97;
			// otherwise only putGear(6) is applied.
			if (imageOriginal || selectShowOriginal) {
				compressUtils.putGear(6)
				.setMaxWidth(1440).setMaxHeight(1920).setQuality(97);
			} else {
				compressUtils.putGear(6);
			}
			
			compressUtils.execute(new ImageCompressUtils.OnCompressListener() {
				@Override
				public void onSuccess(List<File> fileList) {
					// Output file i is stored as item i's compressed path. An exception for one
					// index is caught and printed, so the rest of the items and the result still
					// go through.
					for (int i = 0; i < fileList.size(); i++) {
						try {
							File f = fileList.get(i);
							selectedImages.get(i).setCompressPath(f.getAbsolutePath());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					okButton.setEnabled(true);
					hideLoading();
					Intent intent = new Intent();
					intent.putExtra(EXTRA_SELECT_RESULT, selectedImages);
					intent.putExtra(EXTRA_SELECT_SHOW_ORIGINAL, imageOriginal);
					setResult(RESULT_OK, intent);
					finish();
				}
	
				@Override
				public void onError(Throwable e) {
					// On error, no result is set and the activity stays open, so the user can
					// press Done again.
					okButton.setEnabled(true);
					hideLoading();
				}
			});
		} else {
			// Without compression, the items are returned with their paths unchanged.
			Intent intent = new Intent();
			intent.putExtra(EXTRA_SELECT_RESULT, selectedImages);
			intent.putExtra(EXTRA_SELECT_SHOW_ORIGINAL, imageOriginal);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	public void removeSelectedImage(ImageItem imageItem) {
		// handleImageClick calls this after it has already removed the item, so in that case only
		// the labels are refreshed.
		if (selectedImages.contains(imageItem)) {
			selectedImages.remove(imageItem);
			imageAdapter.notifyDataSetChanged();
		}
		updateSelectionText();
		// With nothing selected, the count is dropped and the plain Done label is shown.
		if (selectedImages.size() == 0) {
			okButton.setText(R.string.action_done);
		}
	}

	/**
	 * 推送到系统图库，记录当前的文件路径
	 * 
	 * @param file
	 */
	public void onCameraFileReady(File file) {
		if (file != null) {
			// Tells the media scanner about the new photo so that it appears in the media store.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(file)));      
			// Once the selection is full, the photo only joins the grid. Otherwise it is edited or
			// selected, and the activity finishes.
			if (selectedImages != null
					&& selectedImages.size() >= maxSelectCount) {
				ImageItem imageItem = new ImageItem(file.getPath(),
						file.getName(), TimeUtil.getNowUnixTimeInMillis());
				imageAdapter.addImage(imageItem);
			} else if (editImage) {
				ImageSelectorEditAct.start(this, imageRootDir, imageCompressDir,
						file.getAbsolutePath(), editShowClip, freeStyleCrop,
						cropX, cropY, 35);
			} else {
				ImageItem imageItem = new ImageItem(file.getPath(),
						file.getName(), TimeUtil.getNowUnixTimeInMillis());
				selectedImages.add(imageItem);
				imageAdapter.notifyDataSetChanged();
				finishWithSelection();
			}
		}
	}

	private void launchCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent.resolveActivity(getPackageManager()) != null) {
			// The destination file must already exist before the camera is started; if it does
			// not, a toast is shown instead.
			tempFile = MediaUtil.getImageSavePath(mAppContext);
			if(tempFile != null && tempFile.exists()){
				Uri uri = null;
				// On Android N and later with a target of M or above, the file is shared through
				// the FileProvider authority "<package>.appfileprovider"; otherwise a file URI is
				// used.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && getApplicationInfo().targetSdkVersion >= android.os.Build.VERSION_CODES.M) {
					uri = FileProvider.getUriForFile(this, getPackageName() + ".appfileprovider", tempFile);
				} else {
					uri = Uri.fromFile(tempFile);
				}			
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(intent, StoragePaths.REQUEST_CODE_CAMERA);
			}else{
				showToast("图片错误");
			}
		} else {
			showToast(getString(R.string.msg_no_camera));
		}
	}

	private void handleImageClick(ImageItem imageItem, int selectMode) {
		// A null item is ignored.
		if (imageItem == null) {
			return;
		}
		if (selectMode == MODE_MULTI) {
			// In multi mode a tap toggles the item. Deselecting turns the preview button off and
			// resets its label when the selection becomes empty.
			if (selectedImages.contains(imageItem)) {
				selectedImages.remove(imageItem);
				imageItem.setSelected(false);
				if (selectedImages.size() != 0) {
					previewButton.setEnabled(true);
				} else {
					previewButton.setEnabled(false);
					previewButton.setText(R.string.preview);
				}
				removeSelectedImage(imageItem);
			} else {
				// Selecting another image is refused once the count equals the limit: with a limit
				// of 9 and 9 selected, the 10th tap shows a toast.
				if (maxSelectCount == selectedImages.size()) {
					showToast("最多只能选择" + maxSelectCount + "张图片");
					return;
				}
				imageItem.setSelected(true);
				selectedImages.add(imageItem);
				previewButton.setEnabled(true);
				updateSelectionText();
			}
			// Only the tapped cell's selected state is redrawn.
			imageAdapter.updateImage(imageItem);
		} else if (selectMode == MODE_SINGLE) {
			onImageChosen(imageItem.getPath());
		}
	}

	private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
		// The code uses these columns by index: 0 data path, 1 name, 2 date added, 3 MIME type, 4
		// size.
		private final String[] PROJECTION = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.DATE_ADDED,
				MediaStore.Images.ImageColumns.MIME_TYPE,
				MediaStore.Images.ImageColumns.SIZE, BaseColumns._ID };

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			// Loader 0 returns JPEG and PNG rows of at least 20480 bytes (1024*20), newest first.
			if (id == 0) {
				return new CursorLoader(
						mAppContext,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						PROJECTION,
						PROJECTION[4]
								+ " >= 1024*20 AND ( "
								+ PROJECTION[3]
								+ "=? OR "
								+ PROJECTION[3]
								+ "=? OR "
								+ PROJECTION[3]
								+ "=? )",
						new String[] { "image/jpeg", "image/jpg", "image/png" },
						PROJECTION[2] + " DESC");
			} else if (id == 1) {
				// Loader 1 adds a LIKE filter on the data path, using the "path" string from args,
				// so it needs a non-null Bundle.
				return new CursorLoader(
						mAppContext,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						PROJECTION,
						PROJECTION[4]
								+ " >= 1024*20 AND ( "
								+ PROJECTION[3]
								+ "=? OR "
								+ PROJECTION[3]
								+ "=? OR "
								+ PROJECTION[3]
								+ "=? ) AND "
								+ PROJECTION[0]
								+ " LIKE ?",
						new String[] { "image/jpeg", "image/jpg", "image/png",
								"%" + args.getString("path") + "%" },
						PROJECTION[2] + " DESC");
			} else {
				// Any other id returns no loader.
				return null;
			}
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
			loadImagesFromCursor(loader, data);
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {

		}

		private boolean fileExists(String filePath) {
			// A null or empty path counts as missing.
			if (!TextUtils.isEmpty(filePath)) {
				return new File(filePath).exists();
			}
			return false;
		}

		public void loadImagesFromCursor(Loader<Cursor> loader, Cursor data) {
			// The folder list is emptied on every load but refilled only while folderLoaded is
			// false.
			folderList.clear();
			if (data != null && data.getCount() > 0) {
				ArrayList<ImageItem> images = new ArrayList<>();
				data.moveToFirst();
				
				do {
					String imagePath = data.getString(data.getColumnIndexOrThrow(PROJECTION[0]));
					String imageName = data.getString(data.getColumnIndexOrThrow(PROJECTION[1]));
					long imageAddedTime = data.getLong(data.getColumnIndexOrThrow(PROJECTION[2]));
					ImageItem image = null;
					// Rows whose file is missing or fails BitmapUtil.checkImageValid are left out
					// of both the grid and the folders.
					if (fileExists(imagePath) && BitmapUtil.checkImageValid(imagePath)) {// 过滤无效的图片文件
						image = new ImageItem(imagePath, imageName,imageAddedTime);
						images.add(image);
					}
					// Images are grouped by the absolute path of their parent folder. Since rows
					// arrive newest first, each folder's cover is its newest image.
					if (!folderLoaded && image != null) {
						File imageFile = new File(imagePath);
						File folderFile = imageFile.getParentFile();

						if (folderFile != null && folderFile.exists()) {
							String folderPath = folderFile.getAbsolutePath();
							ImageFolder folder = findFolderByPath(folderPath);
							if (folder == null) {
								ImageFolder newFolder = new ImageFolder();
								newFolder.setName(folderFile.getName());
								newFolder.setPath(folderPath);
								newFolder.setCover(image);
								ArrayList<ImageItem> imageList = new ArrayList<>();
								imageList.add(image);
								newFolder.setImages(imageList);
								folderList.add(newFolder);
							} else {
								folder.getImages().add(image);
							}
						}
					}
				} while (data.moveToNext());

				// The grid's list is replaced, and the current selection is re-marked on it.
				imageAdapter.setImages(images);
				if (selectedImages != null && selectedImages.size() > 0) {
					imageAdapter.markSelected(selectedImages);
				}
				if (!folderLoaded) {
					folderAdapter.setFolders(folderList);
					folderLoaded = true;
				}
			} else {
				// An empty or null cursor leaves the grid as it was and only refreshes the folder
				// panel.
				folderAdapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * A linear search by exact path, run once for each image while the folders are being built.
	 */
	private ImageFolder findFolderByPath(String path) {
		if (folderList != null) {
			for (ImageFolder folder : folderList) {
				if (TextUtils.equals(folder.getPath(), path)) {
					return folder;
				}
			}
		}
		return null;
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);
		if (requestCode == PERMISSION_STORAGE) {
			// The loader starts only if every requested storage permission was granted, checked by
			// comparing the counts.
			if (perms.size() == StoragePaths.WRITE_STORAGE_PERMISSIONS.length) {
				getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
			}
		} else if (requestCode == PERMISSION_CAMERA) {
			if (perms.size() == StoragePaths.CAMERA_PERMISSIONS.length) {
				// Glide's memory cache is cleared before the camera app opens.
				GlideCatchUtil.clearCacheMemory(mAppContext);
				launchCamera();
			}
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// A denial asks again for the same permission group, unless it is permanent, which the
		// system would refuse again at once.
		if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			ImageSelectorAct.this.requestPermissionsFor(requestCode);
		}
	}

	/**
	 * 权限申请
	 */
	private void requestPermissionsFor(int permissionCode) {
		// Each code is paired with its own rationale text and permission set; unknown codes do
		// nothing.
		switch (permissionCode) {
		case PERMISSION_STORAGE:
			performCodeWithPermission("应用将要访问你存储设备上的照片",
					PERMISSION_STORAGE, StoragePaths.WRITE_STORAGE_PERMISSIONS);
			break;
		case PERMISSION_CAMERA:
			performCodeWithPermission("拍照需要摄像头权限", PERMISSION_CAMERA,
					StoragePaths.CAMERA_PERMISSIONS);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Glide's memory cache is cleared when the activity is destroyed.
		GlideCatchUtil.clearCacheMemory(mAppContext);
		super.onDestroy();
	}
}
