/*
 * Shows a swipeable gallery of image paths in a ViewPager, with a title giving the 1-based
 * position and the total. It accepts either a PhotoViewParams or, through the older entry point, a
 * raw path list and index. initView folds both into imgPaths, currentIndex and params, and page
 * changes keep currentIndex and params.currentIndex in step. Long-pressing a photo opens a bottom
 * menu whose save item asks for storage permission. A full grant copies a local file or downloads
 * a URL into a local folder, then adds it to the album off the main thread and toasts the
 * resulting path.
 */
package com.elbevik.app.library.image.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.elbevik.app.library.image.R;
import com.elbevik.app.library.image.adapter.PhotoViewAdapter;
import com.elbevik.app.library.image.model.PhotoViewParams;
import com.elbevik.app.library.network.listener.ApiDownloadListener;
import com.elbevik.app.library.network.manager.ApiManager;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.MediaUtil;
import com.elbevik.app.library.support.util.StatusBarUtils;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.widget.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 图片预览界面
 */
public class PhotoViewAct extends BaseActivity {

    /**
     * Request code matched by both permission callbacks in this activity.
     */
    public static final int PERMISSION_IMGVIEW_CODE = 1;

    /**
     * The first two keys serve only the deprecated startIntent; STATE_PARAMS serves start and the
     * saved instance state.
     */
    public static final String STATE_IMAGE_PATHS = "extra.imgPaths";

    public static final String STATE_CURRENT_INDEX = "extra.currentIndex";

    public static final String STATE_PARAMS = "extra.params";

    public ImageView back_view;
    public TextView btn_ok;
    public TextView head_bar_title_view;
    public HackyViewPager viewPager;
    public PhotoViewAdapter adapter;
    /**
     * Built on the first long press, reused afterwards, and released in onDestroy.
     */
    public AlertDialog bottomDialog;
    //当前下标
    public int currentIndex;
    //图片path地址
    public ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * Album folder name passed to MediaUtil.saveToAlbum; initView falls back to SampleMedia when
     * the params give none.
     */
    public String saveDir;

    public PhotoViewParams params;

    /**
     * Name of the saved file; it is recomputed from the current path on each permission grant.
     */
    public String downloadImageName;

    @Override
    public int getLayoutResId() {
        return R.layout.act_photo_view;
    }

