/*
 * Shows the options of a vote theme in one of two modes, chosen by finished. Before the vote ends,
 * each row has a checkbox and the option title. Afterwards, each row shows a coloured progress
 * bar, the option title and a vote count. getSelectedIds and getSelectedCount read the selection
 * back from isSelect on the shared items list.
 */
package com.elbevik.app.xuequ.qzht.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.model.ThemeEXInfo;

import java.util.List;

public class ThemeVoteAdapter extends BaseAppAdapter<ThemeEXInfo> {

    /**
     * The same list that is given to the super constructor, so selection changes on its items are
     * visible here.
     */
    public List<ThemeEXInfo> items;
    /**
     * Read only in onInitView, so rows already drawn switch mode only when they are redrawn.
     */
    public boolean finished;

    /**
     * Indexed by row position, wrapping round after the last entry, which gives each of the first
     * eight options its own colour.
     */
    public Integer[] progressDrawables = {
            R.drawable.qzht_bg_theme_vote_progressbar1,
            R.drawable.qzht_bg_theme_vote_progressbar2,
            R.drawable.qzht_bg_theme_vote_progressbar3,
            R.drawable.qzht_bg_theme_vote_progressbar4,
            R.drawable.qzht_bg_theme_vote_progressbar5,
            R.drawable.qzht_bg_theme_vote_progressbar6,
            R.drawable.qzht_bg_theme_vote_progressbar7,
            R.drawable.qzht_bg_theme_vote_progressbar8,
    };


    public ThemeVoteAdapter(Context context, List<ThemeEXInfo> objects) {
        super(context, objects);
        items = objects;
    }

    @Override
    public int getContentView(int position) {
        return R.layout.qzht_list_item_offspr_theme_vote;
    }

    /**
     * Joins the ids of the selected options with commas and strips the trailing one, so ids 3 and
     * 7 give "3,7". With nothing selected it returns an empty string.
     */
    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();

        for (ThemeEXInfo item : items) {
            if (item.isSelect()) {
                ids.append(item.getId()).append(",");
            }
        }
        if (!StringUtil.isEmpty(ids.toString()) && ids.toString().endsWith(",")) {
            ids = new StringBuilder(ids.substring(0, ids.length() - 1));
        }
        return ids.toString();
    }

    public int getSelectedCount() {
        int count = 0;
        for (ThemeEXInfo item : items) {
            if (item.isSelect()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onInitView(View convertView, int position) {

        final ThemeEXInfo item = getItem(position);

        RelativeLayout layoutUnfinish = get(convertView, R.id.layout_vote_unfinish);
        CheckBox checkBox = get(convertView, R.id.cb_vote);
        TextView contentText = get(convertView, R.id.tv_content);

        RelativeLayout layoutFinish = get(convertView, R.id.layout_vote_finish);
        ProgressBar progressBar = get(convertView, R.id.progressBar);
        TextView percentText = get(convertView, R.id.tv_title);
        TextView voteNumText = get(convertView, R.id.tv_num);


        if (!finished) {
            layoutUnfinish.setVisibility(View.VISIBLE);
            layoutFinish.setVisibility(View.GONE);

            contentText.setText(item.getTitle().trim());
            checkBox.setChecked(item.isSelect());


        } else {
            layoutUnfinish.setVisibility(View.GONE);
            layoutFinish.setVisibility(View.VISIBLE);

            Drawable drawable = ResourcesUtil.getDrawable(context, progressDrawables[position % progressDrawables.length]);
            drawable.setBounds(progressBar.getProgressDrawable().getBounds());
            progressBar.setProgressDrawable(drawable);
            // count must parse as an int. The progress it sets is then replaced below by the
            // whole-number part of bili.
            progressBar.setProgress(Integer.parseInt(item.getCount()));

            // The fraction in bili is cut off rather than rounded, so "42.86" gives progress 42
            // and "50" gives 50.
            if (item.getBili().indexOf(".") == -1) {
                progressBar.setProgress(StringUtil.toInt(item.getBili()));
            } else {
                progressBar.setProgress(StringUtil.toInt(item.getBili().substring(0, item.getBili().indexOf("."))));
            }

            percentText.setText(item.getTitle());

            // Counts of four or more digits are shown in thousands using integer division, so
            // "2345" becomes "2k人投票".
            if (item.getCount().length() >= 4) {
                voteNumText.setText((StringUtil.toInt(item.getCount()) / 1000) + "k人投票");
            } else {
                voteNumText.setText(item.getCount() + "人投票");
            }
        }
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
