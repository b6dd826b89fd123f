/*
 * Binds PK debate comments, each tagged red or blue by side, with the author, level, floor, text,
 * a grid of liker heads, a like button and a delete button. Both delete and like update the local
 * item and refresh the list first, then report to the OnCommentListener, which must be set
 * beforehand. Likes from visitors are sent to login instead. A row whose item is null is left
 * unbound.
 */
package com.elbevik.app.xuequ.module.offspr.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.util.expression.ExpressionUtil;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.module.common.view.adapter.HeadGridAdapter;
import com.elbevik.app.xuequ.qzht.model.ThemePK;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ThemePkAdapter extends BaseListAdapter<ThemePK> {
	private Activity activity;
	private OnCommentListener commentListener;

	public ThemePkAdapter(Activity context, List<ThemePK> dataList) {
		super(context, dataList);
		this.activity = context;
	}

	@Override
	public int getContentView(int position) {
		return R.layout.list_item_offspr_theme_pk;
	}

	@Override
	public void onInitView(View convertView, final int index) {
		final ThemePK item = getItem(index);
		ImageView ivSide = get(convertView, R.id.iv_side);
		CircleImageView ivHead = get(convertView, R.id.iv_head);
		TextView tvName = get(convertView, R.id.tv_name);
		ImageView ivVip = get(convertView, R.id.iv_vip);
		TextView tvLevel = get(convertView, R.id.tv_level);
		TextView tvFloor = get(convertView, R.id.tv_floor);
		TextView tvDel = get(convertView, R.id.tv_del);
		TextView tvContent = get(convertView, R.id.tv_content);
		CustomGridView gv = get(convertView, R.id.gridView);
		ImageView ivZan = get(convertView, R.id.iv_zan);

		if (item != null) {
			GlideImageUtils.with(context,item.getUserpic(), ivHead, ImageGlideOptionsUtil.optUserHead());
			// etype "1" gives the red side bar; any other value gives the blue one.
			ivSide.setBackgroundResource(item.getEtype().equals("1") ? R.drawable.bar_red : R.drawable.bar_blue);
			tvName.setText(item.getTruename());

			int catesid = item.getCatesid();
			String usertype = item.getUsertype();

			if (usertype.equals("1") || usertype.equals("3")) {
				ivVip.setVisibility(View.VISIBLE);
				tvLevel.setText(AppUtil.getLevelText(1));
			} else {
				ivVip.setVisibility(item.getVip().equals("0") ? View.GONE : View.VISIBLE);
				tvLevel.setText(AppUtil.getLevelText(catesid));
			}

			// The label shown in the end is "LV" followed by catesid, for example LV3 for catesid
			// 3, and it replaces the text set just above.
			tvLevel.setText("LV" + item.getCatesid());
			tvFloor.setText((index + 1) + "楼");
			if(!StringUtil.isEmpty(item.getContents())){
				tvContent.setText(ExpressionUtil.getExpression(activity, item.getContents(), false));
			}else{
				tvContent.setText("");
			}
			List<String> ides = new ArrayList<String>();
			if (item.getZanList() != null) {
				ides.addAll(item.getZanList());
			}
			// The head grid gets the picture list and the total like count as two separate values.
			gv.setAdapter(new HeadGridAdapter(activity, ides, item.getZannum()));

			// 点赞
			if (item.getMezan().equals("1")) {
				ivZan.setImageResource(R.drawable.dot_like_1);
			} else {
				ivZan.setImageResource(R.drawable.dot_like_2);
			}

			if (item.getDel().equals("1")) {
				tvDel.setVisibility(View.VISIBLE);
			} else {
				tvDel.setVisibility(View.GONE);
			}

			tvContent.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					ShowPopWinUtil.showCopyPop(activity, v, item.getContents());
					return false;
				}
			});

			tvDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogUtil.doubleButtonDialog(activity, "", "删除我的评论", R.drawable.layer_img_bu_she, new OnDialogListener() {
						@Override
						public void onSure() {
							// The item is captured before it is removed, so its id can still be
							// sent. The listener gets the position the row had before removal.
							dataList.remove(index);
							notifyDataSetChanged();//刷新
							commentListener.commenDel(index, Integer.parseInt(item.getId()));
						}

						@Override
						public void onCancel() {

						}
					});

				}
			});

			ivZan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Visitors can't like and are sent to login.
					if (AccountLogic.isVisitor(activity)) {
						AppUtil.visitorJumpLogin(activity);
					} else {
						// Liking is one-way: a row that is already liked ignores further taps. The
						// change is shown before it is reported, for example zannum "5" becomes
						// "6" and the user's own picture goes to the front of the heads.
						if (!item.getMezan().equals("1")) {
							item.setMezan("1");
							item.setZannum("" + (Integer.parseInt(item.getZannum()) + 1));
							List<String> zanList = item.getZanList();
							if (zanList == null) {
								zanList = new ArrayList<String>();
							}
							zanList.add(0, AccountLogic.getLoginBabyPic(activity));
							// Setting the list back is needed when it was null and a new list was
							// created.
							item.setZanList(zanList);
							notifyDataSetChanged();
							commentListener.praise(Integer.parseInt(item.getId()));
						}
					}
				}
			});

		}

	}

	public void setCommentListener(OnCommentListener commentListener) {
		this.commentListener = commentListener;
	}

}
