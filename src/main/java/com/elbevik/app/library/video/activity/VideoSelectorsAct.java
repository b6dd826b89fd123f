/*
 * Lets the user pick videos from the device's MediaStore or record a new one, then returns the
 * chosen VideoInfo list to the caller as an activity result. The launch helpers pack limits into
 * intent extras, and processLogic reads them back and asks for storage permission. Once storage is
 * granted, the cursor loader fills videoList and setupAdapter binds it to a three-column grid.
 * Item taps go through selectSingleVideo, which either compresses the video with
 * FFmpegVideoCompressor and MyCompressListener or copies it with CopyTask; the multi-select
 * confirm button goes through selectAll, and recorded clips come back through onActivityResult.
 * Every path ends in finishWithResult.
 */
package com.elbevik.app.library.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.StatusBarUtils;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.recyclerviewstyle.GridSpacingItemDecoration;
import com.elbevik.app.library.video.R;
import com.elbevik.app.library.video.adapter.VideoSelectorAdapter;
import com.elbevik.app.library.video.compressor.CompressInputParam;
import com.elbevik.app.library.video.compressor.CompressListener;
import com.elbevik.app.library.video.compressor.FFmpegVideoCompressor;
import com.elbevik.app.library.video.model.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * processLogic reads confirmButton, which initView looks up, so initView has to run before
 * processLogic for these lifecycle hooks to work.
 */
public class VideoSelectorsAct extends BaseActivity {

    public View headLayout;
    public View backView;
    public TextView titleView;
    public TextView confirmButton;
    public RecyclerView recyclerView;

    public VideoSelectorAdapter adapter;
    public FFmpegVideoCompressor compressor;
    /**
     * 是否启动压缩
     */
    public boolean isCompress;

    /**
     * 是否显示拍摄
     */
    public boolean isShowShoot;

    /** 是否允许多选 默认：false */
    public boolean isMultiSelect;

    /**
     * 语音视频的缓存目录
     */
    public String cacheDir;

    /** 当前选择的视频列表 */
    public ArrayList<VideoInfo> selectedVideos;

    /**
     * 视频的最大选择大小 默认：15M
     */
    public static final long DEFAULT_SIZE_LIMIT = 15 * 1024 * 1024;
    /**
     * One minute in milliseconds. It is the default for both maxSelectLength and
     * maxRecordDuration, and selectSingleVideo divides by it to show minutes: 120000 / 60000 gives
     * 2, and 90000 gives 1 because of integer division.
     */
    public static final int DEFAULT_DURATION_LIMIT = 60 * 1000;
    /**
     * 允许选择的最大大小
     */
    public long maxSize;
    /**
     * 可选择视频长度（时长）
     */
    public long maxSelectLength;
    /** 最大录制视频时长 */
    public long maxRecordDuration;
    /** 最大选择张数 */
    public int maxSelectNumber;

    /**
     * The adapter holds this same list instance, so onLoadFinished clears and refills it in place
     * instead of replacing it; a load that yields no existing files leaves the previous contents
     * untouched.
     */
    public ArrayList<VideoInfo> videoList = new ArrayList<>();

    /**
     * These request codes serve both for permission requests and for routing in
     * onPermissionsGranted and requestPermissionForCode.
     */
    public static final int REQUEST_CAMERA_AUDIO = 1;
    public static final int REQUEST_STORAGE = 2;

    /**
     * The loader is started only after storage permission is granted and is destroyed in
     * onDestroy.
     */
    public static final int LOADER_ID = 10000;
    /**
     * A max size of 0, which processLogic uses when the extra is absent, disables the size check
     * in selectSingleVideo.
     */
    public static final String EXTRA_MAX_SIZE = "extra.max.size";
    public static final String EXTRA_MAX_SELECT_LENGTH = "extra.max.select.length";
    public static final String EXTRA_MAX_RECORD_DURATION = "extra.max.record.duration";
    public static final String EXTRA_MAX_SELECT_NUMBER = "extra.max.select.number";
    public static final String EXTRA_IS_COMPRESS = "extra.isCompress";
    public static final String EXTRA_IS_SHOW_SHOOT = "extra.isShowShoot";
    public static final String EXTRA_IS_MULTI_SELECT = "extra.isMultiSelect";
    public static final String EXTRA_CACHE_DIR = "extra.cache.dir";
    /**
     * Sent as a Serializable ArrayList and read back in processLogic with an unchecked cast; it
     * may be null.
     */
    public static final String EXTRA_SELECT_VIDEO_LIST = "extra.selectVideoList";

