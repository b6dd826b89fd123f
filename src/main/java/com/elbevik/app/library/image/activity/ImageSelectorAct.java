/*
 * Lets the user pick images from the device's MediaStore: one tap finishes in single mode, and
 * multiple mode keeps a checked set behind a done button, with optional camera capture and
 * editing. processLogic asks for storage permission, onPermissionsGranted starts loader 0,
 * onLoadFinished turns the cursor into Image objects, and scanFoldersAsync drops missing files and
 * groups the rest by parent directory on a background thread. The selection lives in
 * selectedImages, which the grid adapter, the preview screen (request 36), the edit screen (35)
 * and the camera (33) all read or extend. Submitting optionally compresses the chosen files, then
 * CopyImageTask copies them under imageRootDir and finishWithResult returns them under
 * EXTRA_SELECT_RESULT.
 */
package com.elbevik.app.library.image.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.elbevik.app.library.image.R;
import com.elbevik.app.library.image.adapter.ImageSelectorFolderAdapter;
import com.elbevik.app.library.image.adapter.ImageSelectorGridAdapter;
import com.elbevik.app.library.image.model.Folder;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.image.util.ImageCompressUtils;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.util.AnimUtil;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.IntentDataHolder;
import com.elbevik.app.library.support.util.MediaUtil;
import com.elbevik.app.library.support.util.StatusBarUtils;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideCatchUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 图片选择界面
 * 说明：
 * 选择模式为单选模式时，点击相应图片即选择完成，无需再点击确认按钮。
 * 相机单选时，可携带裁剪、编辑信息
 */
public class ImageSelectorAct extends BaseActivity {

    /**
     * Request codes passed to performCodeWithPermission; onPermissionsGranted and
     * onPermissionsDenied branch on the same values.
     */
    public static final int PERMISSION_REQUEST_CAMERA = 1;
    public static final int PERMISSION_REQUEST_STORAGE = 2;
    /**
     * In multiple mode the grid's whole image list is stored in IntentDataHolder under this key
     * before the preview opens, so that list is not put into the Intent.
     */
    public static final int INTENT_DATA_HOLDER_KEY = 99999;//全局传递数据的键值
    /**
     * 临时照片文件路径(用来保存拍照后生成的照片文件)
     */
    public static final String EXTRA_TEMP_FILE = "key_temp_file";

    /**
     * Read only by readIntentExtras, whose defaults are 9 images, MODE_MULTIPLE, camera shown and
     * compression on.
     */
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";//最大选择数量
    public static final String EXTRA_SELECT_COUNT_MODE = "select_count_mode";//选择模式
    public static final String EXTRA_SHOW_CAMERA = "show_camera";//是否显示相机
    public static final String EXTRA_SELECT_RESULT = "select_result2";//选择结果
    public static final String EXTRA_DEFAULT_LIST = "default_list2";//已经选中的照片
    public static final String EXTRA_EDIT_IMAGE = "edit_image";//选择后是否进行编辑
    /**
     * Required: initView finishes the screen when it is empty. After storage permission it is
     * replaced by the AppConfig.getFullPath result, and camera files and copied results are
     * written there.
     */
    public static final String EXTRA_IMAGE_ROOT_DIR = "extra.imageRootDir";//根目录
    public static final String EXTRA_IMAGE_COMPRESS_DIR = "extra.imageCompressDir";//压缩目录
    public static final String EXTRA_SELECT_SHOW_ORIGINAL = "select_show_original";//图片是否显示【原图】选项
    public static final String EXTRA_ENABLE_COMPRESS = "extra_enable_compress";//是否压缩

    public static final String EXTRA_EDIT_SHOW_CLIP = "edit_show_clip";//编辑是否显示裁剪
    public static final String EXTRA_EDIT_CLIP_CROP_X = "extra_edit_clip_crop_x";//编辑裁剪比例X
    public static final String EXTRA_EDIT_CLIP_CROP_Y = "extra_edit_clip_crop_y";//编辑裁剪比例Y
    public static final String EXTRA_FREE_STYLE_CROP = "extra_free_style_crop";//编辑是否自由裁剪

    /**
     * Since onCheckmarkClick passes selectCountMode as the action, MODE_MULTIPLE and ACTION_SELECT
     * share the value 1, and MODE_SINGLE and ACTION_VIEW share 0.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTIPLE = 1;
    public static final int ACTION_VIEW = 0;
    public static final int ACTION_SELECT = 1;


    /**
     * File the camera app writes into. It is kept in the saved instance state because the activity
     * may be recreated while the camera is open, and it is deleted when the capture is cancelled.
     */
    public File cameraFile;
    public int maxSelectCount;
    /**
     * Created lazily on the first show or hide and cancelled in onDestroy.
     */
    public AnimUtil showAnimUtil;
    public AnimUtil hideAnimUtil;
    public ImageSelectorGridAdapter imageGridAdapter;
    public ImageSelectorFolderAdapter folderAdapter;

