/*
 * Lets the user pick local JPEG and PNG images from MediaStore, shown in a three-column grid
 * grouped by date and filterable by folder, and returns the picks to the caller. initView reads
 * the intent extras and builds the adapter over displayGroups, processLogic starts loader 0, and
 * loadImages turns the cursor into the full image list, the folder list and the date groups.
 * Folder taps swap the groups copied into displayGroups, while resultList holds the selection and
 * is shared with the adapter and the preview screen. Every successful exit puts resultList into
 * the result intent under EXTRA_SELECT_RESULT_IMAGE_LIST.
 */
package com.elbevik.android.app.ui.common.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevik.android.app.base.activity.BaseActivity;
import com.elbevik.android.app.base.adapter.SectionedSpanSizeLookup;
import com.elbevik.android.app.config.StoragePaths;
import com.elbevik.android.app.model.ImageDateGroup;
import com.elbevik.android.app.model.ImageFolderGroups;
import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.app.ui.common.adapter.FolderAdapter2;
import com.elbevik.android.app.ui.common.adapter.ImageSelectorByDateListAdapter;
import com.elbevik.android.app.ui.common.preview.VideoThumbnailCache;
import com.elbevik.android.common.util.AnimUtil;
import com.elbevik.android.common.util.MediaUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.framework.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地图片选择
 *
 */
@Deprecated
public class ImageSelectorOrderByDateAct extends BaseActivity {
    /**
     * Intent extra keys read in initView; the max-count key is also forwarded to the preview, and
     * the result-list and show-original keys carry the answer back to the caller.
     */
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_COUNT_MODE = "select_count_mode";
    public static final String EXTRA_SELECT_RESULT_IMAGE_LIST = "select_result_image_list";//选择文件返回
    public static final String EXTRA_DEFAULT_LIST = "default_list";
    public static final String EXTRA_IMAGE_ROOT_DIR = "imageRootDir";
    public static final String EXTRA_SELECT_SHOW_ORIGINAL = "select_show_original";     //是否显示原图

    // 单选
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTIPLE = 1;

    /**
     * The mode extra is compared with these private values, which hold the same numbers as the
     * public MODE_SINGLE and MODE_MULTIPLE, so callers may pass either pair.
     */
    private static final int MODE_SINGLE_PRIVATE = 0;
    private static final int MODE_MULTIPLE_PRIVATE = 1;

    protected TextView titleView;              // 标题
    protected View backView;                   // 返回按钮
    private TextView categoryButton;
    private Button previewButton;

    protected TextView okButton;               // 完成按钮
    protected View barLayout;                  // 标题栏
    protected View arrowLayout;                // 文件夹列表容器

    private ListView albumListView;

    /**
     * Target file of the last camera launch; onActivityResult scans it into the media store on
     * success or deletes it otherwise.
     */
    private File tempFile;

    private RecyclerView imageRecyclerView;

    /**
     * False until the first load finishes; until then each load also builds the folder list, and
     * after it a reload only replaces the all-images entry at index 0.
     */
    private boolean imageListLoaded = false;

    private int selectCountMode;
    private int maxSelectCount;

    private String imageRootDir;

    /**
     * Given by the caller and forwarded to the preview as image_show_original.
     */
    private boolean showOriginal;

    /**
     * Set from the preview's result and returned to the caller with the selection; it stays false
     * when no preview has returned.
     */
    private boolean previewShowOriginal;

    /**
     * Date groups of every loaded image, shown when folder entry 0 is tapped.
     */
    private ArrayList<ImageDateGroup> imageGroups = new ArrayList<ImageDateGroup>();

    /**
     * The adapter is built over this same list object, so it is refilled in place by
     * updateDisplayList and never swapped for another list.
     */
    private ArrayList<ImageDateGroup> displayGroups = new ArrayList<ImageDateGroup>();//当前显示的时间组

    /**
     * Dropdown entries shared with folderAdapter; the all-images entry sits at index 0 and the
     * real folders follow in the order first met.
     */
    private ArrayList<ImageFolderGroups> folders = new ArrayList<ImageFolderGroups>();

