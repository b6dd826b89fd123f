/*
 * Binds a praise-and-comment block inside an already inflated parent view to one item: it finds
 * the widgets, shows the praise count with up to three avatars, and lists comments through
 * CommonCommentAdapter. Taps on the comment icon, a list row, a long press and the praise icon all
 * end in syncCommentOrPraise with an action code. That method changes the local list and views
 * first and then calls CommonApi, using the child-comment and setPraise endpoints when isFromEdu
 * is set. The fields commentContent, replyName, childCommentId and commonComment carry state from
 * the user action to the request, so each handler sets them before calling it. The constructor
 * must run initView before initEvent, because the listeners attach to views looked up there.
 */
package com.elbevik.app.xuequ.common.widget.comment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.library.support.widget.CustomListView;
import com.elbevik.app.library.support.widget.CustomToast;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.widget.popupwindow.CopDelPopupWindow;
import com.elbevik.app.xuequ.common.widget.inputbox.CommentDialog;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.model.CommonComment;
import com.elbevik.app.xuequ.common.view.adapter.CommonCommentAdapter;
import com.elbevik.app.xuequ.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论控件
 */
public class CommentViewNew {

    private static final String TAG = "CommentViewEdu";
    private LinearLayout layoutZanAvatar;
    private TextView tvZan;
    private TextView tvZanNum;
    private CircleImageView civZanAvatar1;
    private CircleImageView civZanAvatar2;
    private CircleImageView civZanAvatar3;
    private ImageView ivZan;
    private ImageView ivComment;
    private GridView gridView;
    /**
     * Comment rows; its row index is used directly as an index into commonCommentList in the click
     * handlers.
     */
    private CustomListView listView;
    /**
     * Created lazily and reused by both the comment icon and row taps; each opening replaces its
     * send listener, so the last handler set decides the action code.
     */
    private CommentDialog commentDialog;

    private Activity activity;

    private View parentView;
    /**
     * Target id for non-edu replies (code 41); every other request uses itemId.
     */
    private String id;
    private String itemId;
    /**
     * Index of this item in the caller's list; passed to the adapter and echoed back through
     * onCommentListener.praise after a successful praise.
     */
    private int position;
    /**
     * Praise count shown as "+n", capped at "+99"; changed locally before the server confirms.
     */
    private int zanNum;
    private boolean isPraised;
    private String userId;
    /**
     * Avatar URLs of praisers, shared with the caller and changed in place; at most the first
     * three are drawn.
     */
    private List<String> zanAvatarList;
    /**
     * Stored as given and handed to the adapter, then added to and removed from in place, so the
     * caller's list changes too.
     */
    private List<CommonComment> commonCommentList;
    /**
     * Last comment built by addComment; syncCommentOrPraise copies it right away so a later
     * addComment cannot change which row a pending request refers to.
     */
    private CommonComment commonComment;
    private OnCommentListener onCommentListener;
    /**
     * Trimmed text of the comment being sent, read by syncCommentOrPraise for codes 37 and 41.
     */
    private String commentContent;
    private String replyName;
    /**
     * Id of the comment being replied to or deleted; set by a row tap, a long press or
     * sendComment, and kept until one of them replaces it.
     */
    private String childCommentId;
    private CommonCommentAdapter commentAdapter;

    private RequestOptions requestOptions;

    /**
     * The default is overwritten in the constructor in both branches.
     */
    private int commentType = 2;
    private int praiseType;
    private boolean isFromEdu;

