/*
 * Drives the student's view of one task. The task id arrives as a string extra and is parsed in
 * injectDependencies, which builds the presenter with that id and the logged-in user id.
 * processLogic asks for storage permission, and once it is granted it loads the cached homework
 * and starts a refresh. Refresh and load-more call into the presenter, which calls back
 * showTaskDetails, showAttachments, refreshAdapter, showHomeworkHint, showOperateBar and
 * setCommentId to fill the header, the attachment pager and the homework list. List actions come from the adapter as
 * request codes, and the ids and comment they carry are kept in fields so that later presenter
 * callbacks can act on the same item.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.library.support.widget.CustomListView;
import com.elbevik.app.library.support.widget.ExpandableTextView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.CommonComment;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.view.activity.XueQuPhotoViewAct;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.IndicatorViewPager;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.ScrollIndicatorView;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.slidebar.LayoutBar;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.slidebar.ScrollBar;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.TaskDetails;
import com.elbevik.app.xuequ.task.presenter.MyTaskDetailsContract;
import com.elbevik.app.xuequ.task.presenter.MyTaskDetailsPresenter;
import com.elbevik.app.xuequ.task.view.adapter.MyTaskDetailsAdapter;
import com.elbevik.app.xuequ.task.view.adapter.TaskIndicatorAdpter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 我的作业详情
 *
 */