    @Deprecated
    public static void startIntent(Activity activity, ArrayList<String> imgPaths, int currentIndex) {
        Intent intent = new Intent(activity, PhotoViewAct.class);
        intent.putExtra(STATE_IMAGE_PATHS, imgPaths);
        intent.putExtra(STATE_CURRENT_INDEX, currentIndex);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, PhotoViewParams params) {
        Intent it = new Intent(activity, PhotoViewAct.class);
        it.putExtra(STATE_PARAMS, params);
        activity.startActivity(it);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        back_view = (ImageView) findViewById(R.id.back_view);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        head_bar_title_view = (TextView) findViewById(R.id.head_bar_title_view);
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
        btn_ok.setVisibility(View.GONE);
        // The path-list extras are read first and replaced by params when present, so params wins
        // if both are supplied.
        imgPaths = getIntent().getStringArrayListExtra(STATE_IMAGE_PATHS);
        currentIndex = getIntent().getIntExtra(STATE_CURRENT_INDEX, 0);
        params = getIntent().getParcelableExtra(STATE_PARAMS);
        if (params != null) {
            imgPaths = params.imgPaths;
            currentIndex = params.currentIndex;
            saveDir = params.saveDir;
            downloadImageName = params.downloadName;
        } else {
            // Default params are created so the adapter's display option and the page listener can
            // rely on params being non-null.
            params = PhotoViewParams.create();
            params.currentIndex = currentIndex;
        }

        if (savedInstanceState != null) {
            PhotoViewParams savedParams = savedInstanceState.getParcelable(STATE_PARAMS);
            if (savedParams != null) {
                currentIndex = savedParams.currentIndex;
                params.currentIndex = currentIndex;
            }
        }

        if (TextUtils.isEmpty(saveDir)) {
            saveDir = "SampleMedia";
        }
        updateTitle();
        adapter = new PhotoViewAdapter(this, imgPaths, params.displayOption);
        viewPager.setAdapter(adapter);
        // The pager moves to the starting index after the adapter is set; for example,
        // currentIndex 2 with 5 paths opens on the third image.
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void initEvent() {

        back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both copies of the index are updated so saved state and currentPath match the
                // visible page.
                currentIndex = position;
                params.currentIndex = position;
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        adapter.setListener(new PhotoViewAdapter.OnPhotoViewListener() {

            @Override
            public void onCoverClick(int position, String path) {
            }

            @Override
            public void onPhotoClick(int position, String path) {
            }

            @Override
            public void onLoadFailed(String path) {
                showShortToast("图片加载失败,请稍后再试");
            }

            @Override
            public void onPhotoLongClick(int photoPos, String photoPath) {
                // A long press on any page opens the save menu; the page's own position is not
                // used, and currentPath reads currentIndex instead.
                showSaveMenu();
            }
        });
    }

    @Override
    public void processLogic() {

    }

    public final void updateTitle() {
        // The position is shown 1-based: index 0 of 3 paths reads 1/3.
        head_bar_title_view.setText("图片预览" + (currentIndex + 1) + "/" + imgPaths.size());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Reads params back under the same key onSaveInstanceState writes.
        params = savedInstanceState.getParcelable(STATE_PARAMS);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PARAMS, params);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void showSaveMenu() {
        // Built once, with save and cancel items inflated from a layout and the window pinned to
        // the bottom of the screen.
        if (bottomDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            final View contentView = View.inflate(this, R.layout.dialog_save_photo_bottom, null);
            final TextView tv_save_photo = (TextView) contentView.findViewById(R.id.tv_save_photo);
            final TextView tv_save_cancel = (TextView) contentView.findViewById(R.id.tv_save_cancel);
            tv_save_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save only asks for permission; the actual copy or download starts in
                    // onPermissionsGranted.
                    requestStoragePermission();
                    bottomDialog.dismiss();
                }
            });
            tv_save_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();
                }
            });
            builder.setView(contentView);
            bottomDialog = builder.create();
            // The title feature is removed on the created dialog before it is first shown.
            bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = bottomDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
        }

        bottomDialog.show();
    }

    /**
     * 申请权限
     */
    public void requestStoragePermission() {
        String permissionDes = getString(R.string.permission_app_storage);
        performCodeWithPermission(permissionDes, PERMISSION_IMGVIEW_CODE, AppConfig.PERMISSION_STORAGE);
    }

    /**
     * 申请权限回调
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == PERMISSION_IMGVIEW_CODE) {
            // A denial only informs the user; saving cannot go on until storage access is
            // granted.
            showShortToast("未获得存储权限，无法保存图片");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == PERMISSION_IMGVIEW_CODE) {
            // Only a full grant saves: the file name comes from the current path, and the target
            // directory is AppConfig.getFullPath for SampleMedia.
            if (AppConfig.PERMISSION_STORAGE.length == perms.size()) {
                String path = currentPath();
                downloadImageName = FileUtil.getFileName(path);
                this.downloadPhoto(path, AppConfig.getFullPath(mAppContext, "SampleMedia"), downloadImageName);
            }
        }
    }

    public String currentPath() {
        // currentIndex must lie within imgPaths or get throws; the pager listener keeps it at the
        // visible page.
        return imgPaths.get(currentIndex);
    }

    public void setImagePath(int position,String imgPath){
        // Replaces one path in place, so the list size and the title count stay the same.
        this.imgPaths.set(position,imgPath);
    }

    /**
     * 获取图片到本地目录：本地图片直接复制，否则从服务器下载
     */
    public void downloadPhoto(final String path, final String localPath, final String downloadImageName) {
        // Paths that are not http URLs are treated as local files and copied on an AsyncTask,
        // where a copy result of zero or more counts as success; URLs are downloaded through
        // ApiManager tagged with TAG.
        if (!StringUtil.isHttpUrl(path)) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                public Boolean doInBackground(Void... voids) {
                    final File file = new File(localPath, downloadImageName);
                    long result = FileUtil.copyFile(path, file.getAbsolutePath());
                    return result >= 0;
                }

                @Override
                public void onPostExecute(Boolean aBoolean) {
                    if (aBoolean != null && aBoolean) {
                        // Album insertion starts only after the file is present in localPath.
                        saveToGallery(localPath, downloadImageName);
                    }
                }
            }.execute();
        } else {
            ApiManager.getInstance().download(TAG, path, localPath, downloadImageName, null, new ApiDownloadListener() {
                @Override
                public void onProgress(long progress, long total) {

                }

                @Override
                public void onDownloadComplete() {
                    saveToGallery(localPath, downloadImageName);
                }

                @Override
                public void onError(int code, String msg, String apiUrl) {
                    // A failed download shows a toast and nothing is added to the album.
                    showShortToast("图片保存失败！");
                }
            });
        }
    }

    /**
     * 保存到相册文件夹下
     */
    public final void saveToGallery(final String localPath, final String downloadImageName) {
        // Album insertion runs on an AppExecutors worker; onWorkExecute receives the returned file
        // and toasts its absolute path only when it exists.
        AppExecutors.getInstance().submit(new Worker<File>() {

            @Override
            public File doWork() {
                return MediaUtil.saveToAlbum(PhotoViewAct.this, new File(localPath, downloadImageName), saveDir);
            }

            @Override
            public void onWorkExecute(File responseObj) {
                if (responseObj != null && responseObj.exists()) {
                    showShortToast("图片已保存到：" + responseObj.getAbsolutePath());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reused menu is dismissed and its reference dropped when the activity is destroyed.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
            bottomDialog = null;
        }
    }
}
