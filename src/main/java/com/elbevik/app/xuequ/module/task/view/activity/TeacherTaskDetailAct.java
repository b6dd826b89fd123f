/*
 * Shows one class task to a teacher: a header with the task's author and text, a pager of
 * attachments, and a paged list of submitted homework with comments and likes. The presenter is
 * built in injectDependencies from the intent extras and the logged-in account, and it owns all
 * the data. This screen draws that data when the presenter calls back through the View methods,
 * such as initTaskDetail, initViewPagerIndicator, refreshAdapter, onDataEmpty and onDataNoMore.
 * Loading begins only once storage permission is granted. Comment and like actions change the
 * presenter's submitted-task list in place and then redraw, so commentPosition must be set before
 * each change.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.android.app.ui.common.activity.PhotoViewAct;
import com.elbevik.android.common.util.EnvironmentUtil;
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
import com.elbevik.android.app.config.StoragePaths;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.popmenu.OnPopupItemClickListenter;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.model.CommonComment;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.module.task.model.Homework;
import com.elbevik.app.xuequ.module.task.model.TaskAttachmentInfo;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;
import com.elbevik.app.xuequ.module.task.presenter.TeacherTaskDetailsContract;
import com.elbevik.app.xuequ.module.task.presenter.TeacherTaskDetailsPresenter;
import com.elbevik.app.xuequ.module.task.view.adapter.TaskIndicatorAdpter;
import com.elbevik.app.xuequ.module.task.view.adapter.TeacherTaskDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class TeacherTaskDetailAct extends BaseAppMVPActivity<TeacherTaskDetailsPresenter>
        implements TeacherTaskDetailsContract.View, OnLoadmoreListener, OnRefreshListener {

    /**
     * Intent extra keys that startIntent writes and injectDependencies reads; both must use the
     * same key for each value.
     */
    private static final String EXTRA_DATA = "extra.data";
    private static final String EXTRA_TARGET_ID = "extra.targetId";
    private static final String EXTRA_CLASS_ID = "extra.classId";
    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.ib_head_right)
    ImageButton ibHeadRight;
    @BindView(R.id.ib_head_right2)
    ImageButton ibHeadRigh2;
    @BindView(R.id.swipe_target)
    ScrollView mScrollView;
    @BindView(R.id.scrollIndicatorView)
    ScrollIndicatorView mScrollIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.lv_mytask_details)
    CustomListView lvTasks;
    @BindView(R.id.tv_content)
    ExpandableTextView tvContent;
    @BindView(R.id.iv_usericon)
    CircleImageView ivHead;
    @BindView(R.id.tv_truename)
    TextView tvUserName;
    @BindView(R.id.expandable_text)
    TextView tvExpandableText;
    @BindView(R.id.tv_date)
    TextView tvPublishDate;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    /**
     * targetId and classId come from the intent in injectDependencies; every request and the share
     * link use them.
     */
    private String targetId;
    private String classId;
    private TeacherTaskDetailAdapter mAdapter;
    private TaskIndicatorAdpter indicatorAdapter;
    /**
     * Avatar of the logged-in account, added to a homework row's like avatars each time
     * setPraiseInfo runs.
     */
    private String userAvatar;
    /**
     * Working state copied from the most recent adapter comment callback; setCommentId reads it
     * right after the callback fills it in.
     */
    private String commentId, commentContent, parentCommentId, userId;
    private String replyName, submittedTaskId;
    /**
     * Row index into the presenter's submitted-task list that the next comment or like change
     * applies to.
     */
    private int commentPosition;

    /**
     * Entry point for this screen; the task is read back with getSerializableExtra, so it travels
     * as a Serializable extra under EXTRA_DATA.
     */
    public static void startIntent(Activity activity, TaskDetails task, String targetId, String classId) {
        Intent intent = new Intent(activity, TeacherTaskDetailAct.class);
        intent.putExtra(EXTRA_DATA, task);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_mytask_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText(getString(R.string.task_class_activity));
        ibHeadRight.setVisibility(View.VISIBLE);
        ibHeadRight.setImageResource(R.drawable.dot_statistics);
        ibHeadRigh2.setVisibility(View.VISIBLE);
        ibHeadRigh2.setImageResource(R.drawable.dot_share);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mScrollView.smoothScrollTo(0, 0);
        // Nothing is fetched here; the first load waits for onPermissionsGranted, which triggers
        // the refresh.
        requestPermission();
    }

    @Override
    protected void initEvent() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ibHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a quick second tap from opening the statistics screen twice.
                if (!UIHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(TeacherTaskDetailAct.this, ClassTaskStatisticsAct.class);
                    // The statistics screen gets the presenter's current task detail and this
                    // screen's classId under the string keys it reads.
                    intent.putExtra("currentTaskDetail", getPresenter().getCurrentTaskDetail());
                    intent.putExtra("classId", classId);
                    startActivity(intent);
                }
            }
        });
        ibHeadRigh2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link is built from targetId, so the shared page points at the same
                // task this screen shows.
                AppUtil.showShareDialog(TeacherTaskDetailAct.this, getSupportFragmentManager(), true,
                        getString(R.string.share_task_title),
                        "http://www.share-host.example/Show/ShowActivityD?os=1&id=" + targetId,
                        getString(R.string.share_task_content), new OnPopupItemClickListenter() {
                            @Override
                            public void onItemClicked(int position, View view) {
                                // When a share target is chosen, the presenter is asked to award
                                // share score to the logged-in user.
                                getPresenter().addShareScore(userId);
                            }
                        });
            }
        });
        tvExpandableText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The copy popup is anchored to tvContent and offers its full text, not just the
                // collapsed part; returning false leaves the long click unconsumed.
                ShowPopWinUtil.showCopyPop(TeacherTaskDetailAct.this, tvContent, tvContent.getText().toString());
                return false;
            }
        });
        // The adapter is created here from the presenter's list so the comment listener can be
        // attached before any data arrives; refreshAdapter reuses this instance.
        if (mAdapter == null) {
            mAdapter = new TeacherTaskDetailAdapter(this, getPresenter().getSubmittedTasks());
            lvTasks.setAdapter(mAdapter);
        }
        mAdapter.setOnCommentListener(new OnCommentListener() {
            @Override
            public void commentAdd(HashMap<String, String> params) {
                // A new comment has no receiver, so replyName is cleared before setCommentId
                // copies it into the comment.
                replyName = "";
                commentContent = params.get("content");
                // The row index is parsed from the "position" string with 0 as the fallback passed
                // to StringUtil.toInt; it must be set before setCommentId indexes the list.
                commentPosition = StringUtil.toInt(params.get("position"), 0);
                parentCommentId = params.get("pid");
                String id = params.get("id");
                setCommentId(id);
            }

            @Override
            public void commentReply(HashMap<String, String> params) {
                // A reply keeps the receiver's name, so the local comment shows whom it answers.
                replyName = params.get("receiveName");
                commentContent = params.get("content");
                parentCommentId = params.get("pid");
                commentPosition = StringUtil.toInt(params.get("position"), 0);
                String id = params.get("id");
                setCommentId(id);
            }

            @Override
            public void commenDel(int position, int cposition) {
                commentPosition = position;
                delComment(cposition);
            }

            @Override
            public void praise(int position) {
                commentPosition = position;
                setPraiseInfo();
            }
        });
    }

    @Override
    public void refreshComplete() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void refreshAdapter() {
        // The adapter is created from the presenter's list if it does not exist yet. Later calls only
        // notify, so they depend on changes landing in that same list.
        if (mAdapter == null) {
            mAdapter = new TeacherTaskDetailAdapter(this, getPresenter().getSubmittedTasks());
            lvTasks.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // An empty list, with a count of 0 or less, shows the no-content text; any row hides it.
        showTvNoContent(mAdapter.getCount() <= 0);
    }

    @Override
    public void showTvNoContent(boolean toShow) {
        if (toShow) {
            tvNoContent.setVisibility(View.VISIBLE);
        } else {
            tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewPagerIndicator(TaskDetails bean) {
        List<TaskAttachmentInfo> attachmentlist = bean.getAttachmentlist();
        if (!StringUtil.isEmpty(attachmentlist)) {
            mScrollIndicatorView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            if (indicatorAdapter == null) {
                mScrollIndicatorView.setScrollBar(new LayoutBar(this, R.layout.layout_rectangle_orange,
                        ScrollBar.Gravity.CENTENT_BACKGROUND));
                IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mScrollIndicatorView, viewPager);
                indicatorAdapter = new TaskIndicatorAdpter(getSupportFragmentManager(), this, getPresenter()
                        .getAttachmentType(), attachmentlist);
                indicatorAdapter.setOnPhotoListener(new TaskIndicatorAdpter.OnPhotoListener() {
                    @Override
                    public void onClick(int position) {
                        // Only the callback value 3 opens the full attachment viewer; other values
                        // do nothing here.
                        if (position == 3) {
                            startAttachmentView();
                        }
                    }
                });
                indicatorViewPager.setAdapter(indicatorAdapter);
            } else {
                indicatorAdapter.notifyDataSetChanged();
            }
        } else {
            mScrollIndicatorView.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the attachment at the pager's current page. For attachment type 2 the presenter's
     * images open in the photo viewer with a save folder under the app directory. For type 3 the
     * videos play, but only with a network connection, otherwise a toast is shown. Any other type
     * does nothing. For example, with videos [a, b, c] and page 1, only b is marked to start.
     */
    private void startAttachmentView() {
        int currentItem = viewPager.getCurrentItem();
        if (getPresenter().getAttachmentType() == 2) {
            String dirPath = StoragePaths.getAppDirectory(this, "/tianyinXueQu/medias/image/");
            PhotoViewAct.start(this, getPresenter().getImages(), true, currentItem, dirPath);
        } else if (getPresenter().getAttachmentType() == 3) {
            if (hasNetwork()) {
                for (Video video : getPresenter().getVideos()) {
                    // indexOf finds an element by equality, so each video is marked to start only
                    // when its first matching index equals the current page.
                    video.setIsstart(getPresenter().getVideos().indexOf(video) == currentItem);
                }
                AppUtil.startVideoPlayer(mAppContext, XueQuModule.QZRW, getPresenter().getVideos());
            } else {
                showToast(getString(R.string.no_net));
            }
        }
    }

    /**
     * Adds a comment to the homework row at commentPosition without reloading. A null comment list
     * is replaced by a new one. The sender is the account's baby name, and the receiver is
     * replyName, which is empty for a new comment. The list is written back with setCommentlist
     * because it may be the new one.
     */
    private void setCommentId(String id) {
        List<CommonComment> comments = getPresenter().getSubmittedTasks().get(commentPosition)
                .getCommentlist();
        if (comments == null) {
            comments = new ArrayList<>();
        }
        CommonComment comment = new CommonComment();
        comment.setId(id);
        comment.setSendusername(AccountLogic.getBabyName(mAppContext));
        comment.setReciveusername(replyName);
        comment.setContent(commentContent);
        comment.setParentCommentId(parentCommentId);
        comment.setDel("1");
        comments.add(comment);
        getPresenter().getSubmittedTasks().get(commentPosition).setCommentlist(comments);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the comment at cposition from the row at commentPosition. A negative cposition
     * leaves the list unchanged, but the row is still written back and redrawn.
     */
    private void delComment(int cposition) {
        List<CommonComment> comments = getPresenter().getSubmittedTasks().get(commentPosition)
                .getCommentlist();
        if (cposition >= 0) {
            comments.remove(cposition);
        }
        getPresenter().getSubmittedTasks().get(commentPosition).setCommentlist(comments);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 点赞
     */
    private void setPraiseInfo() {
        // Marks the row at commentPosition as liked by this account. Its avatar is appended to the
        // like avatars, with a list created when there is none, and the count rises by one, for
        // example from 4 to 5.
        Homework taskDetail = getPresenter().getSubmittedTasks().get(commentPosition);
        List<String> zanAvater = taskDetail.getZanUserAvatar();
        if (zanAvater == null) {
            zanAvater = new ArrayList<>();
        }
        zanAvater.add(userAvatar);
        taskDetail.setZanNumber(taskDetail.getZanNumber() + 1);
        taskDetail.setZanUserAvatar(zanAvater);
        taskDetail.setHasZan(1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initTaskDetail(TaskDetails bean) {
        GlideImageUtils.with(mAppContext, bean.getAvatar(), ivHead, ImageGlideOptionsUtil.optUserHead());
        tvUserName.setText(!StringUtil.isEmpty(bean.getPromoterName()) ? bean.getPromoterName() : getString(R.string
                .unknown_text));
        tvPublishDate.setText(getString(R.string.task_publish_date, TimeUtil.toDate4(bean.getCreateDate())));
        tvTaskType.setText(2 == bean.getType() ? getString(R.string.task_ys) : getString(R.string.task_qz));
        tvTitle.setText(bean.getDescription());
        tvContent.setText(bean.getContent());
        ivLevel.setImageResource(R.drawable.dot_crown_1);
    }

    @Override
    public TeacherTaskDetailsPresenter injectDependencies() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        userAvatar = AccountLogic.getLoginBabyPic(mAppContext);
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        classId = getIntent().getStringExtra(EXTRA_CLASS_ID);
        TaskDetails taskDetails = (TaskDetails) getIntent().getSerializableExtra(EXTRA_DATA);
        return new TeacherTaskDetailsPresenter(this, mAppContext, userId, classId, targetId, taskDetails);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            mProgressLayout.showContent();
            // isFirstTime is the presenter's flag, so which requests go out depends on how the
            // presenter updates it after a load.
            if (getPresenter().isFirstTime()) {
                getPresenter().getTaskDetail(targetId, userId);
                getPresenter().getTaskDetailList(userId, targetId, 1);
            } else {
                getPresenter().getTaskDetailList(userId, targetId, 1);
            }
        }
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            if (!getPresenter().isFirstTime()) {
                getPresenter().getTaskDetailList(userId, targetId, 2);
            } else {
                AppUtil.onRefreshComplete(refreshLayout);
            }
        }
    }

    @Override
    public void onDataEmpty() {
        showTvNoContent(true);
    }

    @Override
    public void onDataNoMore() {
        // Tells the refresh layout there are no more pages, which turns off further load-more for
        // this list.
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to the share API, which uses it to report share
        // outcomes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API's hold on this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }

    /**
     * Asks for the storage permissions in CommonConst under the storage request code; the grant
     * and deny callbacks below match on that code.
     */
    private void requestPermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // A denial asks again right away, so the screen keeps requesting until storage is
            // granted; a permanent denial is not asked again, as the system would refuse it at
            // once.
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestPermission();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Loading starts only when at least as many permissions are granted as storage asks for
        // and classId is non-empty. Cached data is loaded first, then an automatic refresh runs,
        // which reaches onRefresh.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length
                && !StringUtil.isEmpty(classId)) {
            getPresenter().loadDbData();
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }
}
