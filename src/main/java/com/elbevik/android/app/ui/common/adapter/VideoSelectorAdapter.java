/*
 * Lays out a video grid with an optional leading camera tile. When showCamera is set, position 0
 * is the camera and position p shows videos.get(p - 1). Both kinds of tile forward taps to the
 * VideoSelectListener. setVideos swaps the contents of the held list and refreshes.
 */
package com.elbevik.android.app.ui.common.adapter;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.elbevik.android.app.model.VideoItem;
import com.elbevik.android.common.widget.CheckedImageViews;
import com.elbevik.app.framework.R;

import java.util.ArrayList;

public class VideoSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static final int TYPE_CAMERA = 1;
	public static final int TYPE_VIDEO = 2;


	private ArrayList<VideoItem> videos = new ArrayList<VideoItem>();

	private boolean showCamera = true;

	private VideoSelectListener listener;

    /**
     * Screen width divided by mode; for example, 1080 / 4 = 270. A mode of 0 throws
     * ArithmeticException in the constructor.
     */
    final int itemWidth;

	public VideoSelectorAdapter(Context context, ArrayList<VideoItem> videos, boolean showCamera,
			int mode) {
		this.showCamera = showCamera;
		// The caller's list is held directly, so getVideos and setVideos work on that same object.
		this.videos = videos;
		WindowManager wm = (WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE);
		int width;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point point = new Point();
			wm.getDefaultDisplay().getSize(point);
			width = point.x;
		} else {
			width = wm.getDefaultDisplay().getWidth();
		}
		itemWidth = width / mode;
	}


	@Override
	public int getItemViewType(int position) {
		if (showCamera && position == 0) {
			return TYPE_CAMERA;
		}
		return TYPE_VIDEO;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		if(viewType == TYPE_CAMERA) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_camera, parent, false);
			holder = new CameraHolder(itemView);
		} else{
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_video_selectors, parent, false);
			holder = new VideoItemHolder(itemView);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		int type = getItemViewType(position);
		if (type == TYPE_CAMERA) {
			CameraHolder cameraHolder = (CameraHolder)holder;
			cameraHolder.cameraView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onCameraClick(position);
					}
				}
			});
		} else {
			VideoItemHolder itemHolder = (VideoItemHolder)holder;
			// With the camera shown, position 3 maps to videos.get(2).
			int p = showCamera ? position - 1 : position;
			final VideoItem video = videos.get(p);
			String url = video.getPath();
			String thumbPath = video.getThumbPath();
			itemHolder.checkedView.setView(url,thumbPath,video.getDuration());
			itemHolder.checkedView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// The listener gets the adapter position, which is one past the list index
						// when the camera tile is shown.
						listener.onVideoClick(position, video);
					}
				}
			});
		}

	}

	@Override
	public int getItemCount() {
		// One extra item for the camera tile.
		return showCamera ? videos.size() + 1 : videos.size();
	}


	public void setVideos(ArrayList<VideoItem> videoItems) {
		if (videoItems != null && videoItems.size() > 0) {
			// Copying first keeps the data when the argument is this adapter's own list, as
			// returned by getVideos; clearing first would empty the source too.
			ArrayList<VideoItem> items = new ArrayList<VideoItem>(videoItems);
			videos.clear();
			videos.addAll(items);
		} else {
			videos.clear();
		}
		this.notifyDataSetChanged();
	}


	public ArrayList<VideoItem> getVideos() {
		return videos;
	}


	public void setListener(VideoSelectListener listener) {
		this.listener = listener;
	}



	static class CameraHolder extends RecyclerView.ViewHolder {
		View cameraView;
		TextView label;

		public CameraHolder(View itemView) {
			super(itemView);
			// The whole item view is the click target for the camera tile.
			cameraView = itemView;
			label = (TextView) itemView.findViewById(R.id.tv_camera);
			label.setText("拍摄");
		}
	}


	static class VideoItemHolder extends RecyclerView.ViewHolder {
		CheckedImageViews checkedView;
		public VideoItemHolder(View itemView) {
			super(itemView);
			checkedView = (CheckedImageViews) itemView.findViewById(R.id.checked_imageviews);
			itemView.setTag(this);
		}
	}


	public interface VideoSelectListener {

		void onCameraClick(int position);

		void onVideoSelect(int position, VideoItem item);

		void onVideoClick(int position, VideoItem item);

	}


}