    public CommentViewNew(Activity activity, View parentView, String id, String itemId, int position, int zanNum, boolean isPraised, boolean isFromEdu, List<String> zanAvatarList, List<CommonComment> commonCommentList, OnCommentListener onCommentListener) {
        this.activity = activity;
        this.parentView = parentView;
        this.id = id;
        this.itemId = itemId;
        this.position = position;
        this.zanNum = zanNum;
        this.isPraised = isPraised;
        this.isFromEdu = isFromEdu;
        this.zanAvatarList = zanAvatarList;
        this.commonCommentList = commonCommentList;
        this.onCommentListener = onCommentListener;
        this.requestOptions = ImageGlideOptionsUtil.optUserHead();
        this.userId = AccountLogic.getLoginUserId(activity);
        // Both request types are picked here once; the isFromEdu flag also chooses the endpoints
        // in syncCommentOrPraise.
        if (isFromEdu) {
            this.praiseType = 6;
            this.commentType = 6;//学情的点赞和评论类型为6
        } else {
            this.praiseType = 1;
            this.commentType = 2;
        }

        initView();
        initEvent();
    }

    /**
     * Sends without showing the dialog, for example sendComment(41, "  hi ", "", "Ann") trims the
     * text to "hi", sets replyName to "Ann" and keeps the earlier childCommentId because the child
     * id is blank. Only codes 37, 41, 39 and 24 send a request; any other type builds a listener
     * and sends nothing.
     */
    public void sendComment(int type, String commentContent, String childId, String replyName) {
        this.commentContent = commentContent.trim();

        // A blank childId or replyName leaves the previous value in place instead of clearing it.
        if (!StringUtil.isEmpty(childId)) {
            childCommentId = childId;
        }

        if (!StringUtil.isEmpty(replyName)) {
            this.replyName = replyName;
        }

        syncCommentOrPraise(type);
    }

    private void initView() {
        // With no parent view, every widget field stays null.
        if (parentView != null) {
            tvZanNum = (TextView) parentView.findViewById(R.id.tv_zan_num);
            tvZan = (TextView) parentView.findViewById(R.id.tv_zan);
            layoutZanAvatar = (LinearLayout) parentView.findViewById(R.id.layout_zan_avatar);
            civZanAvatar1 = (CircleImageView) parentView.findViewById(R.id.civ_zan_avatar1);
            civZanAvatar2 = (CircleImageView) parentView.findViewById(R.id.civ_zan_avatar2);
            civZanAvatar3 = (CircleImageView) parentView.findViewById(R.id.civ_zan_avatar3);
            gridView = (GridView) parentView.findViewById(R.id.gridView);
            listView = (CustomListView) parentView.findViewById(R.id.listView);
            ivComment = (ImageView) parentView.findViewById(R.id.iv_comment);
            ivZan = (ImageView) parentView.findViewById(R.id.iv_zan);
            // The filled heart marks an existing praise; addPraiseInfo and the praise onError
            // switch it later.
            ivZan.setImageResource(isPraised ? R.drawable.state_redlove : R.drawable.state_love);
            updateZanUI();
            commentAdapter = new CommonCommentAdapter(activity, commonCommentList, position);
            listView.setAdapter(commentAdapter);
        }
    }

    /**
     * Rebuilds the praise area from zanNum and zanAvatarList: zero hides avatars and count,
     * otherwise both are shown and the avatar count is min(list size, 3).
     */
    private void updateZanUI() {
        if (zanNum == 0) {
            layoutZanAvatar.setVisibility(View.GONE);
            tvZanNum.setVisibility(View.GONE);
            tvZan.setText("0人赞了TA");
        } else {
            layoutZanAvatar.setVisibility(View.VISIBLE);
            tvZanNum.setVisibility(View.VISIBLE);

            // For example 150 becomes "+99" and 5 becomes "+5".
            tvZanNum.setText(zanNum > 99 ? "+99" : "+" + zanNum);
            tvZan.setText("赞了TA");

            // A size of 0 matches no case in updateZanAvatarUI, so the avatar views keep their
            // earlier visibility.
            updateZanAvatarUI(zanAvatarList.size() > 3 ? 3 : zanAvatarList.size());
        }
    }

