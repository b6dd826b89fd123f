/*
 * A swipeable full-screen viewer for a list of image URLs passed in the Intent, opened at a given
 * index. The title shows a one-based position over the total and is updated on every page change.
 * When the isSave flag allows it, the adapter reports save requests. Each request is turned into a
 * destination directory and file name and handed to the presenter to download.
 */
package com.elbevik.app.xuequ.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.widget.HackyViewPager;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.R2;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.presenter.XueQuPhotoViewContract;
import com.elbevik.app.xuequ.common.presenter.XueQuPhotoViewPresenter;
import com.elbevik.app.xuequ.common.view.adapter.XueQuPhotoViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class XueQuPhotoViewAct extends BaseAppMVPActivity<XueQuPhotoViewPresenter> implements XueQuPhotoViewContract.View {

    @BindView(R2.id.ib_head_back)
    public ImageButton headBack;
    @BindView(R2.id.tv_head_center_title)
    public TextView headTitle;
    @BindView(R2.id.btn_head_right)
    public Button headRight;


    @BindView(R2.id.mViewPager)
    public HackyViewPager mViewPager;

    /**
     * These are the Intent keys shared by startIntent and initView. They are public so other
     * callers can build the same Intent.
     */
    public static final String EXTRA_IMG_PATHS = "pathList";
    public static final String EXTRA_CURRENT_INDEX = "currentIndex";
    public static final String EXTRA_IS_SAVE = "isSave";

    private XueQuPhotoViewAdapter mAdapter;

    /**
     * pathList starts empty and is filled in initView only when the extra list is non-empty. A
     * missing list therefore gives zero pages rather than a null.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    private boolean isSave;

    /**
     * This is a zero-based page index, kept in step with the ViewPager by onPageSelected.
     */
    private int currentIndex;

    public static void startIntent(Activity activity, boolean isSave, int currentIndex, ArrayList<String> images) {
        Intent i = new Intent(activity, XueQuPhotoViewAct.class);
        i.putExtra(EXTRA_IS_SAVE, isSave);
        i.putExtra(EXTRA_IMG_PATHS, images);
        i.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
        activity.startActivity(i);
    }

    public static void startIntent(Activity activity, boolean isSave, int currentIndex, List<String> images) {
        startIntent(activity, isSave, currentIndex, new ArrayList<>(images));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_act_xuequ_photo_view;
    }

    @Override
    public XueQuPhotoViewPresenter injectDependencies() {
        return new XueQuPhotoViewPresenter(this, this);
    }

    /**
     * This override does not call super.initEvent. mAdapter is assigned in initView, so initView
     * must run first.
     */
    @Override
    public void initEvent() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                Log.d(TAG, "onPageSelected---arg0:" + arg0);
                currentIndex = arg0;
                // The title uses a one-based position. For example, selecting index 2 of 5 images
                // shows 3/5.
                headTitle.setText("图片预览" + (currentIndex + 1) + "/" + pathList.size() );
            }
        });

        mAdapter.setOnClickListener(new XueQuPhotoViewAdapter.OnClickListener() {
            @Override
            public void savePic(String url) {
                // Images are saved under the directory AppConfig.getFullPath returns for
                // "ExampleApp", with the file name from FileUtil.getFileName(url).
                String path = AppConfig.getFullPath(mAppContext, "ExampleApp");
                String mImgName = FileUtil.getFileName(url);
                getPresenter().downloadImage(url, path, mImgName);

            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        headRight.setVisibility(View.GONE);

        isSave = getIntent().getBooleanExtra(EXTRA_IS_SAVE, false);
        ArrayList<String> photoUrls = getIntent().getStringArrayListExtra(EXTRA_IMG_PATHS);
        // A missing index defaults to 0. The index is not checked against the list size before it
        // is used in the title and setCurrentItem.
        currentIndex = getIntent().getIntExtra(EXTRA_CURRENT_INDEX, 0);

        if(photoUrls != null && photoUrls.size() > 0){
            pathList.addAll(photoUrls);
        }

        headTitle.setText("图片预览" + (currentIndex + 1) + "/" + pathList.size() );

        // The adapter receives the same pathList instance and the isSave flag, which it uses to
        // decide when to report savePic.
        mAdapter = new XueQuPhotoViewAdapter(this, pathList, isSave);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
