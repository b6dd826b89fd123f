/*
 * Full-screen pager that previews a list of ImageItems, lets the user tick or untick each one up
 * to a maximum count, and toggles an original-size flag before returning the ticked items to the
 * caller. The list comes from the intent, or from VideoThumbnailCache when the intent carries
 * none. images holds every item, while selectedImages holds the same objects whose selected flag
 * is set, so a tap on the select checkbox changes both the item flag and the list. Page changes
 * update currentIndex, which the title, the select checkbox and the select handler all read. For
 * each page, loadImage shows local oversized files in a tiling view and sends everything else
 * through Glide.
 */
package com.elbevik.android.app.ui.common.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.elbevik.android.app.base.activity.BaseActivity;
import com.elbevik.android.app.config.StoragePaths;
import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.app.ui.common.preview.VideoThumbnailCache;
import com.elbevik.android.common.util.BitmapUtil;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.util.glide.GlideOptionsUtil;
import com.elbevik.android.common.widget.HackyViewPager;
import com.elbevik.app.framework.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectorPreViewAct extends BaseActivity {

    public static final String EXTRA_PREVIEW_LIST = "image_preview_list";
    public static final String EXTRA_ORIGINAL = "image_original";
    public static final String EXTRA_SHOW_ORIGINAL = "image_show_original";
    public static final String EXTRA_ACTION_DONE = "image_action_done";
    public static final String EXTRA_RESULT_LIST = "image_result_list";
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_CURRENT_INDEX = "current_index";

    private View headView;
    private ImageView backView;
    private TextView okButton;
    private TextView titleView;
    private CheckBox selectCheckBox;
    private CheckBox originalCheckBox;
    private HackyViewPager viewPager;

    /**
     * Index into images of the page on screen; set from the intent, then by onPageSelected.
     */
    private int currentIndex;//预览图片的当前位置
    private int screenWidth;
    private int screenHeight;
    private int maxSelectCount;//可选图片数
    private boolean showOriginal;
    /**
     * Original-size flag shown in originalCheckBox; the returned extra reads the checkbox itself,
     * not this field.
     */
    private boolean original;

    private ImagePagerAdapter adapter;
    private ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Subset of images, holding the same ImageItem objects, in the order they were selected.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Initial zoom computed by checkLargeImage and read right after by loadImage; shared by all
     * pages, so it holds the value of the last bounds check.
     */
    private float imageScale = 1.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android applies a theme only to views inflated after setTheme, so the stored theme id is
        // applied before super.onCreate; 0 (no stored value) keeps the manifest theme.
        int themeId = PreferenceManager.getDefaultSharedPreferences(this).getInt("theme.style", 0);
        if (themeId > 0) {
            setTheme(themeId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_image_selector_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headView = findViewById(R.id.layout_head);
        backView = (ImageView) findViewById(R.id.back_view);
        okButton = (TextView) findViewById(R.id.btn_ok);
        titleView = (TextView) findViewById(R.id.head_bar_title_view);
        okButton.setText("完成");

        inflater = LayoutInflater.from(mAppContext);
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
        selectCheckBox = (CheckBox) findViewById(R.id.checkbox_select);
        originalCheckBox = (CheckBox) findViewById(R.id.checkbox_original);

        ArrayList<ImageItem> previewImages = (ArrayList<ImageItem>) getIntent().getSerializableExtra(
                EXTRA_PREVIEW_LIST);
        currentIndex = getIntent().getIntExtra(EXTRA_CURRENT_INDEX, 0);
        maxSelectCount = getIntent().getIntExtra(EXTRA_MAX_SELECT_COUNT, StoragePaths.MAX_SELECT_COUNT);
        showOriginal = getIntent().getBooleanExtra(EXTRA_SHOW_ORIGINAL, false);
        original = getIntent().getBooleanExtra(EXTRA_ORIGINAL, false);

        okButton.setVisibility(View.VISIBLE);
        // A missing or empty intent list falls back to the list cached under UNLIMITED_COUNT,
        // which onDestroy removes.
        if (previewImages == null || previewImages.size() <= 0) {
            previewImages = VideoThumbnailCache.getInstance().getList(ImageSelectorAct.UNLIMITED_COUNT);
        }
        if (previewImages != null && previewImages.size() > 0) {
            images.addAll(previewImages);
            // Items already marked selected start in selectedImages; null entries stay in images
            // but are skipped here.
            for (ImageItem imageItem : previewImages) {
                if (imageItem != null && (imageItem.isSelected())) {
                    selectedImages.add(imageItem);
                }
            }
        }

        adapter = new ImagePagerAdapter(images);
        viewPager.setAdapter(adapter);
        // Page selection runs after setAdapter, because the pager has no pages to move to before
        // an adapter is set.
        viewPager.setCurrentItem(currentIndex);
        updatePageInfo();
        int selectNum = selectedImages.size();
        // With nothing preselected, the label keeps its plain text; otherwise it shows count over
        // maximum, e.g. 2 of 9 as "(2/9)".
        if (selectNum > 0) {
            okButton.setText("完成(" + selectNum + "/" + maxSelectCount + ")");
        }

        // Screen size is later passed to the Glide options in loadImage to size each page's load.
        Point screenSize = EnvironmentUtil.getScreenSize(mAppContext);
        screenWidth = screenSize.x;
        screenHeight = screenSize.y;
    }

    @Override
    protected void initEvent() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back still returns the current selection, but with the done flag set to false.
                finishWithResult(false);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectNum = selectedImages.size();
                // The count can exceed maxSelectCount only if the incoming list had more items
                // preselected than the maximum, since the select handler refuses to go past it.
                if (selectNum <= 0) {
                    showToast("请先选择图片");
                } else if (selectNum > maxSelectCount) {
                    showToast("最多只能选择" + maxSelectCount + "张图片");
                } else {
                    finishWithResult(true);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                Log.d(TAG, "onPageSelected---arg0:" + arg0);
                currentIndex = arg0;
                updatePageInfo();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        selectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the index against an empty list, where currentIndex may still hold the
                // intent value.
                if (currentIndex < images.size()) {
                    ImageItem imageItem = images.get(currentIndex);
                    if (imageItem != null) {
                        // contains and remove go by ImageItem equality, so the item and its copy
                        // in selectedImages are the same entry.
                        if (selectedImages.contains(imageItem)) {
                            imageItem.setSelected(false);
                            selectedImages.remove(imageItem);
                        } else if (selectedImages.size() < maxSelectCount) {
                            imageItem.setSelected(true);
                            if (!selectedImages.contains(imageItem)) {
                                selectedImages.add(imageItem);
                            }
                        } else {
                            showToast("最多只能选择" + maxSelectCount + "张图片");
                        }
                        // The checkbox toggles itself on click, so it is reset from the item flag;
                        // this undoes the toggle when the limit blocks the selection.
                        selectCheckBox.setChecked(imageItem.isSelected());
                    }
                    okButton.setText(
                            "完成(" + selectedImages.size() + "/" + maxSelectCount + ")");

                }
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onBackPressed() {
        // finishWithResult sets the result before super.onBackPressed also finishes, so the caller
        // still receives the selection.
        finishWithResult(false);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops the fallback list cached under the key read in initView once the screen is
        // finishing; a screen recreated after a rotation still reads it.
        if (isFinishing()) {
            VideoThumbnailCache.getInstance().removeList(ImageSelectorAct.UNLIMITED_COUNT);
        }
        super.onDestroy();
    }

    private void updatePageInfo() {
        boolean selected = false;
        // Title is the 1-based page number and, when the index is in range, the total, e.g. index
        // 2 of 5 gives "3/5".
        String pageInfo = "图片预览" + (currentIndex + 1);
        if (images.size() > 0 && currentIndex < images.size()) {
            pageInfo += ("/" + images.size());
            selected = images.get(currentIndex) != null && images.get(currentIndex).isSelected();
        }
        titleView.setText(pageInfo);
        selectCheckBox.setChecked(selected);
        originalCheckBox.setVisibility(showOriginal ? View.VISIBLE : View.INVISIBLE);
        // setChecked runs while the listener from the previous call is still attached, but it sets
        // the same value, so original does not change.
        originalCheckBox.setChecked(original);
        // Each page change replaces the listener; it only mirrors the checkbox into original.
        originalCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                original = isChecked;
            }
        });
    }

    private void finishWithResult(boolean actionDone) {
        Intent intent = new Intent();
        // The selected items go back as a serializable ArrayList. RESULT_OK is set in every case,
        // so callers tell back from done by EXTRA_ACTION_DONE.
        intent.putExtra(EXTRA_RESULT_LIST, selectedImages);
        intent.putExtra(EXTRA_ORIGINAL, originalCheckBox.isChecked());
        intent.putExtra(EXTRA_ACTION_DONE, actionDone);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Pager adapter that builds one page per ImageItem; each page holds a tiling view, a zoomable
     * PhotoView, a progress bar and a tappable error text.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private List<ImageItem> items;

        public ImagePagerAdapter(List<ImageItem> items) {
            this.items = items;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged
            // instead of keeping existing ones.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return items.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = inflater.inflate(R.layout.pager_item_image_selector_review, container, false);
            assert view != null;
            final SubsamplingScaleImageView largeImageView = (SubsamplingScaleImageView) view.findViewById(R.id.large_photo_view);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.image);
            photoView.setMaximumScale(10);
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
            final TextView errorView = (TextView) view.findViewById(R.id.textview);


            // Reads the activity's images list, which is the same list passed to the constructor.
            ImageItem imageItem = images.get(position);
            if (imageItem != null) {
                String imageUrl = imageItem.getPath();
                if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
                    imageUrl = "file://" + imageUrl;
                }

                final String imagePath = imageUrl;
                loadImage(progressBar, imagePath, photoView, largeImageView, errorView);

                // Tapping the error text runs the same load again with the same views.
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadImage(progressBar, imagePath, photoView, largeImageView, errorView);
                    }
                });

                // A page is added to the container only when its item is non-null.
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Reads only the file header (inJustDecodeBounds) to get width and height without allocating
     * the bitmap. As a side effect it stores the initial scale in imageScale, so it must run
     * before that field is read.
     */
    private boolean checkLargeImage(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // BitmapFactory needs a plain file path, so the scheme prefix is stripped.
        BitmapFactory.decodeFile(imagePath.replace("file://", ""), options);
        imageScale = BitmapUtil.getInitImageScale(options.outWidth, options.outHeight, mAppContext);
        return BitmapUtil.isLargeImage(options.outWidth, options.outHeight);
    }

    private void loadImage(final ProgressBar progressBar, String imagePath, final PhotoView photoView, SubsamplingScaleImageView largeImageView, final TextView errorView) {
        progressBar.setVisibility(View.VISIBLE);

        if (imagePath.startsWith("file://") && checkLargeImage(imagePath)) {
            largeImageView.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            // The tiling view starts at imageScale with centre (0,0) and no rotation; it decodes
            // on its own, so the progress bar is hidden at once.
            largeImageView.setImage(
                    ImageSource.uri(imagePath),
                    new ImageViewState(imageScale, new PointF(0, 0), 0));

            progressBar.setVisibility(View.GONE);
        } else {
            largeImageView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);

            GlideImageUtils.with(mAppContext, imagePath, photoView, GlideOptionsUtil.imageSelectorPre(screenWidth, screenHeight),
                    new RequestListener<Object>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            showToast("图片加载失败,请稍后再试");
                            errorView.setVisibility(View.VISIBLE);
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            // Returning false lets Glide still put the loaded image into
                            // photoView.
                            return false;
                        }
                    });
        }
    }
}
