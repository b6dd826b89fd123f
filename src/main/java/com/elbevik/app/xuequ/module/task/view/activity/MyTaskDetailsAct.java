/*
 * Shows one class task by its id: a header with promoter, type and level, an attachment pager, and
 * a paged, pull-to-refresh list of submitted homework. Likes, comments and deletes on list rows
 * are delegated to MyTaskDetailsPresenter. injectDependencies parses the target id and reads the
 * user id before building the presenter. processLogic asks for storage permission, and only a
 * grant starts loading through initData. The presenter reports back through the View methods
 * (initTaskDetail, refreshAdapter, initViewPagerIndicator, refreshComplete). The adapter wraps the
 * presenter's own homework list, so the row-delete action edits that shared list directly. The
 * join button opens SendTaskAct, and a successful return reloads the first page of the list.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.android.app.ui.common.activity.PhotoViewAct;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.ResourcesUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.android.common.widget.ExpandableTextView;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.IndicatorViewPager;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.ScrollIndicatorView;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.slidebar.LayoutBar;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.slidebar.ScrollBar;
import com.elbevik.app.xuequ.AppConfig;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.model.CommonComment;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;
import com.elbevik.app.xuequ.module.task.presenter.MyTaskDetailsContract;
import com.elbevik.app.xuequ.module.task.presenter.MyTaskDetailsPresenter;
import com.elbevik.app.xuequ.module.task.view.adapter.MyTaskDetailsAdapter;
import com.elbevik.app.xuequ.module.task.view.adapter.TaskIndicatorAdpter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @描述 任务详情界面
 */