    public View barLayout;
    public View backView;
    public TextView titleView;
    public TextView okButton;
    public TextView categoryButton;
    public Button previewButton;
    public View arrowLayout;
    public ListView albumListView;
    public GridView gridView;

    public int selectCountMode;
    /**
     * Edit and crop settings from the Intent, forwarded unchanged to ImageSelectorEditAct.launch.
     */
    public float cropX, cropY;
    /**
     * imageOriginal is set from the preview result, raises compression quality and is returned
     * with the result.
     */
    public boolean editImage, editShowClip, freeStyleCrop, selectShowOriginal, imageOriginal;
    public String imageRootDir, imageCompressDir;

    /**
     * Appended to from scanFoldersAsync's background thread only while foldersLoaded is false,
     * then handed to folderAdapter once and read on the main thread by findFolderByPath.
     */
    public volatile List<Folder> folders = new ArrayList<>();
    /**
     * May be replaced by the default list from the Intent; the preview, edit and camera results
     * all add to or reset this same list.
     */
    public ArrayList<Image> selectedImages = new ArrayList<>();

    /**
     * Copies each image's original and compressed files into targetDir off the main thread, then
     * finishes the activity with the list. It holds only a weak reference, so if the activity is
     * already gone the result is dropped.
     */
    public static class CopyImageTask extends AsyncTask<Void, Void, ArrayList<Image>> {

        public WeakReference<ImageSelectorAct> activityRef;

        public ArrayList<Image> images;

        public String targetDir;

        public CopyImageTask(ImageSelectorAct activity, ArrayList<Image> images, String targetDir) {
            activityRef = new WeakReference<ImageSelectorAct>(activity);
            this.images = images;
            this.targetDir = targetDir;
        }

        @Override
        public void onPreExecute() {
            // Non-cancelable loading dialog while the copy runs.
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.showLoading("处理中...", false);
            }
        }

