/*
 * Lists a teacher's tasks in swipeable rows whose swipe reveals a delete area. BaseSwipeAdapter
 * asks generateView for a new row and fillValues to bind it, which hands off to onInitView. That
 * method resets the swipe state, fills cover, title, participant count and publish date, registers
 * the row with mItemManger and wires edit, delete and row taps to OnAdapterListener by position.
 * The adapter never changes dataList itself.
 */
package com.elbevik.app.xuequ.module.task.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class TeacherTaskAdapter extends BaseSwipeAdapter implements SwipeAdapterInterface {

    private Context context;
    private List<TaskDetails> dataList;
    /**
     * Tracks which rows are swiped open, keyed by the position each row is bound with.
     */
    private SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

    public TeacherTaskAdapter(Context context, List<TaskDetails> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    private OnAdapterListener mListener;

    private void onInitView(View view, final int position) {
        ImageView ivCover = (ImageView) view.findViewById(R.id.iv_cover);
        ImageView ivEdit = (ImageView) view.findViewById(R.id.iv_modify);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvParticipant = (TextView) view.findViewById(R.id.tv_participater);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        SwipeLayout swipe = (SwipeLayout) view.findViewById(R.id.swipe);
        LinearLayout llDel = (LinearLayout) view.findViewById(R.id.ll_task_del);
        LinearLayout llItem = (LinearLayout) view.findViewById(R.id.ll_item);

        TaskDetails taskDetails = getItem(position);

        // Rows are reused, so each bind turns swiping on again and closes the row, keeping a
        // previous item's open state off the new one.
        swipe.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipe.setSwipeEnabled(true);
        swipe.close();
        String imgUrl = taskDetails.getImgurl();
        // Without a cover the row shows content as its title; with a cover it uses title, then
        // description, then content, so an item with an empty title and an empty description still
        // shows its content.
        if (StringUtil.isEmpty(imgUrl)) {
            ivCover.setVisibility(View.GONE);
            tvTitle.setText(taskDetails.getContent());
        } else {
            ivCover.setVisibility(View.VISIBLE);
            GlideImageUtils.with(context, imgUrl, ivCover, ImageGlideOptionsUtil.optParkList());
            String title = "";
            if (!StringUtil.isEmpty(taskDetails.getTitle())) {
                title = taskDetails.getTitle();
            } else {
                title = taskDetails.getDescription();
            }
            if (StringUtil.isEmpty(title)) {
                title = taskDetails.getContent();
            }
            tvTitle.setText(title);
        }
        // Both labels are formatted strings: the completed count fills the participant text, and
        // toDate4 converts the creation date for the publish text.
        tvParticipant.setText(context.getString(R.string.task_people_join, taskDetails.getCompletNum()));
        tvTime.setText(context.getString(R.string.task_publish_date, TimeUtil.toDate4(taskDetails.getCreateDate())));
        // Binding registers this row at its current position, so the manager's open and closed
        // state follows the item rather than the reused view.
        mItemManger.bind(view, position);

        // The three tap listeners call mListener without a null check, so setmListener has to be
        // called before the rows can be tapped.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSave(position);
            }
        });

        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears about the delete first, and then every open row is closed.
                mListener.onDelet(position);
                mItemManger.closeAllItems();
            }
        });

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public TaskDetails getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position.
        return position;
    }

    public void setmListener(OnAdapterListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_teacher_task, viewGroup, false);
    }

    @Override
    public void fillValues(int i, View view) {
        onInitView(view, i);
    }

    public interface OnAdapterListener {
        void onSave(int position);

        void onDelet(int position);

        void onItemClick(int position);
    }
}
