/*
 * Renders a list of Homework submissions: each row shows the author's avatar, name, level and an
 * optional VIP crown, the submit time, the text, image or video attachments, and a like and
 * comment block. getContentView names the row layout and onInitView fills one row by fetching
 * views with get and reading dataList at that position. The attachment is a single string split on
 * the pipe character; attachmentType "0" selects images and any other value selects a video. Taps
 * open the photo viewer or the video player through the stored activity, and comment actions go to
 * commentListener.
 */
package com.elbevik.app.xuequ.task.view.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.view.activity.XueQuPhotoViewAct;
import com.elbevik.app.xuequ.common.widget.MultiImageView;
import com.elbevik.app.xuequ.common.widget.comment.CommentView;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.Homework;

import java.util.ArrayList;
import java.util.List;

public class TeacherTaskDetailAdapter extends BaseAppAdapter<Homework> {

    /**
     * Handed to each row's CommentView at bind time, so setting it later only reaches rows that
     * are bound afterwards.
     */
    public OnCommentListener commentListener;


    /**
     * Kept as an Activity so that taps can start the photo viewer and video player and show the
     * copy popup.
     */
    public Activity activity;

    public TeacherTaskDetailAdapter(Activity activity, List<Homework> dataList) {
        super(activity, dataList);
        this.activity = activity;
    }

    public void setCommentListener(OnCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    public int getContentView(int position) {
        return R.layout.task_list_item_teacher_task_detail;
    }

    @Override
    public void onInitView(View convertView, int position) {
        CircleImageView iv_usericon = get(convertView, R.id.iv_usericon);
        MultiImageView miv_pic = get(convertView, R.id.miv_pic);
        final ImageView iv_video_cover = get(convertView, R.id.iv_video_cover);
        ImageView iv_video_play = get(convertView, R.id.iv_video_play);
        final TextView tv_truename = get(convertView, R.id.tv_truename);
        final TextView tv_date = get(convertView, R.id.tv_date);
        final TextView tv_content = get(convertView, R.id.tv_content);
        TextView tv_level = get(convertView, R.id.tv_level);
        View layout_video = get(convertView, R.id.layout_video);
        final Homework data = dataList.get(position);
        GlideImageUtils.loadImage(context, data.getUserAvatar(), iv_usericon, ImageGlideOptionsUtil.optUserHead());
        // Splits on an escaped pipe, because the argument is a regex. For example, "a.jpg|b.jpg"
        // gives two entries; an empty result takes the else branch, which hides both media views.
        final List<String> attachment = StringUtil.splitToList(data.getAttachment(), "\\|");
        if (!StringUtil.isListEmpty(attachment)) {
            String attachmentType = data.getAttachmentType();
            // Only the exact string "0" selects the image grid; null or any other value falls
            // through to the video branch.
            if ("0".equals(attachmentType)) {
                // 图片
                layout_video.setVisibility(View.GONE);
                miv_pic.setVisibility(View.VISIBLE);
                miv_pic.setList(attachment, attachment.size());
                miv_pic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position here is the index of the tapped image and shadows the row
                        // position; the cast relies on splitToList returning an ArrayList.
                        XueQuPhotoViewAct.startIntent(activity, false, position, (ArrayList<String>) attachment);
                    }
                });
            } else {
                // 视频
                miv_pic.setVisibility(View.GONE);
                layout_video.setVisibility(View.VISIBLE);
                // The cover URL comes from the whole attachment string with .mp4 replaced by .jpg,
                // for example "v/1.mp4" becomes "v/1.jpg".
                String defaultUrl = data.getAttachment().replace(".mp4", ".jpg");
                GlideImageUtils.loadImage(context, defaultUrl, iv_video_cover, ImageGlideOptionsUtil.optParkList());
                final List<Video> videos = new ArrayList<>();
                iv_video_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The network check runs before the fast-click guard, so an offline tap
                        // always shows the toast.
                        if (!EnvironmentUtil.isNetworkAvailable(context)) {
                            CommonToast.showToast(context, CommonToast.ToastType.NETWORK, context.getString(R.string.no_net));
                            return;
                        }
                        if (UIHelper.isFastClick()) {
                            return;
                        }
                        // Only the first attachment is played, even when the split produced
                        // several entries.
                        String url = attachment.get(0);
                        Video video = new Video();
                        video.setNeedAddScore(false);
                        video.setTitle(context.getString(R.string.task_my_task));
                        video.setUrl(url);
                        // The id is turned into a String by concatenating it with an empty string,
                        // the same way it is passed to CommentView.
                        video.setVid(data.getId()+"");
                        video.setIsstart(true);
                        video.setShareurl(data.getShareurl());
                        video.setImgUrl(data.getVoideImgUrl());
                        video.setShowShare(false);
                        videos.clear();
                        videos.add(video);
                        AppUtil.startVideoPlayer(activity, XueQuModule.QZRW, videos);
                    }
                });
            }
        } else {
            miv_pic.setVisibility(View.GONE);
            layout_video.setVisibility(View.GONE);
        }
        //点赞与评论
        List list = data.getCommentlist();
        // Built over this row's convertView with the homework id as a string, the row position,
        // the avatars of users who liked it and its comment list.
        CommentView commentView = new CommentView(this.activity, convertView, data.getId() + "", position, 2, data.getZanUserAvatar(), list, this.commentListener);
        commentView.setPraiseNum(data.getZanNumber());
        int isPraised = data.getHasZan();
        // Only a value of exactly 1 marks the row as liked; 0 or any other value shows it as not
        // liked.
        if (1 == isPraised) {
            commentView.setIsPraised(true);
        } else {
            commentView.setIsPraised(false);
        }
        tv_truename.setText(data.getUserName());
        tv_date.setText(context.getString(R.string.task_publish_date, TimeUtil.formatDisplayTime(data.getDoDate())));
        tv_content.setText(data.getContent());
        // The content view is hidden when the text is empty, so an attachment-only submission
        // leaves no blank gap.
        tv_content.setVisibility(StringUtil.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
        // 标记等级
        tv_level.setText(AppUtil.getLevelText(data.getUserdj()));
        // 标记VIP
        Drawable drawable = null;
        int vip = data.getVip();
        // Any non-zero vip value counts as VIP. A non-VIP row passes a null drawable below, which
        // clears a crown left over from an earlier binding of the same view.
        boolean isVip = (0 == vip ? false : true);
        if (isVip) {
            drawable = ResourcesUtil.getDrawable(this.activity, AppUtil.getUserTypeCrown(0));
        }
        tv_level.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-pressing offers to copy the text currently shown. Returning false does not
                // consume the event.
                ShowPopWinUtil.showCopyPop(activity, tv_content, tv_content.getText().toString());
                return false;
            }
        });
    }
}
