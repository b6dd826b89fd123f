/*
 * Binds one comment row per vote entry: avatar, name, VIP mark, level, floor number, text and a
 * delete button that asks for confirmation. Each bind also builds a CommentView that holds the
 * row's likes and replies, seeded with the liker pictures, the sub-comments and the praise state.
 * The adapter keeps that CommentView so that sendComment and removeComment can reach it later.
 * Deletes and replies go out through the OnCommentListener, which has to be set before any delete
 * is confirmed, because it is used without a null check.
 */
package com.elbevik.app.xuequ.module.offspr.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.util.expression.ExpressionUtil;
import com.elbevik.app.xuequ.common.widget.comment.CommentView;
import com.elbevik.app.xuequ.module.offspr.model.ThemeGeneralVote;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each bind creates a new CommentView and stores it in commentViews at its data position,
 * replacing the one from an earlier bind. sendComment and removeComment then look it up by
 * position in that list.
 */
public class ThemeGeneralVoteAdapter extends BaseListAdapter<ThemeGeneralVote> {

	private String themeId;
	private Activity activity;
	private List<CommentView> commentViews = new ArrayList<CommentView>();

	/**
	 * Receives delete requests from this adapter and is also handed to every CommentView; it stays
	 * null until setCommentListener is called.
	 */
	private OnCommentListener commentListener;

	public ThemeGeneralVoteAdapter(Activity context, String themeId, List<ThemeGeneralVote> dataList) {
		super(context, dataList);
		this.activity = context;
		this.themeId = themeId;

	}

	@Override
	public int getContentView(int position) {
		return R.layout.list_item_offspr_theme_general_vote;
	}

	@Override
	public void onInitView(View convertView, final int index) {
		final ThemeGeneralVote item = getItem(index);
		CircleImageView ivHead = get(convertView, R.id.iv_head);
		TextView tvName = get(convertView, R.id.tv_name);
		ImageView ivVip = get(convertView, R.id.iv_vip);
		TextView tvLevel = get(convertView, R.id.tv_level);
		TextView tvFloor = get(convertView, R.id.tv_floor);
		TextView tvDel = get(convertView, R.id.tv_del);
		TextView tvContent = get(convertView, R.id.tv_content);

		GlideImageUtils.with(context,item.getSenduserpic(), ivHead, ImageGlideOptionsUtil.optUserHead());
		tvName.setText(item.getSendusername());

		int catesid = item.getCatesid();
		String usertype = String.valueOf(item.getUsertype());

		// User types "1" and "3" always show the VIP mark and level 1; any other type shows the
		// mark only when vip is non-zero, and takes its level from catesid.
		if (usertype.equals("1") || usertype.equals("3")) {
			ivVip.setVisibility(View.VISIBLE);
			tvLevel.setText(AppUtil.getLevelText(1));
		} else {
			ivVip.setVisibility(item.getVip() == 0 ? View.GONE : View.VISIBLE);
			tvLevel.setText(AppUtil.getLevelText(catesid));
		}
		// Floor numbers count from one, so index 0 shows "1楼".
		tvFloor.setText((index + 1) + "楼");
		if(!StringUtil.isEmpty(item.getContent())){
			tvContent.setText(ExpressionUtil.getExpression(context, item.getContent(), false));
		}else{
			tvContent.setText("");
		}
		// 创建评论.
		List<String> ides = new ArrayList<String>();
		if (item.getZanuserpic() != null) {
			// split takes a regex, so the pipe has to be escaped; "a|b" gives two picture entries.
			ides.addAll(Arrays.asList(item.getZanuserpic().split("\\|")));
		}
		CommentView commentView = new CommentView(activity, convertView, themeId, index, 1, ides, item.getSubsetList(), commentListener);
		commentView.setPraiseNum(StringUtil.toInt(item.getZannum(), 0));
		commentView.setThemeParentId(item.getId() + "");
		commentView.setIsPraised(1 == item.getMezan() ? true : false);
		commentView.setPraiseTargetId(item.getId() + "");
		// Rows can be bound in any order, so the list is padded with nulls up to index. For
		// example, with size 2 and index 4, three nulls are added and set(4) then works.
		while (commentViews.size() <= index) {
			commentViews.add(null);
		}
		commentViews.set(index, commentView);
		tvContent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				ShowPopWinUtil.showCopyPop(activity, v, item.getContent());
				return false;
			}
		});

		if (1 == item.getDel()) {
			tvDel.setVisibility(View.VISIBLE);
		} else {
			tvDel.setVisibility(View.GONE);
		}
		tvDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtil.doubleButtonDialog(activity, "", "删除我的评论", R.drawable.layer_img_bu_she, new OnDialogListener() {
					@Override
					public void onSure() {
						// Only the listener is told, with the row position and the comment id;
						// this adapter does not change dataList itself.
						commentListener.commenDel(index, item.getId());
					}

					@Override
					public void onCancel() {

					}
				});

			}
		});
	}

	/**
	 * 发送评论（点赞，回复）
	 * 
	 * @param type
	 *            类型
	 * @param content
	 *            内容
	 * @param parentName
	 *            被回复人姓名
	 */
	public void sendComment(int index, int type, String content, String parentId, String parentName) {
		// The index is the data position, which is also the position in commentViews.
		commentViews.get(index).sendComment(type, content, parentId, parentName);
	}

	/**
	 * 清除评论列表
	 */
	public void clearComments() {
		// After clearing, sendComment and removeComment throw for every index until the rows are
		// bound again.
		commentViews.clear();
	}

	/**
	 * 列表删除
	 */
	public void removeComment(int index) {
		// Padding slots can be null, so recycle is only called on a real CommentView. get throws
		// if index is beyond the list.
		CommentView removed = commentViews.get(index);
		if (removed != null) {
			removed.recycle();
		}
		// Removing the slot shifts later views down one place, so they keep matching the data
		// positions once that item is gone.
		commentViews.remove(index);
	}

	public void setCommentListener(OnCommentListener commentListener) {
		this.commentListener = commentListener;
	}

}
