/*
 * Full-screen image viewer that pages through a list of local paths or http(s) URLs, starting at a
 * given index, with a title of the form "图片预览 n/total". start packs the save flag, the list and
 * the index into the intent. initView copies them into imagePaths, sizes the per-page rotations
 * array and attaches ImagePagerAdapter. Each page loads its image with Glide into a zoomable
 * PhotoView through loadImage. In view mode a page offers left and right rotation, kept per
 * position in rotations; in save mode it offers a button that runs SaveImageTask to store the
 * image and add it to the media library.
 */
package com.elbevik.app.xuequ.module.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.elbevik.android.common.util.BitmapUtil;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CustomToast;
import com.elbevik.android.common.widget.HackyViewPager;
import com.elbevik.app.xuequ.AppConfig;
import com.elbevik.app.xuequ.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.tianying.xuequyouer.activity.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.Util;

public class XueQuPhotoViewAct extends BaseAppActivity {

    public static final String EXTRA_CURRENT_INDEX = "currentIndex";
    public static final String EXTRA_IMG_PATHS = "imgPaths";
    public static final String EXTRA_IS_SAVE = "isSave";
    @BindView(R.id.viewPager)
    HackyViewPager mViewPager;
    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.btn_head_right)
    Button headRight;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    /**
     * Attacher of the page the adapter created most recently; each page also keeps its own
     * attacher in its click handlers.
     */
    private PhotoViewAttacher photoViewAttacher;
    /**
     * Zero-based index of the page shown; the title shows this value plus one.
     */
    private int currentIndex;
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Total rotation in degrees per page, indexed like imagePaths; each tap adds or subtracts 90
     * with no wrapping, so three left taps store -270.
     */
    private int[] rotations;
    private LayoutInflater layoutInflater;
    private ImagePagerAdapter imagePagerAdapter;

    /**
     * 按true保存图片 ,false不保存
     */
    private boolean saveEnabled = false;
    /**
     * Target size for the next Glide load, set by instantiateItem before it loads and read when
     * loadImage builds its SimpleTarget.
     */
    private int imageWidth;
    private int imageHeight;

    public static void start(Activity curAct, boolean isSave, int currentIndex, ArrayList<String> imgPaths) {
        Intent targetIntent = new Intent(curAct, XueQuPhotoViewAct.class);
        targetIntent.putExtra(EXTRA_IS_SAVE, isSave);
        targetIntent.putExtra(EXTRA_IMG_PATHS, imgPaths);
        targetIntent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
        curAct.startActivity(targetIntent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_xuequ_photo_view;
    }

    @Override
    protected void initView(Bundle icicle) {
        super.initView(icicle);

        // 头部按钮
        headRight.setVisibility(View.GONE);

        layoutInflater = LayoutInflater.from(mAppContext);

        saveEnabled = getIntent().getBooleanExtra(EXTRA_IS_SAVE, false);
        ArrayList<String> imgs = getIntent().getStringArrayListExtra(EXTRA_IMG_PATHS);
        currentIndex = getIntent().getIntExtra(EXTRA_CURRENT_INDEX, 0);
        // A null or empty list leaves imagePaths empty, so with the default index the title reads
        // "图片预览1/0" and the pager has no pages.
        if (imgs != null && imgs.size() > 0) {
            imagePaths.addAll(imgs);
        }

        headTitle.setText("图片预览" + (currentIndex + 1) + "/" + imagePaths.size());
        // One slot per image, each starting at 0 degrees.
        rotations = new int[imagePaths.size()];
        imagePagerAdapter = new ImagePagerAdapter(imagePaths);
        mViewPager.setAdapter(imagePagerAdapter);
        mViewPager.setCurrentItem(currentIndex);
    }

    @Override
    protected void initEvent() {
        headBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keeps currentIndex and the title in step with swipes.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                Log.d(TAG, "onPageSelected---arg0:" + arg0);
                currentIndex = arg0;
                headTitle.setText("图片预览" + (currentIndex + 1) + "/" + imagePaths.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        private List<String> images;

        ImagePagerAdapter(List<String> list) {
            images = list;
        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged,
         * so it rebuilds pages instead of reusing them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the inflated layout itself, because instantiateItem returns that
            // layout.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = layoutInflater.inflate(R.layout.pager_item_photo_view, view, false);
            assert imageLayout != null;
            PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.photo_view);
            final PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(photoView);
            XueQuPhotoViewAct.this.photoViewAttacher = photoViewAttacher;

            final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.pb_loading);
            final RelativeLayout bottomOper = (RelativeLayout) imageLayout.findViewById(R.id.layout_bottom_oper);
            // Bottom controls stay hidden until the image arrives; the success callback in
            // loadImage shows them.
            bottomOper.setVisibility(View.GONE);
            final ImageView leftRotate = (ImageView) imageLayout.findViewById(R.id.iv_left_rotate);
            final ImageView rightRotate = (ImageView) imageLayout.findViewById(R.id.iv_right_rotate);
            TextView tvSetCover = (TextView) imageLayout.findViewById(R.id.tv_set_cover);
            // Save mode shows only the save text, and view mode shows only the two rotate buttons.
            if (saveEnabled) {
                tvSetCover.setVisibility(View.VISIBLE);
                leftRotate.setVisibility(View.GONE);
                rightRotate.setVisibility(View.GONE);
            } else {
                tvSetCover.setVisibility(View.GONE);
                leftRotate.setVisibility(View.VISIBLE);
                rightRotate.setVisibility(View.VISIBLE);
            }

            String temp = imagePaths.get(position);
            if (!temp.startsWith("http://") && !temp.startsWith("https://")) {
                temp = "file://" + temp;
            }
            final String path = temp;
            // Remote images load at their original size, while local files are limited to the
            // screen size passed through px2dip.
            if (path.startsWith("http://") || path.startsWith("https://")) {
                imageWidth = SimpleTarget.SIZE_ORIGINAL;
                imageHeight = SimpleTarget.SIZE_ORIGINAL;
            } else {
                imageWidth = EnvironmentUtil.px2dip(XueQuPhotoViewAct.this, EnvironmentUtil.screenWidth(XueQuPhotoViewAct.this));
                imageHeight = EnvironmentUtil.px2dip(XueQuPhotoViewAct.this, EnvironmentUtil.screenHeight(XueQuPhotoViewAct.this));
            }
            loadImage(progressBar, bottomOper, path, photoView, photoViewAttacher, 0);
            leftRotate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The angle is read from and written to the slot for this position, so it
                    // survives the page being destroyed and recreated; each tap reloads the source
                    // and rotates it by the new total.
                    int nowRotate = rotations[position];
                    int last = nowRotate - 90;
                    rotations[position] = last;
                    loadImage(progressBar, bottomOper, path, photoView, photoViewAttacher, last);
                }
            });
            rightRotate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int nowRotate = rotations[position];
                    int last = nowRotate + 90;
                    rotations[position] = last;
                    loadImage(progressBar, bottomOper, path, photoView, photoViewAttacher, last);
                }
            });

            tvSetCover.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new SaveImageTask(path).execute();
                }
            });
            view.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the layout that instantiateItem added, since that layout is the page object.
            container.removeView((View) object);
        }
    }

    /**
     * Downloads imageUrl with an HTTP GET into a JPEG named after the current time in the
     * "netimage" storage folder, then adds it to the media library and asks the media scanner to
     * index it. saved turns true only once the file is fully written; onPostExecute reads it to
     * choose the toast.
     */
    class SaveImageTask extends AsyncTask<Void, Void, Void> {

        private String imageUrl;
        private boolean saved;

        public SaveImageTask(String url) {
            imageUrl = url;
            saved = false;
        }

        @Override
        protected Void doInBackground(Void... params) {
            String fileName = "";
            Bitmap bitmap = null;
            File file = null;
            HttpURLConnection conn = null;
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                // 创建URL对象
                URL url = new URL(imageUrl);
                // 打开请求图片文件的HTTP连接
                conn = (HttpURLConnection) url.openConnection();
                // 设置请求方式
                conn.setConnectTimeout(5000);
                // The connect timeout is 5000 ms; no read timeout is set.
                conn.setRequestMethod("GET");
                // 读取到图片文件流
                inputStream = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                fileName = System.currentTimeMillis() + ".jpg";
                String savePath = AppConfig.getStoragePath(mAppContext, "netimage");
                file = new File(savePath, fileName);
                fos = new FileOutputStream(file);

                // 把bitmap压缩到文件中
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                // The stream is closed before saved is set, so a failing close counts as a failed
                // save; the finally block closes it again quietly.
                fos.close();
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Util.closeQuietly(fos);
                Util.closeQuietly(inputStream);
                if (conn != null) {
                    conn.disconnect();
                }
                // A partly written file from a failed attempt is deleted, so no broken image
                // remains in storage.
                if (!saved && file != null) {
                    file.delete();
                }
            }
            // 下载或写入失败时没有可入库的文件
            if (!saved) {
                return null;
            }
            // 再把刚刚的内容拷贝到媒体库中

            try {
                // A failed media-library insert is only logged; saved stays true and the toast
                // still reports success.
                MediaStore.Images.Media.insertImage(mAppContext.getContentResolver(), file.getAbsolutePath(), fileName,
                        null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // 更新相册等媒体
            mAppContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + file.getAbsolutePath())));

            // The bitmap is no longer needed once it has been written and inserted, so its memory
            // is released here.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground and reports the outcome with a toast.
            if (saved) {
                showToast("保存成功");
            } else {
                showToast("保存失败");
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Shows the spinner and loads url through GlideImageUtils into a SimpleTarget sized by
     * imageWidth and imageHeight as they are at call time. The target sets the bitmap, rotated
     * when needed, and refreshes the attacher. The listener hides the spinner; on success it shows
     * bottomOper, and on failure it shows a toast.
     */
    private void loadImage(final ProgressBar progressBar, final RelativeLayout bottomOper, String url,
                           PhotoView photoView, final PhotoViewAttacher photoViewAttacher, int rotation) {
        progressBar.setVisibility(View.VISIBLE);
        GlideImageUtils
                .with(mAppContext, url, null, ImageGlideOptionsUtil.photoView(), new SimpleTarget<BitmapDrawable>(imageWidth, imageHeight) {

                    @Override
                    public void onResourceReady(BitmapDrawable resource, Transition<? super BitmapDrawable> glideAnimation) {
                        // Java's % keeps the sign, so 450 gives 90, -90 stays -90, and -360 gives
                        // 0, which uses the unrotated bitmap.
                        int rotateDegree = rotation % 360;
                        if (rotateDegree == 0) {
                            photoView.setImageBitmap(resource.getBitmap());
                        } else {
                            photoView.setImageBitmap(BitmapUtil.rotateBitmap(resource.getBitmap(), rotateDegree));
                        }
                        // Lets the attacher recompute its scaling for the new bitmap, whose size
                        // changes when it is rotated by 90 degrees.
                        photoViewAttacher.update();
                    }
                }, new RequestListener() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target
                            target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        CustomToast.toastMessage(mAppContext, "图片加载失败,请稍后再试", false);
                        // Returning false leaves Glide to go on with its normal failure handling
                        // for the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        bottomOper.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide still deliver the resource to the
                        // SimpleTarget, which sets the bitmap.
                        return false;
                    }
                });
    }

}
