/*
 * Binds list rows for education entries: cover picture, author avatar, recommended badge, title,
 * author name and date. A whole-row click reports the item's index to an optional OnAdapterEvent
 * listener. View holders are inflated from one layout and keep their child views in fields for
 * reuse.
 */
package com.elbevik.app.xuequ.yeyf.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.yeyf.R;
import com.elbevik.app.xuequ.yeyf.model.EduList;

import java.util.List;

public class EduListAdapter extends BaseRecyclerViewAdapter<EduList, EduListAdapter.ViewHolder> {

    public OnAdapterEvent eventListener;
    public Context context;

    public EduListAdapter(Context context, List<EduList> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public void bindDataToItemView(final ViewHolder viewHolder, EduList item) {
        try {
            // The index in dataList is taken at bind time and captured by the click listener.
            // indexOf returns the first equal element, so duplicate items report the same
            // position.
            final int position = dataList.indexOf(item);
            //图片
            GlideImageUtils.loadImage(context, item.getPics(), viewHolder.picImage, ImageGlideOptionsUtil.optParkList());
            //头像
            GlideImageUtils.loadImage(context, item.getUtx(), viewHolder.headImage, ImageGlideOptionsUtil.optUserHead());
            //是否推荐
            viewHolder.recommendImage.setVisibility(item.getIscommend() == 1 ? View.VISIBLE : View.GONE);
            //标题
            viewHolder.titleText.setText(item.getTitle());
            //显示姓名
            viewHolder.nameText.setText(item.getUname());
            //显示时间
            String time = item.getAddtime();
            // The text before the first space is shown; a time with no space is shown whole.
            viewHolder.timeText.setText(time.indexOf(" ") < 0 ? time : time.substring(0, time.indexOf(" ")));
            //点击事件
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        eventListener.onItemClick(position);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.yeyf_recycler_item_edu_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends BaseRecyclerViewAdapter.SparseArrayViewHolder {

        public RelativeLayout rootLayout;
        public CheckBox checkBox;
        public ImageView picImage;
        public ImageView recommendImage;
        public TextView titleText;
        public CircleImageView headImage;
        public TextView nameText;
        public TextView timeText;

        /**
         * Child views are looked up once when the holder is created and kept in fields, so binding
         * reuses them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = getView(R.id.layout_root);
            checkBox = getView(R.id.cb_select);
            picImage = getView(R.id.iv_pic);
            recommendImage = getView(R.id.iv_recommend);
            titleText = getView(R.id.tv_title);
            headImage = getView(R.id.iv_head);
            nameText = getView(R.id.tv_name);
            timeText = getView(R.id.tv_time);
        }
    }


    public void setOnAdapterEvent(OnAdapterEvent listener) {
        this.eventListener = listener;
    }

    /**
     * position is the index in the adapter's data list at bind time; EduListAct passes it to
     * getItem.
     */
    public interface OnAdapterEvent {
        void onItemClick(int position);
    }
}