    //更新点赞头像UI
    private void updateZanAvatarUI(int size) {
        // Shows exactly size avatars in slot order and hides the rest; a size outside 1 to 3
        // changes nothing.
        switch (size) {
            case 1:
                civZanAvatar1.setVisibility(View.VISIBLE);
                civZanAvatar2.setVisibility(View.GONE);
                civZanAvatar3.setVisibility(View.GONE);

                GlideImageUtils.loadImage(activity, zanAvatarList.get(0), civZanAvatar1, requestOptions);

                break;
            case 2:
                civZanAvatar1.setVisibility(View.VISIBLE);
                civZanAvatar2.setVisibility(View.VISIBLE);
                civZanAvatar3.setVisibility(View.GONE);

                GlideImageUtils.loadImage(activity, zanAvatarList.get(0), civZanAvatar1, requestOptions);
                GlideImageUtils.loadImage(activity, zanAvatarList.get(1), civZanAvatar2, requestOptions);
                break;
            case 3:
                civZanAvatar1.setVisibility(View.VISIBLE);
                civZanAvatar2.setVisibility(View.VISIBLE);
                civZanAvatar3.setVisibility(View.VISIBLE);

                GlideImageUtils.loadImage(activity, zanAvatarList.get(0), civZanAvatar1, requestOptions);
                GlideImageUtils.loadImage(activity, zanAvatarList.get(1), civZanAvatar2, requestOptions);
                GlideImageUtils.loadImage(activity, zanAvatarList.get(2), civZanAvatar3, requestOptions);
                break;
        }
    }