        @Override
        public ArrayList<Image> doInBackground(Void... params) {
            // A null or empty list skips the copy and is passed straight to finishWithResult.
            if (images != null && images.size() > 0) {
                for (Image image : images) {
                    try {
                        if (!TextUtils.isEmpty(image.getPath())) {
                            // A path that already contains targetDir is kept as is, so a photo
                            // taken by launchCamera into imageRootDir is not copied a second time.
                            if (!image.getPath().contains(targetDir)) {
                                // A new IMG_*.jpg in targetDir receives the copy. The Image is
                                // updated in place, so the objects in selectedImages carry the new
                                // paths.
                                File file = FileUtil.createFile("IMG_", ".jpg", new File(targetDir));
                                FileUtil.copyFile(image.getPath(), file.getPath());
                                image.setPath(file.getPath());
                            }
                        }
                        // The compressed file gets the same treatment, into its own new file.
                        if (!TextUtils.isEmpty(image.getCompressPath())) {
                            if (!image.getCompressPath().contains(targetDir)) {
                                File file = FileUtil.createFile("IMG_", ".jpg", new File(targetDir));
                                FileUtil.copyFile(image.getCompressPath(), file.getPath());
                                image.setCompressPath(file.getPath());
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Returns the same list object it was given. An image whose copy threw keeps whatever
            // paths it had when the exception occurred.
            return images;
        }

        @Override
        public void onPostExecute(ArrayList<Image> list) {
            ImageSelectorAct activity = activityRef != null ? activityRef.get() : null;
            if (activity != null) {
                activity.finishWithResult(list);
            }
        }

    }

    /**
     * When true the grid adapter puts a camera tile at position 0, so grid positions run one ahead
     * of image indices.
     */
    public boolean showCamera = true;

    public boolean enableCompress = true;

    /**
     * Folder grouping happens only on the first scan. Later reloads, such as picking the
     * all-images entry, refresh the grid alone.
     */
    public boolean foldersLoaded = false; // 初始化文件夹集合是否完成

    /**
     * Loader 0 queries every image. Loader 1 narrows to paths containing the "path" string from
     * its args. The shown code starts only id 0.
     */
    public LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {


        // Column order matters: the selection strings and loadImagesFromCursor address these
        // columns by index 0 to 4.
        public final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE,//图片的类型--mime_type
                MediaStore.Images.Media.SIZE,//图片的大小
                MediaStore.Images.Media._ID//唯一性
        };

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            if (id == 0) {// 加载所有的图片
                // Keeps rows whose SIZE is at least 1024*20 = 20480 bytes and whose MIME type is
                // one of the three bound values, newest DATE_ADDED first.
                return new CursorLoader(mAppContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                        IMAGE_PROJECTION[4] + " >= 1024*20" +
                                " AND ( " + IMAGE_PROJECTION[3] + "=? OR " + IMAGE_PROJECTION[3] + "=? OR " + IMAGE_PROJECTION[3] + "=? )",
                        new String[]{"image/jpeg", "image/jpg", "image/png"},
                        IMAGE_PROJECTION[2] + " DESC");
            } else if (id == 1) {// 加载单个文件夹图片
                // Adds DATA LIKE %path%, so any image whose path contains the folder path matches,
                // including files in deeper subfolders.
                return new CursorLoader(mAppContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                        IMAGE_PROJECTION[4] + " >= 1024*20" +
                                " AND ( " + IMAGE_PROJECTION[3] + "=? OR " + IMAGE_PROJECTION[3] + "=? OR " + IMAGE_PROJECTION[3] + "=? )"
                                + " AND " + IMAGE_PROJECTION[0] + " LIKE ?",
                        new String[]{"image/jpeg", "image/jpg", "image/png", "%" + args.getString("path") + "%"},
                        IMAGE_PROJECTION[2] + " DESC");

            }
            // Any other loader id yields no loader.
            return null;
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // The loading dialog appears only on the first non-empty result and is hidden in
            // scanFoldersAsync's onPostExecute.
            if (cursor != null && cursor.getCount() > 0) {
                if (firstLoad) {
                    showLoading("图片加载中，请稍候...", false);
                }

                // Passes the same projection so the column names used for reading match the query.
                loadImagesFromCursor(cursor, IMAGE_PROJECTION);
                firstLoad = false;
            } else {
                // 无图片时刷新文件夹列表
                folderAdapter.notifyDataSetChanged();
            }
        }


    };


    /**
     * 扫描文件集合
     */
    public final void scanFoldersAsync(final ArrayList<Image> tempImages) {
        // Checking each file on disk runs in the background because MediaStore rows can point to
        // files that no longer exist.
        new AsyncTask<Void, Void, ArrayList<Image>>() {

            @Override
            public ArrayList<Image> doInBackground(Void... params) {

                ArrayList<Image> idList = new ArrayList<>();

                for (int i = 0; i < tempImages.size(); i++) {
                    Image image = tempImages.get(i);

                    if (fileExists(image.getPath())) {
                        idList.add(image);

                        if (!foldersLoaded) { // 没有加载过文件夹集合
                            File imageFile = new File(image.getPath());
                            File folderFile = imageFile.getParentFile();
                            // An image with no existing parent directory still reaches the grid
                            // through idList but joins no folder.
                            if (folderFile == null || !folderFile.exists()) {
                                continue;
                            }

                            String folderPath = folderFile.getAbsolutePath();
                            // Groups images by absolute parent path. Because the cursor is sorted
                            // newest first, each new folder's cover is its newest image.
                            com.elbevik.app.library.image.model.Folder folder = findFolderByPath(folderPath);
                            if (folder == null) {
                                Folder newFolder = new Folder();
                                newFolder.setName(folderFile.getName());
                                newFolder.setPath(folderPath);
                                newFolder.setCover(image);
                                ArrayList<Image> imageList = new ArrayList<>();
                                imageList.add(image);
                                newFolder.setImages(imageList);

                                folders.add(newFolder);
                            } else {
                                List<Image> imageList = folder.getImages();
                                imageList.add(image);
                            }
                        }
                    }

                }

                return idList;
            }

            @Override
            public void onPostExecute(ArrayList<Image> idList) {
                super.onPostExecute(idList);

                hideLoading();

                // Replaces the first-50 preview with the full filtered list.
                imageGridAdapter.setImages(idList);

                // Checkmarks are re-applied after the new list is set, so earlier selections stay
                // visible.
                if (selectedImages != null && selectedImages.size() > 0) {
                    imageGridAdapter.markSelected(selectedImages);
                }

                if (!foldersLoaded) { // 文件夹集合没有加载过时，初始化文件夹列表

                    // The folder list is filled once here, and foldersLoaded stops later scans
                    // from appending duplicates.
                    folderAdapter.setFolders(folders);

                    foldersLoaded = true;
                }
            }
        }.execute();
    }

    /**
     * Set false by onLoadFinished, so the 50-image preview and the loading dialog happen only for
     * the first result.
     */
    public volatile boolean firstLoad = true;

    /**
     * 加载所有图片
     */
    public final void loadImagesFromCursor(Cursor cursor, final String[] IMAGE_PROJECTION) {
        // Reads every row on the main thread. The DATA path is passed as both of the first two
        // Image constructor arguments.
        ArrayList<Image> tempImages = new ArrayList<>();

        // The caller only gets here with getCount() > 0, so moveToFirst succeeds and the do-while
        // reads at least one row.
        cursor.moveToFirst();
        do {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));//这个是DATA

            String name = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));//这个是DISPLAY_NAME

