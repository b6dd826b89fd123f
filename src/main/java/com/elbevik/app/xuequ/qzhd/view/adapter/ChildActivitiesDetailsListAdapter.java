/*
 * Renders each reply row in convert. The author header is shown with delete and "mine" markers
 * when the reply's userId matches the login id read in the constructor, followed by the date, the
 * rich-text content, a CommentViewNew for likes and sub-comments, and either an image grid or a
 * video poster. Every bind builds a new CommentViewNew and stores it in commentViews at the item's
 * data index, keeping that list parallel to the data; callers keep it in step through
 * removeCommentView. Clicks on the pictures, video and delete are registered as child clicks for
 * the caller's BaseQuickAdapter listener, and login prompts go through ItemOnClickListener.
 */
package com.elbevik.app.xuequ.qzhd.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.expression.RichTextUtil;
import com.elbevik.app.xuequ.common.view.activity.XueQuPhotoViewAct;
import com.elbevik.app.xuequ.common.widget.ColorFilterImageView;
import com.elbevik.app.xuequ.common.widget.MultiImageView;
import com.elbevik.app.xuequ.common.widget.comment.CommentViewNew;
import com.elbevik.app.xuequ.qzhd.R;
import com.elbevik.app.xuequ.qzhd.model.ChildActivitiesDetailsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 亲子活动详情 回复
 */

public class ChildActivitiesDetailsListAdapter extends BaseQuickAdapter<ChildActivitiesDetailsList, BaseViewHolder> {

    /**
     * Passed to every CommentViewNew built in convert.
     */
    public String targetId;
    public String loginUserId;
    public Activity activity;

    /**
     * Holds one CommentViewNew per bound row, indexed by the row's position in getData().
     */
    public List<CommentViewNew> commentViews = new ArrayList<>();
    public ItemOnClickListener itemOnClickListener;


    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * The check only skips an empty list; index must still be within 0..size-1, or List.remove
     * throws IndexOutOfBoundsException.
     */
    public void removeCommentView(int index) {
        if (!StringUtil.isEmptyList(commentViews) && commentViews.size() > 0) {
            commentViews.remove(index);
        }
    }

    public ChildActivitiesDetailsListAdapter(Activity activity, String targetId, @Nullable List<ChildActivitiesDetailsList> data) {
        super(R.layout.qzhd_list_item_child_activities_details, data);
        this.activity = activity;
        this.targetId = targetId;
        // isMine compares against this id, which is captured once here; it must be non-null for
        // the equals call in convert.
        this.loginUserId = AccountLogic.getLoginUserId(activity);
    }

