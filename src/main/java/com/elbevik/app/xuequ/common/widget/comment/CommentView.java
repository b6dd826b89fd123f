/*
 * Drives a praise-avatar grid, a comment list and an operate button that already exist inside a
 * given parent view, and sends post, reply, delete and praise requests through CommonApi. The
 * constructor copies the passed praise URLs and comments into its own lists, initView builds both
 * adapters, and initEvent then attaches the click handlers. Handlers fill shared fields such as
 * replyName, parentId, commentId and commentContent before calling syncCommentOrPraise with an
 * operation code. The request callbacks read those same fields to append the new comment and
 * notify OnCommentListener. Visitors are sent to login instead of commenting or praising.
 */
package com.elbevik.app.xuequ.common.widget.comment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.library.support.widget.CustomListView;
import com.elbevik.app.library.support.widget.CustomToast;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.widget.popupwindow.CopDelPopupWindow;
import com.elbevik.app.xuequ.common.widget.popupwindow.MyPopupWindow;
import com.elbevik.app.xuequ.common.widget.inputbox.CommentDialog;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.model.CommonComment;
import com.elbevik.app.xuequ.common.view.adapter.CommonCommentAdapter;
import com.elbevik.app.xuequ.common.view.adapter.ListHeadAdapter;
import com.elbevik.app.xuequ.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * position is reported back to OnCommentListener with each praise, add, reply and delete, so the
 * caller can tell which owner changed.
 */
public class CommentView {
    private static final String TAG = "CommentView";
    private Activity mActivity;
    private View parentView;
    /**
     * praiseTargetId starts equal to targetId and is replaced only by setPraiseTargetId, so praise
     * requests can target a different id than comment requests.
     */
    private String targetId, praiseTargetId;
    private CommonComment commentData;//评论数据
    private int position;

    private CustomGridView gvPraise;
    private CustomListView lvComments;
    private ImageView ivOperate;

    /**
     * commentType goes with add and reply requests and praiseType with praise requests; the
     * constructor fixes both.
     */
    private int commentType;
    private int praiseType;
    private ImageView ivZan;
    private String userId;
    private List<String> headImageUrls = new ArrayList<>();
    private List<CommonComment> comments = new ArrayList<>();
    private ListHeadAdapter headAdapter;
    private CommonCommentAdapter commentAdapter;
    private OnCommentListener onCommentListener;

    private String commentContent;//发表的评论内容
    /**
     * Set only by a long press and read by the delete request.
     */
    private String commentId;
    private String parentId;//要回复的某一条的id
    private String replyName;//评论者的名字
    /**
     * Used as the parent id of a new top-level comment when commentType is 1.
     */
    private String themeParentId;
    /**
     * Starts at the size of the praise list and is raised locally when the user praises.
     */
    private int zanNum = 0;
    private boolean isPraised = false;
    private CommentDialog commentDialog;
    private boolean isDialogShow = true;

    /**
     * Any commentType other than 2 is treated as 1; for example 0 gives commentType 1 and
     * praiseType 5. A null praiseData leaves zanNum at 0 and the grid empty. addAll copies the
     * elements, so later changes to the caller's lists do not reach these lists.
     */
    public CommentView(Activity mActivity, View view, String targetId, int position, int commentType, List<String> praiseData, List<CommonComment> commentData, OnCommentListener onCommentListener) {
        this.mActivity = mActivity;
        this.parentView = view;
        this.targetId = targetId;
        this.praiseTargetId = targetId;
        this.position = position;
        this.headImageUrls.clear();
        this.comments.clear();
        this.onCommentListener = onCommentListener;
        // Read once here, so a later change of login is not seen by this instance.
        userId = AccountLogic.getLoginUserId(mActivity);
        if (commentType == 1) {
            this.commentType = 1;
            this.praiseType = 5;
        } else if (commentType == 2) {
            this.commentType = 2;
            this.praiseType = 1;
        } else {
            this.commentType = 1;
            this.praiseType = 5;
        }
        if (praiseData != null) {
            zanNum = praiseData.size();
            headImageUrls.addAll(praiseData);
        }
        if (commentData != null) {
            comments.addAll(commentData);
        }
        // initView finds the widgets that initEvent attaches listeners to, so this order is
        // required.
        initView();
        initEvent();
    }