    /**
     * Date groups per folder path, filled the first time each folder is opened.
     */
    private HashMap<String, ArrayList<ImageDateGroup>> groupCache = new HashMap<String, ArrayList<ImageDateGroup>>();

    // 结果集
    private ArrayList<ImageItem> resultList = new ArrayList<ImageItem>();

    private ImageSelectorByDateListAdapter imageAdapter = null;

    private FolderAdapter2 folderAdapter = null;// 文件夹Adapter

    @Override
    protected int getLayoutResId() {
        return R.layout.act_image_select_bydate;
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

        imageRecyclerView = (RecyclerView) findViewById(R.id.images_listview);

        // Extras are read after the views are bound; the default list is honored only in multiple
        // mode, so single mode starts with an empty selection.
        Intent intent = getIntent();
        maxSelectCount = intent.getIntExtra(EXTRA_MAX_SELECT_COUNT, StoragePaths.MAX_SELECT_COUNT); // 最大选择图片数目,默认9

        selectCountMode = intent.getIntExtra(EXTRA_SELECT_COUNT_MODE,
                MODE_MULTIPLE_PRIVATE);           //  单选 or 多选

        if (selectCountMode == MODE_MULTIPLE_PRIVATE && intent.hasExtra(EXTRA_DEFAULT_LIST)) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra(EXTRA_DEFAULT_LIST);
            if (!StringUtil.isEmpty(images)) {
                resultList.addAll(images);
            }
        }

        imageRootDir = intent.getStringExtra(EXTRA_IMAGE_ROOT_DIR);
        // Without a root dir the activity finishes before the adapter is built, which is why
        // initEvent returns early when imageAdapter is null.
        if (TextUtils.isEmpty(imageRootDir)) {
            showToast("参数[" + EXTRA_IMAGE_ROOT_DIR + "]错误");
            finish();
            return;
        }

        showOriginal = intent.getBooleanExtra(EXTRA_SELECT_SHOW_ORIGINAL, false);  // 是否显示原图

        imageAdapter = new ImageSelectorByDateListAdapter(this, displayGroups);
        imageAdapter.setShowCheck(selectCountMode == MODE_MULTIPLE_PRIVATE);

