/*
 * Binds theme summaries into list rows. onCreateViewHolder inflates each row, and ViewHolder looks
 * up the row's child views once. bindDataToItemView fills those views from one Theme and wires the
 * row click. A click reaches the OnClickItemListener set through setItemClickListener as the
 * item's index in dataList.
 */
package com.elbevik.app.xuequ.qzht.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.model.Theme;

import java.util.List;

public class ThemeAdapter extends BaseRecyclerViewAdapter<Theme, ThemeAdapter.ViewHolder> {

    /**
     * Type codes compared against Theme.getType to choose the row's marker drawable. A type
     * matching none of the three sets no background, so the view keeps whatever it showed before.
     */
    public static final String TYPE_COMMENT = "0";
    public static final String TYPE_STATISTICS = "1";
    public static final String TYPE_PK = "2";

    public OnClickItemListener itemClickListener;


    public ThemeAdapter(List<Theme> dataList) {
        super(dataList);
    }

    @Override
    public void bindDataToItemView(ViewHolder viewHolder, final Theme item) {
        // The position is found by equality in dataList, so when items are equal the first match
        // wins. It is captured at bind time and reported on click.
        final int position = dataList.indexOf(item);

        if (TYPE_COMMENT.equals(item.getType())) {
            viewHolder.typeImage.setBackgroundResource(R.drawable.qzht_dot_comment);
        } else if (TYPE_STATISTICS.equals(item.getType())) {
            viewHolder.typeImage.setBackgroundResource(R.drawable.common_dot_statistics);
        } else if (TYPE_PK.equals(item.getType())) {
            viewHolder.typeImage.setBackgroundResource(R.drawable.qzht_dot_pk);
        }

        // Counts of four or more digits are shown in thousands using integer division: "12345"
        // becomes 12k and "1500" becomes 1k. Shorter strings are shown unchanged.
        if (item.getNum() != null && item.getNum().length() >= 4) {
            viewHolder.numText.setText((StringUtil.toInt(item.getNum()) / 1000) + "k");
        } else {
            viewHolder.numText.setText(item.getNum());
        }

        viewHolder.titleText.setText(item.getTitle());

        viewHolder.contentText.setText(item.getShortcontents());

        viewHolder.userNameText.setText(item.getUserName());

        viewHolder.timeText.setText(TimeUtil.formatTime(item.getCreatetime()) + "发布");

        viewHolder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check means a row can be tapped before any listener is registered
                // without anything happening.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qzht_list_item_offspr_theme, viewGroup, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseRecyclerViewAdapter.SparseArrayViewHolder {

        public LinearLayout layoutRoot;
        public ImageView typeImage;
        public TextView numText;
        public TextView titleText;
        public TextView contentText;
        public TextView userNameText;
        public TextView timeText;


        public ViewHolder(View itemView) {
            super(itemView);

            layoutRoot = getView(R.id.layout_root);
            typeImage = getView(R.id.iv_type);
            numText = getView(R.id.tv_num);
            titleText = getView(R.id.tv_title);
            contentText = getView(R.id.tv_content);
            userNameText = getView(R.id.tv_name);
            timeText = getView(R.id.tv_time);
        }
    }

    public void setItemClickListener(OnClickItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnClickItemListener {
        void onItemClick(int position);
    }
}
