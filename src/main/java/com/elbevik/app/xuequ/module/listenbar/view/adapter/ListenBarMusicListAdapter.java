/*
 * Feeds MusicInfo items to a RecyclerView using the same row layout as the menu list, and marks
 * the track whose id matches the app's current play id. The base adapter calls bindDataToItemView,
 * which casts the holder and data and hands them to bindMusicItem. That method fills the row and
 * wires two click handlers that report to an OnItemActionListener. setDeleteMode only changes a
 * flag read during binding, so rows already on screen keep their old look until they are rebound.
 */
package com.elbevik.app.xuequ.module.listenbar.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.common.AppContextLike;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class ListenBarMusicListAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    /**
     * Optional; while it is null, taps on a row or its delete button do nothing.
     */
    private OnItemActionListener listener;
    private boolean deleteMode;

    public ListenBarMusicListAdapter(Context context, List<MusicInfo> list) {
        super(list);
        this.context = context;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    @Override
    public void bindDataToItemView(SparseArrayViewHolder holder, Object dataObj) {
        MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
        MusicInfo musicInfo = (MusicInfo) dataObj;
        bindMusicItem(musicViewHolder, musicInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMusicViewHolder(parent, viewType);
    }

    protected void bindMusicItem(MusicViewHolder holder, final MusicInfo musicInfo){
        // The position is the item's index in dataList at bind time, found with equals. If an
        // equal item appears earlier, its index is used; if the item is no longer in the list, the
        // result is -1. Both click handlers capture this value, so it goes stale if the list
        // changes without a rebind.
        final int position = dataList.indexOf(musicInfo);

        GlideImageUtils.loadImage(context, musicInfo.getPic(), holder.iconView, ImageGlideOptionsUtil.optPlayerMenuIcon());
        holder.titleView.setText(musicInfo.getMusicName());
        // The count and the arrow from the shared layout are hidden for every track row.
        holder.numView.setVisibility(View.GONE);
        holder.arrowIcon.setVisibility(View.GONE);

        // In delete mode the operation area shows a delete icon; otherwise it is hidden, so its
        // click handler cannot be reached.
        if(deleteMode) {
            holder.operLayout.setVisibility(View.VISIBLE);
            holder.operIcon.setImageResource(R.drawable.btn_del);
        }else{
            holder.operLayout.setVisibility(View.GONE);
        }

        // Any exception while reading the current play id is swallowed, leaving the state icon as
        // it was last set on this recycled view.
        try {
            long curMusicId = AppContextLike.getCurPlayMusicId();
            if (curMusicId == musicInfo.getMusicId()) {
                holder.stateIcon.setImageResource(R.drawable.dot_musicplay);
                holder.stateIcon.setVisibility(View.VISIBLE);
            }else{
                holder.stateIcon.setVisibility(View.GONE);
            }
        }catch (Exception ex){
        }

        // New listeners are set on every bind, replacing those from the view's previous item.
        holder.operLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onDeleteClick(musicInfo, position);
                }
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    public MusicViewHolder createMusicViewHolder(ViewGroup parent, int viewType){
        // Inflated without attaching to the parent, because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_listenbar_menu, parent, false);
        return new MusicViewHolder(view);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the position computed when the row was bound, not when it was tapped.
     */
    public interface OnItemActionListener{
        void onItemClick(int position);
        void onDeleteClick(MusicInfo musicInfo, int position);
    }

    /**
     * Looks up every child view of a row once, when the holder is created, so each bind reuses the
     * stored references.
     */
    class MusicViewHolder extends SparseArrayViewHolder {

        LinearLayout itemLayout;
        com.elbevik.app.library.support.widget.CircleImageView iconView;
        TextView titleView;
        TextView numView;
        ImageView operIcon;
        ImageView stateIcon;
        ImageView arrowIcon;
        LinearLayout operLayout;

        public MusicViewHolder(View view) {
            super(view);

            itemLayout = (LinearLayout) getView(R.id.itemLayout);
            iconView = (CircleImageView) getView(R.id.iv_menu_icon);
            titleView = (TextView) getView(R.id.tv_menu_title);
            numView = (TextView) getView(R.id.tv_menu_num);
            operIcon = (ImageView) getView(R.id.iv_menu_oper);
            stateIcon = (ImageView) getView(R.id.iv_menu_state);
            arrowIcon = (ImageView) getView(R.id.iv_menu_arrow);
            operLayout = (LinearLayout)getView(R.id.ly_menu_oper);
        }
    }
}