    @Override
    public void convert(BaseViewHolder helper, final ChildActivitiesDetailsList item) {
        // The index comes from indexOf on the data, so only the first row shows tv_message, as a
        // heading above the replies.
        int index = getData().indexOf(item);
        TextView mTimeTV = helper.getView(R.id.tv_message); //分类文字
        mTimeTV.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        CircleImageView iv_head = helper.getView(R.id.iv_head); // 头像
        GlideImageUtils.loadImage(activity, item.getUserAvatar(), iv_head, ImageGlideOptionsUtil.optUserHead());
        boolean isMine = loginUserId.equals(item.getUserId());
        //姓名
        helper.setText(R.id.tv_name, item.getUserName());
        ImageView vipImage = helper.getView(R.id.iv_vip);
        // A vip value of 0 hides the badge, and any other value shows it.
        vipImage.setVisibility(item.getVip() == 0 ? View.GONE : View.VISIBLE);//是否收费
        //用户等级
        helper.setText(R.id.tv_level, item.getUserdj());
        TextView deleteText = helper.getView(R.id.tv_delete);
        deleteText.setVisibility(isMine ? View.VISIBLE : View.GONE);//是否是我
        ImageView mineImage = helper.getView(R.id.iv_mine);
        mineImage.setVisibility(isMine ? View.VISIBLE : View.GONE);//是否是我
        //楼号
        helper.setText(R.id.tv_floor, item.getOrders());
        //时间
        TextView timeTextView = helper.getView(R.id.tv_publish_time);
        // Keeps the text before the first space, so "D T" becomes "D"; doDate must contain a
        // space, since indexOf returns -1 otherwise and substring then throws.
        timeTextView.setText(item.getDoDate().substring(0, item.getDoDate().indexOf(" ")));
        //就评论内容
        TextView comment_content = helper.getView(R.id.tv_content);
        if (!StringUtil.isEmpty(item.getContent())) {
            comment_content.setText(RichTextUtil.getTextSpannable(comment_content, item.getContent()));
            comment_content.setVisibility(View.VISIBLE);
        } else {
            comment_content.setVisibility(View.GONE);
        }
        LinearLayout commentRoot = helper.getView(R.id.layout_root);
        CommentViewNew commentView;
        // hasZan is an int flag, and only 1 counts as liked. The praise callback updates the item
        // itself, so a rebind keeps the like: zanNumber 4 becomes 5 and hasZan becomes 1.
        commentView = new CommentViewNew(activity, commentRoot, targetId, item.getId(), index, item.getZanNumber(), 1 == item.getHasZan(),
                false, item.getZanUserAvatar(), item.getCommentlist(), new OnCommentListener() {
            @Override
            public void praise(int position) {
                item.setZanNumber(item.getZanNumber() + 1);
                item.setHasZan(1);
            }

            @Override
            public void commenDel(int positon, int commentPos) {

            }

            @Override
            public void commentAdd(HashMap<String, String> map) {

            }

            @Override
            public void commentReply(HashMap<String, String> map) {

            }

            @Override
            public void gotoLogin() {
                if (itemOnClickListener != null) {
                    itemOnClickListener.gotoLogin();
                }
            }
        });
        // Replace or append: with a size of 3, index 1 replaces slot 1, while index 3 (or -1 when
        // the item is not found) appends.
        if (index >= 0 && index < commentViews.size()) {
            commentViews.set(index, commentView);
        } else {
            commentViews.add(commentView);
        }
        //查看多图
        final LinearLayout lv_image_root = helper.getView(R.id.layout_image_root);
        //查看视频
        final FrameLayout lv_video_root = helper.getView(R.id.layout_video_root);
        MultiImageView mLayout = helper.getView(R.id.miv_pic);
        final ColorFilterImageView ciwv_video = helper.getView(R.id.iv_video);
        // Type "0" is a "|"-separated image list, and the bar is escaped because splitToList takes
        // a regex. Type "1" is a single video. Both roots are hidden first so a recycled row never
        // shows the previous item's media.
        if (!StringUtil.isEmpty(item.getAttachmentType())) {
            final String attchmentValue = item.getAttachment();
            lv_image_root.setVisibility(View.GONE);
            lv_video_root.setVisibility(View.GONE);
            List<String> mAttchmentList = new ArrayList<>();
            if ((item.getAttachmentType()).equals("0")) {//图片
                mAttchmentList.clear();
                mAttchmentList.addAll(StringUtil.splitToList(attchmentValue, "\\|"));
                if (!StringUtil.isEmptyList(mAttchmentList) && mAttchmentList.size() > 0) {
                    lv_image_root.setVisibility(View.VISIBLE);
                    lv_video_root.setVisibility(View.GONE);
                    mLayout.setList(mAttchmentList, mAttchmentList.size());
                    //查看图片跳转
                    mLayout.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            // pos is the tapped image's index, so the viewer opens on that image
                            // within the full list.
                            XueQuPhotoViewAct.startIntent(activity, false, pos, mAttchmentList);
                        }
                    });
                }
            } else if ((item.getAttachmentType()).equals("1")) {
                if (!StringUtil.isEmpty(attchmentValue)) {
                    lv_image_root.setVisibility(View.GONE);
                    lv_video_root.setVisibility(View.VISIBLE);
                    // Every ".mp4" in the value is replaced by ".jpg" to derive the poster, so
                    // "a/b.mp4" becomes "a/b.jpg".
                    final String poster = attchmentValue.replace(".mp4", ".jpg");
                    GlideImageUtils.loadImage(activity, poster, ciwv_video, ImageGlideOptionsUtil.getReadListPoster());
                    // The container and the thumbnail open the same player, so a tap on either one
                    // plays the video.
                    lv_video_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.startVideoPlayer(activity, attchmentValue, poster, "");
                        }
                    });
                    ciwv_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.startVideoPlayer(activity, attchmentValue, poster, "");
                        }
                    });
                }
            }
        } else {
            // With no attachment type, both media areas stay hidden.
            lv_image_root.setVisibility(View.GONE);
            lv_video_root.setVisibility(View.GONE);
        }
        // These ids are delivered to BaseQuickAdapter's item-child click listener; deleting a
        // reply is left to that caller.
        helper.addOnClickListener(R.id.miv_pic);
        helper.addOnClickListener(R.id.layout_video_root);
        helper.addOnClickListener(R.id.iv_video);
        helper.addOnClickListener(R.id.tv_delete);
    }

    public interface ItemOnClickListener {

        void gotoLogin();

    }
}