public class StudentTaskDetailsAct extends BaseAppMVPActivity<MyTaskDetailsPresenter> implements MyTaskDetailsContract.View,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * Key for the task id. launch stores it as a String, and injectDependencies parses it with
     * Integer.parseInt, so the extra must be present and numeric or creating the activity throws
     * NumberFormatException.
     */
    public static final String EXTRA_TARGET_ID = "extra.targetId";

    @BindView(R.id.ib_head_back)
    ImageButton headBack;

    @BindView(R.id.tv_head_center_title)
    TextView headTitle;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.scrollIndicatorView)
    ScrollIndicatorView mScrollIndicatorView;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_task_type)
    TextView tvTaskType;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    ExpandableTextView tvContent;

    @BindView(R.id.iv_usericon)
    CircleImageView ivHead;

    @BindView(R.id.tv_truename)
    TextView tvUserName;

    @BindView(R.id.tv_date)
    TextView tvPublishDate;

    @BindView(R.id.tv_level)
    TextView userLevel;

    @BindView(R.id.layout_operate)
    LinearLayout layoutOperate;

    @BindView(R.id.tv_operate)
    TextView tvOperate;

    @BindView(R.id.lv_mytask_details)
    CustomListView listview;

    @BindView(R.id.tv_homework_hint)
    TextView homeworkHint;

    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;


    /**
     * Parsed once from the intent. It is sent to the presenter as a string through targetId + "",
     * for example 42 becomes "42".
     */
    private int targetId;
    private String loginUserId;
    /**
     * The next four fields record the item of the latest adapter request. Each new request
     * overwrites them, so they always refer to the most recent action only.
     */
    private String commentId;
    private String homeworkId;
    private String content;
    /**
     * Set by the submit and delete comment requests. setCommentId later writes the returned id
     * into this same object.
     */
    private CommonComment comment;

    /**
     * Built on the first refreshAdapter call and reused after that, so later data changes only
     * call notifyDataSetChanged.
     */
    private MyTaskDetailsAdapter adapter;
    private TaskIndicatorAdpter indicatorAdapter;


    /**
     * targetId must be a numeric string, because the receiving activity parses it to an int.
     */
    public static void launch(Activity activity, String targetId) {
        Intent it = new Intent(activity, StudentTaskDetailsAct.class);
        it.putExtra(EXTRA_TARGET_ID, targetId);
        activity.startActivity(it);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.task_act_student_task_details;
    }

    @Override
    public void initEvent() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentTaskDetailsAct.this.finish();
            }
        });
        tvOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A second tap within the fast-click window is dropped, so only one SendTaskAct is
                // opened.
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // The final 4 is the same value that onActivityResult tests as its request code to
                // handle the result of this screen.
                SendTaskAct.launch(StudentTaskDetailsAct.this, targetId, null, false, false, CommonConst.REQUEST_CODE_PUBLISH);
            }
        });
        adapter.setAdapterClickListener(new MyTaskDetailsAdapter.OnAdapterClickListener() {
            @Override
            public void onRequest(int requestCode, HashMap<String, String> paramMap, Object object) {
                // Codes not listed here fall through the switch and are ignored.
                switch (requestCode) {
                    // delete own homework
                    case CommonConst.REQUEST_CODE_LIST_DEL: {
                        homeworkId = paramMap.get("homeworkId");
                        // paramMap must hold a numeric "position". A negative value skips removing
                        // the row locally, but the delete request is still sent.
                        int position = Integer.parseInt(paramMap.get("position"));
                        if (position >= 0) {
                            // The row is removed from the presenter's homework list before the
                            // delete call, so the list no longer shows it even while the request
                            // is in flight.
                            getPresenter().getHomeworkItems().remove(position);
                        }
                        getPresenter().deleteCompletion(homeworkId);
                    }
                    break;

                    // praise homework
                    case CommonConst.REQUEST_CODE_ADD_ZAN: {
                        homeworkId = paramMap.get("homeworkId");
                        getPresenter().addPraise(homeworkId, loginUserId, 1);
                    }
                    break;

                    // submit comment
                    case CommonConst.REQUEST_CODE_ADD_COMMENT: {
                        commentId = paramMap.get("commentId");
                        homeworkId = paramMap.get("homeworkId");
                        content = paramMap.get("content");
                        // The comment object is kept so that setCommentId can assign the id
                        // reported after the submit.
                        comment = (CommonComment) object;
                        getPresenter().addComment(loginUserId, homeworkId, commentId, 2, content);
                    }
                    break;

                    // delete comment
                    case CommonConst.REQUEST_CODE_LIST_COMMENT_DEL: {
                        // The comment is stored before the delete call, so setCommentId still has
                        // a target afterwards.
                        comment = (CommonComment) object;
                        commentId = paramMap.get("commentId");
                        getPresenter().deleteComment(commentId);
                    }
                    break;
                }
            }
        });

    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);

        headTitle.setText(getString(R.string.common_class_activity));
        tvOperate.setText(getString(R.string.task_join));

        viewPager.requestFocus();
        viewPager.setFocusableInTouchMode(true);


        // This activity is registered as both listeners, so a pull-down goes to onRefresh and a
        // scroll to the end goes to onLoadMore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void processLogic() {
        // Nothing loads here. Loading starts only from onPermissionsGranted with request code 9.
        checkStoragePermission();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Stops the work when the activity is already closing, so no views or presenter calls are
        // touched during teardown.
        if (isFinishing()) {
            return;
        }
        // With no network the spinner is stopped and an error page is shown. Its retry button
        // starts the refresh layout again, which runs this same check once more.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }

        mProgressLayout.showContent();
        // A refresh loads the task info and then the completions with true. onLoadMore passes false
        // instead, so the presenter can tell a first page from the next one.
        getPresenter().loadTaskInfo(targetId + "", loginUserId);
        getPresenter().loadCompletions(loginUserId, targetId + "", true);
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Same offline handling as onRefresh, but without the isFinishing guard.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }

        getPresenter().loadCompletions(loginUserId, targetId + "", false);
    }


    @Override
    public void onDataNoMore() {
        // Marks the layout as having no more data, so further load-more gestures stop asking the
        // presenter.
        super.onDataNoMore();
        if (isFinishing()) {
            return;
        }
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void stopRefreshing() {
        // Ends any running refresh or load animation, but only while the activity is alive and its
        // views are still bound.
        if (!isFinishing()) {
            if (mRefreshLayout != null) {
                AppUtil.onRefreshComplete(mRefreshLayout);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the result from SendTaskAct, which was opened with 4. A true "result" extra
        // hides the operate bar. Any RESULT_OK with data then reloads the completions as a full
        // refresh, and a cancel or null data changes nothing.
        if (requestCode == CommonConst.REQUEST_CODE_PUBLISH) {
            if (resultCode == RESULT_OK && data != null) {
                boolean checked = data.getBooleanExtra("result", false);
                if (checked) {
                    layoutOperate.setVisibility(View.GONE);
                }
                getPresenter().loadCompletions(loginUserId, targetId + "", true);
            }
        } else if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // This result code only restarts the refresh.
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // Loads only when at least as many permissions were granted as PERMISSION_STORAGE
            // lists. For example, if it lists 2 and only 1 was granted, nothing loads.
            if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                loadTaskDetails();
            }
        }
    }

    @Override
    public void showAttachments() {
        // With a non-empty attachment list the indicator and pager are shown and wired up.
        // Otherwise both are hidden.
        if (!StringUtil.isEmpty(getPresenter().getTaskDetails().getAttachmentlist())) {
            mScrollIndicatorView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);

            // Any exception while building the pager is printed and swallowed. The views are then
            // hidden.
            try {
                mScrollIndicatorView.setScrollBar(new LayoutBar(this, R.layout.task_layout_rectangle_orange, ScrollBar.Gravity.CENTENT_BACKGROUND));
                IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mScrollIndicatorView, viewPager);
                // The presenter's view type and attachment list decide how the adapter shows its
                // pages.
                indicatorAdapter = new TaskIndicatorAdpter(getSupportFragmentManager(), this, getPresenter().getViewType(), getPresenter().getTaskDetails().getAttachmentlist());
                indicatorAdapter.setPhotoListener(new TaskIndicatorAdpter.OnPhotoListener() {
                    @Override
                    public void onClick(int clickType) {
                        // Only click type 3 opens the attachment. Any other type does nothing.
                        if (clickType == 3) {
                            openAttachment();
                        }
                    }
                });


                indicatorViewPager.setAdapter(indicatorAdapter);
            } catch (Exception e) {
                e.printStackTrace();
                mScrollIndicatorView.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
            }
        } else {
            mScrollIndicatorView.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCommentId(String id) {
        // Gives the id reported by the presenter to the comment stored by the latest submit or
        // delete request.
        comment.setId(id);
    }

    @Override
    public void showTaskDetails(TaskDetails taskDetails) {
        // Type 2 shows the first label with level 1 and the crown_1 icon. Every other type shows
        // the second label with level 10 and crown_10.
        if (2 == taskDetails.getType()) {
            tvTaskType.setText(getString(R.string.task_ys));
            userLevel.setText(getString(R.string.task_leave, 1));
            userLevel.setCompoundDrawablesWithIntrinsicBounds(ResourcesUtil.getDrawable(mAppContext,
                    R.drawable.common_dot_crown_1), null, null, null);
        } else {
            tvTaskType.setText(getString(R.string.task_qz));
            userLevel.setText(getString(R.string.task_leave, 10));
            userLevel.setCompoundDrawablesWithIntrinsicBounds(ResourcesUtil.getDrawable(mAppContext,
                    R.drawable.common_dot_crown_10), null, null, null);
        }

        GlideImageUtils.loadImage(mAppContext, taskDetails.getAvatar(),
                ivHead, ImageGlideOptionsUtil.optUserHead());
        tvUserName.setText(taskDetails.getPromoterName());
        tvPublishDate.setText(TimeUtil.formatDate(taskDetails.getCreateDate()));

        tvTitle.setText(taskDetails.getDescription());
        tvContent.setText(taskDetails.getContent());

        // A doStatus of 0 shows the operate bar with the join button. Any other value hides it.
        if (taskDetails.getDoStatus() == 0) {
            layoutOperate.setVisibility(View.VISIBLE);
        } else {
            layoutOperate.setVisibility(View.GONE);
        }

    }

    @Override
    public void refreshAdapter() {
        if (adapter == null) {

            // The adapter receives the presenter's homework list and the comment field as it
            // stands at this first call.
            adapter = new MyTaskDetailsAdapter(StudentTaskDetailsAct.this, getPresenter().getHomeworkItems(), comment);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showHomeworkHint(boolean show) {
        // Showing the hint is driven entirely by show coming from the presenter.
        if (show) {
            homeworkHint.setVisibility(View.VISIBLE);
        } else {
            homeworkHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOperateBar() {
        layoutOperate.setVisibility(View.VISIBLE);
    }


    @Override
    public MyTaskDetailsPresenter injectDependencies() {
        // Runs before the presenter exists, because the presenter is created from targetId and
        // loginUserId.
        targetId = Integer.parseInt(getIntent().getStringExtra(EXTRA_TARGET_ID));
        loginUserId = AccountLogic.getLoginUserId(this.mAppContext);

        return new MyTaskDetailsPresenter(this, this.mAppContext, loginUserId, targetId);
    }

    private void checkStoragePermission() {
        // Request code 9 must match the check in onPermissionsGranted, or loading never starts.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE,
                CommonConst.PERMISSION_STORAGE);
    }

    private void loadTaskDetails() {
        // Loads the cached homework first and then starts the refresh layout.
        getPresenter().loadCachedHomework(loginUserId, targetId);
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    private void openAttachment() {
        // Uses the pager's current page as the index. View type 2 opens the photo viewer at that
        // index with all picture URLs. View type 3 flags the video at that index to start and
        // opens the player with the whole list. Other view types do nothing.
        int position = viewPager.getCurrentItem();
        if (getPresenter().getViewType() == 2) {
            XueQuPhotoViewAct.startIntent(this, false, position, getPresenter().getPictureUrls());
        } else if (getPresenter().getViewType() == 3) {
            // Flags at most one video. When position is beyond the list, no video is flagged, but
            // the player still opens.
            for (Video video : getPresenter().getVideos()) {
                video.setIsstart(getPresenter().getVideos().indexOf(video) == position);
            }
            AppUtil.startVideoPlayer(this, XueQuModule.QZRW, getPresenter().getVideos());
        }
    }
}
