/*
 * Shows vote options in one of two modes chosen by showResult. In voting mode each row shows a
 * checkbox and a title; in results mode it shows a coloured bar plus a vote count. getSelectedIds
 * and getSelectedCount scan the select flags of the same list the adapter displays.
 */
package com.elbevik.app.xuequ.module.offspr.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevik.android.common.util.ResourcesUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.module.offspr.model.ThemeEXInfo;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class ThemeVoteAdapter extends BaseListAdapter<ThemeEXInfo> {

	/**
	 * Results mode picks a drawable by row position, cycling through these eight.
	 */
	private Integer[] progressDrawables = new Integer[] { R.drawable.theme_vote_progressbar1, R.drawable.theme_vote_progressbar2, R.drawable.theme_vote_progressbar3, R.drawable.theme_vote_progressbar4, R.drawable.theme_vote_progressbar5,
			R.drawable.theme_vote_progressbar6, R.drawable.theme_vote_progressbar7, R.drawable.theme_vote_progressbar8, };
	/**
	 * The same list that was handed to the base adapter, so the selection scans see the displayed
	 * items.
	 */
	private List<ThemeEXInfo> voteItems;
	/**
	 * Defaults to false, which is voting mode; the rows follow a change only when they are bound
	 * again.
	 */
	private boolean showResult;

	public ThemeVoteAdapter(Context context, List<ThemeEXInfo> dataList) {
		super(context, dataList);
		this.voteItems = dataList;
	}

	public void setShowResult(boolean showResult) {
		this.showResult = showResult;
	}

	@Override
	public int getContentView(int position) {
		return R.layout.list_item_offspr_theme_vote;
	}

	/*
	 * 返回选中的IDS
	 */
	public String getSelectedIds() {
		// Joins the selected ids with commas, dropping the trailing one: ids 3 and 7 give "3,7",
		// and no selection gives an empty string.
		String ids = "";
		for (ThemeEXInfo item : voteItems) {
			if (item.isSelect()) {
				ids += item.getId() + ",";
			}
		}
		if (!StringUtil.isEmpty(ids) && ids.endsWith(",")) {
			ids = ids.substring(0, ids.length() - 1);
		}
		return ids;
	}

	/*
	 * 返回选中的总数
	 */
	public int getSelectedCount() {
		// Counts items whose select flag is set; an empty list gives 0.
		int count = 0;
		for (ThemeEXInfo item : voteItems) {
			if (item.isSelect()) {
				count++;
			}
		}
		return count;
	}

	@Override
	public void onInitView(View convertView, final int index) {
		final ThemeEXInfo item = getItem(index);
		RelativeLayout unfish = get(convertView, R.id.layout_vote_unfinish);
		CheckBox cb = get(convertView, R.id.cb_vote);
		TextView tvContent = get(convertView, R.id.tv_content);
		RelativeLayout finish = get(convertView, R.id.layout_vote_finish);
		ProgressBar bar = get(convertView, R.id.progressBar);
		TextView tvTitle = get(convertView, R.id.tv_title);
		TextView tvNum = get(convertView, R.id.tv_num);

		if (!showResult) {
			unfish.setVisibility(View.VISIBLE);
			finish.setVisibility(View.GONE);
			tvContent.setText(item.getTitle().trim());
			cb.setChecked(item.isSelect());

		} else {
			unfish.setVisibility(View.GONE);
			finish.setVisibility(View.VISIBLE);

			// The drawable cycles by position, so index 9 uses the second bar drawable.
			Drawable drawable = ResourcesUtil.getDrawable(context, progressDrawables[index % progressDrawables.length]);
			// The new drawable takes the old drawable's bounds, so it fills the same area.
			drawable.setBounds(bar.getProgressDrawable().getBounds());
			bar.setProgressDrawable(drawable);

			bar.setProgress(Integer.parseInt(item.getCount()));
			// The progress that stays is the whole-number part of bili: "42.86" gives 42, and "50"
			// gives 50.
			if (item.getBili().indexOf(".") == -1) {
				bar.setProgress(StringUtil.toInt(item.getBili()));
			} else {
				bar.setProgress(StringUtil.toInt(item.getBili().substring(0, item.getBili().indexOf("."))));
			}

			tvTitle.setText(item.getTitle());
			// Counts of four or more digits are shown in thousands, rounded down: "1234" shows
			// "1k人投票", while "999" is shown as it is.
			if (item.getCount().length() >= 4) {
				tvNum.setText(StringUtil.toInt(item.getCount()) / 1000 + "k人投票");
			} else {
				tvNum.setText(item.getCount() + "人投票");
			}
		}

	}
}
