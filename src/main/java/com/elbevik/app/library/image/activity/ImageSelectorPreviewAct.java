/*
 * Shows a swipeable preview of a list of images, lets the user toggle each one into a selection
 * capped at maxSelectCount, and returns that selection to the caller. initView reads the list and
 * settings from intent extras, falling back to the IntentDataHolder entry keyed 99999, and seeds
 * selectedImages from images already flagged selected. ImageAdapter builds one page per image and
 * calls displayImage, which sends large local files to SubsamplingScaleImageView and everything
 * else to Glide. Page changes update currentIndex and then updatePageState. Back and OK both end
 * in setResultAndFinish, which differ only in the done flag, and onDestroy clears the holder
 * entry when the screen is finishing.
 */
package com.elbevik.app.library.image.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.elbevik.app.library.image.R;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.IntentDataHolder;
import com.elbevik.app.library.support.util.StatusBarUtils;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.util.glide.GlideOptionsUtil;
import com.elbevik.app.library.support.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览、选择和返回上个页面
 */
public class ImageSelectorPreviewAct extends BaseActivity {
    /**
     * Extra keys shared with the caller: PREVIEW_LIST_KEY, CURRENT_INDEX_KEY, MAX_SELECT_COUNT_KEY
     * and SHOW_ORIGINAL_KEY are read on entry, RESULT_LIST_KEY and ACTION_DONE_KEY are written on
     * exit, and ORIGINAL_KEY is used both ways.
     */
    public static final String PREVIEW_LIST_KEY = "image_preview_list";
    public static final String ORIGINAL_KEY = "image_original";
    public static final String SHOW_ORIGINAL_KEY = "image_show_original";
    /**
     * True in the result only when the user left through the OK button, false for the back view
     * and the system back key.
     */
    public static final String ACTION_DONE_KEY = "image_action_done";
    public static final String RESULT_LIST_KEY = "image_result_list";
    public static final String MAX_SELECT_COUNT_KEY = "max_select_count";
    public static final String CURRENT_INDEX_KEY = "current_index";

    public View layoutHead;
    public ImageView backView;
    public TextView okButton;
    public TextView titleView;
    public HackyViewPager viewPager;

    public ImageAdapter adapter;
    public LayoutInflater layoutInflater;

    /**
     * 所有图片
     */
    public ArrayList<Image> previewImages = new ArrayList<Image>();

    /**
     * 已选中的图片
     */
    public ArrayList<Image> selectedImages = new ArrayList<Image>();
    /**
     * Index into previewImages of the visible page; starts from CURRENT_INDEX_KEY (default 0) and
     * is then kept in step by onPageSelected.
     */
    public int currentIndex;

    public CheckBox selectCheckBox;
    public CheckBox originalCheckBox;
    /**
     * Selection cap, defaulting to 9 when the extra is absent.
     */
    public int maxSelectCount;

    /**
     * 是否显示原图选项
     */
    public boolean showOriginal;
    /**
     * 是否选中原图
     */
    public boolean originalChecked;

    public int screenWidth;
    public int screenHeight;
    /**
     * Overwritten by shouldUseSubsampling on every call, so displayImage must read it right after
     * that check for the same path.
     */
    public float initialScale = 1.0f;

    @Override
    public int getLayoutResId() {
        return R.layout.act_image_selector_view;
    }

    @Override
    public void processLogic() {
    }

