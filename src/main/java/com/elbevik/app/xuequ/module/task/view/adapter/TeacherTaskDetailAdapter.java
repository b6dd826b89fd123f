/*
 * Fills each row of a teacher's homework detail list from a Homework item: the author's avatar, an
 * attachment area, a comment and praise block, and the name, date, content and level text. The
 * attachment area shows one of three layouts: a single picture, a picture grid, or a video cover
 * with a play button. Pictures open in PhotoViewAct at the tapped index, and the play button
 * starts the player with a one-item Video list. Because rows are recycled, every bind resets the
 * visibility of all three attachment views and replaces every click listener. The comment listener
 * must be set before rows bind, since each bind passes it into a new CommentView.
 */
package com.elbevik.app.xuequ.module.task.view.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.android.app.ui.common.activity.PhotoViewAct;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.ResourcesUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.android.common.widget.CustomGridView;
import com.elbevik.android.common.widget.CustomToast;
import com.elbevik.app.xuequ.AppConfig;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.widget.comment.CommentView;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.module.common.view.adapter.PhotoGridAdapter;
import com.elbevik.app.xuequ.module.task.model.Homework;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The single row layout is used for every item type, so getContentView ignores itemType.
 */
public class TeacherTaskDetailAdapter extends BaseListAdapter<Homework> {

    /**
     * The current value is read at every bind, so rows bound before setOnCommentListener is called
     * keep whatever value was set then.
     */
    private OnCommentListener onCommentListener;
    /**
     * Kept as an Activity for PhotoViewAct, PhotoGridAdapter, CommentView and the copy popup,
     * which are all given it instead of the inherited context.
     */
    private Activity mActivity;

    public TeacherTaskDetailAdapter(Activity _context, List<Homework> itemList) {
        super(_context, itemList);
        this.mActivity = _context;
    }

    @Override
    public int getContentView(int itemType) {
        return R.layout.list_item_teacher_task_detail;
    }

