/*
 * Shows a recommended lesson's title and intro above a list of lessons, and lets the user play a
 * lesson or spend score to unlock one. Nothing loads until storage permission is granted.
 * processLogic asks for it. The grant hands the intent's "lessons" extra to the presenter and
 * calls AppUtil.autoRefreshUI. onRefresh then asks the presenter for the list by lessonId. The
 * presenter answers through refreshList, showRecommend, onRequestFinished and showUnlockResult.
 * The adapter is built on the list returned by getLessons, so changes made to that list show after
 * notifyDataSetChanged.
 */
package com.elbevik.app.xuequ.module.lesson.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.CustomListView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.module.lesson.model.LessonList;
import com.elbevik.app.xuequ.module.lesson.presenter.RecommendContract;
import com.elbevik.app.xuequ.module.lesson.presenter.RecommendPresenterImpl;
import com.elbevik.app.xuequ.module.lesson.view.adapter.LessonNoticeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 类描述：课程详情
 *
 */
public class LessonRecommendAct extends BaseAppMVPActivity<RecommendPresenterImpl> implements RecommendContract.RecommendView, OnRefreshListener {

    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.lv_notice)
    CustomListView lvNotice;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created by the first refreshList call and reused after that; initEvent attaches the item
     * click listener to it.
     */
    private LessonNoticeAdapter adapter;
    private String lessonId;
    private String userId;
    /**
     * Id of the locked lesson last clicked, saved at click time so the confirm callback sends the
     * unlock request for that lesson.
     */
    private String unlockLessonId;
    /**
     * Score text of the locked lesson last clicked; it fills both dialog messages and is parsed
     * with a fallback of 0 for AppUtil.refreshUserScore, so "30" gives 30 and "abc" gives 0.
     */
    private String score;
    /**
     * Index of the last clicked item, updated on every click that passes the network and
     * double-click checks; the success dialog marks the lesson at this index.
     */
    private int clickedPosition = 1;

    @Override
    public RecommendPresenterImpl injectDependencies() {
        // createPresenter also fills lessonId and userId, so both fields are set as a side effect
        // of building the presenter.
        return createPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_lesson_recommend;
    }

    public RecommendPresenterImpl createPresenter() {
        // getStringExtra returns null when the extra is missing, and that null is passed on to the
        // presenter and later to fetchNoticeList.
        lessonId = getIntent().getStringExtra("lessonId");
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new RecommendPresenterImpl(this, mAppContext, userId, lessonId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        headTitle.setText(getString(R.string.lesson_parent_read));
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled, so the whole list is reloaded each time and never
        // paged.
        mRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void initEvent() {
        //返回
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter.setListener(new LessonNoticeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The network check runs before the double-click check, so a click while offline
                // always shows the toast.
                if (!hasNetwork()) {
                    showToast(getString(R.string.no_net), false);
                    return;
                }

                if (UIHelper.isFastDoubleClick()) return;

                LessonList lesson = getPresenter().getLessons().get(position);
                // Only the exact string "0" opens the unlock dialog; a null or any other value
                // goes to playLesson.
                boolean free = "0".equals(lesson.getIsfree());
                clickedPosition = position;

                if (free) {
                    unlockLessonId = lesson.getId();
                    score = lesson.getScore();
                    DialogUtil.doubleButtonDialog(LessonRecommendAct.this, "", getString(R.string.lesson_unlock_content, score), R.drawable.layer_img_ti_shi, new OnDialogListener() {
                        @Override
                        public void onSure() {
                            // Sends the id saved at click time, not a value read from the list
                            // when the user confirms.
                            getPresenter().unlockLesson(userId, XueQuModule.BBKC.getValue(), unlockLessonId);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    getPresenter().playLesson(position);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without network the refresh animation is still ended, so the layout does not stay in its
        // refreshing state.
        if (!hasNetwork()) {
            showToast(getString(R.string.no_net), false);
            AppUtil.onRefreshComplete(mRefreshLayout);
            return;
        }

        getPresenter().fetchNoticeList(lessonId);
    }

    @Override
    public void processLogic() {
        //申请存储权限
        requestStoragePermission();
    }

    @Override
    public void showUnlockResult(int result) {
        // A result of 1 is success; in the else branch, 0 shows the not-enough-stars text and any
        // other value shows the wait text.
        if (result == 1) {
            DialogUtil.singleButtonDialog(this, getString(R.string.lesson_unlock_success), getString(R.string.lesson_use_star, score), R.drawable.layer_img_cheng_gong, new OnDialogListener() {
                @Override
                public void onSure() {
                    // The lesson is set to "1" only when the user confirms the success dialog, so
                    // from then on a click on it goes to playLesson instead of the unlock dialog.
                    getPresenter().getLessons().get(clickedPosition).setIsfree("1");
                    adapter.notifyDataSetChanged();
                    AppUtil.refreshUserScore(mAppContext, StringUtil.toInt(score, 0));
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            DialogUtil.singleButtonDialog(this, getString(R.string.lesson_unlock_fail), result == 0 ? getString(R.string.lesson_unlock_no_star) : getString(R.string.lesson_unlock_wait), R.drawable.layer_img_shang_xin, new OnDialogListener() {
                @Override
                public void onSure() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void refreshList() {
        // The first call builds the adapter on the presenter's list; later calls only notify,
        // because the adapter already holds that same list.
        if (adapter == null) {
            adapter = new LessonNoticeAdapter(this, getPresenter().getLessons());
            lvNotice.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFinished() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void showRecommend() {
        tvTitle.setText(getPresenter().getRecommend().getTitle());
        tvIntro.setText(getPresenter().getRecommend().getContents());
    }

    //申请存储权限
    private void requestStoragePermission() {
        // Passes the rationale text, the storage request code and the storage permission array;
        // the grant and denial callbacks below match on the same request code.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);

        // The extra is loaded only when the grant carries the storage request code and lists at
        // least as many permissions as CommonConst.PERMISSION_STORAGE holds.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {

            // The extra is cast without a type check and is null when the intent has no "lessons"
            // entry.
            List recommends = (List) getIntent().getSerializableExtra("lessons");
            getPresenter().loadRecommendations(recommends);

            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);

        // A denial asks again at once, so the screen keeps prompting and never loads data without
        // storage access; a permanent denial is not asked again, as the system would refuse it at
        // once.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }
}