    public void setInputBoxView() {
        isDialogShow = false;
    }

    public void setPraiseTargetId(String praiseTargetId) {
        this.praiseTargetId = praiseTargetId;
    }

    /**
     * Changes only the count text; it neither adds avatar URLs nor changes the heart icon's
     * visibility. headAdapter must already have been built by initView.
     */
    public void setPraiseNum(int zanNum) {
        this.zanNum = zanNum;
        headAdapter.setZanNum(zanNum + "");
        headAdapter.notifyDataSetChanged();
    }

    /**
     * Decides whether the operate popup shows PRAISED or UNPRAISE, and whether choosing praise
     * sends a request.
     */
    public void setIsPraised(boolean isPraised) {
        this.isPraised = isPraised;
    }

    public void setThemeParentId(String parentId) {
        this.themeParentId = parentId;
    }

    private void showInputBox(int type, String replyName) {
    }

    /**
     * msg must not be null because it is trimmed. An empty parentId or replyName keeps the value
     * left by the last click. type is passed straight on, so 37, 41, 39 and 24 choose the request;
     * for 37 both fields are overwritten anyway.
     */
    public void sendComment(int type, String msg, String parentId, String replyName) {
        commentContent = msg.trim();
        if (!StringUtil.isEmpty(parentId)) {
            this.parentId = parentId;
        }
        if (!StringUtil.isEmpty(replyName)) {
            this.replyName = replyName;
        }
        syncCommentOrPraise(type);
    }

