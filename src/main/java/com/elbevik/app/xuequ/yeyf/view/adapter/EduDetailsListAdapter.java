/*
 * Binds each detail reply row: avatar, name, VIP flag, level, floor number, publish date and
 * rich-text content. It shows the delete button and the "me" mark only on rows posted by the
 * logged-in user. For every bind it builds a CommentViewNew inside the row's root layout and
 * stores it in commentViews at the row's position. Login requests from that view are forwarded
 * to an optional ItemOnClickListener, and a praise updates the row's model in place. Delete clicks
 * are registered as child clicks for the hosting screen to handle.
 */
package com.elbevik.app.xuequ.yeyf.view.adapter;

import android.app.Activity;
import android.view.View;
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
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.expression.RichTextUtil;
import com.elbevik.app.xuequ.common.widget.comment.CommentViewNew;
import com.elbevik.app.xuequ.yeyf.R;
import com.elbevik.app.xuequ.yeyf.model.EduDetailsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EduDetailsListAdapter extends BaseQuickAdapter<EduDetailsList, BaseViewHolder> {

    public Activity activity;
    public ItemOnClickListener itemOnClickListener;
    //评论列表
    public List<CommentViewNew> commentViews = new ArrayList<>();
    /**
     * Read once in the constructor, so rows compare authors against the user who was logged in
     * when the adapter was built.
     */
    public String loginUserId;
    /**
     * Passed to every CommentViewNew as the id the comments belong to.
     */
    public String targetId;

    public EduDetailsListAdapter(Activity activity, String targetId, @Nullable List<EduDetailsList> data) {
        super(R.layout.yeyf_recycler_item_edu_details, data);
        this.activity = activity;
        this.targetId = targetId;
        this.loginUserId = AccountLogic.getLoginUserId(activity);
    }

    @Override
    public void convert(BaseViewHolder helper, final EduDetailsList item) {
        // indexOf finds the first equal element in the data, so the position shown and passed on
        // is where that item first appears.
        int position = getData().indexOf(item);
        // Only the first row shows the tv_message header.
        helper.getView(R.id.tv_message).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        //头像
        CircleImageView headImage = helper.getView(R.id.iv_head);
        GlideImageUtils.loadImage(activity, item.getUserAvatar(), headImage, ImageGlideOptionsUtil.optUserHead());
        // True only when the row's author id equals the stored login id. It controls both the
        // delete button and the "me" icon.
        boolean isShowDelete = loginUserId.equals(item.getUserId());
        //用户名
        helper.setText(R.id.tv_name, item.getUserName());
        //是否是vip
        helper.getView(R.id.iv_vip).setVisibility(item.getVip() == 0 ? View.GONE : View.VISIBLE);
        //用户等级
        helper.setText(R.id.tv_level, item.getUserdj());
        //是否显示删除按钮
        helper.getView(R.id.tv_delete).setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        //是否显示"我"标识
        helper.getView(R.id.iv_mine).setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        //顺序
        helper.setText(R.id.tv_floor, item.getOrders());
        //发布时间
        TextView publishTimeText = helper.getView(R.id.tv_publish_time);
        // Keeps the text before the first space of the date, or the whole value when it has none.
        String time = item.getDoDate();
        publishTimeText.setText(time.indexOf(" ") < 0 ? time : time.substring(0, time.indexOf(" ")));
        //显示内容
        TextView contentText = helper.getView(R.id.tv_content);
        if (!StringUtil.isEmpty(item.getContents())) {
            CharSequence content = RichTextUtil.getTextSpannable(contentText, item.getContents());
            contentText.setText(content);
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }
        //评论处理功能
        LinearLayout rootLayout = helper.getView(R.id.layout_root);
        // A new comment view is built on each bind, using the item id as text, the row position,
        // the praise count and state, praisers' avatars and the comment list.
        CommentViewNew commentView = new CommentViewNew(activity, rootLayout
                , targetId
                , item.getId() + ""
                , position
                , item.getZanNumber()
                , item.getHasZan() == 1
                , true
                , item.getZanUserAvatar()
                , item.getCommentlist()
                , new OnCommentListener() {
            @Override
            public void gotoLogin() {
                if (itemOnClickListener != null) {
                    itemOnClickListener.gotoLogin();
                }
            }

            @Override
            public void commenDel(int position, int positon) {

            }

            @Override
            public void commentAdd(HashMap<String, String> paramMap) {

            }

            @Override
            public void praise(int position) {
                // Updates the model so a later rebind shows the new count and the praised state.
                // For example, a count of 4 becomes 5 with hasZan 1.
                item.setZanNumber(item.getZanNumber() + 1);
                item.setHasZan(1);
            }

            @Override
            public void commentReply(HashMap<String, String> paramMap) {

            }
        });
        // Stored at the row's data position, so a rebind replaces that row's entry.
        if (position >= 0 && position < commentViews.size()) {
            commentViews.set(position, commentView);
        } else {
            commentViews.add(commentView);
        }
        //点击事件
        helper.addOnClickListener(R.id.tv_delete);
    }

    /**
     * Removes by index, so position must be inside the list or remove throws.
     */
    public void removeCommentView(int position) {
        if (!StringUtil.isEmptyList(commentViews) && commentViews.size() > 0) {
            commentViews.remove(position);
        }
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * Lets the hosting screen react when a comment view needs the user to log in.
     */
    public interface ItemOnClickListener {
        public void gotoLogin();
    }
}