            long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));//这个是DATE_ADDED

            Image image = new Image(path, path, name, dateTime);
            tempImages.add(image);

        } while (cursor.moveToNext());

        // With 300 rows, only the first 50 are checked on disk and shown at once, e.g. 48 if two
        // files are missing; the background scan then replaces them with all existing images.
        if (firstLoad) { // 第一次加载时先填充前50张
            ArrayList<Image> firstAddImages = new ArrayList<>();
            int len = tempImages.size() > 50 ? 50 : tempImages.size();
            for (int i = 0; i < len; i++) {
                Image image = tempImages.get(i);
                if (fileExists(image.getPath())) {
                    firstAddImages.add(image);
                }
            }
            imageGridAdapter.setImages(firstAddImages);
        }

        //扫描文件集
        scanFoldersAsync(tempImages);
    }

    /**
     * 判断文件是否存在
     */
    public final boolean fileExists(String path) {
        // A null or empty path counts as missing.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return file.exists();
        }
        return false;
    }

    /**
     * 根据路径查找文件集合
     */
    public final Folder findFolderByPath(String path) {
        // Linear search over folders, run once per image during the scan.
        if (folders != null) {
            for (Folder folder : folders) {
                if (TextUtils.equals(folder.getPath(), path)) {
                    return folder;
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_image_selector;
    }

    @Override
    public void initEvent() {
        //返回
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps in quick succession are ignored here and in the other click
                // handlers.
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // Back returns RESULT_CANCELED with no data.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        //完成
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // Submitting an empty selection only shows a toast.
                if (selectedImages != null && selectedImages.size() > 0) {
                    submitSelection();
                } else {
                    showShortToast("请先选择图片");
                }
            }
        });
        //显示文件集合
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                toggleFolderList();
            }
        });
        //预览
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }

                if (selectedImages != null && selectedImages.size() > 0) {

                    // Previews only the current selection, opening at its last item. The result
                    // returns through request 36 in onActivityResult.
                    Intent i = new Intent(mAppContext, ImageSelectorPreviewAct.class);
                    i.putExtra("image_preview_list", selectedImages);
                    i.putExtra("image_show_original", selectShowOriginal);
                    i.putExtra("image_original", imageOriginal);
                    i.putExtra("max_select_count", maxSelectCount);
                    i.putExtra("current_index", selectedImages.size() - 1);
                    startActivityForResult(i, AppConfig.REQUESTCODE_VIEW_PHOTO);
                }
            }
        });
    }

    /**
     * 请求权限
     */
    public final void requestPermissionByCode(int code) {
        // Camera needs camera plus storage permissions; browsing needs storage only. Other codes
        // are ignored.
        if (code == PERMISSION_REQUEST_CAMERA) {//照相
            performCodeWithPermission("拍照需要摄像头和文件存储的权限", code, AppConfig.PERMISSION_CAMERA_STORAGE);
        } else if (code == PERMISSION_REQUEST_STORAGE) {//读取图片
            performCodeWithPermission("应用将要访问你存储设备上的照片", code, AppConfig.PERMISSION_STORAGE);
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this);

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

        gridView = (GridView) findViewById(R.id.grid);

        readIntentExtras();

        // Without a root directory the screen closes before the grid adapter and its listeners are
        // created.
        if (TextUtils.isEmpty(imageRootDir)) {
            showShortToast("参数[imageRootDir]错误");
            finish();
        } else {
            imageGridAdapter = new ImageSelectorGridAdapter(this, showCamera, 3);
            // Checkmarks are drawn only in multiple mode.
            imageGridAdapter.setShowCheckmark(selectCountMode == MODE_MULTIPLE);

            gridView.setAdapter(imageGridAdapter);

            imageGridAdapter.setListener(new ImageSelectorGridAdapter.OnImageItemListner() {
                @Override
                public void onCameraClick(int position) {

                    if (UIHelper.isFastDoubleClick()) {
                        return;
                    }

                    // The camera tile sits at position 0, so only that position starts the camera
                    // permission request.
                    if (imageGridAdapter.isShowCamera()) {
                        // 判断拍照权限是否开启
                        if (position == 0) {
                            requestPermissionByCode(PERMISSION_REQUEST_CAMERA);
                        }
                    }
                }

                @Override
                public void onImageClick(int position, Image image) {

                    if (UIHelper.isFastDoubleClick()) {
                        return;
                    }

                    // A tap in multiple mode opens the preview over the whole grid list. The index
                    // skips the camera tile: position 5 with the camera shown becomes index 4.
                    if (selectCountMode == MODE_MULTIPLE) {
                        IntentDataHolder.getInstance().setData(INTENT_DATA_HOLDER_KEY, imageGridAdapter.getImages());

                        int index = showCamera ? position - 1 : position;

                        Intent i = new Intent(mAppContext, ImageSelectorPreviewAct.class);
                        i.putExtra("image_show_original", selectShowOriginal);
                        i.putExtra("image_original", imageOriginal);
                        i.putExtra("max_select_count", maxSelectCount);
                        i.putExtra("current_index", index);
                        startActivityForResult(i, AppConfig.REQUESTCODE_VIEW_PHOTO);
                    } else if (selectCountMode == MODE_SINGLE) {
                        // In single mode a tap selects the image and ends the screen, through the
                        // editor first when editImage is set.
                        addSelectedImage(image);
                    }
                }

                @Override
                public void onCheckmarkClick(int position, Image image) {

                    // The camera tile at position 0 has no checkmark action. selectCountMode is
                    // passed as the action, so multiple mode toggles the image and single mode
                    // finishes with it.
                    if (imageGridAdapter.isShowCamera()) {
                        if (position != 0) {
                            handleImageSelection(image, selectCountMode);
                        }
                    } else {
                        handleImageSelection(image, selectCountMode);
                    }

                }
            });

        }


    }

    @Override
    public void processLogic() {


        // A default list from the Intent shows its counts at once; otherwise both buttons get
        // plain labels and preview stays disabled.
        if (selectedImages != null && selectedImages.size() > 0) {
            updateButtonText();
        } else {
            okButton.setText(R.string.action_done);
            previewButton.setText(R.string.preview);
            previewButton.setEnabled(false);
        }

        // Done and preview exist only in multiple mode. Done keeps its space while hidden; preview
        // does not.
        okButton.setVisibility(selectCountMode == MODE_MULTIPLE ? View.VISIBLE : View.INVISIBLE);
        previewButton.setVisibility(selectCountMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);

        // 请求读取存储卡权限，后续代码是在相应回调里进行，切勿顺序放置
        requestPermissionByCode(PERMISSION_REQUEST_STORAGE);

        // The folder adapter is set up now but stays empty until the first scan finishes.
        initFolderList();
    }

    /**
     * 初始化文件夹列表
     */
    public final void initFolderList() {

        // A second call reuses the adapter but still replaces the item click listener.
        if (folderAdapter == null) {
            folderAdapter = new ImageSelectorFolderAdapter(mAppContext);
            albumListView.setAdapter(folderAdapter);
        } else {
            folderAdapter.notifyDataSetChanged();
        }

        albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // The entry is highlighted at once; the list hides and the grid switches 100 ms
                // later.
                folderAdapter.setSelectedIndex(position);

                albumListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideFolderList();

                        // Position 0 is the all-images entry. It queries MediaStore again through
                        // restartLoader, which goes back through onLoadFinished and the scan;
                        // foldersLoaded stops the folders being rebuilt.
                        if (position == 0) {// 显示所有图片
                            LoaderManager.getInstance(ImageSelectorAct.this)
                                    .restartLoader(0, null, loaderCallbacks);
                            categoryButton.setText(R.string.folder_all);

                        } else {
                            com.elbevik.app.library.image.model.Folder folder =
                                    (com.elbevik.app.library.image.model.Folder) parent.getAdapter().getItem(position);
                            if (folder != null) {

                                // Other folders reuse the image list cached during the scan, with
                                // no query.
                                imageGridAdapter.setImages(folder.getImages());

                                categoryButton.setText(folder.getName());

                                if (selectedImages != null && selectedImages.size() > 0) {
                                    // 默认选择
                                    imageGridAdapter.markSelected(selectedImages);
                                }
                            }
                        }

                        // 回到顶部
                        gridView.smoothScrollToPosition(0);
                    }
                }, 100);

            }
        });

    }


    /**
     * 切换文件夹列表
     */
    public void toggleFolderList() {
        // The list counts as closed only when INVISIBLE, which is also the state hideFolderList
        // leaves it in.
        if (arrowLayout.getVisibility() == View.INVISIBLE) {
            showFolderList();
        } else {
            hideFolderList();
        }
    }

    public final void showFolderList() {

        if (showAnimUtil == null) {
            showAnimUtil = new AnimUtil(this, R.anim.translate_up);
            showAnimUtil.setLinearInterpolator();
        }

        // The animation starts before the visibility change so both apply in the same pass.
        showAnimUtil.startAnimation(arrowLayout);

        arrowLayout.setVisibility(View.VISIBLE);

    }

    public final void hideFolderList() {

        if (hideAnimUtil == null) {
            hideAnimUtil = new AnimUtil(this, R.anim.translate_down);
            hideAnimUtil.setLinearInterpolator();
        }

        hideAnimUtil.startAnimation(arrowLayout);

        arrowLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 提交已选择的图片
     */
    public final void submitSelection() {

        // With compression on, the chosen files are compressed first and CopyImageTask runs only
        // after success; without it, the copy starts at once.
        if (enableCompress) {//需要压缩

            // Disabled so a second tap cannot start another compression; both onSuccess and
            // onError enable it again.
            okButton.setEnabled(false);

            showLoading("处理中...", false);

            ArrayList<String> temps = new ArrayList<>();

            if (selectedImages != null && selectedImages.size() > 0) {
                for (Image image : selectedImages) {
                    // Each image's source is its compressed file when one is recorded and still on
                    // disk, otherwise its original path.
                    if (StringUtil.isEmpty(image.getCompressPath())) {// 兼容原无压缩图片
                        temps.add(image.getPath());
                    } else {
                        if (new File(image.getCompressPath()).exists()) {
                            temps.add(image.getCompressPath());
                        } else {
                            temps.add(image.getPath());
                        }
                    }
                }
            }

            ImageCompressUtils utils = ImageCompressUtils.with(mAppContext, imageRootDir).load(temps);

            // 原图时使用高质量压缩
            if (imageOriginal || selectShowOriginal) {
                utils.setQuality(97);
            }

            utils.launch(new ImageCompressUtils.OnCompressListener() {
                @Override
                public void onSuccess(List<File> files) {
                    // Compressed files are matched back by index. temps was built in
                    // selectedImages order, so file i belongs to selectedImages.get(i).
                    for (int i = 0; i < files.size(); i++) {
                        try {
                            File file = files.get(i);
                            Image image = selectedImages.get(i);
                            image.setCompressPath(file.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    okButton.setEnabled(true);
                    hideLoading();

                    // The loading dialog is hidden here, and CopyImageTask shows its own before
                    // copying.
                    new CopyImageTask(ImageSelectorAct.this, selectedImages, imageRootDir).execute();
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the screen stays open with the selection unchanged, so the user
                    // can try again.
                    okButton.setEnabled(true);
                    hideLoading();
                }
            });

        } else {
            new CopyImageTask(ImageSelectorAct.this, selectedImages, imageRootDir).execute();
        }

    }

    /**
     * 拍照后对图片扫描,生成数据源
     */
    public void onCameraImageCaptured(File imageFile) {

        // The captured file is saved to the album and wrapped as an Image stamped with the current
        // time.
        if (imageFile != null) {

            File file = MediaUtil.saveImageToAlbum(this, imageFile, "DemoAlbum");
            Image image = new Image(file.getPath(), file.getPath(), file.getName(), TimeUtil.getCurrentTime());
            // 已达到最大选择数量时只加入列表
            if (selectedImages != null && selectedImages.size() >= maxSelectCount) {
                // At the limit the photo is only added to the grid and is not selected.
                imageGridAdapter.addImage(image);
            } else {
                // Otherwise the photo goes to the editor through request 35, or is selected and
                // submitted at once, which ends the screen even in multiple mode.
                if (editImage) {
                    ImageSelectorEditAct.launch(this, imageCompressDir, image, editShowClip, freeStyleCrop, cropX, cropY,
                            AppConfig.REQUESTCODE_EDIT_PHOTO);
                } else {
                    selectedImages.add(image);
                    imageGridAdapter.notifyDataSetChanged();

                    submitSelection();
                }
            }

        }
    }

    //处理图片选择
    public final void handleImageSelection(Image image, int action) {
        if (image != null) {
            if (action == ACTION_SELECT) {
                // Membership and removal use Image.equals through List.contains and List.remove.
                if (selectedImages.contains(image)) {
                    selectedImages.remove(image);
                    image.setSelected(false);
                    if (selectedImages.size() != 0) {
                        previewButton.setEnabled(true);
                    } else {
                        previewButton.setEnabled(false);
                        previewButton.setText(R.string.preview);
                    }
                    // The image is already removed above, so this call mainly refreshes the button
                    // labels.
                    removeSelectedImage(image);
                } else {
                    // 判断选择数量问题
                    if (maxSelectCount == selectedImages.size()) {
                        showShortToast("最多只能选择" + maxSelectCount + "张图片");
                        return;
                    }
                    image.setSelected(true);
                    selectedImages.add(image);
                    previewButton.setEnabled(true);
                    updateButtonText();
                }
                // The grid redraws only the toggled image's checkmark.
                imageGridAdapter.updateSelection(image);
            } else if (action == ACTION_VIEW) {
                // Single mode: selecting an image ends the screen, through the editor first when
                // editImage is set.
                addSelectedImage(image);
            }
        }
    }

    /**
     * 移除一个已经选择的图片
     */
    public void removeSelectedImage(Image image) {
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
            imageGridAdapter.notifyDataSetChanged();
        }

        // Labels are refreshed with the new count; when nothing is left, done and preview fall
        // back to their plain labels.
        updateButtonText();

        if (selectedImages.size() == 0) {
            okButton.setText(R.string.action_done);
            previewButton.setText(R.string.preview);
        }
    }


    /**
     * 添加一个已经选择的图片
     */
    public void addSelectedImage(Image image) {
        // With editing on, the image is added only when the editor returns through request 35.
        // Otherwise it is added and submitted now.
        if (editImage) {
            ImageSelectorEditAct.launch(this, imageCompressDir, image, editShowClip, freeStyleCrop, cropX, cropY,
                    AppConfig.REQUESTCODE_EDIT_PHOTO);
        } else {
            selectedImages.add(image);
            imageGridAdapter.notifyDataSetChanged();

            submitSelection();
        }

    }

    @Override
    public void onDestroy() {
        // Glide's memory cache is cleared before the base teardown; loader 0 and the animations
        // are released after it.
        GlideCatchUtil.clearMemoryCache(mAppContext);
        super.onDestroy();

        LoaderManager.getInstance(this).destroyLoader(0);
        releaseAnimations();
    }

    public final void releaseAnimations() {
        if (hideAnimUtil != null) {
            hideAnimUtil.cancelAnimation();
        }
        if (showAnimUtil != null) {
            showAnimUtil.cancelAnimation();
        }
    }

    //选中数量
    public final void updateButtonText() {
        // With 3 of 9 selected, preview reads preview(3) and done reads done(3/9), using the
        // string resources.
        previewButton.setText(getResources().getString(R.string.preview) + "(" + selectedImages.size() + ")");
        okButton.setText(String.format("%s(%d/%d)", getString(R.string.action_done),
                selectedImages.size(), maxSelectCount));
    }


    /**
     * 读取界面传递过来的数据
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        // Defaults: 9 images, multiple mode, camera tile shown.
        maxSelectCount = intent.getIntExtra(EXTRA_MAX_SELECT_COUNT, 9);
        selectCountMode = intent.getIntExtra(EXTRA_SELECT_COUNT_MODE, MODE_MULTIPLE);
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);

        // A default list is honored only in multiple mode and replaces the list object.
        if (selectCountMode == MODE_MULTIPLE && intent.hasExtra(EXTRA_DEFAULT_LIST)) {
            selectedImages = (ArrayList<Image>) intent.getSerializableExtra(EXTRA_DEFAULT_LIST);
        }

        // Defaults are marked selected so the grid shows them checked.
        for (Image image : selectedImages) {
            image.setSelected(true);
        }

        editImage = intent.getBooleanExtra(EXTRA_EDIT_IMAGE, false);
        editShowClip = intent.getBooleanExtra(EXTRA_EDIT_SHOW_CLIP, false);
        freeStyleCrop = intent.getBooleanExtra(EXTRA_FREE_STYLE_CROP, false);
        // Without the extra, the field keeps its initial value, so compression stays on.
        enableCompress = intent.getBooleanExtra(EXTRA_ENABLE_COMPRESS, enableCompress);
        cropX = intent.getFloatExtra(EXTRA_EDIT_CLIP_CROP_X, 0);
        cropY = intent.getFloatExtra(EXTRA_EDIT_CLIP_CROP_Y, 0);

        selectShowOriginal = intent.getBooleanExtra(EXTRA_SELECT_SHOW_ORIGINAL, false);
        // 获取根目录
        imageRootDir = intent.getStringExtra(EXTRA_IMAGE_ROOT_DIR);
        imageCompressDir = intent.getStringExtra(EXTRA_IMAGE_COMPRESS_DIR);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == PERMISSION_REQUEST_STORAGE) {
            // Proceeds only when every requested storage permission was granted: the granted count
            // must equal the array length.
            if (perms.size() == AppConfig.PERMISSION_STORAGE.length) {
                // The root directory is resolved before loading, so later camera files and copies
                // use the full path.
                imageRootDir = AppConfig.getFullPath(mAppContext, imageRootDir);

                LoaderManager.getInstance(this).initLoader(0, null, loaderCallbacks);
            }
        } else if (requestCode == PERMISSION_REQUEST_CAMERA) {
            if (perms.size() == AppConfig.PERMISSION_CAMERA_STORAGE.length) {
                // Glide's memory cache is cleared before the camera opens, then launchCamera runs.
                GlideCatchUtil.clearMemoryCache(mAppContext);
                launchCamera();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial asks again with the same code, so the prompt keeps coming back until it is
        // granted; a permanent denial is not asked again, as the system would refuse it at once.
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            requestPermissionByCode(requestCode);
        }
    }


    /**
     * 开启相机界面
     */
    public final void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Proceeds only if some app can handle the capture Intent; otherwise a no-camera toast is
        // shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // An empty file is created first for the camera to write into. If creation fails, a
            // toast is shown and the camera never opens.
            cameraFile = FileUtil.createFile("IMG_", ".jpg", new File(imageRootDir));
            if (cameraFile != null && cameraFile.exists()) {

                Uri photoUri = null;
                // On Android N and later with a target of at least M, a FileProvider content URI
                // with authority packageName + ".appfileprovider" is used; otherwise a plain file
                // URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                    photoUri = FileProvider.getUriForFile(this, getPackageName() + ".appfileprovider", cameraFile);
                } else {
                    photoUri = Uri.fromFile(cameraFile);
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, AppConfig.REQUESTCODE_TAKE_PHOTO);

            } else {
                showShortToast("图片错误");
            }
        } else {
            showShortToast(getString(R.string.msg_no_camera));
        }
    }

    //返回
    public final void finishWithResult(ArrayList<Image> images) {
        //去掉loading
        hideLoading();

        Intent intent = new Intent();
        // The result carries the final image list and the original-image flag.
        intent.putExtra(EXTRA_SELECT_RESULT, images);
        intent.putExtra(EXTRA_SELECT_SHOW_ORIGINAL, imageOriginal);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the pending camera file so the request 33 result can still find it after
            // recreation.
            cameraFile = (File) savedInstanceState.getSerializable(EXTRA_TEMP_FILE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera file with the rest of the state.
        outState.putSerializable(EXTRA_TEMP_FILE, cameraFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConfig.REQUESTCODE_TAKE_PHOTO) {//拍照
            if (resultCode == RESULT_OK) {
                if (cameraFile != null) {
                    onCameraImageCaptured(cameraFile);
                }
            } else {
                // 当取消拍照时，手动删除拍照产生的原始图片
                if (cameraFile != null && cameraFile.exists()) {
                    if (cameraFile.delete()) {
                        cameraFile = null;
                    }
                }
            }
        } else if (requestCode == AppConfig.REQUESTCODE_VIEW_PHOTO) {
            // Preview result. If "image_action_done" is true the returned list becomes the
            // selection and is submitted; otherwise the list is synced back into the grid and the
            // labels are updated.
            if (resultCode == RESULT_OK && data != null) {//大图预览
                ArrayList<Image> resultImages = (ArrayList<Image>) data.getSerializableExtra("image_result_list");
                boolean selectImages = data.getBooleanExtra("image_action_done", false);
                // The original flag from the preview is kept and later raises compression quality
                // and is returned with the result.
                imageOriginal = data.getBooleanExtra("image_original", false);
                if (selectImages) {
                    if (resultImages != null) {
                        selectedImages.clear();
                        selectedImages.addAll(resultImages);
                        imageGridAdapter.notifyDataSetChanged();
                    }

                    submitSelection();
                } else {
                    if (resultImages != null) {
                        selectedImages.clear();
                        selectedImages.addAll(resultImages);
                        imageGridAdapter.markSelected(selectedImages);
                    }

                    updateButtonText();
                }

            }
        } else if (requestCode == AppConfig.REQUESTCODE_EDIT_PHOTO) {//单独编辑
            // The edited image arrives under "extra.image", is added to the selection and
            // submitted at once.
            if (data != null && resultCode == RESULT_OK) {
                Image image = (Image) data.getSerializableExtra("extra.image");
                if (image != null) {

                    selectedImages.add(image);
                    imageGridAdapter.notifyDataSetChanged();

                    submitSelection();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // 横竖屏切换时收起文件夹列表
        hideFolderList();

        super.onConfigurationChanged(newConfig);
    }

}