    @Override
    public void initEvent() {
        // Leaving through the back view still delivers the current selection, but with done set to
        // false.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultAndFinish(false);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero selected images blocks finishing; more than the cap is also possible here,
                // because the initial selection comes from the intent unchecked, e.g. 10
                // preselected images with a cap of 9.
                int selectImageCount = selectedImages.size();
                if (selectImageCount <= 0) {
                    showShortToast("请先选择图片");
                    return;
                } else if (selectImageCount > maxSelectCount) {
                    showShortToast("最多只能选择" + maxSelectCount + "张图片");
                    return;
                }
                setResultAndFinish(true);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                Log.d(TAG, "onPageSelected---arg0:" + arg0);
                // currentIndex must be updated before updatePageState, which reads it to build the
                // title and checkbox state.
                currentIndex = arg0;
                updatePageState();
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
                // Guards against an empty list, where currentIndex 0 is not a valid index.
                if (currentIndex < previewImages.size()) {
                    Image image = previewImages.get(currentIndex);
                    if (image != null) {
                        if (selectedImages.contains(image)) {
                            image.setSelected(false);
                            selectedImages.remove(image);
                        } else {
                            // At the cap the image stays unselected; because the CheckBox toggles
                            // itself on click, the setChecked call below restores it to the
                            // image's real state.
                            if (selectedImages.size() < maxSelectCount) {
                                image.setSelected(true);
                                if (!selectedImages.contains(image)) {
                                    selectedImages.add(image);
                                }
                            } else {
                                showShortToast("最多只能选择" + maxSelectCount + "张图片");
                            }
                        }
                        selectCheckBox.setChecked(image.isSelected());
                    }
                    // Shows the running count, e.g. 3 selected with a cap of 9 gives "完成(3/9)".
                    okButton.setText("完成(" + selectedImages.size() + "/" + maxSelectCount + ")");
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        layoutHead = findViewById(R.id.layout_head);
        backView = (ImageView) findViewById(R.id.back_view);
        okButton = (TextView) findViewById(R.id.btn_ok);
        titleView = (TextView) findViewById(R.id.head_bar_title_view);
        okButton.setText("完成");

        layoutInflater = LayoutInflater.from(mAppContext);
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
        selectCheckBox = (CheckBox) findViewById(R.id.checkbox_select);
        originalCheckBox = (CheckBox) findViewById(R.id.checkbox_original);

        ArrayList<Image> intentImages = (ArrayList<Image>) getIntent().getSerializableExtra(PREVIEW_LIST_KEY);
        currentIndex = getIntent().getIntExtra(CURRENT_INDEX_KEY, 0);
        maxSelectCount = getIntent().getIntExtra(MAX_SELECT_COUNT_KEY, 9);
        showOriginal = getIntent().getBooleanExtra(SHOW_ORIGINAL_KEY, false);
        originalChecked = getIntent().getBooleanExtra(ORIGINAL_KEY, false);

        okButton.setVisibility(View.VISIBLE);
        // When the extra is missing or empty, the list is taken from the shared holder entry that
        // onDestroy later removes.
        if (intentImages == null || intentImages.size() <= 0) {
            intentImages = IntentDataHolder.getInstance().getData(ImageSelectorAct.INTENT_DATA_HOLDER_KEY);
        }
        if (intentImages != null && intentImages.size() > 0) {
            previewImages.addAll(intentImages);
            // Both lists hold the same Image objects, so setSelected on a page changes the flag
            // seen through either list.
            for (Image image : intentImages) {
                if (image != null && image.isSelected()) {
                    selectedImages.add(image);
                }
            }
        }

        adapter = new ImageAdapter(previewImages);
        viewPager.setAdapter(adapter);
        // The start page is set before updatePageState so the first title and checkbox match
        // currentIndex.
        viewPager.setCurrentItem(currentIndex);
        updatePageState();

        // With nothing preselected the button keeps the plain "完成" label set earlier.
        int selectImageCount = selectedImages.size();
        if (selectImageCount > 0) {
            okButton.setText("完成(" + selectImageCount + "/" + maxSelectCount + ")");
        }

        Point screenSize = EnvironmentUtil.getScreenSize(mAppContext);
        screenWidth = screenSize.x;
        screenHeight = screenSize.y;
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling so the caller receives the selection
        // with done false.
        setResultAndFinish(false);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A positive "theme.style" value from the default preferences replaces the theme; it has
        // to be applied before super.onCreate builds the views, and 0 keeps the manifest theme.
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        int theme = p.getInt("theme.style", 0);
        if (theme > 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.configureStatusBar(this);
        StatusBarUtils.fitStatusBar(this);
    }

    @Override
    public void onDestroy() {
        // Removes the fallback list once the screen is finishing, so a later launch cannot pick up
        // this one; a screen recreated after a rotation still reads it.
        if (isFinishing()) {
            IntentDataHolder.getInstance().removeData(ImageSelectorAct.INTENT_DATA_HOLDER_KEY);
        }
        super.onDestroy();
    }

    /**
     * 返回前设置结果值
     */
    public final void setResultAndFinish(boolean done) {
        // The result code is always RESULT_OK; callers tell OK from back by ACTION_DONE_KEY, and
        // the original flag is read from the checkbox itself.
        Intent intent = new Intent();
        intent.putExtra(RESULT_LIST_KEY, selectedImages);
        intent.putExtra(ORIGINAL_KEY, originalCheckBox.isChecked());
        intent.putExtra(ACTION_DONE_KEY, done);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 加载图片：本地大图用SubsamplingScaleImageView，其它用Glide
     */
    public final void displayImage(final ProgressBar loadingBar, String path, final PhotoView photoView, SubsamplingScaleImageView largeImageView, final TextView errorView) {
        loadingBar.setVisibility(View.VISIBLE);
        if (path.startsWith("file://") && shouldUseSubsampling(path)) {
            largeImageView.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            // The view opens at initialScale with the image's top-left corner at the centre point,
            // and the spinner is hidden right away instead of after decoding.
            largeImageView.setImage(ImageSource.uri(path), new ImageViewState(this.initialScale, new PointF(0, 0), 0));
            loadingBar.setVisibility(View.GONE);
        } else {
            largeImageView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            // Both listener methods return false, so Glide still handles the target itself after
            // the spinner and error view are updated.
            GlideImageUtils.loadImageWithListener(mAppContext, path, photoView, GlideOptionsUtil.getSizedOptions(screenWidth, screenHeight), new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
                                            boolean isFirstResource) {
                    loadingBar.setVisibility(View.GONE);
                    showShortToast("图片加载失败,请稍后再试");
                    // The error view doubles as a retry button, wired up in instantiateItem.
                    errorView.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    loadingBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    return false;
                }
            });
        }
    }

    /**
     * 判断该图片是否为需分块加载的大图，并计算初始缩放比例
     */
    public final boolean shouldUseSubsampling(String path) {
        // 获取图片的原始大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path.replace("file://", ""), options);
        // A side effect on the shared field, consumed by displayImage right after this call
        // returns true.
        initialScale = BitmapUtil.getInitialScale(mAppContext, options.outWidth, options.outHeight);
        return BitmapUtil.isLargeImage(options.outWidth, options.outHeight);
    }

    /**
     * 页面更新后，更新界面的状态
     */
    public final void updatePageState() {
        // Builds e.g. "图片预览3/5" for index 2 of 5 images; with an empty list the title stays
        // "图片预览1" and the checkbox is unchecked.
        String title = "图片预览" + (currentIndex + 1);
        boolean isImageSelected = false;
        if (previewImages.size() > 0 && currentIndex < previewImages.size()) {
            title = title + "/" + previewImages.size();
            isImageSelected = previewImages.get(currentIndex) != null && previewImages.get(currentIndex).isSelected();

        }
        titleView.setText(title);
        selectCheckBox.setChecked(isImageSelected);
        // INVISIBLE rather than GONE keeps the checkbox's layout space when the option is hidden.
        originalCheckBox.setVisibility(showOriginal ? View.VISIBLE : View.INVISIBLE);
        originalCheckBox.setChecked(originalChecked);
        // The listener is replaced on every page change and only mirrors the checkbox into
        // originalChecked, so the restored state carries across pages.
        originalCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                originalChecked = isChecked;
            }
        });
    }

    /**
     * Pages are built from previewImages itself, the same list passed to the constructor, so
     * images and previewImages always agree.
     */
    public class ImageAdapter extends PagerAdapter {

        public List<Image> images;

        public ImageAdapter(List<Image> images) {
            this.images = images;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = layoutInflater.inflate(R.layout.pager_item_image_selector_review, container, false);
            final SubsamplingScaleImageView largeImageView = (SubsamplingScaleImageView) view.findViewById(R.id.large_photo_view);
            final PhotoView iv = (PhotoView) view.findViewById(R.id.image);
            iv.setMaximumScale(10);

            final ProgressBar loadingBar = (ProgressBar) view.findViewById(R.id.loading);
            final TextView errorView = (TextView) view.findViewById(R.id.textview);

            Image image = previewImages.get(position);
            if (image == null) {
                return view;
            }

            String path = image.getPath();
            if (!path.startsWith("http://") && !path.startsWith("https://")) {
                path = "file://" + path;
            }
            displayImage(loadingBar, path, iv, largeImageView, errorView);
            // A final copy lets the retry listener reload the same prefixed path.
            final String clickPath = path;
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    displayImage(loadingBar, clickPath, iv, largeImageView, errorView);
                }
            });

            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged rather than
            // reuse existing ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The key returned by instantiateItem is the page view itself, so equality against the
            // view matches them.
            return view.equals(o);
        }
    }
}
