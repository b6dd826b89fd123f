/*
 * Binds ChildActivitiesDetailsList items as comment rows. Each row shows the author avatar, name,
 * VIP badge, level, floor number, post date, text run through ExpressionUtil, and an optional
 * image grid or video poster. Each bind also builds a CommentViewNew for the row and stores it in
 * commentViews at the item's index. The hosting screen can later push a sent comment into that row
 * through sendComment, or drop entries through removeComment and clearComments. Rows whose user id
 * matches currentUserId show a mine badge and a delete action, and confirming the delete dialog
 * forwards the row index and numeric item id to the listener from setCommentListener.
 */
package com.elbevik.app.xuequ.module.offspr.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android.app.ui.common.activity.PhotoViewAct;
import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.app.xuequ.AppConfig;
import com.elbevik.app.xuequ.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.expression.ExpressionUtil;
import com.elbevik.app.xuequ.common.widget.ColorFilterImageView;
import com.elbevik.app.xuequ.common.widget.MultiImageView;
import com.elbevik.app.xuequ.common.widget.comment.CommentViewNew;
import com.elbevik.app.xuequ.module.offspr.model.ChildActivitiesDetailsList;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChildActivitiesDetailsListAdapter extends BaseRecyclerViewAdapter {
    private Activity activity;
    /**
     * Passed unchanged to every CommentViewNew built in bindItemData.
     */
    private String commentType;

    /**
     * Compared with each item's user id to decide which rows get the mine badge and the delete
     * action.
     */
    private String currentUserId;

    /**
     * One CommentViewNew is held per bound row, at that row's dataList position. sendComment and
     * removeComment look entries up by index into this list, and clearComments empties it.
     */
    private List<CommentViewNew> commentViews = new ArrayList<>();

    /**
     * In this class it receives only commenDel calls, from the delete dialog. It is separate from
     * the per-row listener given to each CommentViewNew. A delete confirmed while it is null is
     * dropped.
     */
    private OnCommentListener commentListener;

    public ChildActivitiesDetailsListAdapter(Activity activity, String commentType, String currentUserId, List<ChildActivitiesDetailsList> dataList) {
        super(dataList);
        this.activity = activity;
        this.commentType = commentType;
        this.currentUserId = currentUserId;
    }

    @Override
    protected void bindDataToItemView(SparseArrayViewHolder holder, Object object) {
        // The casts sit outside bindItemData's try block, so a holder or item of another type
        // throws ClassCastException to the caller.
        bindItemData(((ViewHolder) holder), (ChildActivitiesDetailsList) object);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false. EduDetailsListAdapter
        // inflates this same layout.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_child_activities_details, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseRecyclerViewAdapter.SparseArrayViewHolder {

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
        LinearLayout imageLayout;
        MultiImageView imagesView;
        FrameLayout videoLayout;
        ColorFilterImageView videoView;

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
            imageLayout = (LinearLayout) getView(R.id.layout_image_root);
            imagesView = (MultiImageView) getView(R.id.miv_pic);
            videoLayout = (FrameLayout) getView(R.id.layout_video_root);
            videoView = (ColorFilterImageView) getView(R.id.iv_video);
        }
    }

    /**
     * A null currentUserId marks no row as the current user's.
     */
    protected void bindItemData(ViewHolder holder, final ChildActivitiesDetailsList item) {
        // Any exception in the bind is caught and dropped, so steps after the failing one, such as
        // attaching the delete listener, do not run for that row.
        try {
            // This is the first index of an equal element, or -1 if absent. It keys the
            // commentViews slot and is captured by the delete callback, so both refer to the index
            // at bind time.
            final int position = dataList.indexOf(item);
            GlideImageUtils.with(activity, item.getUserAvatar(), holder.headView, ImageGlideOptionsUtil.optUserHead());
            // equals is called on currentUserId, so an item with a null user id simply fails the
            // match.
            final boolean isMine = currentUserId != null && currentUserId.equals(item.getUserId());

            holder.nameView.setText(item.getUserName());
            // Any non-zero vip value shows the badge.
            holder.vipView.setVisibility(item.getVip() == 0 ? View.GONE : View.VISIBLE);
            // A userdj of 3 renders as LV3.
            holder.levelView.setText("LV" + item.getUserdj());
            // Own rows get text size 14. Other rows get 0 and are also hidden by the next line.
            holder.deleteView.setTextSize(isMine ? 14 : 0);
            holder.deleteView.setVisibility(isMine ? View.VISIBLE : View.GONE);
            holder.mineView.setVisibility(isMine ? View.VISIBLE : View.GONE);
            // The orders value is followed by a fixed suffix, so 5 shows as 5 and that text.
            holder.floorView.setText(item.getOrders() + "楼");
            // Keeps the text before the first space, or the whole value when it has no space.
            String doDate = item.getDoDate();
            // For the value "AB CD", spaceIndex is 2 and the label shows "AB".
            int spaceIndex = doDate.indexOf(" ");
            holder.publishTimeView.setText(spaceIndex < 0 ? doDate : doDate.substring(0, spaceIndex));

            // Empty content hides the view, so a recycled row does not keep the previous row's
            // text on screen.
            if (!StringUtil.isEmpty(item.getContent())) {
                holder.contentView.setText(ExpressionUtil.getExpression(activity, item.getContent(), false));
                holder.contentView.setVisibility(View.VISIBLE);
            } else {
                holder.contentView.setVisibility(View.GONE);
            }

            // A new CommentViewNew is built on every bind and given the row root, the item id, the
            // bound index, the like count and a flag from hasZan == 1. Only praise does work in
            // its listener. It raises the item's like count by one and sets hasZan to 1, so the
            // next bind of this item starts from the updated values.
            CommentViewNew commentView = new CommentViewNew(activity, holder.layoutRoot, commentType, item.getId(), position, item.getZanNumber(), item.getHasZan() == 1 ? true : false, false, item.getZanUserAvatar(), item.getCommentlist(), new OnCommentListener() {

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
            // A -1 index from indexOf stores nothing. Otherwise the list is padded with nulls up
            // to the index. With 2 entries and position 4, three nulls are added for size 5, then
            // slot 4 is set. Slots of rows never bound stay null.
            if (position >= 0) {
                while (commentViews.size() <= position) {
                    commentViews.add(null);
                }
                commentViews.set(position, commentView);
            }

            // A missing attachment type hides both media areas.
            if (StringUtil.isEmpty(item.getAttachmentType())) {
                holder.imageLayout.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
            } else {
                String imgUrl = item.getAttachment();
                // Both areas are hidden first because holders are recycled. Only the matching
                // branch below turns one back on, and a type other than "0" or "1" leaves both
                // hidden.
                holder.imageLayout.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
                ArrayList<String> imageUrls = new ArrayList<>();
                // Type "0" takes the image path. The attachment goes to StringUtil.getUrlStrList
                // with the regex \\|, which matches a literal pipe character.
                if (item.getAttachmentType().equals("0")) {
                    imageUrls.clear();
                    imageUrls.addAll(StringUtil.getUrlStrList(imgUrl, "\\|"));
                    // The grid shows only when at least one URL came back; otherwise both areas
                    // stay hidden.
                    if (!StringUtil.isEmpty(imageUrls) && imageUrls.size() > 0) {
                        holder.imageLayout.setVisibility(View.VISIBLE);
                        holder.videoLayout.setVisibility(View.GONE);
                        holder.imagesView.setList(imageUrls, imageUrls.size());
                        // PhotoViewAct receives this bind's full URL list and the tapped index.
                        // The inner position parameter is the image index, not the row index.
                        holder.imagesView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                PhotoViewAct.start(activity, imageUrls, true, position, AppConfig.getMediaPath(activity, "/tianyinXueQu/medias/image/"));
                            }
                        });

                    }
                } else if (item.getAttachmentType().equals("1")) {
                    // Type "1" takes the video path and needs a non-empty attachment.
                    if (!StringUtil.isEmpty(imgUrl)) {
                        holder.imageLayout.setVisibility(View.GONE);
                        holder.videoLayout.setVisibility(View.VISIBLE);
                        // String.replace swaps every ".mp4" for ".jpg", so "clip.mp4" gives the
                        // poster path "clip.jpg". A path without ".mp4" is used unchanged.
                        final String posterPath = imgUrl.replace(".mp4", ".jpg");
                        GlideImageUtils.with(activity, posterPath, holder.videoView, ImageGlideOptionsUtil.getReadListPoster());
                        final String videoCoverPath = "";
                        // The frame and the poster image both start the player with the same
                        // arguments, so a tap on either area plays the video.
                        holder.videoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtil.startVideoPlayer(activity, imgUrl, posterPath, videoCoverPath);
                            }
                        });
                        holder.videoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtil.startVideoPlayer(activity, imgUrl, posterPath, videoCoverPath);
                            }
                        });
                    }
                }
            }

            // The delete action asks for confirmation first. On confirm, and only with a listener
            // set, it reports the bound position and the item id converted with Integer.parseInt.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.doubleButtonDialog(activity, "", "删除我的评论", R.drawable.layer_img_bu_she, new OnDialogListener() {
                        @Override
                        public void onSure() {
                            if (commentListener != null) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("id", item.getId() + "");
                                map.put("position", position + "");
                                commentListener.commenDel(position, Integer.parseInt(item.getId()));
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

    /**
     * position is the dataList position, which also indexes commentViews. It must lie within that
     * list, or get throws IndexOutOfBoundsException.
     */
    public void sendComment(int position, int commentPosition, String toUserId, String toUserName, String content) {
        commentViews.get(position).sendComment(commentPosition, toUserId, toUserName, content);
    }

    /**
     * After clearing, every index is out of range for sendComment until rows are bound again and
     * refill the list.
     */
    public void clearComments() {
        commentViews.clear();
    }

    public void removeComment(int position) {
        if (!StringUtil.isEmpty(commentViews) && commentViews.size() > 0) {
            // remove shifts every later entry down by one, so entries stay aligned with dataList
            // only when the matching data item is removed as well. A position outside the list
            // throws IndexOutOfBoundsException.
            commentViews.remove(position);
        }
    }

    public void setCommentListener(OnCommentListener commentListener) {
        this.commentListener = commentListener;
    }
}