    private void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Visitors are sent to login instead of getting the reply dialog.
                if (AccountLogic.isVisitor(activity)) {
                    AppUtil.visitorJumpLogin(activity);
                } else {
                    CommonComment comment = commonCommentList.get(position);
                    // The tapped row's sender becomes the reply target and its id the parent for
                    // code 41, both read later by syncCommentOrPraise.
                    replyName = comment.getSendusername();
                    final String receiveName = comment.getReciveusername();
                    childCommentId = comment.getId();

                    //回复评论
                    if (commentDialog == null) {
                        commentDialog = new CommentDialog(activity);
                    }

                    // When the dialog is already open, nothing is replaced, so the earlier send
                    // handler stays.
                    if (!commentDialog.isShowing()) {
                        commentDialog.setOnClickSendListener(new CommentDialog.OnClickSendListener() {
                            @Override
                            public void onClickSend(String commentContent) {
                                CommentViewNew.this.commentContent = commentContent.trim();

                                syncCommentOrPraise(41);
                            }
                        });
                        // When the row's receiver equals its sender the hint is the plain comment
                        // prompt; otherwise it names the person being answered.
                        commentDialog.setTextHint(receiveName.equals(replyName) ? "评论内容" : "回复：" + replyName);
                        commentDialog.show();
                    }
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Sets replyName and childCommentId from the pressed row, so a delete confirmed
                // later uses this row's id.
                final CommonComment currentComment = commonCommentList.get(position);
                replyName = currentComment.getSendusername();
                childCommentId = currentComment.getId();

                // Only rows flagged "1" get copy and delete; locally added comments carry this
                // flag from addComment. Other rows get a copy-only pop.
                if (currentComment.getDel().equals("1")) {
                    List<OperatePopItem> operatePopItemList = new ArrayList<>();
                    operatePopItemList.add(OperatePopItem.COPY);
                    operatePopItemList.add(OperatePopItem.DELETE);

                    // Full width and 36dp high, with the activity passed both as context and as
                    // the host.
                    final CopDelPopupWindow popupWindow = new CopDelPopupWindow(activity, activity, ViewGroup.LayoutParams.MATCH_PARENT, EnvironmentUtil.dip2px(activity, 36.0F), operatePopItemList);
                    popupWindow.show(view, new CopDelPopupWindow.onClickListener() {
                        @Override
                        public void onCopyListener() {
                            //复制
                            AppUtil.copyText(activity, currentComment.getContent());

                            popupWindow.dismiss();
                        }

                        @Override
                        public void onDelListener() {
                            //删除
                            DialogUtil.doubleButtonDialog(activity, "",
                                    StringUtil.isEmpty(currentComment.getReciveusername()) || currentComment.getReciveusername().equals(replyName) ? "删除我的评论" : "删除我的回复",
                                    R.drawable.layer_img_bu_she, new OnDialogListener() {
                                        @Override
                                        public void onSure() {

                                            // The row is removed from the list before the delete
                                            // request is sent, and onError for code 39 does not
                                            // restore it.
                                            deleteComment(position);
                                            syncCommentOrPraise(39);

                                            popupWindow.dismiss();
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    });
                    // Called after show so the pop applies its size at once.
                    popupWindow.update();
                } else {
                    ShowPopWinUtil.showCopyPop(activity, view, currentComment.getContent());
                }

                // Returning true consumes the long press, so the row's click handler does not also
                // open the reply dialog.
                return true;
            }
        });

        //评论
        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap that comes too soon after the first.
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                if (AccountLogic.isVisitor(activity)) {
                    AppUtil.visitorJumpLogin(activity);
                } else {
                    if (commentDialog == null) {
                        commentDialog = new CommentDialog(activity);
                    }

                    if (!commentDialog.isShowing()) {
                        commentDialog.setOnClickSendListener(new CommentDialog.OnClickSendListener() {
                            @Override
                            public void onClickSend(String commentContent) {
                                CommentViewNew.this.commentContent = commentContent.trim();

                                syncCommentOrPraise(37);
                            }
                        });
                        // A fresh comment has no target, so the hint is always the plain prompt.
                        commentDialog.setTextHint("评论内容");

                        commentDialog.show();
                    }
                }
            }
        });

        //点赞
        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                if (AccountLogic.isVisitor(activity)) {
                    AppUtil.visitorJumpLogin(activity);
                } else {
                    // Once praised, further taps do nothing; no unpraise request is made here.
                    if (!isPraised) {
                        // The network is checked before any local change, so an offline tap leaves
                        // count and icon untouched.
                        if (!EnvironmentUtil.isNetworkConnected(activity)) {
                            CustomToast.showToast(activity, activity.getString(R.string.network_not_connected), false);
                            return;
                        }
                        // The count and icon change before the request; onError takes them back
                        // if the praise fails.
                        addPraiseInfo();

                        syncCommentOrPraise(24);
                    }
                }
            }
        });
    }

    //同步：37 评论，41 回复，39 删除，24 点赞
    private void syncCommentOrPraise(final int type) {
        // One-slot holder so the listener, built before the comment exists, can reach the comment
        // this call adds; a local variable would have to be final before it was assigned.
        final CommonComment[] sentComment = new CommonComment[1];
        ApiRequestListener requestListener = new ApiRequestListener<ApiResponseInfo<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                // Takes back what was shown before the request: the added comment or reply, or the
                // praise with its count, icon and avatar.
                if (type == 37 || type == 41) {
                    commonCommentList.remove(sentComment[0]);
                    commentAdapter.notifyDataSetChanged();
                } else if (type == 24) {
                    // Undoes addPraiseInfo: when the raised count was 3 or less an avatar was
                    // appended, so the last one is removed. For example 2 praised becomes 3 with
                    // an appended avatar, and on error 3 drops that avatar and goes back to 2.
                    if (zanNum <= 3) {
                        zanAvatarList.remove(zanAvatarList.size() - 1);
                    }
                    zanNum -= 1;
                    isPraised = false;
                    ivZan.setImageResource(R.drawable.state_love);
                    updateZanUI();
                } else if (type == 39) {

                }
            }

            @Override
            public void onResponse(ApiResponseInfo<String> apiResponse) {
                // Success toasts come from string resources; failures show nothing here apart from
                // the rollback.
                if (type == 37) {
                    CustomToast.showToast(activity, activity.getString(R.string.comment_success), false);

                    try {
                        // The server returns the new comment id as the response value; any
                        // exception while setting it is only logged, leaving the id empty.
                        sentComment[0].setId(apiResponse.getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 41) {
                    CustomToast.showToast(activity, activity.getString(R.string.reply_success), false);

                    try {
                        sentComment[0].setId(apiResponse.getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 24) {

                    // The caller learns of a praise only once the server accepts it.
                    onCommentListener.praise(position);
                } else if (type == 39) {
                    CustomToast.showToast(activity, activity.getString(R.string.del_data_success), false);
                }
            }
        };

        // Comments and replies are appended to the list before the request is sent, so they appear
        // at once; the server id is filled in later on the comment this request added, or onError
        // removes that comment again.
        if(type == 37){
            // A top-level comment has no receiver, so an empty reply name is stored.
            addComment(commentContent, "");
            sentComment[0] = commonComment;

            if (isFromEdu) {
                // The edu endpoint gets an empty parent id for a top-level comment; the non-edu
                // one targets itemId.
                CommonApi.getInstance().addChildComment(TAG, userId, commentContent, itemId, "", commentType, requestListener);
            } else {
                CommonApi.getInstance().syncAddOrReplyComment(TAG, itemId, userId, "", commentType, commentContent, requestListener);
            }
        }else if (type == 41) {
            addComment(commentContent, replyName);
            sentComment[0] = commonComment;

            if (isFromEdu) {
                // Replies send childCommentId as the parent; non-edu replies target id instead of
                // itemId.
                CommonApi.getInstance().addChildComment(TAG, userId, commentContent, itemId, childCommentId, commentType, requestListener);
            } else {
                CommonApi.getInstance().syncAddOrReplyComment(TAG, id, userId, childCommentId, commentType, commentContent, requestListener);
            }
        } else if (type == 39) {
            if (isFromEdu) {
                // Deletion uses only childCommentId, set by the long press.
                CommonApi.getInstance().delChildComment(TAG, childCommentId, requestListener);
            } else {
                CommonApi.getInstance().syncDelComment(TAG, childCommentId, requestListener);
            }
        } else if (type == 24) {
            if (isFromEdu) {
                // Both praise endpoints take the same arguments; praiseType was chosen in the
                // constructor.
                CommonApi.getInstance().setPraise(TAG, itemId, userId, praiseType, requestListener);
            } else {
                CommonApi.getInstance().syncPraise(TAG, itemId, userId, praiseType, requestListener);
            }
        }
    }

    //添加评论
    private void addComment(String content, String replyName) {
        commonComment = new CommonComment();
        commonComment.setSendusername(AccountLogic.getBabyName(activity));
        commonComment.setReciveusername(replyName);
        commonComment.setContent(content);
        commonComment.setDel("1");
        commonComment.setId("");
        commonCommentList.add(commonComment);
        commentAdapter.notifyDataSetChanged();
    }

    //添加点赞信息
    private void addPraiseInfo() {
        // For example 0 becomes 1 and shows "+1", which makes the avatar row and count visible
        // even when they were hidden.
        zanNum += 1;
        ivZan.setImageResource(R.drawable.state_redlove);
        isPraised = true;

        layoutZanAvatar.setVisibility(View.VISIBLE);
        tvZanNum.setVisibility(View.VISIBLE);

        tvZanNum.setText(zanNum > 99 ? "+99" : "+" + zanNum);
        tvZan.setText("赞了TA");

        //更新点赞头像UI
        if (zanNum <= 3) {
            zanAvatarList.add(AccountLogic.getLoginBabyPic(activity));
            updateZanAvatarUI(zanNum);
        } else {
            GlideImageUtils.loadImage(activity, AccountLogic.getLoginBabyPic(activity), civZanAvatar1, requestOptions);
        }
    }

    //删除评论
    private void deleteComment(int pos) {
        // pos is the row index the long press reported, removed right after the user confirms.
        commonCommentList.remove(pos);
        commentAdapter.notifyDataSetChanged();
    }
}
