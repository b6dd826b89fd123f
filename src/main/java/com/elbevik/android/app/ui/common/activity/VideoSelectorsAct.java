/*
 * Lets the user pick one video from the device's MediaStore, or record a new one, and returns it
 * to the caller as the activity result. The caller's limits arrive as intent extras read in
 * processLogic. A missing cache directory closes the screen at once; otherwise a storage
 * permission request runs, and its grant restarts the loader whose callbacks query the videos,
 * fill videoList and build the grid adapter. Tapping a video checks duration and size, then either
 * compresses it through the FFmpeg compressor or returns it directly, while the camera cell goes
 * through the record permission to the recorder, whose result comes back in onActivityResult. Each
 * successful path ends in returnVideo, which fills in a thumbnail, sets a one-item list as the
 * result and finishes.
 */
package com.elbevik.android.app.ui.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elbevik.android.app.base.activity.BaseActivity;
import com.elbevik.android.app.config.StoragePaths;
import com.elbevik.android.app.model.GridSpacingItemDecoration;
import com.elbevik.android.app.model.VideoItem;
import com.elbevik.android.app.ui.common.adapter.VideoSelectorAdapter;
import com.elbevik.android.common.media.video.compressor.CompressListener;
import com.elbevik.android.common.media.video.compressor.FFmpegCompressor;
import com.elbevik.android.common.util.BitmapUtil;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.FileUtil;
import com.elbevik.app.framework.R;
import com.mabeijianxi.smallvideorecord2.StringUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 视频选择器
 */

public class VideoSelectorsAct extends BaseActivity {

	/**
	 * Permission request codes that also choose which permission set requestMediaPermission asks
	 * for and what onPermissionsGranted does next; the recorder itself is started with the
	 * separate code 33.
	 */
	static final int RECORD_REQUEST_CODE = 0x01;
	static final int SELECT_REQUEST_CODE = 0x02;

	/**
	 * Extra keys shared by both start overloads and processLogic; each value is read back by the
	 * same key, so the writer and reader must stay in step.
	 */
	protected static final String EXTRA_MAX_LENGTH = "extra.max.length";
	protected static final String EXTRA_MAX_SIZE = "extra.max.size";
	protected static final String EXTRA_CACHE_DIR = "extra.cache.dir";
	protected static final String EXTRA_IS_COMPRESS = "extra.isCompress";
	protected static final String EXTRA_IS_SHOW_SHOOT = "extra.isShowShoot";

	/** Intent传递参数 **/
	private static final int DEFAULT_MAX_LENGTH = 60 * 1000;
	private static final long DEFAULT_MAX_SIZE = 15 * 1024 * 1024;

	protected View headLayout;
	protected View backView;
	protected TextView titleView;
	protected TextView okButton;

	private RecyclerView recyclerView;
	private VideoSelectorAdapter adapter;

	/** 允许选择的视频最大尺寸 **/
	private long maxSize;
	/** 允许选择的视频最大时长 **/
	private long maxLength;
	/** 是否压缩选择的视频 **/
	private boolean isCompress;
	/** 是否可拍摄视频 **/
	private boolean isShowShoot;

	/** 视频附件缓存路径 **/
	private String cacheDir;

	/**
	 * Backing list for the grid; loadVideos clears and refills this same object instead of
	 * replacing it, and this reference is what the adapter receives when it is created.
	 */
	private ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();

	/**
	 * Created in processLogic only when the cache directory is valid, and dropped in onDestroy;
	 * selectVideo uses it only when isCompress is set.
	 */
	private FFmpegCompressor compressor;

