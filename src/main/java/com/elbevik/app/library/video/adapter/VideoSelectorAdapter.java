/*
 * Shows a grid of videos, with an optional "拍摄" tile at adapter position 0 that moves every video
 * down one slot. Each video cell loads a thumbnail, its duration and a check box. Cell clicks go
 * to an OnVideoItemListener, which is expected to change the selection. Selection lives in each
 * VideoInfo's isSelect flag, and getSelectedVideos reads that flag back. The adapter keeps the
 * caller's list and changes it in place when setVideos runs.
 */
package com.elbevik.app.library.video.adapter;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.util.glide.GlideOptionsUtil;
import com.elbevik.app.library.video.R;
import com.elbevik.app.library.video.model.VideoInfo;

import java.util.ArrayList;

/**
 * @描述 RecyclerView适配器
 */
public class VideoSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for video cells; TYPE_HEADER marks the single camera tile at position 0.
     */
    public static final int TYPE_ITEM = 0x0002;
    public static final int TYPE_HEADER = 0x0001;

    public Context context;
    public boolean hasHeader;
    public boolean checkable;
    /**
     * The same list object the caller passed in, not a copy. getItemCount calls size() on it, so
     * it must not be null.
     */
    public ArrayList<VideoInfo> videos;
    public OnVideoItemListener listener;
    public final int maxSelectCount;
    /**
     * Screen width in pixels split evenly across the columns, e.g. 1080 / 4 = 270.
     */
    public final int itemWidth;

    public VideoSelectorAdapter(Context context, ArrayList<VideoInfo> videos,
                                boolean hasHeader, int columnCount, boolean checkable, int maxSelectCount) {
        this.context = context;
        this.hasHeader = hasHeader;
        this.checkable = checkable;
        this.maxSelectCount = maxSelectCount;

        this.videos = videos;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // A columnCount of 0 throws ArithmeticException here during construction.
        itemWidth = size.x / columnCount;
    }

    @Override
    public int getItemCount() {
        // The header takes one extra slot, so 5 videos with a header give 6 items.
        return hasHeader ? videos.size() + 1 : videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item_camera, parent, false);
            return new HeaderViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_checked_video, parent, false);
            return new ViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // Passes the adapter position, which is always 0 for the header.
                        listener.onCameraClick(position);
                    }
                }
            });
        } else {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Turns the adapter position into a list index: with a header, position 3 maps to
            // videos.get(2).
            int dataPosition = hasHeader ? position - 1 : position;
            final VideoInfo info = videos.get(dataPosition);
            String path = info.getPath();
            String thumbPath = info.getThumbPath();
            // Uses the stored thumbnail when there is one; otherwise Glide loads the video path
            // itself.
            GlideImageUtils.loadImage(context, !TextUtils.isEmpty(thumbPath) ? thumbPath : path, holder.thumbnail, GlideOptionsUtil.getFallbackOptions());
            holder.durationText.setText(TimeUtil.formatDuration(info.getDuration()));
            // The check area is hidden entirely when selection is off, so onItemCheckClick can
            // only fire in checkable mode.
            holder.checkLayout.setVisibility(checkable ? View.VISIBLE : View.GONE);
            // Only shows the model's flag. The adapter never changes isSelect; the listener must
            // do that and then refresh the list.
            holder.checkBox.setChecked(info.isSelect());

            holder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemCheckClick(dataPosition, info);
                    }
                }
            });
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In checkable mode a tap on the cell body does nothing, and only the check
                    // area reacts.
                    if (checkable) {
                        return;
                    }
                    if (null != listener) {
                        listener.onItemClick(dataPosition, info);
                    }
                }
            });
        }
    }

    /**
     * Null or empty input just clears the list. The input is copied before the clear, so the list
     * returned by getVideos can be passed back.
     */
    public void setVideos(ArrayList<VideoInfo> videos) {
        if (null != videos && videos.size() > 0) {
            ArrayList<VideoInfo> items = new ArrayList<VideoInfo>(videos);
            this.videos.clear();
            this.videos.addAll(items);
        } else {
            this.videos.clear();
        }

        // Rebinds every cell, since no finer change information is kept.
        notifyDataSetChanged();
    }

    public void setOnVideoItemListener(OnVideoItemListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new list of the videos whose isSelect is true, in display order. It is empty when
     * nothing is selected.
     */
    public ArrayList<VideoInfo> getSelectedVideos() {
        ArrayList<VideoInfo> selectedVideos = new ArrayList<>();
        if (null != videos && videos.size() > 0) {
            for (VideoInfo info : videos) {
                if (info.isSelect()) {
                    selectedVideos.add(info);
                }
            }
        }
        return selectedVideos;
    }

    /**
     * Returns the live backing list. Changes made through it appear only after a notify call.
     */
    public ArrayList<VideoInfo> getVideos() {
        return videos;
    }

    /**
     * Callbacks for cell clicks. Both item positions are list indexes, with any header offset
     * already removed.
     */
    public interface OnVideoItemListener {
        /**
         * item点击监听方法
         *
         * @param position
         * @param info
         */
        void onItemClick(int position, VideoInfo info);

        /**
         * item选择框点击监听方法
         *
         * @param position
         * @param info
         */
        void onItemCheckClick(int position, VideoInfo info);

        /**
         * 拍摄项点击监听方法
         *
         * @param position
         */
        void onCameraClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public View checkLayout;
        public CheckBox checkBox;
        public TextView durationText;
        public View durationLayout;
        public ImageView thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.durationLayout = itemView.findViewById(R.id.ll_video_duration);
            this.checkLayout = itemView.findViewById(R.id.ll_video_check);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.cb_video_check);
            this.durationText = (TextView) itemView.findViewById(R.id.tv_video_duration);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.iv_video_thumbnail);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView cameraText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.cameraText = (TextView) itemView.findViewById(R.id.tv_camera);
            // The header label is set in code, not taken from the layout.
            this.cameraText.setText("拍摄");
        }
    }
}