public class MyTaskDetailsAct extends BaseAppMVPActivity<MyTaskDetailsPresenter>
        implements MyTaskDetailsContract.View, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.iv_usericon)
    CircleImageView ivHead;
    @BindView(R.id.tv_truename)
    TextView tvUserName;
    @BindView(R.id.tv_date)
    TextView tvPublishDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    ExpandableTextView tvContent;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.layout_operate)
    LinearLayout layoutOperate;
    @BindView(R.id.lv_mytask_details)
    CustomListView listview;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.tv_level)
    TextView userLevel;
    @BindView(R.id.tv_homework_hint)
    TextView homeworkHint;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    @BindView(R.id.scrollIndicatorView)
    ScrollIndicatorView mScrollIndicatorView;          // 顶部滚动栏
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private TaskIndicatorAdpter indicatorAdapter;

    /**
     * Null until the first refreshAdapter call creates it over the presenter's homework list.
     */
    private MyTaskDetailsAdapter myTaskDetailsAdapter;
    /**
     * These four fields hold the parameters of the most recent row action. comment keeps the
     * object being added so onAddCommentSuccess can give it the server id.
     */
    private String homeworkId;
    private String commentId;
    private String content;
    private CommonComment comment;
    /**
     * Built in initEvent and attached either there or when the adapter is later created, whichever
     * comes second.
     */
    private MyTaskDetailsAdapter.OnAdapterClickListener syncListener;
    private static final String EXTRA_TARGET_ID = "extra.targetId";
    private String userId;
    /**
     * Parsed in injectDependencies; the presenter gets it as an int, while the requests below pass
     * it as text through targetId + "".
     */
    private int targetId;

    /**
     * targetId must be decimal integer text, because injectDependencies parses it with
     * Integer.parseInt; anything else throws NumberFormatException.
     */
    public static void startIntent(Activity activity, String targetId) {
        Intent intent = new Intent(activity, MyTaskDetailsAct.class);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_student_task_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText(getString(R.string.task_class_activity));
        tvOperate.setText(getString(R.string.task_join));
        viewPager.requestFocus();
        viewPager.setFocusableInTouchMode(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    protected void initEvent() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that UIHelper reports as fast repeats are ignored, so the publish screen
                // is not opened twice.
                if (!UIHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(MyTaskDetailsAct.this, SendTaskAct.class);
                    // Sent as the int targetId, not the original string extra.
                    intent.putExtra("taskId", targetId);
                    startActivityForResult(intent, CommonConst.REQUEST_CODE_PUBLISH);
                }
            }
        });

        //点赞 评论 删除监听
        syncListener = new MyTaskDetailsAdapter.OnAdapterClickListener() {
            @Override
            public void onSyncOptions(int actionId, HashMap<String, String> params, Object obj) {

                // Action ids outside these four cases are ignored.
                switch (actionId) {
                    case CommonConst.REQUEST_CODE_ADD_ZAN:   //点赞
                        homeworkId = params.get("homeworkId");
                        getPresenter().getAddZan(homeworkId, userId, 1);
                        break;
                    case CommonConst.REQUEST_CODE_ADD_COMMENT:   //评论
                        commentId = params.get("commentId");
                        homeworkId = params.get("homeworkId");
                        content = params.get("content");
                        // The same object is given its server id in onAddCommentSuccess once the
                        // presenter reports success.
                        comment = (CommonComment) obj;
                        getPresenter().getAddComment(userId, homeworkId, commentId, 2, content);
                        break;
                    case CommonConst.REQUEST_CODE_LIST_COMMENT_DEL://删除评论
                        commentId = params.get("commentId");
                        getPresenter().getDelComment(commentId);
                        break;
                    case CommonConst.REQUEST_CODE_LIST_DEL: //删除任务
                        homeworkId = params.get("homeworkId");
                        // The position comes from the params as text. For example, "2" removes the
                        // third row from the presenter's list at once, while a negative value such
                        // as "-1" leaves the list alone. The server delete is sent in both cases,
                        // and non-numeric text throws from parseInt.
                        String position = params.get("position");
                        int n = Integer.parseInt(position);
                        if (n >= 0) {
                            getPresenter().getHomeworkItemList().remove(n);
                        }
                        getPresenter().getTaskDelete(homeworkId);
                        break;
                }
            }
        };
        // The adapter is normally still null here; in that case refreshAdapter attaches the
        // listener when it builds the adapter.
        if (myTaskDetailsAdapter != null) {
            myTaskDetailsAdapter.setSyncListener(syncListener);
        }
    }


    @Override
    protected void processLogic() {
        // No data is requested here; loading waits for the storage permission to be granted.
        requestPermission();
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Skips touching the refresh layout once the screen is finishing.
        if (!isFinishing()) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    private void initData() {
        //班级任务作业列表
        getPresenter().queryHomeworkList(userId, targetId);
        // Passes the refresh layout to AppUtil.autoRefreshUI, the same call the retry buttons in
        // onRefresh and onLoadmore make.
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    @Override
    public void initTaskDetail(TaskDetails taskDetails) {
        // Type 2 shows the task_ys label with level 1 and crown 1; every other type shows task_qz
        // with level 10 and crown 10.
        if (2 == taskDetails.getType()) {
            tvTaskType.setText(getString(R.string.task_ys));
            userLevel.setText(getString(R.string.task_leave, 1));
            userLevel.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesUtil.getDrawable(mAppContext, R.drawable.dot_crown_1),
                    null,
                    null,
                    null
            );
        } else {
            tvTaskType.setText(getString(R.string.task_qz));
            userLevel.setText(getString(R.string.task_leave, 10));
            userLevel.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesUtil.getDrawable(mAppContext, R.drawable.dot_crown_10),
                    null,
                    null,
                    null
            );
        }
        GlideImageUtils.with(mAppContext
                , taskDetails.getAvatar()
                , ivHead
                , ImageGlideOptionsUtil.optUserHead());
        tvUserName.setText(taskDetails.getPromoterName());
        tvPublishDate.setText(TimeUtil.friendlyTime(taskDetails.getCreateDate()));
        tvTitle.setText(taskDetails.getDescription());
        tvContent.setText(taskDetails.getContent());
        // Only a doStatus of 0 shows the join area; any other value hides it.
        if (taskDetails.getDoStatus() == 0) {
            layoutOperate.setVisibility(View.VISIBLE);
        } else {
            layoutOperate.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHomeworkHint(boolean isShow) {
        if (isShow) {
            homeworkHint.setVisibility(View.VISIBLE);
        } else {
            homeworkHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDelSuccess() {
        // After a successful delete the join area is shown again.
        layoutOperate.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddCommentSuccess(String response) {
        comment.setId(response);
    }

    @Override
    public void refreshAdapter() {
        // Lazy creation passes the comment field as it stands at this moment, which may still be
        // null; later calls only notify the adapter of changes.
        if (myTaskDetailsAdapter == null) {
            myTaskDetailsAdapter = new MyTaskDetailsAdapter(
                    this, getPresenter().getHomeworkItemList(), comment);
            myTaskDetailsAdapter.setSyncListener(syncListener);
            listview.setAdapter(myTaskDetailsAdapter);
        } else {
            myTaskDetailsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshComplete() {
        if (!isFinishing()) {
            if (mRefreshLayout != null) {
                AppUtil.onRefreshComplete(mRefreshLayout);
            }
        }
    }

    @Override
    public void initViewPagerIndicator() {
        // The pager and indicator show only when the attachment list text is non-empty; otherwise
        // both are hidden.
        if (!StringUtil.isEmpty(getPresenter().getTaskDetails().getAttachmentlist())) {
            mScrollIndicatorView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            try {
                mScrollIndicatorView.setScrollBar(new LayoutBar(this, R.layout.layout_rectangle_orange, ScrollBar.Gravity.CENTENT_BACKGROUND));
                IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mScrollIndicatorView, viewPager);
                indicatorAdapter = new TaskIndicatorAdpter(getSupportFragmentManager()
                        ,
                        this
                        , getPresenter().getAttachmentType()
                        , getPresenter().getTaskDetails().getAttachmentlist());
                indicatorAdapter.setOnPhotoListener(new TaskIndicatorAdpter.OnPhotoListener() {
                    @Override
                    public void onClick(int position) {
                        // Only a click reported with position 3 opens the full view.
                        if (position == 3) {
                            startAttachmentView();
                        }
                    }
                });
                indicatorViewPager.setAdapter(indicatorAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mScrollIndicatorView.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }


    /*查看大图*/
    private void startAttachmentView() {
        // The current pager page is used as the starting index in the viewer.
        int position = viewPager.getCurrentItem();
        // Attachment type 2 opens the photo viewer on the images, type 3 plays the videos, and any
        // other type does nothing.
        if (getPresenter().getAttachmentType() == 2) {
            PhotoViewAct.start(MyTaskDetailsAct.this, getPresenter().getImages()
                    , true
                    , position
                    , AppConfig.getStoragePath(MyTaskDetailsAct.this, "/tianyinXueQu/medias/image/"));

        } else if (getPresenter().getAttachmentType() == 3) {
            // Marks the video at the current page as the one to start, and clears the flag on
            // every other video.
            int i = 0;
            for (Video v : getPresenter().getVideos()) {
                v.setIsstart(i == position);
                i++;
            }
            // The whole video list is passed, carrying the start flags set by the loop above.
            AppUtil.startVideoPlayer(mAppContext, XueQuModule.QZRW, getPresenter().getVideos());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PUBLISH:  //提交作业
                // Only RESULT_OK is handled. A "result" extra of true also hides the join area,
                // and the list then reloads from its first page (true).
                if (resultCode == Activity.RESULT_OK) {
                    boolean isResult = data.getBooleanExtra("result", false);
                    if (isResult) {
                        layoutOperate.setVisibility(View.GONE);
                    }
                    //请求学生提交作业任务列表
                    getPresenter().getTaskDetailList(userId, targetId + "", true);
                }
                break;
        }
    }

    @Override
    public MyTaskDetailsPresenter injectDependencies() {
        // Both ids are read here because the presenter receives them at construction; a missing or
        // non-numeric extra makes parseInt throw.
        targetId = Integer.parseInt(getIntent().getStringExtra(EXTRA_TARGET_ID));
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new MyTaskDetailsPresenter(this
                , mAppContext
                , userId
                , targetId);
    }

    /*下拉刷新*/
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // When offline, the refresh spinner stops and an error view appears whose retry restarts
        // refresh on the same layout. When online, the content view returns and the task detail
        // and the first list page (true) are requested together.
        if (!isFinishing()) {
            if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {//没有网络
                AppUtil.onRefreshComplete(refreshLayout);
                mProgressLayout.showError(R.drawable.ic_no_network,
                        getString(R.string.network_not_connected),
                        null,
                        getString(R.string.empty_btn_click_retry),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtil.autoRefreshUI(refreshLayout);
                            }
                        });
            } else {
                mProgressLayout.showContent();
                //获取作业详情
                getPresenter().getTaskDetail(targetId + "", userId);
                //请求学生提交作业任务列表
                getPresenter().getTaskDetailList(userId, targetId + "", true);
            }
        }
    }

    /*上拉加载*/
    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        // Offline handling matches onRefresh; when online, the next list page is requested (false)
        // instead of the first.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {//没有网络
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network,
                    getString(R.string.network_not_connected),
                    null,
                    getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            getPresenter().getTaskDetailList(userId, targetId + "", false);
        }
    }


    /***********************************请求权限-start**********************************************/
    private void requestPermission() {
        // Grants and denials come back through onPermissionsGranted and onPermissionsDenied under
        // REQUEST_CODE_PERMISSION_STORAGE.
        performCodeWithPermission(getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE,
                CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial asks again at once, so nothing loads until the storage permission is granted; a
        // permanent denial is not asked again, as the system would refuse it at once.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestPermission();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Loading starts only if the grant covers at least as many permissions as
        // PERMISSION_STORAGE lists. For example, with two listed and one granted, 1 < 2 and
        // nothing loads.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE
                && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            initData();
        }
    }
    /***********************************请求权限-end**********************************************/

}
