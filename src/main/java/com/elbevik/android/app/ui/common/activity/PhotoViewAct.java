/*
 * Pager screen that shows a list of image URLs, with the position and total in the title. In edit
 * mode (isView false) it lets the user delete the shown image after a confirm dialog and returns
 * the remaining URLs. A non-empty imageRootDir extra is required; without it the screen shows a
 * toast and closes before any other setup. currentIndex follows the selected page and decides
 * which URL a delete removes.
 */
package com.elbevik.android.app.ui.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elbevik.android.app.base.activity.BaseActivity;
import com.elbevik.android.app.ui.common.adapter.PhotoViewAdapter;
import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.widget.CustomToast;
import com.elbevik.android.common.widget.HackyViewPager;
import com.elbevik.app.framework.R;

import java.util.ArrayList;

/**
 * 图片预览
 */
public class PhotoViewAct extends BaseActivity {

    public static final String EXTRA_IMAGE_URLS = "extra.imageUrls";
    public static final String EXTRA_IS_VIEW = "extra.isView";
    public static final String EXTRA_CURRENT_INDEX = "extra.currentIndex";
    public static final String EXTRA_IMAGE_ROOT_DIR = "extra.imageRootDir";

    private ImageButton backButton;
    private Button deleteButton;
    private TextView titleView;
    private HackyViewPager viewPager;

    private int currentIndex;
    private boolean isView;
    private String imageRootDir;

    private ArrayList<String> imageUrls = new ArrayList<>();
    private PhotoViewAdapter adapter;

    /**
     * Both launchers put the same four extras; startForResult is the one whose caller receives the
     * edited list.
     */
    public static void start(Activity activity, ArrayList<String> imageUrls, boolean isView, int currentIndex, String imageRootDir) {
        Intent intent = new Intent(activity, PhotoViewAct.class);
        intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
        intent.putExtra(EXTRA_IS_VIEW, isView);
        intent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
        intent.putExtra(EXTRA_IMAGE_ROOT_DIR, imageRootDir);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, ArrayList<String> imageUrls, boolean isView, int currentIndex, String imageRootDir, int requestCode) {
        Intent intent = new Intent(activity, PhotoViewAct.class);
        intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
        intent.putExtra(EXTRA_IS_VIEW, isView);
        intent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
        intent.putExtra(EXTRA_IMAGE_ROOT_DIR, imageRootDir);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.act_photo_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        backButton = (ImageButton) findViewById(R.id.ib_head_back);
        deleteButton = (Button) findViewById(R.id.btn_head_right);
        deleteButton.setText("删除");
        titleView = (TextView) findViewById(R.id.tv_head_center_title);
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);

        imageRootDir = getIntent().getStringExtra(EXTRA_IMAGE_ROOT_DIR);
        // Stops setup here: isView, currentIndex and the list stay at their defaults, and the
        // adapter is never set.
        if (StringUtil.isEmpty(imageRootDir)) {
            CustomToast.toastMessage(mAppContext, "参数[imageRootDir]必传", false);
            finish();
        } else {
            isView = getIntent().getBooleanExtra(EXTRA_IS_VIEW, false);
            currentIndex = getIntent().getIntExtra(EXTRA_CURRENT_INDEX, 0);

            ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
            if (urls != null && urls.size() > 0) {
                imageUrls.addAll(urls);
            }

            // View-only mode hides delete, so the list can only change in edit mode.
            deleteButton.setVisibility(isView ? View.GONE : View.VISIBLE);
            updateTitle();
            setupAdapter();
        }
    }

    @Override
    protected void initEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isView) {
                    finish();
                } else {
                    finishWithResult();
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnvironmentUtil.confirm2(new OnDialogListener() {
                    @Override
                    public void onSure() {
                        // Removes the URL of the page on screen. removeAllViews clears the pager's
                        // page views before notifyDataSetChanged rebuilds them from the shortened
                        // list.
                        imageUrls.remove(currentIndex);
                        viewPager.removeAllViews();
                        adapter.notifyDataSetChanged();
                        // Deleting the last URL ends the screen and returns the empty list.
                        if (imageUrls.size() == 0) {
                            finishWithResult();
                        } else {
                            updateTitle();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, PhotoViewAct.this, "确定要删除？");
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracked so that delete and the title act on the visible page.
                currentIndex = position;
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onBackPressed() {
        // View-only mode closes without setting a result; edit mode returns the current list
        // first, then super.onBackPressed also finishes.
        if (isView) {
            finish();
        } else {
            finishWithResult();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageUrls != null) {
            // Clears the list after the base teardown has run.
            imageUrls.clear();
        }
    }

    private void updateTitle() {
        titleView.setText("图片预览" + (currentIndex + 1) + "/" + imageUrls.size());
    }

    private void setupAdapter() {
        // The adapter gets the same imageUrls instance, so removals from the list show up in the
        // pager after notifyDataSetChanged.
        adapter = new PhotoViewAdapter(this, imageUrls, false);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // Returns the remaining URLs under the same key used for the input, so callers read it
        // back with EXTRA_IMAGE_URLS.
        intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, imageUrls);
        setResult(RESULT_OK, intent);
        finish();
    }
}
