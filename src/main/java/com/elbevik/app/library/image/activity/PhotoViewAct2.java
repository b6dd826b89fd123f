/*
 * Shows a swipeable full-screen preview of the images in a PhotoViewParams passed through the
 * launching Intent, and keeps the header title in step with the visible page. A long press on a
 * photo opens a bottom dialog whose save action asks for storage permission. Only when every
 * requested permission is granted is the current image saved: a local path is copied on an
 * AsyncTask, and an HTTP URL is downloaded through ApiManager. The saved file is then handed to
 * MediaUtil on an AppExecutors worker so it enters the gallery. currentIndex links the pager, the
 * title and the save step, and params must be loaded in initView before anything reads it.
 */
package com.elbevik.app.library.image.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.elbevik.app.library.image.R;
import com.elbevik.app.library.image.adapter.PhotoViewAdapter2;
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
import java.util.List;

/**
 * 图片预览
 */
public class PhotoViewAct2 extends BaseActivity {

    public static final String EXTRA_PARAMS = "extra.params";
    public static final int REQUEST_STORAGE = 1;

    public AlertDialog dialog;
    public ImageView backView;
    public TextView titleView;
    public TextView okButton;
    public HackyViewPager viewPager;
    public PhotoViewAdapter2 adapter;
    public PhotoViewParams params;

    public int currentIndex;

    /**
     * Puts params into the Intent under EXTRA_PARAMS, which initView reads back with
     * getParcelableExtra; initView dereferences params.position at once, so the extra is required.
     */
    public static void start(Activity activity, PhotoViewParams params) {
        Intent intent = new Intent(activity, PhotoViewAct2.class);
        intent.putExtra(EXTRA_PARAMS, params);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_photo_view;
    }