    /**
     * Starts the picker for a result, which comes back to the caller's onActivityResult under
     * requestCode. selectedVideos may be null, meaning nothing is preselected.
     */
    public static void launch(Activity activity, int requestCode, String cacheDir, long limitSize,
            long maxSelectLength, long maxRecordDuration, int maxSelectNumber, boolean isCompress,
            boolean isShowShoot, boolean isMultiSelect,
            ArrayList<VideoInfo> selectedVideos) {
        Intent intent = new Intent(activity, VideoSelectorsAct.class);
        intent.putExtra(EXTRA_MAX_SIZE, limitSize);
        intent.putExtra(EXTRA_MAX_SELECT_LENGTH, maxSelectLength);
        intent.putExtra(EXTRA_MAX_RECORD_DURATION, maxRecordDuration);
        intent.putExtra(EXTRA_MAX_SELECT_NUMBER, maxSelectNumber);
        intent.putExtra(EXTRA_IS_COMPRESS, isCompress);
        intent.putExtra(EXTRA_IS_SHOW_SHOOT, isShowShoot);
        intent.putExtra(EXTRA_IS_MULTI_SELECT, isMultiSelect);
        intent.putExtra(EXTRA_CACHE_DIR, cacheDir);
        intent.putExtra(EXTRA_SELECT_VIDEO_LIST, selectedVideos);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Single-select variant: the maximum count is fixed at 1, multi-select is off and there is no
     * preselection.
     */
    public static void launchSingleSelect(Activity activity, int requestCode, String cacheDir,
                              long limitSize,
                              long maxSelectLength, long maxRecordDuration, boolean isCompress, boolean isShowShoot) {
        launch(activity, requestCode, cacheDir, limitSize, maxSelectLength, maxRecordDuration, 1, isCompress, isShowShoot, false,
                null);
    }
    /**
     * 从Fragment中启动活动
     * 
     * @param fragment 来源Fragment
     * @param requestCode code
     */
    public static void launchFromFragment(Fragment fragment, int requestCode, String cacheDir,
            long limitSize,
            long maxSelectLength, long maxRecordDuration, boolean isCompress, boolean isShowShoot) {
        // No max-select-number, multi-select or preselection extras are set here, so processLogic
        // falls back to 1, false and null for them.
        Intent intent = new Intent(fragment.getActivity(), VideoSelectorsAct.class);
        intent.putExtra(EXTRA_MAX_SIZE, limitSize);
        intent.putExtra(EXTRA_MAX_SELECT_LENGTH, maxSelectLength);
        intent.putExtra(EXTRA_MAX_RECORD_DURATION, maxRecordDuration);
        intent.putExtra(EXTRA_IS_COMPRESS, isCompress);
        intent.putExtra(EXTRA_IS_SHOW_SHOOT, isShowShoot);
        intent.putExtra(EXTRA_CACHE_DIR, cacheDir);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_act_video_selectors;
    }

    /**
     * The confirm click is dropped when UIHelper reports a fast repeat click, so a quick double
     * tap does not run selectAll twice and start two result paths.
     */
    @Override
    public void initEvent() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastClick()) {
                    return;
                }
                selectAll();
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        StatusBarUtils.applyStatusBarStyle(this);
        StatusBarUtils.applyStatusBarColor(this);
        headLayout = findViewById(R.id.layout_head);
        backView = findViewById(R.id.back_view);
        titleView = findViewById(R.id.head_bar_title_view);
        confirmButton = findViewById(R.id.btn_ok);