    @Override
    public void onInitView(View convertView, int position) {
        // The views are looked up again at every bind and declared final so the anonymous
        // listeners below can capture them.
        final CircleImageView iv_usericon = get(convertView, R.id.iv_usericon);
        final ImageView iv_picture = get(convertView, R.id.iv_prcture);
        final ImageView iv_video_cover = get(convertView, R.id.iv_video_cover);
        final ImageView iv_video_play = get(convertView, R.id.iv_video_play);
        final TextView tv_truename = get(convertView, R.id.tv_truename);
        final TextView tv_date = get(convertView, R.id.tv_date);
        final TextView tv_content = get(convertView, R.id.tv_content);
        final TextView tv_level = get(convertView, R.id.tv_level);
        final CustomGridView gv_picture = get(convertView, R.id.gv_picture);
        final View layoutVideo = get(convertView, R.id.layout_video);

        final Homework item = dataList.get(position);
        GlideImageUtils.with(context, item.getUserAvatar(), iv_usericon, ImageGlideOptionsUtil.optUserHead());
        final List<String> attachments = item.getAttachments();
        // A null or empty attachment list hides the picture, grid and video views together (last
        // branch).
        if (!StringUtil.isEmpty(attachments)) {
            item.getAttachmentType();
            // Only the exact string "0" is treated as pictures; any other value, including null,
            // takes the video branch.
            if ("0".equals(item.getAttachmentType())) {
                layoutVideo.setVisibility(View.GONE);
                // One URL gets the large single image; two or more get the grid. For example,
                // three URLs fill the grid, and tapping cell 2 opens the viewer at index 2.
                if (attachments.size() == 1) {
                    iv_picture.setVisibility(View.VISIBLE);
                    gv_picture.setVisibility(View.GONE);
                    String path = attachments.get(0);
                    GlideImageUtils.with(context, path, iv_picture, ImageGlideOptionsUtil.optParkList());
                    iv_picture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!UIHelper.isFastDoubleClick()) {
                                // Opens the viewer at index 0 over the whole list, passing the
                                // app's image media directory.
                                PhotoViewAct.start(mActivity, (ArrayList<String>) attachments, true, 0, AppConfig.getMediaDirectory(context, "/tianyinXueQu/medias/image/"));
                            }
                        }
                    });
                } else {
                    iv_picture.setVisibility(View.GONE);
                    gv_picture.setVisibility(View.VISIBLE);
                    // A new grid adapter is built on every bind because a recycled row may hold a
                    // different item's pictures.
                    PhotoGridAdapter pictureAdapter = new PhotoGridAdapter(mActivity, attachments);
                    gv_picture.setAdapter(pictureAdapter);
                    gv_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (!UIHelper.isFastDoubleClick()) {
                                // This position is the grid cell's index, not the outer row's
                                // position that it shadows.
                                PhotoViewAct.start(mActivity, (ArrayList<String>) attachments, true, position, AppConfig.getMediaDirectory(context, "/tianyinXueQu/medias/image/"));
                            }
                        }
                    });
                }
            } else {
                // The video branch hides both picture views, so a recycled row that last showed
                // pictures does not keep them visible.
                iv_picture.setVisibility(View.GONE);
                gv_picture.setVisibility(View.GONE);
                layoutVideo.setVisibility(View.VISIBLE);
                // The cover URL is derived by replacing ".mp4" with ".jpg"; for example,
                // ".../clip.mp4" becomes ".../clip.jpg", and a path without ".mp4" stays the same.
                String realImgPath = item.getAttachment().replace(".mp4", ".jpg");
                GlideImageUtils.with(context, realImgPath, iv_video_cover, ImageGlideOptionsUtil.optParkList());
                final ArrayList<Video> videos = new ArrayList<>();
                iv_video_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The network check runs before the double-click guard, so an offline tap
                        // always shows the toast.
                        if (!EnvironmentUtil.isNetworkConnected(context)) {
                            CustomToast.toastMessage(context, context.getString(R.string.no_net), false);
                            return;
                        }
                        if (!UIHelper.isFastDoubleClick()) {
                            String path = attachments.get(0);
                            Video video = new Video();
                            video.setNeedAddScore(false);
                            video.setTitle(context.getString(R.string.task_my_task));
                            video.setUrl(path);
                            video.setVid(item.getId() + "");
                            video.setIsstart(true);
                            video.setShareurl(item.getShareurl());
                            video.setImgUrl(item.getVoideImgUrl());
                            // the list is reused across clicks, so keep only the current video
                            videos.clear();
                            videos.add(video);
                            AppUtil.startVideoPlayer(context, XueQuModule.QZRW, videos);
                        }
                    }
                });
            }
        } else {
            iv_picture.setVisibility(View.GONE);
            gv_picture.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);
        }
        // A CommentView is built for every bind over this row's convertView, with the item id as a
        // string, the row position, the liker avatars, the comments and the shared listener.
        List commentList = item.getCommentlist();
        CommentView commentView = new CommentView(mActivity, convertView, item.getId() + "", position, 2, item.getZanUserAvatar(), commentList, onCommentListener);
        commentView.setPraiseNum(item.getZanNumber());
        // A praise state counts as "praised" only when hasZan is exactly 1.
        commentView.setIsPraised(1 == item.getHasZan() ? true : false);

        tv_truename.setText(item.getUserName());
        tv_date.setText(context.getString(R.string.task_publish_date, TimeUtil.toDate4(item.getDoDate())));
        tv_content.setText(item.getContent());
        tv_level.setText(AppUtil.getLevelText(item.getUserdj()));
        // Any non-zero vip value counts as VIP. Non-VIP rows set a null drawable, which clears any
        // crown left over from a recycled row.
        boolean isVip = item.getVip() == 0 ? false : true;
        Drawable drawableCrown = null;
        if (isVip) {
            drawableCrown = ResourcesUtil.getDrawable(mActivity, AppUtil.getUserTypeCrown(0));
        }
        tv_level.setCompoundDrawablesWithIntrinsicBounds(drawableCrown, null, null, null);

        // A long press on the content opens a copy popup with the text currently shown.
        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ShowPopWinUtil.showCopyPop(mActivity, tv_content, tv_content.getText().toString());
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }
}