	/**
	 * Launches the selector for a result from an activity; a maxSize of 0 turns the size check
	 * off, maxLength is compared with the MediaStore duration column in milliseconds, and cacheDir
	 * must be non-empty or the screen closes right away.
	 */
	public static void start(Activity activity, int requestCode, String cacheDir, long maxSize,
							 long maxLength, boolean isCompress, boolean isShowShoot) {

		Intent intent = new Intent(activity, VideoSelectorsAct.class);
		intent.putExtra(EXTRA_MAX_SIZE, maxSize);
		intent.putExtra(EXTRA_MAX_LENGTH, maxLength);
		intent.putExtra(EXTRA_IS_COMPRESS, isCompress);
		intent.putExtra(EXTRA_IS_SHOW_SHOOT, isShowShoot);
		intent.putExtra(EXTRA_CACHE_DIR, cacheDir);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Fragment variant with the same extras; because the fragment starts the activity, the result
	 * is delivered to the fragment's onActivityResult.
	 */
	public static void start(Fragment fragment, int requestCode, String cacheDir, long maxSize,
							 long maxLength, boolean isCompress, boolean isShowShoot) {

		Intent intent = new Intent(fragment.getActivity(), VideoSelectorsAct.class);
		intent.putExtra(EXTRA_MAX_SIZE, maxSize);
		intent.putExtra(EXTRA_MAX_LENGTH, maxLength);
		intent.putExtra(EXTRA_IS_COMPRESS, isCompress);
		intent.putExtra(EXTRA_IS_SHOW_SHOOT, isShowShoot);
		intent.putExtra(EXTRA_CACHE_DIR, cacheDir);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.act_video_selectors;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);

		headLayout = findViewById(R.id.layout_head);
		backView = findViewById(R.id.back_view);
		titleView = (TextView) findViewById(R.id.head_bar_title_view);
		okButton = (TextView) findViewById(R.id.btn_ok);

		titleView.setText("选择视频");

		recyclerView = (RecyclerView) findViewById(R.id.picture_recycler);
		recyclerView.setHasFixedSize(true);

		// Three-column grid with 2dp gaps; the count 3 also appears in the GridLayoutManager and
		// in the adapter constructor, so changing the column count means changing all three.
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, EnvironmentUtil.dip2px(this, 2.0f), false));
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

		// The cast relies on the RecyclerView keeping its default animator, which is a
		// SimpleItemAnimator; with change animations off, item changes redraw without the
		// cross-fade.
		SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
		// 关闭条目变更动画
		animator.setSupportsChangeAnimations(false);

		try {
			// Asks the media scanner to rescan external storage so recently added files can appear
			// in the query; any exception is ignored, and the list is then built from whatever is
			// already indexed.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment
					.getExternalStorageDirectory())));
		} catch (Exception e) {
		}
	}

	@Override
	protected void initEvent() {

		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	protected void processLogic() {

		Intent intent = getIntent();
		// maxSize defaults to 0, which selectVideo treats as no size limit; maxLength defaults to
		// one minute.
		maxSize = intent.getLongExtra(EXTRA_MAX_SIZE, 0);
		maxLength = intent.getLongExtra(EXTRA_MAX_LENGTH, DEFAULT_MAX_LENGTH);
		isCompress = intent.getBooleanExtra(EXTRA_IS_COMPRESS, false);
		isShowShoot = intent.getBooleanExtra(EXTRA_IS_SHOW_SHOOT, false);
		cacheDir = intent.getStringExtra(EXTRA_CACHE_DIR);

		okButton.setVisibility(View.INVISIBLE);

		// Without a cache directory nothing else is set up: there is no compressor and no
		// permission request, so the loader never runs.
		if (TextUtils.isEmpty(cacheDir)) {
			showToast("参数[" + EXTRA_CACHE_DIR + "]错误");
			finish();
		} else {
			compressor = new FFmpegCompressor();

			// The loader is started only from onPermissionsGranted, so the grid stays empty until
			// storage access is granted.
			requestMediaPermission(SELECT_REQUEST_CODE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		compressor = null;
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);

		if (requestCode == SELECT_REQUEST_CODE) {
			// Acts only when every permission in the requested set was granted; a partial grant
			// does nothing here.
			if (perms.size() == StoragePaths.WRITE_STORAGE_PERMISSIONS.length) {
				// restartLoader rather than initLoader, so a repeated grant reruns the query with
				// the current maxLength instead of reusing an earlier cursor.
				getSupportLoaderManager().restartLoader(0, null, loaderCallbacks);
			}
		} else if (requestCode == RECORD_REQUEST_CODE) {
			if (perms.size() == StoragePaths.AUDIO_RECORD_PERMISSIONS.length) {
				// 33 is the request code that onActivityResult matches to read the recording back.
				ShortVideoRecorderAct.startRecord(this, 33, cacheDir);
			}
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {

		// A denial asks again with the same request code, so the prompt repeats until the user
		// grants; a permanent denial is not asked again, as the system would refuse it at once.
		if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			requestMediaPermission(requestCode);
		}
	}

	private void updateAdapter() {

		// The adapter is built once, on the first load, even when the query returned no rows, so
		// the grid is set up for an empty result too; later loads only refresh it.
		if (adapter == null) {
			adapter = new VideoSelectorAdapter(mAppContext, videoList, isShowShoot, 3);
			recyclerView.setAdapter(adapter);

			adapter.setListener(new VideoSelectorAdapter.VideoSelectListener() {
				@Override
				public void onCameraClick(int position) {
					// Recording needs the camera and audio permission first; the recorder is
					// opened from onPermissionsGranted.
					requestMediaPermission(RECORD_REQUEST_CODE);
				}

				@Override
				public void onVideoSelect(int position, VideoItem entry) {
				}

				@Override
				public void onVideoClick(int position, VideoItem entry) {
					// A tap on a cell validates and returns that video; onVideoSelect has no
					// effect.
					selectVideo(entry);
				}

			});
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void requestMediaPermission(int requestCode) {

		// Maps each request code to its rationale text and permission set; any other code is
		// ignored, and onPermissionsDenied passes its own code back into this method.
		switch (requestCode) {
			case RECORD_REQUEST_CODE: {
				performCodeWithPermission("拍摄视频将需要相机和录音权限", RECORD_REQUEST_CODE,
						StoragePaths.AUDIO_RECORD_PERMISSIONS);
				break;
			}
			case SELECT_REQUEST_CODE: {
				performCodeWithPermission("应用将要访问你存储设备上的视频", SELECT_REQUEST_CODE,
						StoragePaths.WRITE_STORAGE_PERMISSIONS);
				break;
			}
		}
	}

	/** 选择视频 **/
	private void selectVideo(VideoItem entry) {

		// Duration is checked before size. The toast divides by one minute with integer division:
		// a maxLength of 120000 shows 2 minutes, while 90000 shows 1.
		if (entry.getDuration() > maxLength) {
			showToast("只能选择" + maxLength / (DEFAULT_MAX_LENGTH) + "分钟内的视频");
		} else if (maxSize > 0 && entry.getSize() > maxSize) {
			showToast("只能选择小于" + FileUtil.formatFileSize(maxSize) + "的视频");
		} else {
			if (isCompress) {
				// The compressor reports back through ActivityCompressListener, which returns the
				// compressed output instead of the original entry.
				compressor.compress(entry, new ActivityCompressListener(this));
			} else {
				returnVideo(entry, true);
			}
		}
	}

	/**
	 * Holds the activity weakly so a compression that outlives the screen does not keep it alive;
	 * each callback returns early once the activity is gone or finishing.
	 */
	private static class ActivityCompressListener implements CompressListener {
		private WeakReference<VideoSelectorsAct> activityRef;

		public ActivityCompressListener(VideoSelectorsAct activity) {
			this.activityRef = new WeakReference<VideoSelectorsAct>(activity);
		}

		@Override
		public void onExecStart() {
			VideoSelectorsAct activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			activity.showCompressing();
		}

		@Override
		public void onExecProgress(String message) {

		}

		@Override
		public void onExecSuccess(VideoItem output) {
			VideoSelectorsAct activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			activity.hideLoading();
			activity.returnVideo(output, true);
		}

		@Override
		public void onExecFail(String reason) {
			VideoSelectorsAct activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			// On failure only the loading view is hidden, and the screen stays open so another
			// video can be picked.
			activity.hideLoading();
		}
	}

	private void showCompressing() {
		showLoading("视频压缩中...", false);
	}

	/**
	 * 返回资源
	 * 
	 * @param entry
	 *            实体
	 * @param select
	 *            是否选中
	 */
	private void returnVideo(VideoItem entry, boolean select) {

		// A thumbnail is made only when the entry has none; if extraction or saving fails,
		// thumbPath stays empty and the video is still returned.
		String picPath = null;
		if (TextUtils.isEmpty(entry.getThumbPath())) {
			String videoPath = entry.getPath();
			try {
				picPath = saveThumbnail(videoPath,
						BitmapUtil.getVideoThumbnail(videoPath, 480, 800, 95));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (picPath != null) {
				entry.setThumbPath(picPath);
			}
		}
		// Gallery picks pass true and recordings pass false, and the flag travels with the entry
		// in the result.
		entry.setSelect(select);
		// This local list shadows the field, so the grid's list is left untouched; the result
		// always holds exactly this one entry.
		ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();
		videoList.add(entry);

		Intent intent = new Intent();
		intent.putExtra("extra.output.select.video", videoList);
		setResult(RESULT_OK, intent);

		finish();
	}

	/**
	 * 截取视频缩略图
	 * 
	 * @param path
	 *            原图路径
	 * @param image
	 *            bitmap文件
	 * @return 缩略图路径
	 */
	private String saveThumbnail(String path, Bitmap image) {

		// The thumbnail is written next to the video with its extension swapped for ".jpg": /x/a.mp4
		// becomes /x/a.jpg.
		int dot = path.lastIndexOf('.');
		path = (dot > path.lastIndexOf(File.separatorChar) ? path.substring(0, dot) : path) + ".jpg";
		// A null bitmap from a failed frame extraction gives null, and the caller keeps the entry
		// without a thumbnail.
		if (image == null) {
			return null;
		}
		File file = new File(path);
		try {
			// Saved at quality 100; an exception while writing is logged and yields null.
			BitmapUtil.saveImageToSD(file.getPath(), image, 100);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// Returns the target path only when the file was written.
		return file.exists() ? file.getPath() : null;
	}

	/**
	 * Queries MediaStore for videos and copies each row into a VideoItem; CursorLoader delivers
	 * results on the main thread, so loadVideos can touch videoList and the adapter directly.
	 */
	private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks() {
		String[] thumbnailProjection = { MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID };
		String[] videoProjection = { MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.DATA,
				MediaStore.Video.VideoColumns.TITLE, MediaStore.Video.VideoColumns.MIME_TYPE,
				MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.SIZE,
				MediaStore.Video.VideoColumns.DURATION };
		// 视频格式
		String mimeType = "video/mp4";

		@Override
		public void onLoadFinished(Loader loader, Object dataObj) {
			Cursor data = (Cursor) dataObj;
			loadVideos(loader, data);
		}

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {

			// Builds the WHERE clause by concatenation; with the fixed mimeType and a maxLength of
			// 60000 it reads mime_type='video/mp4' AND duration<=60000, so only MP4 files are
			// listed, newest first by DATE_ADDED.
			String selection = null;
			if (!TextUtils.isEmpty(mimeType)) {
				selection = MediaStore.Video.VideoColumns.MIME_TYPE + "='" + mimeType + "'";
			}

			selection = selection + (StringUtils.isEmpty(selection) ? " " : " AND ");
			selection += MediaStore.Video.VideoColumns.DURATION + "<=" + maxLength;

			return new CursorLoader(mAppContext, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection,
					selection, null, MediaStore.Video.VideoColumns.DATE_ADDED + " DESC");
		}

		@Override
		public void onLoaderReset(Loader loader) {
		}

		public void loadVideos(Loader<Cursor> loader, Cursor data) {

			// A null or empty cursor leaves videoList as it was, but updateAdapter still runs so
			// the adapter exists.
			if (data != null && data.moveToFirst()) {
				ArrayList<VideoItem> eachVideoList = new ArrayList<VideoItem>();

				do {
					String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
					File file = new File(path);
					// Rows whose file is no longer on disk are skipped, since the media index can
					// lag behind deletions.
					if (file != null && file.exists()) {
						VideoItem videoItem = new VideoItem();

						int id = data.getInt(data.getColumnIndex(MediaStore.Video.VideoColumns._ID));
						// One thumbnail query per video; when it finds no row or an empty path,
						// the item has no thumbPath and returnVideo generates one on selection.
						Cursor thumbCursor = mAppContext.getContentResolver().query(
								MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailProjection,
								MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null);
						if (thumbCursor != null && thumbCursor.moveToFirst()) {
							String thumbPath = thumbCursor.getString(thumbCursor
									.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
							if (!TextUtils.isEmpty(thumbPath)) {
								videoItem.setThumbPath(thumbPath);
							}
						}
						// Closed whether or not moveToFirst found a row, and any error from close
						// is ignored.
						if (thumbCursor != null) {
							try {
								thumbCursor.close();
							} catch (Exception ex) {
							}
						}

						videoItem.setSize(data.getLong(data
								.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE)));
						videoItem.setDuration(data.getLong(data
								.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)));
						videoItem.setPath(path);
						videoItem.setTitle(data.getString(data
								.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE)));
						videoItem.setDisplayName(data.getString(data
								.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME)));
						videoItem.setMimeType(data.getString(data
								.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE)));

						eachVideoList.add(videoItem);
					}

				} while (data.moveToNext());

				// The list is replaced only after the whole cursor has been read, so the grid
				// never sees a half-filled list.
				videoList.clear();
				videoList.addAll(eachVideoList);
			}

			updateAdapter();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the recorder's request code 33 is handled; a cancelled recording or missing data
		// leaves the selector open.
		switch (requestCode) {
			case 33:
				if (data != null && resultCode == Activity.RESULT_OK) {
					String videoPath = data.getStringExtra("record_video_path");
					String thumbPath = data.getStringExtra("record_video_thumbnail");
					int length = data.getIntExtra("record_video_length", 0);

					VideoItem entry = new VideoItem();
					entry.setPath(videoPath);
					entry.setThumbPath(thumbPath);
					entry.setDuration(length);

					// Recordings go straight to returnVideo with select set to false.
					returnVideo(entry, false);
				}
				break;
		}
	}
}
