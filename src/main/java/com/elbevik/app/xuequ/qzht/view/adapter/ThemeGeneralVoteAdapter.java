/*
 * Binds the reply comments under a theme as numbered floors. Each floor shows an avatar, a name, a
 * VIP badge and level, rich text, and a CommentView that handles praise and nested replies. Each
 * bind creates a new CommentView and stores it in commentViews at the item's position, which removeComment and
 * sendComment later address by position. The delete action opens a confirm dialog through
 * DeleteCommentClickListener, and DeleteCommentDialogListener reports the deletion to the
 * OnCommentListener. The static getters give those helper classes the adapter's activity and
 * listener.
 */
package com.elbevik.app.xuequ.qzht.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.util.expression.RichTextUtil;
import com.elbevik.app.xuequ.common.widget.comment.CommentView;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.model.ThemeGeneralVote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ThemeGeneralVoteAdapter extends BaseRecyclerViewAdapter<ThemeGeneralVote, ThemeGeneralVoteAdapter.ViewHolder> {

    public Activity activity;
    public OnCommentListener commentListener;
    /**
     * Holds the latest CommentView of each bound item, at its position. removeComment and sendComment index this
     * list with the same position given to the view, so they assume entry i belongs to data item
     * i.
     */
    public List<CommentView> commentViews = new ArrayList<>();

    /**
     * Passed to every CommentView as the target the comments belong to.
     */
    public String targetId;


    public ThemeGeneralVoteAdapter(Activity activity, String targetId, List<ThemeGeneralVote> dataList) {
        super(dataList);
        this.activity = activity;
        this.targetId = targetId;
    }

    public static Activity getActivity(ThemeGeneralVoteAdapter adapter) {
        return adapter.activity;
    }

    public static OnCommentListener getCommentListener(ThemeGeneralVoteAdapter adapter) {
        return adapter.commentListener;
    }

    @Override
    public void bindDataToItemView(ViewHolder viewHolder, final ThemeGeneralVote item) {
        // Any exception during binding is caught and ignored, so a row whose data throws stays
        // partly filled rather than stopping the list.
        try {

            final int position = dataList.indexOf(item);

            // With no picture URL the avatar load is skipped, and the image view keeps whatever it
            // showed before.
            if (!TextUtils.isEmpty(item.getSenduserpic())) {
                GlideImageUtils.loadImage(activity, item.getSenduserpic(), viewHolder.headImage,
                        ImageGlideOptionsUtil.optUserHead());
            }

            viewHolder.nameText.setText(item.getSendusername());

            int catesId = item.getCatesid();

            // isShowVip forces the VIP badge and the level 1 text. Otherwise the badge hides when
            // vip is 0, and the level text comes from catesid.
            if (item.isShowVip()) {
                viewHolder.vipImage.setVisibility(View.VISIBLE);
                viewHolder.levelText.setText(AppUtil.getLevelText(1));
            } else {
                viewHolder.vipImage.setVisibility(item.getVip() == 0 ? View.GONE : View.VISIBLE);
                viewHolder.levelText.setText(AppUtil.getLevelText(catesId));
            }

            // Floors count from one, so index 0 shows "1楼".
            viewHolder.floorText.setText((position + 1) + "楼");

            if (!StringUtil.isEmpty(item.getContent())) {
                viewHolder.contentText.setText(RichTextUtil.getTextSpannable(viewHolder.contentText, item.getContent()));
            } else {
                viewHolder.contentText.setText("");
            }


            List<String> headList = new ArrayList<>();
            if (item.getZanuserpic() != null) {
                // The liker avatars arrive as one '|'-separated string, and the separator is
                // escaped because split takes a regex. For example, "a.png|b.png" yields two
                // entries.
                headList.addAll(Arrays.asList(item.getZanuserpic().split("\\|")));
            }

            CommentView commentView = new CommentView(activity, viewHolder.layoutRoot, targetId, position,
                    1, headList, item.getSubsetList(), commentListener);
            // The praise count falls back to 0 through toIntOrDefault. A mezan of 1 marks the
            // current user as having already praised.
            commentView.setPraiseNum(StringUtil.toIntOrDefault(item.getZannum(), 0));
            commentView.setThemeParentId(item.getId() + "");
            commentView.setIsPraised(1 == item.getMezan());
            commentView.setPraiseTargetId(item.getId() + "");
            while (commentViews.size() <= position) {
                commentViews.add(null);
            }
            commentViews.set(position, commentView);

            viewHolder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ShowPopWinUtil.showCopyPop(activity, v, item.getContent());
                    // Returning false leaves the long press unconsumed, so other handling of it
                    // still runs.
                    return false;
                }
            });

            if (item.getDel() == 1) {//是否可以删除本条评论
                viewHolder.deleteText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteText.setVisibility(View.GONE);
            }

            viewHolder.deleteText.setOnClickListener(new DeleteCommentClickListener(this, position, item));


        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qzht_list_item_offspr_theme_general_vote, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Recycles the CommentView at this index and removes it, which shifts every later view down by
     * one.
     */
    public void removeComment(int position) {
        commentViews.get(position).recycle();
        commentViews.remove(position);
    }

    public void clearComments() {
        // Drops the views without recycling them.
        commentViews.clear();
    }

    /**
     * Forwards a new comment or reply to the CommentView at this index, so that index must exist
     * in commentViews.
     */
    public void sendComment(int position, int type, String content, String instructionId, String replyUserName) {
        commentViews.get(position).sendComment(type, content, instructionId, replyUserName);
    }

    public static class ViewHolder extends BaseRecyclerViewAdapter.SparseArrayViewHolder {

        public LinearLayout layoutRoot;
        public CircleImageView headImage;
        public TextView nameText;
        public ImageView vipImage;
        public TextView levelText;
        public TextView floorText;
        public TextView deleteText;
        public TextView contentText;


        public ViewHolder(View itemView) {
            super(itemView);

            layoutRoot = getView(R.id.layout_root);
            headImage = getView(R.id.iv_head);
            nameText = getView(R.id.tv_name);
            vipImage = getView(R.id.iv_vip);
            levelText = getView(R.id.tv_level);
            floorText = getView(R.id.tv_floor);
            deleteText = getView(R.id.tv_del);
            contentText = getView(R.id.tv_content);
        }
    }

    public void setCommentListener(OnCommentListener commentListener) {
        this.commentListener = commentListener;
    }
}
