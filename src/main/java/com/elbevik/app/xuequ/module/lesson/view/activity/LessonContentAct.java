/*
 * Shows one lesson set's videos in a grid, with a cover image, title and a notice row, and unlocks
 * paid videos through the presenter. buildPresenter reads the intent extras and login user id into
 * fields, and initView relies on those fields. The presenter owns the lesson list. Grid positions,
 * the play-all check, the notice screen and the unlock result all index into
 * getPresenter().getLessons(). Loading starts only after storage permission is granted, and later
 * reloads come through pull-to-refresh. An unlock is a round trip: a tap stores the lesson's
 * position and score, the presenter reports back through showUnlockResult, and that method reads
 * the stored values.
 */
package com.elbevik.app.xuequ.module.lesson.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.module.lesson.model.LessonList;
import com.elbevik.app.xuequ.module.lesson.presenter.LessonListContract;
import com.elbevik.app.xuequ.module.lesson.presenter.LessonListPresenterImpl;
import com.elbevik.app.xuequ.module.lesson.view.adapter.LessonListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.io.Serializable;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description：儿童课程 列表
 */
public class LessonContentAct extends BaseAppMVPActivity<LessonListPresenterImpl> implements LessonListContract.LessonListView, OnRefreshListener {
    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.btn_head_right)
    Button headRight;
    @BindView(R.id.iv_month_cover)
    ImageView ivCover;
    @BindView(R.id.iv_notice_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.gv_baby_video)
    CustomGridView gvVideos;
    @BindView(R.id.layout_notice)
    View layoutNotice;
    @BindView(R.id.layout_play_in_order)
    View layoutPlay;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    /**
     * Filled in buildPresenter; lessonId comes from the "id" extra and must be non-empty or the
     * screen closes in initView.
     */
    private String lessonId;
    private String userId;
    private String weekImageUrl;
    private String title;

    private LessonListAdapter videoAdapter;
    /**
     * Set on every grid tap, free or paid; showUnlockResult marks the lesson at this index as
     * free, so it must still point at the lesson being unlocked.
     */
    private int selectedPosition;
    private String selectedLessonId;
    private String selectedScore;

    @Override
    public LessonListPresenterImpl injectDependencies() {
        return buildPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_single_month_list;
    }

    /**
     * Reads the extras "id", "weekImgUrl" and "title" plus the logged-in user id, then passes
     * userId and lessonId to the presenter.
     */
    public LessonListPresenterImpl buildPresenter() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        lessonId = getIntent().getStringExtra("id");
        weekImageUrl = getIntent().getStringExtra("weekImgUrl");
        title = getIntent().getStringExtra("title");
        return new LessonListPresenterImpl(this, mAppContext, userId, lessonId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headRight.setText(getString(R.string.lesson_past_content));
        headRight.setVisibility(View.VISIBLE);
        ivArrow.setVisibility(View.VISIBLE);
        tvNoticeContent.setText(getString(R.string.lesson_parent_read));

        // With no lesson id the screen shows a toast and closes before the refresh listener and
        // permission request are set up, so nothing is loaded.
        if (StringUtil.isEmpty(lessonId)) {
            showToast("参数[id]传入错误！");
            finish();
        } else {
            headTitle.setText(title);
            GlideImageUtils.loadImage(mAppContext, weekImageUrl, ivCover, ImageGlideOptionsUtil.optOffsprKnowledgeAd());

            mRefreshLayout.setOnRefreshListener(this);
            // Only pull-to-refresh is enabled; there is no load-more paging.
            mRefreshLayout.setEnableLoadmore(false);

            // The list is not fetched here; loading begins in onPermissionsGranted.
            requestStoragePermission();
        }
    }

    @Override
    public void initEvent() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting LessonIndexAct means Back from there does not return to
                // this screen.
                Intent intent = new Intent(LessonContentAct.this, LessonIndexAct.class);
                startActivity(intent);
                finish();
            }
        });

        layoutPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list gives a toast before the network is checked; only a non-empty list
                // with a connection starts play-all.
                if (getPresenter().getLessons().size() != 0) {
                    if (!hasNetwork()) {
                        showToast(getString(R.string.no_net), false);
                    } else {
                        getPresenter().playAllFreeLessons();
                    }
                } else {
                    showToast(getString(R.string.lesson_no_content_play));
                }
            }
        });

        layoutNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LessonContentAct.this, LessonRecommendAct.class);
                intent.putExtra("lessonId", lessonId);
                // The cast requires the presenter's list object to be Serializable at run time,
                // otherwise it throws ClassCastException.
                intent.putExtra("lessons", (Serializable) getPresenter().getLessons());
                startActivity(intent);
            }
        });

        gvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LessonList lesson = getPresenter().getLessons().get(position);
                // Only an isfree value of "0" counts as paid; any other value, null included, is
                // played directly, and the constant-first equals avoids a null dereference.
                boolean isChargeLesson = "0".equals(lesson.getIsfree());
                selectedPosition = position;
                if (isChargeLesson) {
                    selectedLessonId = lesson.getId();
                    selectedScore = lesson.getScore();
                    // The lesson id and score are copied into fields so the dialog callback and
                    // the later unlock result see the tapped lesson; the score is also inserted
                    // into the prompt text.
                    DialogUtil.singleButtonDialog(LessonContentAct.this, "", getString(R.string.lesson_unlock_content, selectedScore), R.drawable.layer_img_ti_shi, getString(R.string.lesson_unlock_text), new OnDialogListener() {
                        @Override
                        public void onSure() {
                            getPresenter().unlockLesson(userId, XueQuModule.BBKC.getValue(), selectedLessonId);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    if (!hasNetwork()) {
                        showToast(getString(R.string.no_net), false);
                    } else {
                        getPresenter().playLesson(position);
                    }
                }
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Offline, the spinner is stopped first so the header does not hang, then an error view is
        // shown whose retry button calls AppUtil.autoRefreshUI on the refresh layout.
        if (!hasNetwork()) {
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
            });
        } else {
            getPresenter().fetchLessonList(lessonId, userId);
        }
    }

    @Override
    public void refreshList() {
        // The adapter is built on the first call with the presenter's list; later calls only
        // notify, so changes appear only if they are made to that same list object.
        if (null == videoAdapter) {
            videoAdapter = new LessonListAdapter(this, getPresenter().getLessons());
            gvVideos.setAdapter(videoAdapter);
        } else {
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新结束
     */
    @Override
    public void showEmptyView() {
        if (mProgressLayout != null) {
            // Picks the view by item count: for example 0 items shows the empty placeholder and 3
            // items shows the content.
            if (videoAdapter.getCount() > 0) {
                mProgressLayout.showContent();
            }else {
                mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
            }
        }
    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void onRequestFinished() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void showUnlockResult(int code, String message) {
        // A code of 1 means success and any other value means failure.
        if (code == 1) {
            DialogUtil.singleButtonDialog(LessonContentAct.this, getString(R.string.lesson_unlock_success), getString(R.string.lesson_use_star, selectedScore), R.drawable.layer_img_cheng_gong, new OnDialogListener() {
                @Override
                public void onSure() {
                    // The lesson is marked free only when the dialog button is pressed, so its
                    // next tap plays it instead of prompting again; cancelling leaves the list
                    // unchanged.
                    getPresenter().getLessons().get(selectedPosition).setIsfree("1");
                    refreshList();
                    // The stored score is parsed, falling back to 0 when it is not a number, and
                    // passed to AppUtil.refreshUserScore.
                    AppUtil.refreshUserScore(mAppContext, StringUtil.toInt(selectedScore, 0));
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            // An empty server message is replaced by the default wait text.
            DialogUtil.singleButtonDialog(LessonContentAct.this, getString(R.string.lesson_unlock_fail), StringUtil.isEmpty(message) ? getString(R.string.lesson_unlock_wait) : message, R.drawable.layer_img_shang_xin, new OnDialogListener() {
                @Override
                public void onSure() {

                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /*******************************   权限申请   ***********************************/
    private void requestStoragePermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // Proceeds only when the granted list is at least as long as the requested group. For
            // example, with two requested and one granted, 1 < 2 and nothing loads.
            if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                // loadLessons runs first, and then the refresh header is started.
                getPresenter().loadLessons();
                AppUtil.autoRefreshUI(mRefreshLayout);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);

        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // A denial asks again straight away, so the list cannot load until storage access is
            // granted; a permanent denial is not asked again, as the system would refuse it at
            // once.
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }
}
