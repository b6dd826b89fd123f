/*
 * Binds a list of MusicInfo items into download-manager rows that show a cover image, a title and
 * a delete checkbox. RecyclerView calls onCreateViewHolder, which inflates the row layout into a
 * DownloadManagerItemHolder, and then bindDataToItemView, which casts and hands off to bindItem.
 * The editMode and animEnabled flags are read only while binding. After changing them through the
 * setters, the caller must have rows rebound before the new state appears.
 */
package com.elbevik.app.xuequ.module.downloadmanager.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.AnimUtil;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class DownloadManagerAdapter extends BaseRecyclerViewAdapter {

    Context context;

    private boolean editMode = false;

    private boolean animEnabled = false;

    public DownloadManagerAdapter(Context context, List<MusicInfo> listData) {
        super(listData);
        this.context = context;
    }


    /**
     * Runs on every bind, including for recycled holders. The checkbox's checked state is
     * therefore reset from info each time instead of being carried over from the previous item.
     * Outside edit mode the checkbox is GONE, so it takes no row space.
     */
    protected void bindItem(DownloadManagerItemHolder holder, MusicInfo info) {
        GlideImageUtils.loadImage(context, info.getPic(), holder.coverView, ImageGlideOptionsUtil.optMP3PlayerPoster());
        holder.titleView.setText(info.getMusicName());
        if (editMode) {
            holder.deleteCheckBox.setVisibility(View.VISIBLE);
            holder.deleteCheckBox.setChecked(info.isChecked());
            if (animEnabled) {
                AnimUtil.startCheckBoxAnim(context, holder.deleteCheckBox);
            }
        } else {
            holder.deleteCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindDataToItemView(SparseArrayViewHolder holder, Object item) {
        // Items must be MusicInfo and holders must come from inflateItemHolder, or these casts
        // throw ClassCastException.
        bindItem((DownloadManagerItemHolder) holder, (MusicInfo) item);
    }

    public DownloadManagerItemHolder inflateItemHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_download_manage, parent, false);
        return new DownloadManagerItemHolder(view);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateItemHolder(viewGroup, i);
    }

    class DownloadManagerItemHolder extends SparseArrayViewHolder {

        final CheckBox deleteCheckBox;
        ImageView coverView;
        TextView titleView;

        public DownloadManagerItemHolder(View view) {
            super(view);
            deleteCheckBox = (CheckBox) getView(R.id.cb_delete);
            coverView = (ImageView) getView(R.id.iv_cover);
            titleView = (TextView) getView(R.id.tv_title);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }
}