    private void initView() {
        if (parentView != null) {
            gvPraise = (CustomGridView) parentView.findViewById(R.id.gridView);
            lvComments = (CustomListView) parentView.findViewById(R.id.listView);
            ivOperate = (ImageView) parentView.findViewById(R.id.iv_pop_operate);
            ivZan = (ImageView) parentView.findViewById(R.id.iv_icon_zan);

            headAdapter = new ListHeadAdapter(mActivity, headImageUrls, zanNum + "");
            gvPraise.setAdapter(headAdapter);
            commentAdapter = new CommonCommentAdapter(mActivity, comments, position);
            lvComments.setAdapter(commentAdapter);
            // The heart icon is hidden while nobody has praised; the praise path in initEvent
            // shows it.
            ivZan.setVisibility(zanNum > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void initEvent() {

        //item点击事件
        lvComments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (AccountLogic.isVisitor(mActivity)) {
                    AppUtil.visitorJumpLogin(mActivity);
                } else {
                    CommonComment comment = comments.get(position);
                    // These fields stay set until the next click and are read by the reply request
                    // and by setCommentId.
                    replyName = comment.getSendusername();
                    String reciveusername = comment.getReciveusername();
                    parentId = comment.getId();
                    // The dialog is created once and reused. The send listener is replaced each
                    // time it opens, so sending always uses the action that opened it.
                    if (commentDialog == null) {
                        commentDialog = new CommentDialog(mActivity);
                    }
                    if (!commentDialog.isShowing()) {
                        commentDialog.setOnClickSendListener(new CommentDialog.OnClickSendListener() {
                            @Override
                            public void onClickSend(String msg) {
                                commentContent = msg.trim();
                                syncCommentOrPraise(41);//回复评论
                            }
                        });
                        // When receiver and sender names match, the plain comment hint is shown;
                        // otherwise the hint names the person being replied to.
                        commentDialog.setTextHint(reciveusername.equals(replyName) ? "评论内容" : "回复：" + replyName);
                        commentDialog.show();
                    }
                }
            }
        });

        //item长按事件
        lvComments.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, final View view, final int position, long l) {
                final CommonComment currentComment = comments.get(position);
                replyName = currentComment.getSendusername();
                commentId = currentComment.getId();
                // Del "1" marks a comment the user may delete; comments added locally by
                // setCommentId always get "1".
                if (currentComment.getDel().equals("1")) {
                    List<OperatePopItem> pops = new ArrayList<OperatePopItem>();
                    pops.add(OperatePopItem.COPY);
                    pops.add(OperatePopItem.DELETE);
                    // The height is 36dp converted to pixels through dip2px.
                    final CopDelPopupWindow popupWindow = new CopDelPopupWindow(mActivity, mActivity, -1, EnvironmentUtil.dip2px(mActivity, 36), pops);
                    popupWindow.show(view, new CopDelPopupWindow.onClickListener() {
                        @Override
                        public void onCopyListener() {
                            AppUtil.copyText(mActivity, currentComment.getContent());
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onDelListener() {
                            // The prompt reads as deleting a comment when there is no receiver or
                            // the receiver equals the sender, and as deleting a reply otherwise.
                            DialogUtil.doubleButtonDialog(mActivity, "", StringUtil.isEmpty(currentComment.getReciveusername()) || currentComment.getReciveusername().equals(replyName) ? "删除我的评论" : "删除我的回复", R.drawable.layer_img_bu_she, new OnDialogListener() {
                                @Override
                                public void onSure() {
                                    // The row is removed before the server answers; on failure
                                    // onError only shows a toast.
                                    deleteComment(position);
                                    // commentId was set to this comment's id when the long press
                                    // began.
                                    syncCommentOrPraise(39);//删除评论
                                    popupWindow.dismiss();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    });
                    popupWindow.update();

                } else {
                    ShowPopWinUtil.showCopyPop(mActivity, view, currentComment.getContent());
                }
                // Returning true consumes the long press.
                return true;
            }
        });

        //更多操作
        ivOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ArrayList<OperatePopItem> operatePopItems = new ArrayList<>();
                // The first entry reflects the praised state and the second is always COMMENT; the
                // popup's index maps into this list.
                operatePopItems.add(isPraised ? OperatePopItem.PRAISED : OperatePopItem.UNPRAISE);
                operatePopItems.add(OperatePopItem.COMMENT);
                ShowPopWinUtil.showOperatePop(mActivity, view, operatePopItems, new MyPopupWindow.OnclickListner() {
                    @Override
                    public void onClick(int mPosition) {
                        // Items are matched by name; any entry other than COMMENT is handled as
                        // the praise entry.
                        if (operatePopItems.get(mPosition).getName().equals(OperatePopItem.COMMENT.getName())) {
                            if (AccountLogic.isVisitor(mActivity)) {
                                AppUtil.visitorJumpLogin(mActivity);
                            } else {
                                if (commentDialog == null) {
                                    commentDialog = new CommentDialog(mActivity);
                                }
                                if (!commentDialog.isShowing()) {
                                    commentDialog.setOnClickSendListener(new CommentDialog.OnClickSendListener() {
                                        @Override
                                        public void onClickSend(String msg) {
                                            commentContent = msg.trim();
                                            syncCommentOrPraise(37);//发表评论
                                        }
                                    });
                                    commentDialog.setTextHint("评论内容");
                                    commentDialog.show();
                                }
                            }
                        } else {
                            if (AccountLogic.isVisitor(mActivity)) {
                                AppUtil.visitorJumpLogin(mActivity);
                            } else if (!isPraised) {
                                ivZan.setVisibility(View.VISIBLE);
                                // The avatar and count are updated locally before the request is
                                // sent.
                                addPraiseInfo();
                                syncCommentOrPraise(24);//点赞
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Each call builds a listener that captures type. Codes 37 (post), 41 (reply), 39 (delete) and
     * 24 (praise) choose both the request and the callback branch; any other code sends nothing.
     */
    private void syncCommentOrPraise(final int type) {
        ApiRequestListener<ApiResponseInfo<String>> listener = new ApiRequestListener<ApiResponseInfo<String>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(int code, String message, String url) {
                if (type == 37) {//发表评论
                    CustomToast.showToast(mActivity, mActivity.getString(R.string.comment_failure), false);
                } else if (type == 41) {//回复评论
                    CustomToast.showToast(mActivity, mActivity.getString(R.string.comment_failure), false);
                } else if (type == 24) {//点赞
                    CustomToast.showToast(mActivity, mActivity.getString(R.string.praise_failure), false);
                } else if (type == 39) {//删除评论
                    CustomToast.showToast(mActivity, mActivity.getString(R.string.del_data_failure), false);
                }
            }

            @Override
            public void onResponse(ApiResponseInfo<String> response) {
                if (type == 37) {//发表评论
                    CustomToast.showToast(mActivity, mActivity.getString(R.string.comment_success), false);
                    try {
                        // The response value becomes the new comment's id. Exceptions are caught
                        // and printed, so a failure while building the local row does not escape
                        // the callback.
                        setCommentId(response.getValue(), type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 41) {//回复评论
                    CustomToast.showToast(mActivity, mActivity.getString(R.string.reply_success), false);
                    try {
                        setCommentId(response.getValue(), type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 24) {//点赞
                    // A successful praise shows no toast and only notifies the listener.
                    onCommentListener.praise(position);
                } else if (type == 39) {//删除评论
                    CustomToast.showToast(mActivity, mActivity.getString(R.string.del_data_success), false);
                }
            }
        };
        if (type == 37) {//发表评论
            // A new top-level post has no receiver. Its parent is themeParentId when commentType
            // is 1 and empty otherwise; for example, commentType 2 sends parentId "".
            replyName = "";
            parentId = commentType == 1 ? themeParentId : "";
            CommonApi.getInstance().syncAddOrReplyComment(TAG, targetId, userId, parentId, commentType, commentContent, listener);
        } else if (type == 41) {//回复评论
            // Uses the parentId and replyName left by the last item click or by sendComment.
            CommonApi.getInstance().syncAddOrReplyComment(TAG, targetId, userId, parentId, commentType, commentContent, listener);
        } else if (type == 39) {//删除评论
            CommonApi.getInstance().syncDelComment(TAG, commentId, listener);
        } else if (type == 24) {//点赞
            CommonApi.getInstance().syncPraise(TAG, praiseTargetId, userId, praiseType, listener);
        }
    }

    /**
     * Builds the local comment from the current shared fields, with the sender name taken from
     * AccountLogic.getBabyName. It appends the comment at the end of the list and passes the same
     * values to the listener in a map keyed position, receiveName, content, pid and id.
     */
    private void setCommentId(String commentId, int type) {
        commentData = new CommonComment();
        commentData.setId(commentId);
        commentData.setSendusername(AccountLogic.getBabyName(mActivity));
        commentData.setReciveusername(replyName);
        commentData.setContent(commentContent);
        commentData.setDel("1");
        comments.add(commentData);
        commentAdapter.notifyDataSetChanged();
        HashMap<String, String> map = new HashMap<>();
        map.put("position", position + "");
        map.put("receiveName", replyName);
        map.put("content", commentContent);
        // For a post this is themeParentId or "", as set when the request was sent.
        map.put("pid", parentId);
        map.put("id", commentId);
        if (type == 37) {//发表评论
            onCommentListener.commentAdd(map);
        } else if (type == 41) {//回复评论
            onCommentListener.commentReply(map);
        }
    }

    /**
     * For example, zanNum 3 becomes 4, the logged-in user's picture is appended to the grid, and
     * the count text is refreshed.
     */
    private void addPraiseInfo() {
        zanNum++;
        isPraised = true;
        String data = AccountLogic.getLoginBabyPic(mActivity);
        headImageUrls.add(data);
        headAdapter.setZanNum(zanNum + "");
        headAdapter.notifyDataSetChanged();
    }

    /**
     * The listener gets the owner's position first and the removed row's index second.
     */
    private void deleteComment(int position) {
        comments.remove(position);
        commentAdapter.notifyDataSetChanged();
        onCommentListener.commenDel(this.position, position);
    }

    public void recycle() {

    }
}