    @Override
    public void initEvent() {
        // adapter, backView and viewPager are assigned in initView, so this method must run after
        // it or these calls dereference null fields.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // currentIndex is the only record of the visible page; the save step reads it
                // later to choose which URL to store.
                currentIndex = position;
                updateTitleText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        adapter.setListener(new PhotoViewAdapter2.OnPhotoViewListener() {
            @Override
            public void onPhotoClick(int position, String url) {
            }

            @Override
            public void onPhotoLongClick(int position, String url) {
                // The save always targets the page at currentIndex, not the position this callback
                // receives.
                showSaveDialog();
            }

            @Override
            public void onLoadFailed(String url) {
                showShortToast(getString(R.string.image_load_error));
            }

            @Override
            public void onCoverClick(int position, int type, String url) {

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setFullScreen(this);
        backView = (ImageView) findViewById(R.id.back_view);
        okButton = (TextView) findViewById(R.id.btn_ok);
        titleView = (TextView) findViewById(R.id.head_bar_title_view);
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
        okButton.setVisibility(View.GONE);
        // Order matters: params must be read before currentIndex, the title and the adapter use
        // it.
        params = getIntent().getParcelableExtra(EXTRA_PARAMS);
        currentIndex = params.position;
        updateTitleText();
        adapter = new PhotoViewAdapter2(this, params);
        viewPager.setAdapter(adapter);
        // Example: params.position 2 with five URLs opens on the third page, and the title already
        // reads 图片预览3/5.
        viewPager.setCurrentItem(currentIndex);

    }

    @Override
    public void processLogic() {
    }



    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the lazily built save dialog so it does not outlive the destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> denyPermissions) {
        super.onPermissionsDenied(requestCode, denyPermissions);
        // A denial of the storage request ends the save with a failure toast; the user can
        // long press again to retry.
        if (requestCode == REQUEST_STORAGE) {
            showShortToast("图片保存失败！");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> grantedPermissions) {
        super.onPermissionsGranted(requestCode, grantedPermissions);
        if (requestCode == REQUEST_STORAGE) {
            // Saving goes ahead only when the number of granted permissions equals the number
            // requested, so a partial grant saves nothing.
            if (AppConfig.PERMISSION_STORAGE.length == grantedPermissions.size()) {
                // 存储权限申请成功
                String url = params.imageUrls.get(currentIndex);
                // The target is the public pictures directory resolved by AppConfig, and the file
                // name is taken from the URL by FileUtil.getFileName.
                downloadAndSave(url,
                        AppConfig.getMediaFullPath(mAppContext, Environment.DIRECTORY_PICTURES).getPath(),
                        FileUtil.getFileName(url));

            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Reads params back under the same key that onSaveInstanceState writes.
        params = savedInstanceState.getParcelable(EXTRA_PARAMS);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PARAMS, params);
    }

    public void requestStoragePermission() {
        // REQUEST_STORAGE is the code that onPermissionsGranted and onPermissionsDenied check to
        // recognise this request.
        performCodeWithPermission(getString(R.string.permission_app_storage), REQUEST_STORAGE,
                AppConfig.PERMISSION_STORAGE);
    }

    /**
     * 显示出底部保存图片dialog
     */
    public void showSaveDialog() {
        // The dialog is built only on the first long press; later calls show the same instance,
        // whose button listeners dismiss it through the dialog field.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            View view = View.inflate(this, R.layout.dialog_save_photo_bottom, null);
            TextView mCamera = (TextView) view.findViewById(R.id.tv_save_photo);
            TextView mCancel = (TextView) view.findViewById(R.id.tv_save_cancel);
            mCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestStoragePermission(); // 申请存储权限
                    // The save itself waits for the permission callback, so closing the dialog
                    // here does not cancel it.
                    dialog.dismiss();
                }
            });
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            builder.setView(view);
            dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                // Gravity BOTTOM anchors the dialog to the bottom edge of the screen.
                window.setGravity(Gravity.BOTTOM);
            }
        }
        dialog.show();
    }

    public void downloadAndSave(final String url, final String dir, final String fileName) {
        // Anything StringUtil does not accept as an HTTP URL is treated as a local file path and
        // copied instead of downloaded.
        if (!StringUtil.isHttpUrl(url)) {
            // trigger local copy
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                public Boolean doInBackground(Void... params) {
                    File file = new File(dir, fileName);
                    // A copyFile result of zero or more counts as success; a negative result skips
                    // the gallery step without any message.
                    return FileUtil.copyFile(url, file.getAbsolutePath()) >= 0;
                }

                @Override
                public void onPostExecute(Boolean result) {
                    if (result != null && result) {
                        insertIntoMediaStore(dir, fileName);
                    }
                }
            }.execute();
            return;
        }

        // Progress callbacks are ignored; a completed download moves on to the gallery step, and
        // an error shows a failure toast.
        ApiManager.getInstance().download(TAG, url, dir, fileName, null, new ApiDownloadListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength) {
            }

            @Override
            public void onDownloadComplete() {
                insertIntoMediaStore(dir, fileName);
            }

            @Override
            public void onError(int errorCode, String errorMsg, String type) {
                showShortToast("图片保存失败！");
            }
        });
    }

    public final void insertIntoMediaStore(final String dir, final String fileName) {
        // MediaUtil.saveImageToGallery receives the saved file and params.albumName. The toast
        // appears only when it returns a file that exists, so a null or missing result ends
        // without a message.
        AppExecutors.getInstance().execute(new Worker<File>() {
            @Override
            public File doWork() {
                File folder = new File(dir, fileName);
                return MediaUtil.saveImageToGallery(PhotoViewAct2.this, folder, PhotoViewAct2.this.params.albumName);
            }

            @Override
            public void onWorkExecute(File file) {
                if (file != null && file.exists()) {

                    showShortToast("图片已保存到：" + file.getAbsolutePath());
                }
            }
        });
    }

    public final void updateTitleText() {
        // Shows a 1-based position: currentIndex 0 with 4 URLs gives 图片预览1/4.
        titleView.setText("图片预览" + (currentIndex + 1) + "/" + params.imageUrls.size());
    }

}
