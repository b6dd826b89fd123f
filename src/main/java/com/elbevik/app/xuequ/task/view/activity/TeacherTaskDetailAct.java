/*
 * Shows a teacher's view of one task: the publisher header, an attachment pager, and a paged list
 * of homework submissions with comments and praise. The presenter owns the task details, the
 * homework list, the attachment mode, picture URLs and videos. The activity reads that data
 * through getPresenter(), and the presenter calls back through the view methods showTaskDetails,
 * updateTaskDetails, refreshAdapter, onDataEmpty, onDataNoMore and stopRefresh. launch packs the
 * Intent extras, and injectDependencies reads them before the presenter exists. Adapter callbacks
 * for comment, reply, delete and praise first store the row index and comment fields in activity
 * fields, then edit the presenter's homework list in place.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.component.share.ShareModule;
import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.component.share.listener.OnShareListenter;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.library.support.widget.CustomListView;
import com.elbevik.app.library.support.widget.ExpandableTextView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.model.CommonComment;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppDialogUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.util.expression.RichTextUtil;
import com.elbevik.app.xuequ.common.view.activity.XueQuPhotoViewAct;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.IndicatorViewPager;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.ScrollIndicatorView;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.slidebar.LayoutBar;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.slidebar.ScrollBar;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.Homework;
import com.elbevik.app.xuequ.task.model.TaskAttachmentInfo;
import com.elbevik.app.xuequ.task.model.TaskDetails;
import com.elbevik.app.xuequ.task.presenter.TeacherTaskDetailsContract;
import com.elbevik.app.xuequ.task.presenter.TeacherTaskDetailsPresenter;
import com.elbevik.app.xuequ.task.view.adapter.TaskIndicatorAdpter;
import com.elbevik.app.xuequ.task.view.adapter.TeacherTaskDetailAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherTaskDetailAct extends BaseAppMVPActivity<TeacherTaskDetailsPresenter> implements TeacherTaskDetailsContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Intent extra keys written by launch and read back in injectDependencies; both sides must use
     * these same constants.
     */
    public static final String DATA_KEY = "extra.data";
    public static final String TARGET_ID_KEY = "extra.targetId";
    public static final String CLASS_ID_KEY = "extra.classId";
    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.ib_head_right)
    ImageButton ibHeadRight;
    @BindView(R.id.ib_head_right2)
    ImageButton ibHeadRigh2;

    @BindView(R.id.swipe_target)
    NestedScrollView mScrollView;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.iv_usericon)
    CircleImageView ivHead;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_truename)
    TextView tvUserName;
    @BindView(R.id.tv_date)
    TextView tvPublishDate;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    ExpandableTextView tvContent;
    @BindView(R.id.expandable_text)
    TextView tvExpandableText;

    @BindView(R.id.scrollIndicatorView)
    ScrollIndicatorView mScrollIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.lv_mytask_details)
    CustomListView lvTasks;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;

    /**
     * Set by the generated injector through a service lookup; it can stay null, so requireLogin
     * checks it before use.
     */
    @Autowired
    AccountService accountService;
    /**
     * loginUserId and loginBabyPic come from the stored account, and targetId and classId come
     * from the launching Intent; all four are set once in injectDependencies.
     */
    String loginUserId, targetId, classId, loginBabyPic;
    TaskIndicatorAdpter indicatorAdapter;
    TeacherTaskDetailAdapter taskAdapter;
    private String receiveName; // 回复人姓名
    private String commentContent; // 评论内容
    /**
     * Row index into the presenter's homework list. Each adapter callback sets it before calling
     * removeComment, addComment or addPraise, because those methods read this field instead of
     * taking the index as an argument.
     */
    private int position; // 当前评论位置
    private String parentCommentId; // 父评论id


    /**
     * The TaskDetails is read back with getParcelableExtra, so it must travel as a Parcelable.
     */
    public static void launch(Activity act, TaskDetails detail, String targetId, String classId) {
        Intent it = new Intent(act, TeacherTaskDetailAct.class);
        it.putExtra(DATA_KEY, detail);
        it.putExtra(TARGET_ID_KEY, targetId);
        it.putExtra(CLASS_ID_KEY, classId);
        act.startActivity(it);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_act_mytask_details;
    }

    @Override
    public void showNoContent(boolean show) {
        if (show) {
            tvNoContent.setVisibility(View.VISIBLE);
        } else {
            tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public TeacherTaskDetailsPresenter injectDependencies() {
        loginUserId = AccountLogic.getLoginUserId(mAppContext);
        loginBabyPic = AccountLogic.getLoginBabyPic(mAppContext);
        targetId = getIntent().getStringExtra(TARGET_ID_KEY);
        classId = getIntent().getStringExtra(CLASS_ID_KEY);
        TaskDetails data = getIntent().getParcelableExtra(DATA_KEY);
        return new TeacherTaskDetailsPresenter(this, mAppContext, loginUserId, classId, targetId, data);
    }

    @Override
    public void initEvent() {
        headBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        ibHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap in quick succession, so the statistics screen does not open
                // twice.
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // Passes the task details the presenter holds at the time of the tap.
                ClassTaskStatisticsAct.launch(TeacherTaskDetailAct.this, classId, getPresenter().getTaskDetails());
            }
        });

        ibHeadRigh2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new share module is built on every tap; the share page address is formed by
                // appending targetId, with two empty strings and 0 for the remaining bean
                // arguments.
                final ShareModule share = new ShareModule();
                share.withActivity(TeacherTaskDetailAct.this)
                        .withShareBean(AppDialogUtil.getUmShareBean(
                                TeacherTaskDetailAct.this,
                                getString(R.string.task_share_task_title),
                                getString(R.string.task_share_task_content),
                                "http://www.activity-share.example/Show/ShowActivityD?os=1&id=" + targetId,
                                "",
                                "",
                                0
                        ))
                        .withListener(new OnShareListenter() {
                            @Override
                            public void onShareChannel(int sharePlatform) {
                                // The share score request is sent as soon as a channel is picked,
                                // before the platform reports anything, so it also runs when the
                                // share later fails or is cancelled.
                                getPresenter().addShareScore(loginUserId);
                                share.shareToPlatform(sharePlatform);
                            }

                            @Override
                            public void onShareSuccessResult(SharePlatformEnums e) {
                                // Skips the toast when the result arrives after the activity has
                                // started finishing.
                                if (!isFinishing()) {
                                    CommonToast.showToast(TeacherTaskDetailAct.this, CommonToast.ToastType.SUCCESS, getString(R.string.common_share_success));
                                }
                            }

                            @Override
                            public void onShareError(SharePlatformEnums e) {
                                if (!isFinishing()) {
                                    CommonToast.showToast(TeacherTaskDetailAct.this, CommonToast.ToastType.WARNING, getString(R.string.common_share_fail));
                                }
                            }

                            @Override
                            public void onShareCancel(SharePlatformEnums e) {
                            }
                        })
                        .showShareDialog();
            }
        });

        // 复制内容
        tvExpandableText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ShowPopWinUtil.showCopyPop(TeacherTaskDetailAct.this, tvContent, tvContent.getText().toString());
                // Returning false leaves the long-press unconsumed after the copy popup is shown.
                return false;
            }
        });

        // 作业评论回调
        taskAdapter.setCommentListener(new OnCommentListener() {

            @Override
            public void commenDel(int position, int insideCommentPosition) {
                // The row index must be stored before removeComment runs, because that method
                // reads the field.
                TeacherTaskDetailAct.this.position = position;
                removeComment(insideCommentPosition);
            }

            @Override
            public void commentAdd(HashMap<String, String> commen) {
                // A new top-level comment has no receiver, so the name left over from an earlier
                // reply is cleared. The map keys are content, position, pid and id; position falls
                // back to 0 when it is missing or not numeric, so {"position":"3"} targets row 3.
                receiveName = "";
                commentContent = commen.get("content");
                position = StringUtil.parseInt(commen.get("position"), 0);
                parentCommentId = commen.get("pid");
                String id = commen.get("id");
                addComment(id);
            }

            @Override
            public void commentReply(HashMap<String, String> commen) {
                // Same as commentAdd, except the receiver name from the map is kept so the added
                // comment shows whom it answers.
                receiveName = commen.get("receiveName");
                commentContent = commen.get("content");
                parentCommentId = commen.get("pid");
                position = StringUtil.parseInt(commen.get("position"), 0);
                String id = commen.get("id");
                addComment(id);
            }

            @Override
            public void gotoLogin() {
                requireLogin();
            }

            @Override
            public void praise(int position) {
                TeacherTaskDetailAct.this.position = position;
                addPraise();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText(getString(R.string.common_class_activity));
        ibHeadRight.setVisibility(View.VISIBLE);
        ibHeadRight.setImageResource(R.drawable.common_dot_statistics);
        ibHeadRigh2.setVisibility(View.VISIBLE);
        ibHeadRigh2.setImageResource(R.drawable.task_dot_share);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Scrolls to the top before loading. No presenter call is made here; data requests start
        // only from onRefresh and onLoadMore.
        mScrollView.smoothScrollTo(0, 0);
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that it can deliver its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDataEmpty() {
        // An empty result shows the no-content text.
        showNoContent(true);
    }

    @Override
    public void onDataNoMore() {
        // Marks the list as exhausted, which stops further load-more attempts.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // When offline, the spinner is ended first and an error view is shown; its retry button
        // re-triggers a refresh on the same layout.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }

        // Load-more only requests data once the first load is done, passing 2 where onRefresh
        // passes 1. During the first load it only ends the spinner.
        if (!getPresenter().isFirstLoad()) {
            getPresenter().loadHomeworkPage(loginUserId, targetId, 2);
        } else {
            AppUtil.onRefreshComplete(refreshLayout);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }

        // Clears any earlier network error view before new data is requested.
        mProgressLayout.showContent();

        // Both branches request homework page 1; the task details are requested only on the first
        // load.
        if (getPresenter().isFirstLoad()) {
            getPresenter().loadTaskDetails(targetId, loginUserId);
            getPresenter().loadHomeworkPage(loginUserId, targetId, 1);
        } else {
            getPresenter().loadHomeworkPage(loginUserId, targetId, 1);
        }

    }

    @Override
    public void showTaskDetails(TaskDetails detail) {
        // With no attachments, both the tab strip and the pager are hidden.
        List<TaskAttachmentInfo> attachmentlist = detail.getAttachmentlist();
        if (StringUtil.isEmptyList(attachmentlist)) {
            mScrollIndicatorView.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        } else {
            mScrollIndicatorView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            if (indicatorAdapter == null) {
                // The scroll bar, pager binding and adapter are set up only the first time; later
                // calls just notify the existing adapter.
                mScrollIndicatorView.setScrollBar(new LayoutBar(this, R.layout.task_layout_rectangle_orange, ScrollBar.Gravity.CENTENT_BACKGROUND));
                IndicatorViewPager mIndicatorViewPager = new IndicatorViewPager(mScrollIndicatorView, viewPager);
                indicatorAdapter = new TaskIndicatorAdpter(getSupportFragmentManager(), this, getPresenter().getAttachmentMode(), attachmentlist);
                indicatorAdapter.setPhotoListener(new TaskIndicatorAdpter.OnPhotoListener() {
                    @Override
                    public void onClick(int type) {
                        // Only type 3 taps open an attachment; other types are ignored here.
                        if (type == 3) {
                            openAttachmentAt();
                        }
                    }
                });
                mIndicatorViewPager.setAdapter(indicatorAdapter);
            } else {
                indicatorAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void stopRefresh() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void updateTaskDetails(TaskDetails detail) {
        GlideImageUtils.loadImage(mAppContext, detail.getAvatar(), ivHead, ImageGlideOptionsUtil.optUserHead());

        // An empty promoter name is shown as the unknown-text string.
        String name = StringUtil.isEmpty(detail.getPromoterName()) ? getString(R.string.unknown_text)
                : detail.getPromoterName();
        tvUserName.setText(name);

        // The formatted creation date is inserted into the task_publish_date string resource.
        String pubDate = getString(R.string.task_publish_date, TimeUtil.formatDate(detail.getCreateDate()));
        tvPublishDate.setText(pubDate);

        // Type 2 shows task_ys; every other value shows task_qz.
        tvTaskType.setText(getString(2 == detail.getType() ? R.string.task_ys : R.string.task_qz));
        tvTitle.setText(detail.getDescription());
        RichTextUtil.setText(tvTitle, detail.getDescription());

        tvContent.setText(detail.getContent());

        // level
        ivLevel.setImageResource(R.drawable.common_dot_crown_1);
    }

    @Override
    public boolean isViewFinished() {
        // Reports isFinishing to the presenter.
        return isFinishing();
    }

    // 2: 图片附件, 3: 视频附件
    private void openAttachmentAt() {
        int index = viewPager.getCurrentItem();
        if (getPresenter().getAttachmentMode() == 2) {
            XueQuPhotoViewAct.startIntent(TeacherTaskDetailAct.this, false, index, getPresenter().getPicUrls());
        } else if (getPresenter().getAttachmentMode() == 3) {
            if (!EnvironmentUtil.isNetworkConnected(TeacherTaskDetailAct.this)) {
                CommonToast.showToast(TeacherTaskDetailAct.this, CommonToast.ToastType.NETWORK,
                        getString(R.string.no_net));
                return;
            }


            // Flags the video whose list position equals the pager index to start, so index 1 flags
            // the second video; the flags of the other videos are cleared.
            for (Video video : getPresenter().getVideos()) {
                int position = getPresenter().getVideos().indexOf(video);
                video.setIsstart(position == index);
            }
            AppUtil.startVideoPlayer(TeacherTaskDetailAct.this, XueQuModule.QZRW, getPresenter().getVideos());
        }
    }

    @Override
    public void refreshAdapter() {
        // The adapter is created on the first refresh from the presenter's homework list and is
        // only notified afterwards. An empty list afterwards shows the no-content text.
        if (taskAdapter == null) {
            taskAdapter = new TeacherTaskDetailAdapter(this, getPresenter().getHomeworks());
            lvTasks.setAdapter(taskAdapter);
        } else {
            taskAdapter.notifyDataSetChanged();
        }

        boolean isNoMoreData = taskAdapter.getCount() <= 0;
        showNoContent(isNoMoreData);
    }

    // 删除点评或者老师评语
    private void removeComment(int insideCommentPosition) {
        // Works on the row chosen by the position field. A negative inner index removes nothing,
        // but the list is still written back and the adapter notified.
        List<CommonComment> comments = getPresenter().getHomeworks().get(position).getCommentlist();
        if (insideCommentPosition >= 0) {
            comments.remove(insideCommentPosition);
        }
        getPresenter().getHomeworks().get(position).setCommentlist(comments);
        taskAdapter.notifyDataSetChanged();
    }

    /**
     * For a visitor account it opens the login screen (when the service was injected) and returns
     * true; for a logged-in user it returns false and does nothing.
     */
    private boolean requireLogin() {
        if (AccountLogic.isVisitor(mAppContext)) {
            if (accountService != null) {
                accountService.startLoginAct(this, true);
            }
            return true;
        }
        return false;
    }

    private void addComment(String commentId) {
        // Creates the comment list when the row has none, then appends a locally built comment. It
        // uses the id passed in from the callback, the stored receiver, content and parent id, and
        // the logged-in baby's name as sender.
        List<CommonComment> comments = getPresenter().getHomeworks().get(position).getCommentlist();
        if (comments == null) {
            comments = new ArrayList<>();
        }
        CommonComment comment = new CommonComment();
        comment.setId(commentId);
        comment.setSendusername(AccountLogic.getBabyName(mAppContext));
        comment.setReciveusername(receiveName);
        comment.setContent(commentContent);
        comment.setParentCommentId(parentCommentId);
        comment.setDel("1");
        comments.add(comment);
        getPresenter().getHomeworks().get(position).setCommentlist(comments);
        taskAdapter.notifyDataSetChanged();
    }

    private void addPraise() {
        // Updates the praise state locally: it appends the user's avatar (creating the list if
        // needed), adds one to the count and sets hasZan to 1.
        Homework homework = getPresenter().getHomeworks().get(position);
        List<String> praiseAvatars = homework.getZanUserAvatar();
        if (praiseAvatars == null) {
            praiseAvatars = new ArrayList<>();
        }
        praiseAvatars.add(loginBabyPic);
        homework.setZanNumber(homework.getZanNumber() + 1);
        homework.setZanUserAvatar(praiseAvatars);
        homework.setHasZan(1);
    }

}
