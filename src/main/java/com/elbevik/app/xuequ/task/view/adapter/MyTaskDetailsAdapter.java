/*
 * Renders a list of homework entries, each either text with pictures or a video, with a shared
 * header (author, date, level, delete) and footer (praise avatars, comments, action popup).
 * getView picks the layout from the item type, then runs bindHeader, the body binder and
 * bindFooter on the same row view. User actions update the Homework model and the row at once,
 * then hand the request to the registered OnAdapterClickListener as an action id plus string
 * parameters. The itemList, the login identity read at construction, the single CommentDialog and
 * the AudioPlayer are shared by all rows.
 */
package com.elbevik.app.xuequ.task.view.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.app.library.audio.AudioPlayer;
import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;
import com.elbevik.app.xuequ.common.model.CommonComment;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.view.activity.XueQuPhotoViewAct;
import com.elbevik.app.xuequ.common.view.adapter.ImageDisplayGridAdapter;
import com.elbevik.app.xuequ.common.widget.inputbox.CommentDialog;
import com.elbevik.app.xuequ.common.widget.popupwindow.CopDelPopupWindow;
import com.elbevik.app.xuequ.common.widget.popupwindow.MyPopupWindow;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.Homework;
import com.elbevik.app.xuequ.task.model.HomeworkItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MyTaskDetailsAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so deleting a row removes the item from the same list the
     * caller passed in.
     */
    public List<HomeworkItem> itemList;
    public Activity activity;
    public OnAdapterClickListener adapterClickListener;
    /**
     * Read once from AccountLogic in the constructor; loginUserId decides who owns rows and
     * comments, and babyName and babyAvatar are what a new comment or praise shows locally.
     */
    public String loginUserId, babyName, babyAvatar;
    /**
     * Replaced by a fresh object every time addComment runs, so it holds the latest comment added
     * here rather than the one given to the constructor.
     */
    public CommonComment comment;
    /**
     * Created lazily by showCommentDialog and reused by every row.
     */
    public CommentDialog commentDialog;
    /**
     * Only checked and reset just before a video is launched.
     */
    public AudioPlayer audioPlayer;


    public MyTaskDetailsAdapter(Activity activity, List<HomeworkItem> itemList, CommonComment comment) {
        this.activity = activity;
        this.itemList = itemList;
        this.comment = comment;
        audioPlayer = new AudioPlayer();
        loginUserId = AccountLogic.getLoginUserId(activity);
        babyName = AccountLogic.getBabyName(activity);
        babyAvatar = AccountLogic.getLoginBabyPic(activity);
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Android requires this value to lie between 0 and getViewTypeCount() - 1, since it picks
        // the recycling bucket for convertView.
        HomeworkItem item = itemList.get(position);
        return item.getCacheType();
    }

    @Override
    public int getViewTypeCount() {
        return HomeworkItem.getCacheTypeCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final HomeworkItem item = itemList.get(position);
        final Homework homework = item.getHomework();
        int curType = item.getType();

        // 1: text with pictures, 2: video
        switch (curType) {
            case 1:
                view = inflateItemView(view, R.layout.task_layout_details_achieve_prcture);
                // Header, body and footer each look up their own child views on the same row view,
                // so none of them depends on another's result.
                bindHeader(position, view, item, homework);
                bindPicture(view, homework);
                bindFooter(view, homework);
                break;
            case 2:
                view = inflateItemView(view, R.layout.task_layout_details_achieve_voide);
                bindHeader(position, view, item, homework);
                bindVideo(view, homework);
                bindFooter(view, homework);
                break;
        }
        // For a type other than 1 or 2 no binding happens and convertView is returned as it came
        // in.
        return view;
    }

    public final View inflateItemView(View view, int res) {
        if (view == null) {
            // Inflates only when nothing is recycled; a recycled view is reused as is, relying on
            // the view-type bucketing to hand back the same layout.
            view = LayoutInflater.from(activity).inflate(res, null);
        }
        return view;
    }

    public final void bindHeader(final int position, View view, final HomeworkItem item, final Homework homework) {
        CircleImageView ivHead = (CircleImageView) view.findViewById(R.id.iv_usericon);
        TextView tvName = (TextView) view.findViewById(R.id.tv_truename);
        ImageView ivFlag = (ImageView) view.findViewById(R.id.iv_flag);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_date);
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        TextView tvLevel = (TextView) view.findViewById(R.id.tv_level);

        GlideImageUtils.loadImage(activity, homework.getUserAvatar(), ivHead, ImageGlideOptionsUtil.optUserHeadNoLoading());
        tvName.setText(homework.getUserName());
        tvTime.setText(TimeUtil.formatDate(homework.getDoDate()));
        tvLevel.setText(AppUtil.getLevelText(homework.getUserdj()));

        if (homework.getVip() != 0) {
            tvLevel.setCompoundDrawablesWithIntrinsicBounds(ResourcesUtil.getDrawable(activity, R.drawable.common_dot_crown_1), null, null, null);
        } else {
            tvLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Delete and flag are shown only on rows whose author id equals the logged-in user id;
        // getUserId must not be null here.
        tvDelete.setVisibility(homework.getUserId().equals(loginUserId) ? View.VISIBLE : View.GONE);
        ivFlag.setVisibility(homework.getUserId().equals(loginUserId) ? View.VISIBLE : View.GONE);

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion proceeds only after the user confirms in the two-button dialog.
                DialogUtil.doubleButtonDialog(activity,
                        "", activity.getString(R.string.task_delect_task),
                        new OnDialogListener() {
                            @Override
                            public void onSure() {
                                HashMap<String, String> params = new HashMap<>();
                                // position is the one captured when this row was bound, so it is
                                // the index at bind time.
                                params.put("homeworkId", homework.getId() + "");
                                params.put("position", position + "");
                                // Reports action 23 with homeworkId and position, then drops the
                                // item locally without waiting for a result.
                                adapterClickListener.onRequest(CommonConst.REQUEST_CODE_LIST_DEL, params, null);
                                // Removal is by object, so it still finds the item even if
                                // positions have shifted since binding.
                                itemList.remove(item);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });

    }

    public final void bindPicture(View view, Homework homework) {
        TextView tvTxt = (TextView) view.findViewById(R.id.tv_text);
        final CustomGridView gvGallery = (CustomGridView) view.findViewById(R.id.gv_picture);
        final ImageView ivSingle = (ImageView) view.findViewById(R.id.iv_prcture);

        tvTxt.setText(homework.getContent());
        // The attachment is a pipe-separated list of image URLs; an empty value hides both the
        // grid and the single image.
        if (StringUtil.isEmpty(homework.getAttachment())) {
            gvGallery.setVisibility(View.GONE);
            ivSingle.setVisibility(View.GONE);
        } else {
            // The pipe is escaped because split takes a regex; for example "a.jpg|b.jpg|c.jpg"
            // gives three entries and takes the grid path.
            String[] attachments = homework.getAttachment().split("\\|");
            List<String> photos = Arrays.asList(attachments);
            // Mutable copy of every attachment, handed to the photo viewer so it can page through
            // all of them.
            final ArrayList<String> photo = new ArrayList<>(photos);
            if (attachments.length == 1) {
                gvGallery.setVisibility(View.GONE);
                ivSingle.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImage(activity, attachments[0], ivSingle, ImageGlideOptionsUtil.optImageBigLoading());
                ivSingle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer opens at index 0, the only image.
                        XueQuPhotoViewAct.startIntent(activity, false, 0, photo);
                    }
                });

            } else {
                List<String> datas = Arrays.asList(attachments);
                List<String> imgUrls = new ArrayList<>();
                // The grid shows at most nine thumbnails; with 12 attachments it shows the first 9
                // while photo still holds all 12.
                if (datas.size() > 9) {
                    imgUrls.addAll(datas.subList(0, 9));
                } else {
                    imgUrls.addAll(datas);
                }
                ivSingle.setVisibility(View.GONE);
                gvGallery.setVisibility(View.VISIBLE);
                gvGallery.setAdapter(new ImageDisplayGridAdapter(activity, imgUrls));
                final int itemW = EnvironmentUtil.dp2px(activity, 78);
                // Square grid of three 78dp cells plus 10px; at a density of 2 that is 156 * 3 +
                // 10 = 478px per side. The params are LinearLayout ones, so the grid's parent is
                // expected to be a LinearLayout.
                int width = itemW * 3 + 10;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                gvGallery.setLayoutParams(layoutParams);
                gvGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A grid position maps straight into the full photo list because the first
                        // nine entries are the same in both.
                        XueQuPhotoViewAct.startIntent(activity, false, position, photo);
                    }
                });
            }
        }
    }

    public final void bindVideo(View view, Homework homework) {
        TextView tvTxt = (TextView) view.findViewById(R.id.tv_text);
        FrameLayout rlVideoLayout = (FrameLayout) view.findViewById(R.id.layout_video);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_video_img);

        tvTxt.setText(homework.getContent());
        // For video rows the attachment is a single video URL, not a pipe list.
        final String videoUrl = homework.getAttachment();
        if (!StringUtil.isEmpty(videoUrl)) {
            rlVideoLayout.setVisibility(View.VISIBLE);
            // The poster URL is derived by swapping the extension, so .../clip.mp4 becomes
            // .../clip.jpg; a URL without ".mp4" is used unchanged.
            String ivUrl = videoUrl.replace(".mp4", ".jpg");
            GlideImageUtils.loadImage(activity, ivUrl, ivPic, ImageGlideOptionsUtil.getReadListPoster());
        } else {
            rlVideoLayout.setVisibility(View.GONE);
        }
        // The listener is attached even when the layout is hidden, capturing this row's videoUrl.
        rlVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Audio playing through this adapter's player is reset before the video player
                // starts.
                if (audioPlayer.isPlaying()) {
                    audioPlayer.resetPlayer();
                }
                AppUtil.startVideoPlayer(activity, videoUrl, "", "");
            }
        });
    }

    public final void bindFooter(final View view, final Homework homework) {
        ImageView ivPop = (ImageView) view.findViewById(R.id.iv_pop);
        final LinearLayout layoutComment = (LinearLayout) view.findViewById(R.id.layout_comment);

        // Praises are redrawn from the model on every bind, so a recycled row never keeps another
        // entry's avatars.
        renderPraises(view, homework.getZanNumber(), homework.getZanUserAvatar());

        // The comment area is shown only for a non-null, non-empty list; otherwise it is hidden so
        // a recycled row shows no stale comments.
        if (!StringUtil.isEmptyList(homework.getCommentlist())) {
            if (homework.getCommentlist().size() > 0) {
                layoutComment.setVisibility(View.VISIBLE);
                renderComments(layoutComment, homework);
            } else {
                layoutComment.setVisibility(View.GONE);
            }
        } else {
            layoutComment.setVisibility(View.GONE);
        }

        ivPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup lists the praise state first, then COMMENT; the tapped index is
                // matched back through this same list.
                final List<OperatePopItem> list = new ArrayList<>();
                // hasZan 0 means this user has not praised yet, which shows UNPRAISE and lets the
                // tap add a praise.
                if (homework.getHasZan() == 0) {
                    list.add(OperatePopItem.UNPRAISE);
                } else {
                    list.add(OperatePopItem.PRAISED);
                }
                list.add(OperatePopItem.COMMENT);
                ShowPopWinUtil.showOperatePop(activity, v, list, new MyPopupWindow.OnclickListner() {
                    @Override
                    public void onClick(int position) {
                        // Compared by name so only COMMENT opens the dialog; any other entry is
                        // the praise item.
                        if (list.get(position).getName().equals(OperatePopItem.COMMENT.getName())) {
                            // An empty reply name and comment id "-1" mark a top-level comment on
                            // the homework rather than a reply.
                            showCommentDialog(layoutComment, homework, "", "-1");
                        } else {
                            // Re-checked at tap time, so once hasZan is 1 a further tap does
                            // nothing.
                            if (homework.getHasZan() == 0) {
                                addPraise(view, homework);
                            }
                        }
                    }
                });
            }
        });
    }

    public void setAdapterClickListener(OnAdapterClickListener syncListener) {
        // Must be set before any user action reaches a request, because every action calls the
        // listener without a null check.
        this.adapterClickListener = syncListener;
    }

    public interface OnAdapterClickListener {
        /**
         * actionId identifies the request; params carry string values such as homeworkId, and
         * object carries an extra model, such as the new comment, or null.
         */
        void onRequest(int actionId, HashMap<String, String> params, Object object);
    }

    public final void showCommentDialog(final LinearLayout layoutComment, final Homework homework, final String replayName, final String commentId) {
        // One dialog instance is shared by all rows.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(activity);
        }
        // If the dialog is already showing nothing is changed, so the current target keeps
        // receiving the text.
        if (!commentDialog.isShowing()) {
            // Replaces the send listener each time, binding it to this row's comment area,
            // homework, reply name and comment id.
            commentDialog.setOnClickSendListener(new CommentDialog.OnClickSendListener() {
                @Override
                public void onClickSend(String text) {
                    addComment(layoutComment, homework, text, replayName, commentId);
                }
            });
            String hint = "";
            // Replying to oneself or with no name shows the plain comment hint; otherwise the hint
            // names the person being replied to.
            if (babyName.equals(replayName) || StringUtil.isEmpty(replayName)) {
                hint = activity.getString(R.string.comment_empty);
            } else {
                hint = activity.getString(R.string.reply_comment, replayName);
            }
            commentDialog.setTextHint(hint);
            commentDialog.show();
        }
    }

    /**
     * 添加评论
     *
     * @param text
     */
    public final void addComment(LinearLayout layoutComment, final Homework homework, String text, String replayName, String commentId) {
        // The comment is built and shown locally before the request goes out; only sender id, both
        // names and content are filled in here.
        comment = new CommonComment();
        comment.setSendUserId(loginUserId);
        comment.setSendusername(babyName);
        comment.setReciveusername(replayName);
        comment.setContent(text);
        List<CommonComment> commentslist = homework.getCommentlist();
        // A null list is replaced with a new one and stored back on the homework so renderComments
        // can iterate it.
        if (commentslist == null) {
            commentslist = new ArrayList<CommonComment>();
        }
        commentslist.add(comment);
        homework.setCommentlist(commentslist);

        layoutComment.setVisibility(View.VISIBLE);
        renderComments(layoutComment, homework);

        HashMap<String, String> params = new HashMap<>();
        params.put("content", text);
        params.put("commentId", commentId);
        params.put("homeworkId", homework.getId() + "");
        // Action 37 gets content, commentId ("-1" for a top-level comment) and homeworkId, plus
        // the comment object itself.
        adapterClickListener.onRequest(CommonConst.REQUEST_CODE_ADD_COMMENT, params, comment);
    }

    /**
     * 添加赞
     */
    public final void addPraise(View rootView, Homework homework) {
        // The state changes before rendering, so the popup's re-check blocks a second praise.
        homework.setHasZan(1);
        List<String> zanUserAvatars = homework.getZanUserAvatar();
        if (StringUtil.isEmptyList(zanUserAvatars)) {
            zanUserAvatars = new ArrayList<String>();
            // The current user's avatar goes to the front, so it is first among the at most five
            // shown.
            zanUserAvatars.add(0, babyAvatar);
            homework.setZanUserAvatar(zanUserAvatars);
        } else {
            zanUserAvatars.add(0, babyAvatar);
        }
        // The count is kept apart from the avatar list, since the count can be larger than the
        // number of avatars.
        homework.setZanNumber(homework.getZanNumber() + 1);

        renderPraises(rootView, homework.getZanNumber(), homework.getZanUserAvatar());
        HashMap<String, String> params = new HashMap<>();
        params.put("homeworkId", homework.getId() + "");
        // Action 25 carries only the homeworkId.
        adapterClickListener.onRequest(CommonConst.REQUEST_CODE_ADD_ZAN, params, null);
    }

    /**
     * 删除评论
     *
     * @param comment
     */
    public final void deleteComment(final Homework homework, final CommonComment comment) {
        List<CommonComment> commentslist = homework.getCommentlist();
        // Removal goes by the list's equals; the row view was already removed by the caller, so no
        // re-render happens here.
        commentslist.remove(comment);
        HashMap<String, String> params = new HashMap<>();
        params.put("commentId", comment.getId());
        // Action 39 carries only the comment id.
        adapterClickListener.onRequest(CommonConst.REQUEST_CODE_LIST_COMMENT_DEL, params, null);
    }

    public final void renderComments(final LinearLayout layoutComment, final Homework homework) {
        // Rows are rebuilt from scratch on every call, so calling it after any list change keeps
        // view and model in step.
        layoutComment.removeAllViews();
        for (final CommonComment comment : homework.getCommentlist()) {
            final TextView commentView = new TextView(activity);
            commentView.setPadding(0, 10, 0, 10);
            commentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            commentView.setBackgroundResource(R.drawable.common_selector_item_comment);
            commentView.setTextColor(ResourcesUtil.getColor(activity, R.color.common_font_color_333333));
            // With a receiver different from the sender the row reads as sender 回复 receiver:
            // content; with no receiver, or a reply to oneself, it reads sender: content.
            if (!StringUtil.isEmpty(comment.getReciveusername())) {
                if (comment.getSendusername().equals(comment.getReciveusername())) {
                    AppUtil.setListComment(activity, commentView, comment.getSendusername() + ":", comment.getContent());
                } else {
                    AppUtil.setListReplyComment(activity, commentView, comment.getSendusername(), "回复", comment.getReciveusername() + ":", comment.getContent());
                }
            } else {
                AppUtil.setListComment(activity, commentView, comment.getSendusername() + ":", comment.getContent());
            }
            layoutComment.addView(commentView);

            commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a comment opens the shared dialog as a reply to its sender, with its
                    // id as the parent comment.
                    showCommentDialog(layoutComment, homework, comment.getSendusername(), comment.getId());
                }
            });
            commentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Copy and delete are offered when the login user type is 3 or the comment was
                    // sent by the logged-in user; anyone else gets the copy-only popup.
                    if (((AccountLogic.getLoginUserType(activity) == 3)
                            || (comment.getSendUserId().equals(loginUserId)))) {
                        final List<OperatePopItem> list = new ArrayList<>();
                        list.add(OperatePopItem.COPY);
                        list.add(OperatePopItem.DELETE);
                        final CopDelPopupWindow window = new CopDelPopupWindow(activity, activity, LinearLayout.LayoutParams.MATCH_PARENT, EnvironmentUtil.dp2px(activity, 36), list);
                        window.show(v, new CopDelPopupWindow.onClickListener() {
                            @Override
                            public void onCopyListener() {
                                // Copies the comment's text, then closes the popup.
                                EnvironmentUtil.copyToClipboard(activity, comment.getContent());
                                window.dismiss();
                            }

                            @Override
                            public void onDelListener() {
                                DialogUtil.doubleButtonDialog(activity, "", activity.getString(R.string.del_comment),
                                        new OnDialogListener() {
                                            @Override
                                            public void onSure() {
                                                // The row is removed from the layout directly;
                                                // deleteComment then updates the model and sends the
                                                // request.
                                                layoutComment.removeView(commentView);
                                                deleteComment(homework, comment);
                                                window.dismiss();
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            }
                        });
                        window.update();
                    } else {
                        ShowPopWinUtil.showCopyPop(activity, v, comment.getContent());
                    }
                    return true;
                }
            });
        }
    }

    public final void renderPraises(View view, int zanNumber, List<String> zanUserAvatars) {
        ImageView index = (ImageView) view.findViewById(R.id.iv_praise_mark);
        LinearLayout praiseLayout = (LinearLayout) view.findViewById(R.id.layout_praise_content);
        final FrameLayout rlMore = (FrameLayout) view.findViewById(R.id.layout_praise_num);
        TextView tvMore = (TextView) view.findViewById(R.id.tv_num);

        // The praise marker is visible only when there are avatars.
        if (!StringUtil.isEmptyList(zanUserAvatars)) {
            index.setVisibility(View.VISIBLE);
        } else {
            index.setVisibility(View.GONE);
            praiseLayout.removeAllViews();
        }

        // The total count badge appears only above five praises: 7 shows "7", while 5 hides it.
        if (zanNumber > 5) {
            tvMore.setText("" + zanNumber);
            rlMore.setVisibility(View.VISIBLE);
        } else {
            rlMore.setVisibility(View.GONE);
        }

        praiseLayout.removeAllViews();
        if (!StringUtil.isEmptyList(zanUserAvatars)) {
            // At most five avatars are drawn: a list of 8 gives 5 icons, a list of 3 gives 3.
            int size = zanUserAvatars.size() < 5 ? zanUserAvatars.size() : 5;
            int width = EnvironmentUtil.dp2px(activity, 36);
            for (int i = 0; i < size; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                CircleImageView icon = new CircleImageView(activity);
                // Each 36dp icon gets a 20px right margin.
                layoutParams.setMargins(0, 0, 20, 0);
                icon.setLayoutParams(layoutParams);
                String url = zanUserAvatars.get(i);
                GlideImageUtils.loadImage(activity, url, icon, ImageGlideOptionsUtil.optUserHeadNoLoading());
                praiseLayout.addView(icon);
            }
        }
    }
}
