/*
 * Renders a list of homework submissions. Item type 1 gets a picture layout and type 2 a video
 * layout, and each row gets an author header, the content, a row of praise avatars and a comment
 * thread. Praising, commenting and deleting first change the in-memory Homework objects and the
 * row views. The change is then reported through the OnAdapterClickListener given to
 * setSyncListener, as a request code and a string map of ids. That listener must be set before the
 * user takes any of these actions, because the handlers call it directly. The login user's id,
 * name and avatar are read once at construction and decide ownership and how the user's own
 * praises and comments look.
 */
package com.elbevik.app.xuequ.module.task.view.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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

import com.elbevik.android.app.ui.common.activity.PhotoViewAct;
import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.media.AudioPlayer;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.ResourcesUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.android.common.widget.CustomGridView;
import com.elbevik.app.xuequ.AppConfig;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.OperatePopItem;
import com.elbevik.app.xuequ.common.popup.CopDelPopupWindow;
import com.elbevik.app.xuequ.common.popup.MyPopupWindow;
import com.elbevik.app.xuequ.common.popup.inputbox.CommentDialog;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.model.CommonComment;
import com.elbevik.app.xuequ.module.common.view.adapter.PhotoGridAdapter;
import com.elbevik.app.xuequ.module.task.model.Homework;
import com.elbevik.app.xuequ.module.task.model.HomeworkItem;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MyTaskDetailsAdapter extends BaseAdapter {
    private Activity activity;
    private List<HomeworkItem> itemList;
    /**
     * Snapshot of the logged-in account taken in the constructor. Later account changes are not
     * seen by this adapter instance.
     */
    private String userId, trueName, babyPic;
    /**
     * Used only to stop playback before the video player is opened from a video row.
     */
    private AudioPlayer audioPlayer;
    /**
     * Overwritten by every new comment that addComment creates.
     */
    private CommonComment comment;
    /**
     * Created lazily and shared by all rows, so only one comment input box exists per adapter.
     */
    private CommentDialog commentDialog;

    public MyTaskDetailsAdapter(Activity activity, List<HomeworkItem> itemList, CommonComment comment) {
        this.activity = activity;
        this.itemList = itemList;
        this.comment = comment;
        audioPlayer = new AudioPlayer();
        userId = AccountLogic.getLoginUserId(activity);
        trueName = AccountLogic.getBabyName(activity);
        babyPic = AccountLogic.getLoginBabyPic(activity);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HomeworkItem item = itemList.get(position);
        final Homework homework = item.getHomework();
        // The layout is chosen by item type. Any other type leaves convertView as it was passed
        // in.
        switch (item.getType()) {
            case 1:
                // Reuses the recycled view as is. This relies on getItemViewType, so that a
                // recycled view always carries the layout of the same type.
                convertView = getViewMayCache(convertView, R.layout.layout_task_details_achieve_prcture);
                initHead(position, convertView, item, homework);//头部
                initPicture(convertView, homework);//作业内容
                initPraiseAndComment(convertView, homework);//点赞评论
                break;
            case 2:
                convertView = getViewMayCache(convertView, R.layout.layout_task_details_achieve_voide);
                initHead(position, convertView, item, homework);//头部
                initVoide(convertView, homework);//作业内容
                initPraiseAndComment(convertView, homework);//点赞评论
                break;
        }
        return convertView;
    }

    /**
     * 上部分信息
     *
     * @param convertView
     */
    private void initHead(int position, View convertView, HomeworkItem item, Homework homework) {
        CircleImageView ivUserIcon = convertView.findViewById(R.id.iv_usericon);
        TextView tvTrueName = convertView.findViewById(R.id.tv_truename);
        ImageView ivStuFlag = convertView.findViewById(R.id.iv_flag);
        TextView tvDate = convertView.findViewById(R.id.tv_date);
        TextView tvDel = convertView.findViewById(R.id.tv_delete);
        TextView tvLevel = convertView.findViewById(R.id.tv_level);
        GlideImageUtils.with(activity, homework.getUserAvatar(), ivUserIcon, ImageGlideOptionsUtil.optUserHeadNoLoading());
        tvTrueName.setText(homework.getUserName());
        tvDate.setText(TimeUtil.friendlyTime(homework.getDoDate()));
        tvLevel.setText(AppUtil.getLevelText(homework.getUserdj()));
        Drawable crown = null;
        if (homework.getVip() != 0) {
            crown = ResourcesUtil.getDrawable(activity, R.drawable.dot_crown_1);
        }
        tvLevel.setCompoundDrawablesWithIntrinsicBounds(crown, null, null, null);
        // The delete button and the flag appear only when the homework's author id equals the
        // login user id.
        tvDel.setVisibility(homework.getUserId().equals(userId) ? View.VISIBLE : View.GONE);
        ivStuFlag.setVisibility(homework.getUserId().equals(userId) ? View.VISIBLE : View.GONE);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.doubleButtonDialog(activity, "", activity.getString(R.string.task_delect_task), R.drawable.layer_img_xun_wen, new OnDialogListener() {
                    @Override
                    public void onSure() {
                        HashMap<String, String> param = new HashMap<String, String>();
                        param.put("homeworkId", homework.getId() + "");
                        param.put("position", position + "");
                        syncListener.onSyncOptions(CommonConst.REQUEST_CODE_LIST_DEL, param, null);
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

    /**
     * 图片
     *
     * @param convertView
     */
    private void initPicture(View convertView, Homework homework) {
        TextView tvContent = convertView.findViewById(R.id.tv_text);
        CustomGridView mNoScrollGridView = convertView.findViewById(R.id.gv_picture);
        ImageView ivPrcture = convertView.findViewById(R.id.iv_prcture);
        tvContent.setText(homework.getContent());
        if (StringUtil.isEmpty(homework.getAttachment())) {
            mNoScrollGridView.setVisibility(View.GONE);
            ivPrcture.setVisibility(View.GONE);
        } else {
            // The attachment holds paths joined by a literal '|', which is escaped because split
            // takes a regex. For example, "a.jpg|b.jpg" gives two paths and the grid, while
            // "a.jpg" alone gives the single large image.
            final String[] filePaths = homework.getAttachment().split("\\|");
            List<String> fileList = Arrays.asList(filePaths);
            // A full copy of all paths goes to the photo viewer, even when the grid shows fewer.
            final ArrayList<String> imgList = new ArrayList<>();
            imgList.addAll(fileList);
            if (filePaths.length == 1) {
                mNoScrollGridView.setVisibility(View.GONE);
                ivPrcture.setVisibility(View.VISIBLE);
                GlideImageUtils.with(activity, filePaths[0], ivPrcture, ImageGlideOptionsUtil.optImageBigLoading());
                ivPrcture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoViewAct.start(activity, imgList, true, 0, AppConfig
                                .getAppDirectory(activity, "/tianyinXueQu/medias/image/"));
                    }
                });
            } else {
                List<String> fileLists = Arrays.asList(filePaths);
                List<String> data = new ArrayList<>();
                // The grid shows at most nine thumbnails. With 12 paths, cells 0 to 8 are shown,
                // but the viewer still receives all 12 and opens at the tapped index.
                if (fileLists.size() > 9) {
                    data.addAll(fileLists.subList(0, 9));
                } else {
                    data.addAll(fileLists);
                }
                ivPrcture.setVisibility(View.GONE);
                mNoScrollGridView.setVisibility(View.VISIBLE);
                PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(activity, data);
                mNoScrollGridView.setAdapter(photoGridAdapter);
                // The cell size is 78dp. The grid is always sized to a 3x3 block of cells plus 10
                // px, whatever the number of pictures.
                int width = EnvironmentUtil.dip2px(activity, 78);
                // 动态更改GridView的高度
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        width * 3 + 10, width * 3 + 10);
                mNoScrollGridView.setLayoutParams(layoutParams);
                // 监听事件
                mNoScrollGridView.setOnItemClickListener(new AdapterView
                        .OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int
                            position, long id) {
                        PhotoViewAct.start(activity, imgList, true, position,
                                AppConfig.getAppDirectory(activity,
                                        "/tianyinXueQu/medias/image/"));
                    }
                });
            }
        }
    }

    /**
     * 视频
     *
     * @param convertView
     */
    private void initVoide(View convertView, Homework homework) {
        TextView tvContent = convertView.findViewById(R.id.tv_text);
        FrameLayout videoLayout = convertView.findViewById(R.id.layout_video);
        ImageView ivVideo = convertView.findViewById(R.id.iv_video_img);
        tvContent.setText(homework.getContent());
        final String url = homework.getAttachment();
        if (!StringUtil.isEmpty(url)) {
            videoLayout.setVisibility(View.VISIBLE);
            // The poster URL is derived by swapping the extension, so "x/v1.mp4" becomes
            // "x/v1.jpg". replace changes every ".mp4" in the string, not only the last one.
            String path = url.replace(".mp4", ".jpg");
            GlideImageUtils.with(activity, path, ivVideo, ImageGlideOptionsUtil.getReadListPoster());
        } else {
            videoLayout.setVisibility(View.GONE);
        }
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any running audio is stopped so it does not play over the video.
                if (audioPlayer.isPlaying()) {
                    audioPlayer.stop();
                }
                AppUtil.startVideoPlayer(activity, url, "", "");
            }
        });
    }

    /**
     * 点赞、评论
     *
     * @param convertView
     */
    private void initPraiseAndComment(final View convertView, final Homework homework) {
        ImageView ivPop = convertView.findViewById(R.id.iv_pop);
        final LinearLayout commentLayout = convertView.findViewById(R.id.layout_comment);
        updatePraise(convertView, homework.getZanNumber(), homework.getZanUserAvatar());
        // The thread is shown only when the comment list is non-null and non-empty. Otherwise the
        // layout is hidden, so that a recycled row does not show stale comments.
        if (!StringUtil.isEmpty(homework.getCommentlist())) {
            if (homework.getCommentlist().size() > 0) {
                commentLayout.setVisibility(View.VISIBLE);
                updateComment(commentLayout, homework);
            } else {
                commentLayout.setVisibility(View.GONE);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        ivPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<OperatePopItem> operatePopItems = new ArrayList<OperatePopItem>();
                // The first menu entry reflects the current praise state, and the second entry is
                // always "comment".
                operatePopItems.add(homework.getHasZan() == 0 ? OperatePopItem.UNPRAISE :
                        OperatePopItem.PRAISED);
                operatePopItems.add(OperatePopItem.COMMENT);
                ShowPopWinUtil.showOperatePop(activity, view, operatePopItems, new MyPopupWindow.OnclickListner() {
                    @Override
                    public void onClick(int index) {
                        // Entries are matched by name, not by index, so the menu order can change
                        // without breaking this branch.
                        if (operatePopItems.get(index).getName().equals(OperatePopItem.COMMENT.getName())) {
                            // An empty reply name and the comment id "-1" mark a top-level comment
                            // rather than a reply.
                            showCommentInputBox(commentLayout, homework, "", "-1");
                        } else {
                            // A praise is added only if the user has not praised yet, so choosing
                            // the praised entry again does not count twice.
                            if (homework.getHasZan() == 0) {
                                addPraise(convertView, homework);//点赞
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the shared comment box for a homework, or for a reply to a given comment. If the box
     * is already showing, the call does nothing. Otherwise the send listener is replaced, so text
     * goes to the target of the latest open.
     */
    private void showCommentInputBox(final LinearLayout commentLayout, final Homework homework, final String replyName, final String commentId) {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(activity);
        }
        if (!commentDialog.isShowing()) {
            commentDialog.setOnClickSendListener(new CommentDialog.OnClickSendListener() {
                @Override
                public void onClickSend(String text) {
                    addComment(commentLayout, homework, text, replyName, commentId);
                }
            });
            // The generic hint is used when there is no reply target or the target is the user's
            // own name. Otherwise the hint names the person being replied to.
            String hintText = (trueName.equals(replyName) || StringUtil.isEmpty(replyName)) ?
                    activity.getString(R.string.comment_empty) : activity.getString(R.string.reply_comment, replyName);
            commentDialog.setTextHint(hintText);
            commentDialog.show();
        }
    }

    /**
     * 评论
     *
     * @param homework
     */
    private void addComment(final LinearLayout commentLayout, final Homework homework, String text, String replyName, String commentId) {
        // Builds the comment locally without an id, appends it, and redraws the thread before
        // reporting. The new comment object is passed along as the listener's third argument.
        comment = new CommonComment();
        comment.setSendUserId(userId);
        comment.setSendusername(trueName);
        comment.setReciveusername(replyName);
        comment.setContent(text);
        List<CommonComment> comments = homework.getCommentlist();
        // A homework with no comments yet gets a fresh list, which is stored back on it.
        if (comments == null) {
            comments = new ArrayList<CommonComment>();
        }
        comments.add(comment);
        homework.setCommentlist(comments);
        commentLayout.setVisibility(View.VISIBLE);
        updateComment(commentLayout, homework);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("content", text);
        param.put("commentId", commentId);
        param.put("homeworkId", homework.getId() + "");
        syncListener.onSyncOptions(CommonConst.REQUEST_CODE_ADD_COMMENT, param, comment);
    }

    /**
     * Removes the comment from the homework's list by equals and reports its id. The caller has
     * already removed the matching TextView.
     */
    private void delComment(final Homework homework, CommonComment comment) {
        homework.getCommentlist().remove(comment);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("commentId", comment.getId());
        syncListener.onSyncOptions(CommonConst.REQUEST_CODE_LIST_COMMENT_DEL, param, null);
    }

    /**
     * 更新评论
     *
     * @param commentLayout
     */
    private void updateComment(final LinearLayout commentLayout, final Homework homework) {
        // The thread is rebuilt from scratch on every call, one TextView per comment, in list
        // order.
        commentLayout.removeAllViews();
        for (final CommonComment comment : homework.getCommentlist()) {
            final TextView textView = new TextView(activity);
            textView.setPadding(0, 10, 0, 10);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setBackgroundResource(R.drawable.item_comment_bg);
            textView.setTextColor(ResourcesUtil.getColor(activity, R.color.common_font_color_63));
            // A comment shows as "sender: text" when it has no receiver or the receiver is the
            // sender. Otherwise it shows as "sender reply receiver: text".
            if (!StringUtil.isEmpty(comment.getReciveusername())) {
                if (comment.getSendusername().equals(comment.getReciveusername())) {
                    AppUtil.setListComment(activity, textView, comment.getSendusername() + ":", comment.getContent());
                } else {
                    AppUtil.setListReplyComment(activity, textView, comment.getSendusername(), "回复", comment.getReciveusername() + ":", comment.getContent());
                }
            } else {
                AppUtil.setListComment(activity, textView, comment.getSendusername() + ":", comment.getContent());
            }
            commentLayout.addView(textView);
            //评论
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a comment opens the input box as a reply to that comment's sender,
                    // with its id as the parent.
                    showCommentInputBox(commentLayout, homework, comment.getSendusername(), comment.getId());
                }
            });
            //长按
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int type = AccountLogic.getLoginUserType(activity);
                    // A user whose type is not 3 and who did not write the comment gets a
                    // copy-only menu. Type 3 users and the comment's author also get delete.
                    if (type != 3 && !comment.getSendUserId().equals(userId)) {
                        ShowPopWinUtil.showCopyPop(activity, view, comment.getContent());
                    } else {
                        List<OperatePopItem> popItems = new ArrayList<OperatePopItem>();
                        popItems.add(OperatePopItem.COPY);
                        popItems.add(OperatePopItem.DELETE);
                        final CopDelPopupWindow popupWindow = new CopDelPopupWindow(activity,
                                activity, ViewGroup.LayoutParams.MATCH_PARENT, EnvironmentUtil
                                .dip2px(activity, 36), popItems);
                        popupWindow.show(view, new CopDelPopupWindow.onClickListener() {
                            @Override
                            public void onCopyListener() {
                                AppUtil.copyText(activity, comment.getContent());
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onDelListener() {
                                DialogUtil.doubleButtonDialog(activity, "", activity
                                        .getString(R.string.del_comment), R.drawable
                                        .layer_img_bu_she, new OnDialogListener() {
                                    @Override
                                    public void onSure() {
                                        // Only this one TextView is removed, instead of rebuilding
                                        // the whole thread.
                                        commentLayout.removeView(textView);
                                        delComment(homework, comment);
                                        popupWindow.dismiss();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                        });
                        popupWindow.update();
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // open the reply box.
                    return true;
                }
            });
        }
    }

    /**
     * 赞
     *
     * @param homework
     */
    private void addPraise(View convertView, Homework homework) {
        // The praise is marked, and the user's avatar is put first so it shows at the front of the
        // praise row. The count is then raised by one, and the row is redrawn before the server is
        // told.
        homework.setHasZan(1);
        List<String> avatars = homework.getZanUserAvatar();
        // A null or empty avatar list is replaced by a new list holding only the user's avatar,
        // which is stored on the homework.
        if (StringUtil.isEmpty(avatars)) {
            avatars = new ArrayList<String>();
            avatars.add(0, babyPic);
            homework.setZanUserAvatar(avatars);
        } else {
            avatars.add(0, babyPic);
        }
        homework.setZanNumber(homework.getZanNumber() + 1);
        updatePraise(convertView, homework.getZanNumber(), homework.getZanUserAvatar());
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("homeworkId", homework.getId() + "");
        syncListener.onSyncOptions(CommonConst.REQUEST_CODE_ADD_ZAN, param, null);
    }

    /**
     * 更新点赞
     *
     * @param avatars
     */
    private void updatePraise(final View convertView, int size, List<String> avatars) {
        ImageView ivPraiseMark = convertView.findViewById(R.id.iv_praise_mark);
        LinearLayout praiseLayout = convertView.findViewById(R.id.layout_praise_content);
        FrameLayout flNum = convertView.findViewById(R.id.layout_praise_num);
        TextView tvNum = convertView.findViewById(R.id.tv_num);
        // The praise mark is hidden when there are no avatars to show.
        if (StringUtil.isEmpty(avatars)) {
            praiseLayout.removeAllViews();
            ivPraiseMark.setVisibility(View.GONE);
        } else {
            ivPraiseMark.setVisibility(View.VISIBLE);
        }
        // At most five avatars are drawn, so the number badge appears only above five. With 7
        // praises, five avatars plus "7" are shown; with 5 praises, five avatars and no badge.
        if (size > 5) {
            tvNum.setText(size + "");
            flNum.setVisibility(View.VISIBLE);
        } else {
            flNum.setVisibility(View.GONE);
        }
        // The old avatars are cleared before redrawing, since the row view may be recycled from
        // another homework.
        praiseLayout.removeAllViews();
        if (!StringUtil.isEmpty(avatars)) {
            // The avatar count is capped at five. With 3 avatars, num is 3.
            int num = avatars.size() >= 5 ? 5 : avatars.size();
            int width = EnvironmentUtil.dip2px(activity, 36);
            for (int i = 0; i < num; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                CircleImageView imgUser = new CircleImageView(activity);
                // Each avatar is 36dp square with a 20 px gap on its right.
                params.setMargins(0, 0, 20, 0);
                imgUser.setLayoutParams(params);
                GlideImageUtils.with(activity, avatars.get(i), imgUser, ImageGlideOptionsUtil.optUserHeadNoLoading());
                praiseLayout.addView(imgUser);
            }
        }
    }

    private View getViewMayCache(View convertView, int resId) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // The layout is inflated without a parent, so the root's layout params from the XML
            // are not applied.
            rowView = inflater.inflate(resId, null);
        }
        return rowView;
    }

    @Override
    public int getViewTypeCount() {
        // The number of view types comes from HomeworkItem, and getItemViewType uses the matching
        // per-item value. Together they keep recycled rows tied to one layout.
        return HomeworkItem.getCacheTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).getCacheType();
    }

    /**
     * type is a CommonConst request code and param carries the ids as strings. object is the new
     * comment for add-comment, and null for the other actions here.
     */
    public interface OnAdapterClickListener {
        void onSyncOptions(int type, HashMap<String, String> param, Object object);
    }

    private OnAdapterClickListener syncListener;

    public void setSyncListener(OnAdapterClickListener onAdapterClickListener) {
        this.syncListener = onAdapterClickListener;
    }
}
