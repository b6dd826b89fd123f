/*
 * Binds a list of TaskDetails into swipeable RecyclerView rows, each with an optional picture, a
 * title, a join-count-and-date line, and delete and modify controls. onCreateViewHolder inflates
 * the row layout and ViewHolder looks up its child views once; onBindViewHolder fills them from
 * dataList at the given position and routes taps to the OnItemClickListener. The swipe container
 * id returned by getSwipeLayoutResourceId and the shared swipeItemManager link every row to the
 * swipe library's per-row state. dataList is kept by reference, so the caller's changes to that
 * list show up after a notify call.
 */
package com.elbevik.app.xuequ.task.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.expression.RichTextUtil;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.TaskDetails;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TeacherTaskAdapter extends RecyclerSwipeAdapter<TeacherTaskAdapter.ViewHolder> implements SwipeAdapterInterface {

    public Context context;

    public List<TaskDetails> dataList;
    public OnItemClickListener onItemClickListener;
    /**
     * Created along with this adapter and shared by all rows; onBindViewHolder registers each row
     * with it and the delete handler calls it after deleting.
     */
    public SwipeItemMangerImpl swipeItemManager = new SwipeItemRecyclerMangerImpl(this);

    public TeacherTaskAdapter(Context context, List<TaskDetails> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe container id, the same view that ViewHolder stores as
        // swipeLayout.
        return R.id.swipe;
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from dataList, so the list must be non-null before the
        // RecyclerView asks for items.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        TaskDetails model = dataList.get(position);
        String url = model.getImgurl();
        // With no image URL the picture view is hidden, so a recycled row never shows a stale
        // picture from its previous binding.
        if (StringUtil.isEmpty(url)) {
            viewHolder.picture.setVisibility(View.GONE);
        } else {
            viewHolder.picture.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImage(context, url, viewHolder.picture, ImageGlideOptionsUtil.optParkList());
        }
        // The title falls back in order: title, then description, then content. For example, an
        // empty title and an empty description make the row show the content text.
        String title = StringUtil.isEmpty(model.getTitle()) ? model.getDescription() : model.getTitle();
        if (StringUtil.isEmpty(title)) title = model.getContent();
        viewHolder.title.setText(RichTextUtil.getTextSpannable(viewHolder.title, title));
        // Joins two formatted strings with a middle dot: the completion count, and the create date
        // parsed and re-formatted as yyyy-MM-dd, which drops any time of day.
        String info = context.getString(R.string.task_people_join, model.getCompletNum()) + "· " + context.getString(R.string.task_publish_date, TimeUtil.formatDate(TimeUtil.parseDate(model.getCreateDate()), "yyyy-MM-dd"));
        viewHolder.info.setText(info);
        //删除
        viewHolder.layoutDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastClick reports as too quick is dropped, so a burst of taps does
                // not fire onDelete repeatedly.
                if (UIHelper.isFastClick()) {
                    return;
                }
                // The listener gets the position captured when this row was bound; closeAllItems()
                // on the shared swipe manager follows the delete callback.
                onItemClickListener.onDelete(position);
                swipeItemManager.closeAllItems();
            }
        });
        viewHolder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastClick()) {
                    return;
                }
                onItemClickListener.onItemClick(position);
            }
        });
        //修改
        viewHolder.modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastClick()) {
                    return;
                }
                onItemClickListener.onModify(position);
            }
        });
        // Called last, after all the listeners are set, to register this row's itemView and
        // position with the swipe manager.
        swipeItemManager.bind(viewHolder.itemView, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_recycler_item_teacher_task, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the row's child views, looked up by id once for each inflated row.
     */
    public class ViewHolder extends BaseRecyclerViewAdapter.SparseArrayViewHolder {
        public SwipeLayout swipeLayout;
        public LinearLayout layoutDel;
        public LinearLayout layoutRoot;
        public RoundedImageView picture;
        public TextView title;
        public TextView info;
        public ImageView modify;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutDel = (LinearLayout) itemView.findViewById(R.id.layout_del);
            layoutRoot = (LinearLayout) itemView.findViewById(R.id.layout_root);
            picture = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            info = (TextView) itemView.findViewById(R.id.tv_info);
            modify = (ImageView) itemView.findViewById(R.id.iv_modify);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
        }


    }

    /**
     * Each callback receives the position that was captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onModify(int position);

        void onDelete(int position);
    }

    /**
     * Must be set before any row can be tapped, because the click handlers call this listener
     * without checking it for null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
