/*
 * Binds EduDetailsList items as comment rows, reusing the list_item_child_activities_details
 * layout. Each row shows the avatar, name, VIP badge, level, floor, post date and text run through
 * ExpressionUtil. It also shows divider pieces whose visibility depends on the comment list and on
 * whether the row is last. Each bind stores a new CommentViewNew in commentViews at the item's
 * index, which sendComment, removeComment and clearComments later use. On the current user's rows,
 * the delete action forwards the index and item id to the listener from setCommentListener.
 */
package com.elbevik.app.xuequ.module.offspr.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.app.xuequ.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.expression.ExpressionUtil;
import com.elbevik.app.xuequ.common.widget.comment.CommentViewNew;
import com.elbevik.app.xuequ.module.offspr.model.EduDetailsList;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EduDetailsListAdapter extends BaseRecyclerViewAdapter {

    private Activity activity;
    /**
     * Passed unchanged to every CommentViewNew built in bindItemData.
     */
    private String commentType;
    private String currentUserId;

    /**
     * One entry per row, stored at the row's data position; a rebind replaces it. sendComment and
     * removeComment look entries up by that index.
     */
    private List<CommentViewNew> commentViews = new ArrayList<>();

    /**
     * Receives only commenDel calls here, from the delete dialog. It is separate from the per-row
     * listener handed to each CommentViewNew.
     */
    private OnCommentListener commentListener;

    public EduDetailsListAdapter(Activity activity, List<EduDetailsList> eduDetailsLists, String currentUserId, String commentType) {
        super(eduDetailsLists);
        this.activity = activity;
        this.currentUserId = currentUserId;
        this.commentType = commentType;
    }

    @Override
    protected void bindDataToItemView(SparseArrayViewHolder holder, Object object) {
        // The casts sit outside bindItemData's try block, so a holder or item of another type
        // throws ClassCastException to the caller.
        bindItemData(((ViewHolder) holder), (EduDetailsList) object);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Same layout as ChildActivitiesDetailsListAdapter. This holder reads the divider views
        // instead of the media views.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_child_activities_details, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends SparseArrayViewHolder {

        LinearLayout layoutRoot;
        CircleImageView headView;
        TextView nameView;
        ImageView vipView;
        TextView levelView;
        ImageView mineView;
        TextView floorView;
        TextView deleteView;
        TextView publishTimeView;
        TextView contentView;
        View whitePiece1View;
        View whitePiece2View;
        View grayPieceView;

        public ViewHolder(View convertView) {
            super(convertView);
            layoutRoot = (LinearLayout) getView(R.id.layout_root);
            headView = (CircleImageView) getView(R.id.iv_head);
            nameView = (TextView) getView(R.id.tv_name);
            vipView = (ImageView) getView(R.id.iv_vip);
            levelView = (TextView) getView(R.id.tv_level);
            mineView = (ImageView) getView(R.id.iv_mine);
            floorView = (TextView) getView(R.id.tv_floor);
            deleteView = (TextView) getView(R.id.tv_delete);
            publishTimeView = (TextView) getView(R.id.tv_publish_time);
            contentView = (TextView) getView(R.id.tv_content);
            whitePiece1View = getView(R.id.view_white_piece1);
            whitePiece2View = getView(R.id.view_white_piece2);
            grayPieceView = getView(R.id.view_gray_piece);
        }
    }

    /**
     * A null currentUserId marks no row as the current user's.
     */
    protected void bindItemData(ViewHolder holder, final EduDetailsList item) {
        // Any exception in the bind is caught and dropped, so the remaining steps for that row do
        // not run.
        try {
            // This is the first index of an equal element, or -1 if absent. Both the commentViews
            // slot and the delete callback use this bind-time value.
            final int position = dataList.indexOf(item);
            GlideImageUtils.with(activity, item.getUserAvatar(), holder.headView, ImageGlideOptionsUtil.optUserHead());
            final boolean isMine = currentUserId != null && currentUserId.equals(item.getUserId());

            holder.nameView.setText(item.getUserName());
            // Any non-zero vip value shows the badge, and a userdj of 3 renders as LV3.
            holder.vipView.setVisibility(item.getVip() == 0 ? View.GONE : View.VISIBLE);
            holder.levelView.setText("LV" + item.getUserdj());
            // The mine badge and the delete action appear together, only on the current user's
            // rows.
            holder.mineView.setVisibility(isMine ? View.VISIBLE : View.GONE);
            holder.deleteView.setVisibility(isMine ? View.VISIBLE : View.GONE);
            holder.floorView.setText(item.getOrders() + "楼");
            // Keeps the text before the first space, or the whole value when it has no space.
            String doDate = item.getDoDate();
            // For the value "AB CD", spaceIndex is 2 and the label shows "AB".
            int spaceIndex = doDate.indexOf(" ");
            holder.publishTimeView.setText(spaceIndex < 0 ? doDate : doDate.substring(0, spaceIndex));

            // Empty contents hide the view, so a recycled row does not show stale text.
            if (!StringUtil.isEmpty(item.getContents())) {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(ExpressionUtil.getExpression(activity, item.getContents(), false));
            } else {
                holder.contentView.setVisibility(View.GONE);
            }

            // Both white pieces show only when the item has a non-empty comment list.
            holder.whitePiece1View.setVisibility(StringUtil.isEmpty(item.getCommentlist()) ? View.GONE : View.VISIBLE);
            holder.whitePiece2View.setVisibility(StringUtil.isEmpty(item.getCommentlist()) ? View.GONE : View.VISIBLE);
            // The gray piece is hidden on the last row. With 5 items, position 4 gives 4 + 1 == 5
            // and GONE, while every earlier row shows it.
            holder.grayPieceView.setVisibility(position + 1 == dataList.size() ? View.GONE : View.VISIBLE);

            // Built anew on each bind, with the id turned into text and true as the eighth
            // argument, where the other details adapter passes false. In its listener only praise
            // acts: it adds one to the item's like count and sets hasZan to 1, so a rebind shows
            // the new state.
            CommentViewNew commentView = new CommentViewNew(activity, holder.layoutRoot, commentType, item.getId() + "", position, item.getZanNumber(), item.getHasZan() == 1 ? true : false, true, item.getZanUserAvatar(), item.getCommentlist(), new OnCommentListener() {

                @Override
                public void commentAdd(HashMap<String, String> map) {
                }

                @Override
                public void commentReply(HashMap<String, String> map) {
                }

                @Override
                public void commenDel(int position, int id) {
                }

                @Override
                public void praise(int position) {
                    //更新点赞状态
                    item.setZanNumber(item.getZanNumber() + 1);
                    item.setHasZan(1);
                }
            });
            // Pads with nulls until the index exists, then stores this row's view. With 1 entry
            // and position 3, three nulls are added for size 4, then slot 3 is set.
            while (commentViews.size() <= position) {
                commentViews.add(null);
            }
            commentViews.set(position, commentView);

            // On confirmation, and only with a listener set, the bound position and the item id
            // are reported as they are, without parsing.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.doubleButtonDialog(activity, "", "删除我的评论", R.drawable.layer_img_bu_she, new OnDialogListener() {
                        @Override
                        public void onSure() {
                            if (commentListener != null) {
                                commentListener.commenDel(position, item.getId());
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            });
        } catch (Exception e) {

        }
    }

    public void sendComment(int position, int commentPosition, String toUserId, String toUserName, String content) {
        // position is the dataList index that keyed the entry at bind time. It must be in range,
        // and its slot must hold a view rather than a padding null.
        commentViews.get(position).sendComment(commentPosition, toUserId, toUserName, content);
    }

    public void clearComments() {
        // After clearing, sendComment has no entries to reach until rows are bound again.
        commentViews.clear();
    }

    public void removeComment(int position) {
        if (!StringUtil.isEmpty(commentViews) && commentViews.size() > 0) {
            // remove shifts every later entry down by one, so entries match dataList only if the
            // corresponding data item is removed too. An out-of-range position throws
            // IndexOutOfBoundsException.
            commentViews.remove(position);
        }
    }

    public void setCommentListener(OnCommentListener commentListener) {
        this.commentListener = commentListener;
    }
}
