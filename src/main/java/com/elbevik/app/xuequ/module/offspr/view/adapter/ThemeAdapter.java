/*
 * Fills list_item_offspr_theme rows for a BaseListAdapter of Theme items. For each position,
 * onInitView fetches the item and its views through get, then sets a type dot, a shortened count,
 * the title, the short contents, the author name and a creation time from TimeUtil.toDate4. Any
 * exception during that bind is caught and dropped.
 */
package com.elbevik.app.xuequ.module.offspr.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.module.offspr.model.Theme;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class ThemeAdapter extends BaseListAdapter<Theme> {

    public ThemeAdapter(Context context, List<Theme> dataList) {
        super(context, dataList);
    }

    @Override
    public int getContentView(int viewType) {
        // The same layout is returned for every view type.
        return R.layout.list_item_offspr_theme;
    }

    @Override
    public void onInitView(View convertView, int position) {
        try {
            Theme bean = getItem(position);

            ImageView typeView = (ImageView) get(convertView, R.id.iv_type);
            TextView numView = (TextView) get(convertView, R.id.tv_num);
            TextView titleView = (TextView) get(convertView, R.id.tv_title);
            TextView contentView = (TextView) get(convertView, R.id.tv_content);

            TextView nameView = (TextView) get(convertView, R.id.tv_name);
            TextView timeView = (TextView) get(convertView, R.id.tv_time);

            // Types "0", "1" and "2" each pick their own dot drawable; any other value sets none
            // here.
            if ("0".equals(bean.getType())) {
                typeView.setBackgroundResource(R.drawable.dot_comment);
            } else if ("1".equals(bean.getType())) {
                typeView.setBackgroundResource(R.drawable.dot_statistics);
            } else if ("2".equals(bean.getType())) {
                typeView.setBackgroundResource(R.drawable.dot_pk);
            }

            // Counts of four or more digits are shown in thousands
            if (bean.getNum() != null && bean.getNum().length() >= 4) {
                // Integer division drops the remainder. If toInt yields 12345 the text is 12k, and
                // 1999 gives 1k. Shorter or null values are shown as they are.
                numView.setText(StringUtil.toInt(bean.getNum()) / 1000 + "k");
            } else {
                numView.setText(bean.getNum());
            }

            titleView.setText(bean.getTitle());
            contentView.setText(bean.getShortcontents());
            nameView.setText(bean.getUserName());
            timeView.setText(null);
            timeView.setText(TimeUtil.toDate4(bean.getCreatetime()) + "发布");
        } catch (Exception e) {

        }
    }
}