        titleView.setText("选择视频");
        recyclerView = findViewById(R.id.picture_recycler);
        recyclerView.setHasFixedSize(true);
        // The spacing decoration and the GridLayoutManager both use 3 columns; if one changes
        // without the other, the spacing no longer lines up with the grid.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                3,
                EnvironmentUtil.dip2px(this, 2.0F), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        UIHelper.initRecyclerView(recyclerView);
        // Asks the media scanner to rescan external storage so recently added files can show up in
        // the MediaStore query. Any exception is swallowed so the screen still opens.
        try {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception ignored) {
        }
    }

    /**
     * 33 is the request code handed to CameraRecorderAct in onPermissionsGranted. The recorded
     * clip is wrapped in a single VideoInfo, and selectVideos is called with isCopy false, so it
     * is returned without copying and with its select flag set to false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33 && data != null
                && resultCode == RESULT_OK) {
            String videoPath = data
                    .getStringExtra("record_video_path");
            String thumbPath = data
                    .getStringExtra("record_video_thumbnail");
            long duration = data.getLongExtra("record_video_length", 0L);
            VideoInfo video = new VideoInfo();
            video.setPath(videoPath);
            video.setThumbPath(thumbPath);
            video.setDuration(duration);
            ArrayList<VideoInfo> tempVideos = new ArrayList<>();
            tempVideos.add(video);
            selectVideos(tempVideos, false);
        }
    }

    /**
     * The compressor reference and the loader are dropped here; CopyTask and MyCompressListener
     * reach the activity only through weak references, so late callbacks do nothing once it is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        compressor = null;
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID);
    }

    /**
     * A denial immediately re-runs the same permission request, so the user is prompted again with
     * the same explanation; a permanent denial is not asked again, as the system would refuse it
     * at once.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            requestPermissionForCode(requestCode);
        }
    }

    /**
     * Work proceeds only when every permission in the requested set was granted (the granted count
     * equals the array length); a partial grant does nothing. Storage starts the MediaStore
     * loader, and camera/audio opens the recorder with code 33 and the same cache directory.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == REQUEST_STORAGE) {
            if (perms.size() == AppConfig.PERMISSION_STORAGE.length) {
                LoaderManager.getInstance(this).initLoader(LOADER_ID, null, loaderCallbacks);
            }
        } else if (requestCode == REQUEST_CAMERA_AUDIO) {
            if (perms.size() == AppConfig.PERMISSION_CAMERA_AUDIO_STORAGE.length) {
                CameraRecorderAct.startForResult(VideoSelectorsAct.this, 33,
                        maxRecordDuration, cacheDir);
            }
        }
    }

    /**
     * Reads every extra with its fallback: size 0 (no limit), both durations 60000 ms, a select
     * count of 1, and all flags false. The confirm text is set before the cache directory check,
     * so it is updated even when the activity then finishes.
     */
    @Override
    public void processLogic() {
        final Intent intent = getIntent();
        maxSize = intent.getLongExtra(EXTRA_MAX_SIZE, 0L);
        maxSelectLength = intent.getLongExtra(EXTRA_MAX_SELECT_LENGTH, DEFAULT_DURATION_LIMIT);
        maxRecordDuration = intent.getLongExtra(EXTRA_MAX_RECORD_DURATION, DEFAULT_DURATION_LIMIT);
        maxSelectNumber = intent.getIntExtra(EXTRA_MAX_SELECT_NUMBER, 1);
        isCompress = intent.getBooleanExtra(EXTRA_IS_COMPRESS, false);
        isShowShoot = intent.getBooleanExtra(EXTRA_IS_SHOW_SHOOT, false);
        isMultiSelect = intent.getBooleanExtra(EXTRA_IS_MULTI_SELECT, false);
        cacheDir = intent.getStringExtra(EXTRA_CACHE_DIR);
        selectedVideos = (ArrayList<VideoInfo>) intent.getSerializableExtra(EXTRA_SELECT_VIDEO_LIST);
        // INVISIBLE rather than GONE keeps the button's space in the header while hiding it in
        // single-select mode.
        confirmButton.setVisibility(isMultiSelect ? View.VISIBLE : View.INVISIBLE);
        if (isMultiSelect) {
            updateConfirmText(selectedVideos == null? 0 : selectedVideos.size(), maxSelectNumber);
        }
        // Everything after this needs cacheDir as the copy, compress and record destination, so an
        // empty value ends the activity before the compressor is obtained or any permission is
        // requested.
        if (TextUtils.isEmpty(cacheDir)) {
            showShortToast("参数[extra.cache.dir]错误");
            finish();
            return;
        }
        compressor = FFmpegVideoCompressor.getInstance();
        requestPermissionForCode(REQUEST_STORAGE);
    }

    /**
     * The loader callbacks query MediaStore for videos and turn the rows into VideoInfo objects;
     * the fields below are initialised when this anonymous object is built, so they are ready
     * before any callback runs.
     */
    public LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // With the mime type "video/mp4" and maxSelectLength 60000, the selection becomes
            // "mime_type='video/mp4' AND duration<=60000", so longer videos never reach the grid.
            String mimeSelection = null;
            if (!TextUtils.isEmpty(videoMimeType)) {
                mimeSelection = MediaStore.Video.Media.MIME_TYPE + "='" + videoMimeType + "'";
            }
            String sizeSelection =
                    (TextUtils.isEmpty(mimeSelection) ? " " : " AND ")
                            + MediaStore.Video.Media.DURATION + "<=" + maxSelectLength;
            // Rows come back newest first by DATE_ADDED and carry only the columns in
            // videoProjection.
            return new CursorLoader(mAppContext,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    videoProjection, mimeSelection + sizeSelection, null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC");
        }

        // Used for the per-video thumbnail lookup in onLoadFinished, which matches rows by
        // VIDEO_ID.
        public String[] thumbnailProjection = new String[] {
                MediaStore.Video.Thumbnails.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID
        };

        public String[] videoProjection = new String[] {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION
        };

        // Only this mime type is queried, so videos in other containers are not listed.
        public String videoMimeType = "video/mp4";

        // The loader owns the data cursor, so it is only read here and never closed. Rows whose
        // file no longer exists on disk are skipped, and every kept row costs one extra thumbnail
        // query.
        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (data != null && data.getCount() > 0) {
                data.moveToFirst();
                ArrayList<VideoInfo> photoList = new ArrayList<>();
                do {
                    String path =
                            data.getString(data.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    if (new File(path).exists()) {
                        VideoInfo photo = new VideoInfo();

                        // MediaStore.Audio.Media._ID and the video _ID both name the "_id" column,
                        // so this reads the video row's ID.
                        int videoId = data.getInt(data.getColumnIndex(MediaStore.Audio.Media._ID));
                        Cursor thumbCursor = mAppContext.getContentResolver()
                                .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                        thumbnailProjection,
                                        MediaStore.Video.Thumbnails.VIDEO_ID
                                                + "=" + videoId,
                                        null, null);
                        // Only the first thumbnail row is used; when none exists or its path is
                        // empty, thumbPath stays unset and CopyTask later generates one.
                        if (thumbCursor != null && thumbCursor.moveToFirst()) {
                            String thumbPath = thumbCursor.getString(
                                    thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                            if (!TextUtils.isEmpty(thumbPath)) {
                                photo.setThumbPath(thumbPath);
                            }
                        }
                        // Each per-row thumbnail cursor is closed before the next row; close
                        // errors are ignored so one bad cursor does not stop the listing.
                        if (thumbCursor != null) {
                            try {
                                thumbCursor.close();
                            } catch (Exception ignored) {
                            }
                        }
                        long size =
                                data.getLong(data.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        photo.setSize(size);
                        long duration = data.getLong(
                                data.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        photo.setDuration(duration);
                        photo.setPath(path);
                        String title = data.getString(
                                data.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        photo.setTitle(title);
                        String displayName = data.getString(
                                data.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                        photo.setDisplayName(displayName);
                        String mimeType = data.getString(
                                data.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                        photo.setMimeType(mimeType);
                        photoList.add(photo);
                    }
                } while (data.moveToNext());

                // Previously selected videos are matched to the new rows by exact path, and their
                // select flag is carried over. A video that was moved or deleted simply drops out
                // of the selection.
                if (photoList.size() > 0) {
                    if (selectedVideos != null && selectedVideos.size() > 0) {
                        for (VideoInfo selected : selectedVideos) {
                            for (VideoInfo video : photoList) {
                                if (selected != null && video != null && selected.getPath().equals(video.getPath())) {
                                    video.setSelect(selected.isSelect());
                                }
                            }
                        }
                    }
                    videoList.clear();
                    videoList.addAll(photoList);
                }
            }
            // Called even when the cursor is null or empty, so the grid and its camera cell still
            // appear with no videos.
            setupAdapter();
        }

        // Nothing is released here; videoList keeps its rows after a reset.
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    /**
     * 设置适配器
     */
    public final void setupAdapter() {
        // The first call creates the adapter over the shared videoList and wires its listener.
        // Later calls only notify it, because the data was already changed in place.
        if (this.adapter == null) {
            adapter = new VideoSelectorAdapter(mAppContext, videoList, isShowShoot, 3, isMultiSelect, 3);
            recyclerView.setAdapter(adapter);
            adapter.setOnVideoItemListener(new VideoSelectorAdapter.OnVideoItemListener() {

                // A plain item tap always goes through selectSingleVideo's duration, size and
                // compress checks and returns just that one video, even in multi-select mode.
                @Override
                public void onItemClick(int position, VideoInfo media) {
                    selectSingleVideo(media);
                }

                // Selecting is refused once the adapter already holds maxSelectNumber selected
                // videos; with a limit of 3 and 3 selected, a fourth tap only shows the toast.
                // Deselecting is always allowed. This also replaces the intent's preselection in
                // the selectedVideos field with the adapter's current list.
                @Override
                public void onItemCheckClick(int position, VideoInfo media) {
                    if (!media.isSelect()) {
                        selectedVideos = adapter.getSelectedVideos();
                        if (selectedVideos.size() >= maxSelectNumber) {
                            showShortToast(String.format("最多只能选择%d个视频", maxSelectNumber));
                            return;
                        }
                    }
                    media.setSelect(!media.isSelect());
                    adapter.notifyDataSetChanged();
                    if (isMultiSelect) {
                        updateConfirmText(adapter.getSelectedVideos().size(), maxSelectNumber);
                    }
                }

                // The camera cell first needs camera, audio and storage permission; once they are
                // granted, onPermissionsGranted opens the recorder.
                @Override
                public void onCameraClick(int position) {
                    requestPermissionForCode(REQUEST_CAMERA_AUDIO);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择视频文件
     */
    public final void selectAll() {
        // Takes the adapter's current selection and returns it with isCopy true. Unlike a single
        // tap, no duration or size check runs here, and when isCompress is set the videos are
        // returned as they are, without compression or copying.
        ArrayList<VideoInfo> selectVideos = adapter.getSelectedVideos();
        if (selectVideos == null) {
            return;
        }
        for (VideoInfo video : selectVideos) {
            video.setSelect(true);
        }
        selectVideos(selectVideos, true);
    }

    public final void selectSingleVideo(VideoInfo video) {
        // maxSelectLength is in milliseconds: with a limit of 60000, a 65000 ms clip is rejected
        // with the message for 1 minute.
        if (video.getDuration() > maxSelectLength) {
            showShortToast("只能选择" + maxSelectLength / DEFAULT_DURATION_LIMIT + "分钟内的视频");
            return;
        }

        // The size limit applies only when maxSize is positive.
        if (maxSize > 0 && video.getSize() > maxSize) {
            showShortToast("只能选择小于" + FileUtil.formatFileSize(maxSize) + "的视频");
            return;
        }

        // Compression writes its output into cacheDir. The listener keeps the original video so
        // onError can fall back to it.
        if (isCompress) {
            CompressInputParam param = new CompressInputParam();
            param.setInputVideoInfo(video);
            param.setDestVideoDir(cacheDir);
            compressor.compress(param, new MyCompressListener(VideoSelectorsAct.this,
                    video));
        } else {
            ArrayList<VideoInfo> selectVideos = new ArrayList<>();
            selectVideos.add(video);
            selectVideos(selectVideos, true);
        }
    }

    /**
     * 这里注意，如果视频过大，耗时较多，此工作需新开线程执行，否则会阻塞UI线程
     */
    public final void selectVideos(ArrayList<VideoInfo> selectVideos, boolean isCopy) {
        // The select flag on each video is set to isCopy, so results returned without copying
        // carry false. Copying runs only for isCopy when compression is off; recorded clips,
        // successful compressions and compression errors all go straight to finishWithResult.
        for (VideoInfo video : selectVideos) {
            video.setSelect(isCopy);
        }
        if (isCopy && !isCompress) {
            new CopyTask(VideoSelectorsAct.this, selectVideos, cacheDir).execute();
        } else {
            finishWithResult(selectVideos);
        }
    }

    public final void requestPermissionForCode(int requestCode) {
        // Codes other than the two known ones are ignored, so no prompt appears for them.
        if (requestCode == REQUEST_CAMERA_AUDIO) {
            String tipMsg = "拍摄视频将需要相机和录音权限";
            performCodeWithPermission(tipMsg, requestCode, AppConfig.PERMISSION_CAMERA_AUDIO_STORAGE);
        } else if (requestCode == REQUEST_STORAGE) {
            String tipMsg = "应用将要访问你存储设备上的视频";
            performCodeWithPermission(tipMsg, requestCode, AppConfig.PERMISSION_STORAGE);
        }
    }

    /**
     * 返回
     *
     * @param selectVideos 需要返回的数据列表
     */
    public final void finishWithResult(ArrayList<VideoInfo> selectVideos) {
        // The loading dialog from CopyTask or compression is closed before the result is set and
        // the activity finishes; callers read the list under "extra.output.select.video".
        hideLoading();
        Intent result = new Intent();
        result.putExtra("extra.output.select.video", selectVideos);
        setResult(RESULT_OK, result);
        finish();
    }

    public final void updateConfirmText(int count, int total) {
        // Shows the selected and maximum counts, e.g. 2 and 9 give "完成(2/9)".
        confirmButton.setText(String.format("完成(%d/%d)", count, total));
    }

    /**
     * Copies the chosen videos into the cache directory off the UI thread and then finishes the
     * activity with them. The activity is held weakly, so a destroyed activity is not kept alive
     * and gets no result.
     */
    public static class CopyTask extends AsyncTask<Void, Void, ArrayList<VideoInfo>> {

        public ArrayList<VideoInfo> videos;
        public WeakReference<VideoSelectorsAct> activityRef;
        public String destDir;

        public CopyTask(VideoSelectorsAct sm, ArrayList<VideoInfo> videos, String destDir) {
            this.activityRef = new WeakReference<VideoSelectorsAct>(sm);
            this.videos = videos;
            this.destDir = destDir;
        }

        /**
         * Works on the caller's list in place. A video is copied into a new VIDEO_*.mp4 temp file
         * unless its path already contains destDir (a substring test). A missing thumbnail is
         * generated next to the video with ".mp4" swapped for ".jpg", which also refreshes
         * duration and size; an existing thumbnail outside destDir is copied there under that same
         * name. An exception skips only the rest of that video's work and is printed.
         */
        @Override
        public ArrayList<VideoInfo> doInBackground(Void... params) {
            if (videos != null) {
                for (VideoInfo video : videos) {
                    try {
                        if (!TextUtils.isEmpty(video.getPath()) && !video.getPath().contains(destDir)) {
                            File tempFile = FileUtil.createTempFile("VIDEO_", ".mp4", new File(destDir));
                            FileUtil.copyFile(video.getPath(), tempFile.getPath());
                            video.setPath(tempFile.getPath());
                        }
                        if (TextUtils.isEmpty(video.getThumbPath()) || !new File(video.getThumbPath()).exists()) {
                            String thumbPath = video.getPath().replace(".mp4", ".jpg");
                            VideoInfo info = createThumbnail(video.getPath(), thumbPath);
                            if (info != null) {
                                video.setThumbPath(info.getThumbPath());
                                video.setDuration(info.getDuration());
                                video.setSize(info.getSize());
                            }
                        } else {
                            if (!TextUtils.isEmpty(video.getThumbPath()) && !video.getThumbPath().contains(destDir)) {
                                String thumbPath = video.getPath().replace(".mp4", ".jpg");
                                FileUtil.copyFile(video.getThumbPath(), thumbPath);
                                video.setThumbPath(thumbPath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return videos;
        }

        /**
         * Synchronized on the task instance. It grabs a frame with getFrameAtTime and reads the
         * duration. info is built only after the frame is saved at quality 100, so any failure
         * before that, including a non-numeric duration (NumberFormatException is an
         * IllegalArgumentException), returns null. The retriever is released in every case.
         */
        synchronized public VideoInfo createThumbnail(String url, String thumbPath)
                throws IOException {
            VideoInfo info = null;
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(url);
                Bitmap frame = mmr.getFrameAtTime();
                String duration = mmr
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                int length = Integer.parseInt(duration);

                BitmapUtil.saveBitmap(thumbPath, frame, 100);

                info = new VideoInfo();
                info.setPath(url);
                info.setThumbPath(thumbPath);
                info.setDuration(length);
                info.setSize(FileUtil.getFileSize(url));
            } catch (IllegalArgumentException e) {
                // 解析失败时返回 null 或已读取的部分信息
            } catch (RuntimeException e) {
                // 解析失败时返回 null 或已读取的部分信息
            } finally {
                try {
                    mmr.release();
                } catch (RuntimeException ex) {
                }
            }
            return info;
        }

        /**
         * Runs on the UI thread before the copy starts; the loading message stays until
         * finishWithResult hides it.
         */
        @Override
        public void onPreExecute() {
            VideoSelectorsAct activity = activityRef.get();
            if (activity != null) {
                activity.showLoading("处理中...", false);
            }
        }

        /**
         * If the activity has been collected, the copied files stay in the cache directory but no
         * result is delivered.
         */
        @Override
        public void onPostExecute(ArrayList<VideoInfo> selectVideos) {
            VideoSelectorsAct activity = activityRef != null ? activityRef.get() : null;
            if (activity != null) {
                activity.finishWithResult(selectVideos);
            }
        }

    }

    /**
     * Forwards compression events to the activity through a weak reference; each callback first
     * checks that the activity still exists and is not finishing.
     */
    public static class MyCompressListener implements CompressListener {

        public WeakReference<VideoSelectorsAct> activityRef;
        public VideoInfo videoInfo;

        public MyCompressListener(VideoSelectorsAct activity, VideoInfo videoInfo) {
            this.activityRef = new WeakReference<>(activity);
            this.videoInfo = videoInfo;
        }

        @Override
        public void onStart() {
            VideoSelectorsAct activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.showLoading("视频压缩中...", false);
            }
        }

        /**
         * The compressor's output VideoInfo replaces the original. isCopy false makes selectVideos
         * return it directly, with its select flag false.
         */
        @Override
        public void onSuccess(VideoInfo videoInfo) {
            VideoSelectorsAct activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.hideLoading();
                ArrayList<VideoInfo> selectVideos = new ArrayList<>();
                selectVideos.add(videoInfo);
                activity.selectVideos(selectVideos, false);
            }
        }

        /**
         * Falls back to the original, uncompressed video. isCopy is true, but since isCompress is
         * set, selectVideos skips CopyTask and returns the original path unchanged.
         */
        @Override
        public void onError(String message) {
            VideoSelectorsAct activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.hideLoading();

                ArrayList<VideoInfo> selectVideos = new ArrayList<>();
                selectVideos.add(videoInfo);
                activity.selectVideos(selectVideos, true);
            }
        }

        @Override
        public void onProgress(int percent) {
            VideoSelectorsAct activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // "%%" prints a literal percent sign, so a percent of 42 shows "视频压缩中...42%".
                activity.showLoading(String.format("视频压缩中...%d%%", percent), false);
            }
        }

    }

}