        // Three columns per row; span sizes per position come from SectionedSpanSizeLookup, which
        // is given both the adapter and this manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(imageAdapter, gridLayoutManager));
        // A zero change duration turns off the change animation, so a cell rebound after its check
        // state changes shows no fade.
        imageRecyclerView.getItemAnimator().setChangeDuration(0);
        imageRecyclerView.setLayoutManager(gridLayoutManager);
        imageRecyclerView.setAdapter(imageAdapter);
    }


    @Override
    protected void initEvent() {
        // Back cancels without returning any selection.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // 完成按钮
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Done returns resultList only when something is selected; with nothing selected
                // it shows a toast and the screen stays open.
                if (!StringUtil.isEmpty(resultList)) {
                    Intent data = new Intent();
                    data.putExtra(EXTRA_SELECT_RESULT_IMAGE_LIST, resultList);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    showToast("请先选择图片");
                }
            }
        });

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFolderList();
            }
        });


        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are dropped so the preview is not started twice.
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // The preview opens over the selected images only, starting at the last one
                // picked; its answer comes back under request code 36.
                if (resultList != null && resultList.size() > 0) {
                    Intent intent = new Intent(mAppContext, ImageSelectorPreViewAct.class);
                    intent.putExtra("image_preview_list", resultList);
                    intent.putExtra("image_show_original", showOriginal);
                    intent.putExtra(EXTRA_MAX_SELECT_COUNT, maxSelectCount);
                    intent.putExtra("current_index", resultList.size() - 1);
                    startActivityForResult(intent, 36);
                }
            }
        });

        // imageAdapter is null only when initView ended early for a missing root dir, and then no
        // adapter listener is set.
        if (imageAdapter == null) {
            return;
        }
        imageAdapter.setListener(new ImageSelectorByDateListAdapter.DateListListener() {
            @Override
            public void onGroupItemsClick(int groupPosition, int childPosition, ImageDateGroup group) {
                openCamera();
            }

            @Override
            public void onImageClick(int groupPosition, int childPosition, ImageItem img, ImageDateGroup data) {
                // In multiple mode a tap opens the preview over all shown images at the tapped
                // one. In single mode a tap returns the tapped image right away.
                if (selectCountMode == MODE_MULTIPLE_PRIVATE) {
                    // 大图预览
                    // The list can be long, so it goes through the cache, which the preview reads
                    // when the intent carries no list.
                    List<ImageItem> allImages = imageAdapter.getAllImages();
                    VideoThumbnailCache.getInstance().putList(ImageSelectorAct.UNLIMITED_COUNT, (ArrayList) allImages);
                    Intent intent = new Intent(ImageSelectorOrderByDateAct.this, ImageSelectorPreViewAct.class);

                    intent.putExtra("image_show_original", showOriginal);
                    intent.putExtra(EXTRA_MAX_SELECT_COUNT, maxSelectCount);
                    intent.putExtra("current_index", allImages.indexOf(img));
                    startActivityForResult(intent, 36);
                } else if (selectCountMode == MODE_SINGLE_PRIVATE) {
                    finishWithSingleImage(img);
                }

            }

            @Override
            public void onSelectClick(int groupPosition, int childPosition, ImageItem img, ImageDateGroup data) {
                // In multiple mode the check mark toggles the image in resultList and refreshes
                // the counters; in single mode it returns the image at once.
                if (selectCountMode == MODE_MULTIPLE_PRIVATE) {
                    toggleImageSelection(img, data);
                    updateButtons();
                } else {
                    finishWithSingleImage(img);
                }
            }

            @Override
            public void onGroupCheckClick(int groupPosition, ImageDateGroup group) {
                // An all-checked group is cleared. Otherwise, when the selection is already at the
                // cap, the group check is reset and redrawn; below the cap toggleGroupSelection
                // adds images until the cap is reached.
                if (group.isAllcheck()) {
                    toggleGroupSelection(group);
                } else {
                    if (resultList.size() == maxSelectCount) {
                        showToast("最多只能选择" + maxSelectCount + "张图片");
                        group.setAllcheck(false);
                        imageAdapter.notifyDataSetChanged();
                        return;
                    }
                    toggleGroupSelection(group);
                }
                updateButtons();
            }
        });
    }

    @Override
    protected void processLogic() {
        // Buttons are set before loading so the counters already reflect any default list; in
        // single mode Done is INVISIBLE rather than GONE, so it keeps its layout space.
        updateButtons();
        if (selectCountMode == MODE_MULTIPLE_PRIVATE) {     // 多选模式，显示选择按钮
            okButton.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.INVISIBLE);
        }
        // 注册监听
        getSupportLoaderManager().initLoader(0, null, loaderCallbacks);

        // The folder adapter is attached over the still empty folders list and is notified once
        // loadImages fills it.
        setupFolderList();
    }

    /**
     * 处理拍照、大图预览和裁剪的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == StoragePaths.REQUEST_CODE_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (tempFile != null) {
                    // The scan broadcast adds the new photo to MediaStore; CursorLoader watches
                    // its query, so a change there can deliver a new cursor to onLoadFinished.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tempFile)));
                }
            } else {
                // On cancel or failure the capture file is deleted and tempFile cleared, repeating
                // the delete until it succeeds.
                while (tempFile != null && tempFile.exists()) {
                    boolean success = tempFile.delete();
                    if (success) {
                        tempFile = null;
                    }
                }
            }
        } else if (requestCode == 36) {  // 大图返回

            if (resultCode == RESULT_OK && data != null) {
                // The preview returns the selection left after the user's changes and whether
                // original size was chosen.
                ArrayList<ImageItem> leaveSelectImageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImageSelectorPreViewAct.EXTRA_RESULT_LIST);
                previewShowOriginal = data.getBooleanExtra(ImageSelectorPreViewAct.EXTRA_ORIGINAL, false);
                // The done flag means the user confirmed inside the preview. The preview's list
                // replaces resultList, and the activity finishes.
                if (data.getBooleanExtra(ImageSelectorPreViewAct.EXTRA_ACTION_DONE, false)) {  // 点击完成
                    // resultList is cleared first, so the duplicate check in finishWithImages
                    // finds nothing and the preview's list alone is returned.
                    this.resultList.clear();
                    finishWithImages((List) leaveSelectImageList);
                } else {    // 正常返回

                    // Any non-null list, including an empty one, replaces resultList, and the
                    // adapter below receives it.
                    if (leaveSelectImageList != null) {
                        this.resultList.clear();
                        this.resultList.addAll(leaveSelectImageList);
                        updateButtons();
                        imageAdapter.setSelectedImages(resultList);
                    }

                    // updateSelectedImages then pushes the same list to the adapter and refreshes
                    // the buttons.
                    updateSelectedImages(leaveSelectImageList);
                }
            }
        } else if (requestCode == 35) {
            // A result carrying an item under extra.result ends the picker as a single selection.
            if (data != null && resultCode == RESULT_OK) {
                ImageItem item = (ImageItem) data.getSerializableExtra("extra.result");
                if (item != null) {
                    finishWithSingleImage(item);
                }
            }
        }

    }

    /**
     * Creates the folder adapter on the first call and otherwise only notifies it; the item click
     * listener is set again on every call.
     */
    private void setupFolderList() {
        if (folderAdapter == null) {
            folderAdapter = new FolderAdapter2(mAppContext, folders);
            albumListView.setAdapter(folderAdapter);
        } else {
            folderAdapter.notifyDataSetChanged();
        }


        albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The tapped row is marked selected before the display list changes.
                folderAdapter.setSelectedIndex(position);
                if (position == 0) {
                    updateDisplayList(imageGroups);
                    categoryButton.setText(R.string.folder_all);

                } else {
                    ImageFolderGroups folder = folderAdapter.getFolder(position);
                    if (null != folder) {
                        ArrayList<ImageDateGroup> groups = null;
                        // The cache is keyed by folder path, and date groups are built
                        // lazily on the first visit to a folder.
                        if (groupCache.containsKey(folder.getPath())) {
                            groups = groupCache.get(folder.getPath());
                            if (null != groups) {
                                updateDisplayList(groups);
                            } else {
                                // A path stored with a null value is rebuilt the same way as a
                                // path never seen.
                                folder.setImageGroups(folder.getImages());
                                groups = folder.getImageGroups();
                                groupCache.put(folder.getPath(), groups);
                                updateDisplayList(groups);
                            }
                        } else {
                            folder.setImageGroups(folder.getImages());
                            groups = folder.getImageGroups();
                            groupCache.put(folder.getPath(), groups);
                            updateDisplayList(groups);
                        }
                        categoryButton.setText(folder.getName());

                        // 更新选择状态
                        if (resultList.size() > 0) {
                            imageAdapter.setSelectedImages(resultList);
                        }
                    }
                }
                // The dropdown closes and the grid scrolls to the top 100 ms later, after the
                // adapter has been notified of the new list.
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideFolderList();
                        imageRecyclerView.smoothScrollToPosition(0);
                    }
                }, 100);

            }
        });
    }

    /**
     * Copies the given groups into displayGroups, the list the adapter holds; a null or empty
     * argument leaves the current display unchanged.
     */
    private void updateDisplayList(ArrayList<ImageDateGroup> imageDateGroup) {
        if (imageDateGroup != null && imageDateGroup.size() > 0) {
            displayGroups.clear();
            displayGroups.addAll(imageDateGroup);
            imageAdapter.notifyDataSetChanged();
        }
    }

    protected void toggleFolderList() {
        // Only an exactly INVISIBLE dropdown is shown; VISIBLE or GONE leads to the hide branch.
        if (arrowLayout.getVisibility() == View.INVISIBLE) {
            showFolderList();
        } else {
            hideFolderList();
        }
    }

    /**
     * 显示下拉框
     */
    private void showFolderList() {
        arrowLayout.setVisibility(View.VISIBLE);
        AnimUtil up = new AnimUtil(ImageSelectorOrderByDateAct.this, R.anim.translate_up);
        up.setLinearInterpolator().startAnimation(arrowLayout);
    }

    private void hideFolderList() {
        // The slide-down animation is started before the view is set INVISIBLE in the same call.
        AnimUtil down = new AnimUtil(ImageSelectorOrderByDateAct.this, R.anim.translate_down);
        down.setLinearInterpolator().startAnimation(arrowLayout);
        arrowLayout.setVisibility(View.INVISIBLE);
    }


    /**
     * isGroupSelect is the state before the flip: true clears each selected image of the group
     * from resultList, false adds the unselected ones in order and stops once resultList holds
     * maxSelectCount. Example: cap 9 with 7 selected and a group of 4 new images adds two, then
     * breaks out of the loop.
     */
    private void toggleGroupSelection(ImageDateGroup group) {
        boolean isGroupSelect = group.isAllcheck();
        group.setAllcheck(!isGroupSelect);

        for (ImageItem imageItem : group.getImageLists()) {
            if (isGroupSelect) {
                if (imageItem.isSelected() && resultList.contains(imageItem)) {
                    imageItem.setSelected(false);
                    resultList.remove(imageItem);
                }
            } else {
                if (resultList.size() == maxSelectCount) {
                    break;
                }
                if (!resultList.contains(imageItem)) {
                    imageItem.setSelected(true);
                    resultList.add(imageItem);
                }
            }
        }

        imageAdapter.notifyDataSetChanged();
    }

    private void toggleImageSelection(ImageItem image, ImageDateGroup group) {
        // A selected image is removed from resultList and its group loses the all-check, since at
        // least one image is now unchecked.
        if (image.isSelected() && resultList.contains(image)) {
            image.setSelected(false); // 设为未选
            group.setAllcheck(false);
            imageAdapter.notifyDataSetChanged();
            resultList.remove(image);
        } else {
            // At the cap nothing changes apart from the toast.
            if (resultList.size() == maxSelectCount) {
                showToast("最多只能选择" + maxSelectCount + "张图片");
                return;
            }
            image.setSelected(true); // 设为已选

            // The group's selected images are counted after marking this one; a group of 4 with 3
            // already selected becomes all-checked when the 4th is added.
            boolean isAll = false;
            ArrayList<ImageItem> groupImages = group.getImageLists();
            int count = 0;
            for (ImageItem img : groupImages) {
                count = img.isSelected() ? count + 1 : count;
            }
            isAll = count == groupImages.size() ? true : false;
            group.setAllcheck(isAll);
            imageAdapter.notifyDataSetChanged();
            resultList.add(image);
        }
    }

    // 选择相机
    public void openCamera() {
        // Only when some app can handle image capture is a temp file made and the camera started;
        // otherwise the call does nothing.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(getPackageManager()) != null) {
            tempFile = MediaUtil.getImageSavePath(mAppContext);
            // 将临时文件添加到Intent
            String authority = getPackageName() + ".provider";

            Uri uri = null;
            // From API 23 the output URI comes from FileProvider under the authority packageName +
            // ".provider", which has to match a provider declared for the app; earlier versions
            // get a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    // 6.0以及以上
                uri = FileProvider.getUriForFile(mAppContext, authority, tempFile);
            } else {
                uri = Uri.fromFile(tempFile);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, StoragePaths.REQUEST_CODE_CAMERA);
        }
    }

    // 在列表头部插入相机分组
    private void addCameraGroup(ArrayList<ImageDateGroup> groups) {
        ImageDateGroup first = null;
        if (groups.size() > 0) {
            first = groups.get(0);
        }
        ImageDateGroup group = ImageDateGroup.getCameraGroup(first);
        if (first != null && first.getTime().equals(group.getTime())) {
            groups.set(0, group);
        } else {
            groups.add(0, group);
        }
    }

    /**
     * Column indexes into IMAGE_PROJECTION are used below: 0 path, 1 display name, 2 date added, 3
     * MIME type, 4 size.
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,};


        /*
            Android图片选择器（利用MediaStore加载本地的图片）:
            配置查询条件的时候要注意语法
         */
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            showLoading("请稍候");
            // Loader 0 selects JPEG and PNG images of at least 20480 bytes (SQLite computes
            // 1024*20), newest added first, so a folder's first image is its newest.
            if (id == 0) {     // 查询所有图片

                //查询条件拼接：_size>=20*1024 AND (mime_type=? OR mime_type=?)
                String selSql = IMAGE_PROJECTION[4] + " >= 1024*20 " +
                        " AND (" + IMAGE_PROJECTION[3] + "=? OR " + IMAGE_PROJECTION[3] + "=?) ";

                return new CursorLoader(mAppContext,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_PROJECTION,
                        selSql, new String[]{"image/jpeg", "image/png"}, IMAGE_PROJECTION[2] + " DESC");
            } else if (id == 1) {
                // Loader 1 keeps the size filter and matches paths containing args' "path" value
                // anywhere through a LIKE pattern wrapped in %; it needs a non-null args bundle.
                return new CursorLoader(mAppContext,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_PROJECTION,
                        IMAGE_PROJECTION[4] + " >= 1024*20 AND " + IMAGE_PROJECTION[0] + " LIKE ?",
                        new String[]{"%" + args.getString("path") + "%"}, IMAGE_PROJECTION[2] + " DESC");
            } else {
                return null;
            }
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            loadImages(loader, data);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }

        public void loadImages(Loader<Cursor> loader, Cursor data) {
            try {
                // A null or empty cursor only hides the loading view, leaving the groups and
                // folders already shown as they are.
                if (data == null || data.getCount() <= 0) {
                    hideLoading();
                    return;
                }

                ArrayList<ImageItem> images = new ArrayList<ImageItem>();
                data.moveToFirst();
                do {
                    // A failure on one row is swallowed so the rest of the cursor still loads.
                    try {
                        String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                        // DATE_ADDED is stored in seconds, so it is multiplied by 1000 before
                        // being formatted as a day string, which is what date grouping uses.
                        String time = TimeUtil.longDate2Str(dateTime * 1000, "yyyy-MM-dd");
                        File imageFile = new File(path);

                        // A row whose path has no parent directory is skipped; continue in a
                        // do-while still runs moveToNext, so the loop goes on to the next row.
                        if (imageFile.getParentFile() == null) {//图片目录为null的,跳过
                            continue;
                        }
                        ImageItem image = new ImageItem(path, name, time, dateTime);

                        images.add(image);

                        // Folders are built only on the first load; each image joins the folder of
                        // its existing parent directory, found by findFolderByPath, and a new
                        // folder takes the image that created it as its cover.
                        if (!imageListLoaded) {
                            File parent = new File(image.getPath()).getParentFile();
                            if (null == parent || !parent.exists()) {
                                continue;
                            }
                            String dirPath = parent.getAbsolutePath();
                            ImageFolderGroups folder = findFolderByPath(dirPath);

                            if (null == folder) {   // 不存则创建
                                folder = new ImageFolderGroups();
                                folder.setName(parent.getName());
                                folder.setPath(dirPath);
                                folder.setCover(image);
                                List<ImageItem> imageList = new ArrayList<>();
                                if (image != null) {
                                    imageList.add(image);
                                }
                                folder.setImages((ArrayList<ImageItem>) imageList);
                                if (StringUtil.isEmpty(folder.getImages())) {
                                    folders.remove(folder);
                                } else {
                                    folders.add(folder);
                                }
                            } else if (image != null) {
                                folder.getImages().add(image);
                            }
                        }
                    } catch (Exception e) {
                    }

                }
                while (data.moveToNext());


                // The all-images entry uses the external storage root as its path and the newest
                // image as cover; if every row was skipped, images is empty, get(0) throws, and
                // the outer catch only hides the loading view.
                ImageFolderGroups allFolderGroups = new ImageFolderGroups();
                allFolderGroups.setName(getResources().getString(R.string.folder_all));
                allFolderGroups.setPath(Environment.getExternalStorageDirectory().getAbsolutePath());
                allFolderGroups.setCover(images.get(0));
                allFolderGroups.setImages(images);

                // The "all" entry always sits at index 0, which is why a click on folder
                // position 0 shows imageGroups. A reload replaces it there.
                if (imageListLoaded) {
                    folders.set(0, allFolderGroups);
                } else {
                    folders.add(0, allFolderGroups);
                }

                // setImageGroups returns the date groups, which become imageGroups and replace
                // whatever folder was on display.
                imageGroups = allFolderGroups.setImageGroups(images);
                updateDisplayList(imageGroups);

                // Checks for the preselected or current images are re-applied after each load.
                if (resultList.size() > 0) {
                    imageAdapter.setSelectedImages(resultList);
                }

                if (!imageListLoaded) {
                    folderAdapter.notifyDataSetChanged();
                    imageListLoaded = true;
                }
                hideLoading();
            } catch (Exception e) {
                hideLoading();
            }
        }
    };

    /**
     * Linear search over folders by absolute directory path; returns null when no entry matches.
     */
    private ImageFolderGroups findFolderByPath(String dirPath) {
        ImageFolderGroups result = null;
        if (null != folders) {
            for (ImageFolderGroups folder : folders) {
                if (TextUtils.equals(folder.getPath(), dirPath)) {
                    result = folder;
                    break;
                }
            }
        }
        return result;
    }

    // 按钮更新
    private void updateButtons() {
        // The preview label always shows the count. At zero the preview is disabled and Done shows
        // its plain label; otherwise Done shows count over cap, e.g. 2 of 9 reads as the Done
        // label followed by (2/9).
        previewButton.setText(getResources().getString(R.string.preview) + "(" + resultList.size() + ")");

        if (resultList == null || resultList.size() == 0) {
            okButton.setText(getString(R.string.action_done));
            previewButton.setEnabled(false);
        } else {
            previewButton.setEnabled(true);
            okButton.setText(String.format("%s(%d/%d)",
                    getString(R.string.action_done),
                    resultList.size(),
                    maxSelectCount));
        }
    }

    // 选择图片发生变化时
    public void updateSelectedImages(ArrayList<ImageItem> selectImageList) {

        // Passes the list to the adapter and refreshes the counters; resultList itself is not
        // changed here.
        imageAdapter.setSelectedImages(selectImageList);

        updateButtons();
    }

    // 单选时，返回图片消息
    private void finishWithSingleImage(ImageItem image) {
        // Appends the image to whatever resultList already holds and returns that list together
        // with previewShowOriginal.
        Intent intent = new Intent();
        resultList.add(image);
        intent.putExtra(EXTRA_SELECT_RESULT_IMAGE_LIST, resultList);
        intent.putExtra(EXTRA_SELECT_SHOW_ORIGINAL, previewShowOriginal);
        setResult(RESULT_OK, intent);
        finish();
    }


    // 完成图片选择
    public void finishWithImages(List<ImageItem> selectedImages) {


        // Indexes of resultList items that are also in selectedImages are collected and then
        // removed from the back, and the new list is appended. Example: resultList [A,B,C] and
        // selectedImages [C,A] give indexes [0,2]; removing 2 then 0 leaves [B], and the result is
        // [B,C,A].
        List<Integer> repeatIndex = new ArrayList<Integer>();
        if (resultList.size() > 0) {
            for (ImageItem selectedImage : resultList) {    // 去重
                if (selectedImages.contains(selectedImage)) {
                    repeatIndex.add(resultList.indexOf(selectedImage));
                }
            }
        }
        if (repeatIndex.size() > 0) {
            // 从后往前删除，避免下标偏移
            for (int i = repeatIndex.size() - 1; i >= 0; i--) {
                resultList.remove((int) repeatIndex.get(i));
            }
        }
        resultList.addAll(selectedImages);

        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECT_RESULT_IMAGE_LIST, resultList);
        intent.putExtra(EXTRA_SELECT_SHOW_ORIGINAL, previewShowOriginal);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown the image lists and the group cache are cleared and their
        // references dropped.
        if (displayGroups != null) {
            displayGroups.clear();
            displayGroups = null;
        }
        if (imageGroups != null) {
            imageGroups.clear();
            imageGroups = null;
        }
        if (groupCache != null) {
            groupCache.clear();
            groupCache = null;
        }

    }
}
