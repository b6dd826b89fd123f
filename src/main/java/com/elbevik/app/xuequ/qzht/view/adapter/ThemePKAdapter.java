/*
 * Binds the comments of a PK theme. Each row gets a red or blue side bar for its side, an avatar,
 * a VIP badge and level, a floor number, rich text, a grid of liker avatars and a like button.
 * Liking updates the item in place and rebinds the list before reporting to the OnCommentListener.
 * Deleting goes through PKDeleteCommentClickListener and then PKDeleteCommentDialogListener, which
 * reach the activity, the listener and dataList through this adapter.
 */
package com.elbevik.app.xuequ.qzht.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.util.expression.RichTextUtil;
import com.elbevik.app.xuequ.common.view.adapter.ListHeadAdapter;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.model.ThemePK;

import java.util.ArrayList;
import java.util.List;

public class ThemePKAdapter extends BaseRecyclerViewAdapter<ThemePK, ThemePKAdapter.ViewHolder> {

    /**
     * Must be set before a like or a delete is handled, because those paths call it without a null
     * check.
     */
    public OnCommentListener commentListener;
    public Activity activity;


    public ThemePKAdapter(Activity activity, List<ThemePK> dataList) {
        super(dataList);
        this.activity = activity;
    }

    public static Activity getActivity(ThemePKAdapter adapter) {
        return adapter.activity;
    }

    public static OnCommentListener getCommentListener(ThemePKAdapter adapter) {
        return adapter.commentListener;
    }

    @Override
    public void bindDataToItemView(ViewHolder viewHolder, final ThemePK item) {
        try {
            final int position = dataList.indexOf(item);

            if (!TextUtils.isEmpty(item.getUserpic())) {
                GlideImageUtils.loadImage(activity, item.getUserpic(), viewHolder.headImage,
                        ImageGlideOptionsUtil.optUserHead());
            }

            // An etype of "1" selects the red bar, and every other value, null included, selects
            // blue.
            viewHolder.sideImage.setBackgroundResource("1".equals(item.getEtype())
                    ? R.drawable.qzht_bar_red : R.drawable.qzht_bar_blue);

            viewHolder.nameText.setText(item.getTruename());

            int catesId = item.getCatesid();
            String userType = item.getUsertype();

            // User types "1" and "3" always show the VIP badge. Other types show it unless vip is
            // "0".
            if ("1".equals(userType) || "3".equals(userType)) {
                viewHolder.vipImage.setVisibility(View.VISIBLE);
                viewHolder.levelText.setText(AppUtil.getLevelText(1));
            } else {
                viewHolder.vipImage.setVisibility("0".equals(item.getVip()) ? View.GONE : View.VISIBLE);
                viewHolder.levelText.setText(AppUtil.getLevelText(catesId));
            }

            // This runs after both branches, so the level text finally shown is "LV" plus catesid;
            // for example, catesid 3 gives "LV3".
            viewHolder.levelText.setText("LV" + item.getCatesid());


            viewHolder.floorText.setText((position + 1) + "楼");

            if (!StringUtil.isEmpty(item.getContents())) {
                viewHolder.contentText.setText(RichTextUtil.getTextSpannable(viewHolder.contentText, item.getContents()));
            } else {
                viewHolder.contentText.setText("");
            }

            List<String> headList = new ArrayList<>();
            // The likers' avatars are copied into a new list, so the grid adapter does not hold
            // the item's own list.
            if (item.getZanList() != null) {
                headList.addAll(item.getZanList());
            }

            ListHeadAdapter adapter = new ListHeadAdapter(activity, headList, item.getZannum());
            viewHolder.gridView.setAdapter(adapter);


            // A mezan of "1" means the current user already liked this comment, and it selects the
            // filled like icon.
            if ("1".equals(item.getMezan())) {
                viewHolder.zanImage.setImageResource(R.drawable.common_dot_like_1);
            } else {
                viewHolder.zanImage.setImageResource(R.drawable.qzht_dot_like_2);
            }

            if ("1".equals(item.getDel())) {//是否可以删除本条评论
                viewHolder.deleteText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteText.setVisibility(View.GONE);
            }

            viewHolder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ShowPopWinUtil.showCopyPop(activity, v, item.getContents());
                    return false;
                }
            });

            // The position captured here is the index that PKDeleteCommentDialogListener later
            // removes from dataList.
            viewHolder.deleteText.setOnClickListener(new PKDeleteCommentClickListener(this, position, item));

            viewHolder.zanImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visitors are sent to login instead of liking, and nothing on the item
                    // changes.
                    if (AccountLogic.isVisitor(activity)) {
                        commentListener.gotoLogin();
                        return;
                    }

                    // A second tap on an already liked comment does nothing, so this adapter
                    // raises the count at most once per item.
                    if ("1".equals(item.getMezan())) {
                        return;
                    }

                    // The item is updated optimistically before the server call: zannum is parsed
                    // and raised by one, so "4" becomes "5". A non-numeric zannum throws here, and
                    // the bind-time try does not cover it because this callback runs later.
                    item.setMezan("1");
                    item.setZannum((Integer.parseInt(item.getZannum()) + 1)+"");

                    List<String> zanList = item.getZanList();
                    if (zanList == null) {
                        zanList = new ArrayList<>();
                    }

                    String headPic = AccountLogic.getLoginBabyPic(activity);
                    // The logged-in child's picture goes to the front, so the new like appears
                    // first in the avatar grid. A null list is replaced and stored back on the
                    // item.
                    zanList.add(0, headPic);
                    item.setZanList(zanList);

                    // Rebinding all rows shows the new icon, count and avatar before praise is
                    // sent with the id parsed as an int.
                    notifyDataSetChanged();

                    commentListener.praise(Integer.parseInt(item.getId()));
                }
            });

        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qzht_list_item_offspr_theme_pk, viewGroup, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends BaseRecyclerViewAdapter.SparseArrayViewHolder {

        public ImageView sideImage;
        public CircleImageView headImage;
        public TextView nameText;
        public ImageView vipImage;
        public TextView levelText;
        public TextView deleteText;
        public TextView floorText;
        public TextView contentText;
        public CustomGridView gridView;
        public ImageView zanImage;

        public ViewHolder(View itemView) {
            super(itemView);

            sideImage = getView(R.id.iv_side);
            headImage = getView(R.id.iv_head);
            nameText = getView(R.id.tv_name);
            vipImage = getView(R.id.iv_vip);
            levelText = getView(R.id.tv_level);
            // in this layout tv_floor acts as the delete action and tv_del shows the floor
            deleteText = getView(R.id.tv_floor);
            floorText = getView(R.id.tv_del);
            contentText = getView(R.id.tv_content);
            gridView = getView(R.id.gridView);
            zanImage = getView(R.id.iv_zan);
        }
    }


    public void setCommentListener(OnCommentListener commentListener) {
        this.commentListener = commentListener;
    }
}
