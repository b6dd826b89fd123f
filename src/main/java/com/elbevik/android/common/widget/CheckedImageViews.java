/*
 * Thumbnail tile that inflates its own layout and shows a picture from a local file through
 * GlideImageUtils with placeholder options. setView(path, thumbPath) prefers an existing thumbnail
 * file over the main path. The three-argument form also shows a bottom bar with the formatted
 * video length, then delegates to it. Touches darken the image while pressed.
 */
package com.elbevik.android.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.util.glide.GlideOptionsUtil;
import com.elbevik.app.framework.R;

import java.io.File;

public class CheckedImageViews extends FrameLayout {

	private LinearLayout layoutBottom;
	private TextView tvLength;
	private ImageView imageView;
	private String path;
	private String thumbPath;

	final String TAG = this.getClass().getSimpleName();

	public CheckedImageViews(Context context) {
		super(context);
		initialize();
	}

	public CheckedImageViews(Context context, AttributeSet as) {
		super(context, as);
		initialize();
	}

	/**
	 * Both constructors call this. The three lookups depend on the inflated layout containing
	 * those ids; otherwise the fields stay null.
	 */
	private void initialize() {
		LayoutInflater.from(getContext()).inflate(R.layout.bucket_item_checked_images, this);
		layoutBottom = (LinearLayout) findViewById(R.id.layout_choose_bottom);
		tvLength = (TextView) findViewById(R.id.length_view);
		imageView = (ImageView) findViewById(R.id.image_view);
	}

	public void setView(String path, String thumbPath) {
		this.path = path;
		this.thumbPath = thumbPath;
		String pathStr = "file://"+path;
		if(!StringUtil.isEmpty(thumbPath) && new File(thumbPath).exists()){
			pathStr = "file://"+thumbPath;
		}
		GlideImageUtils.loadImage(getContext(),pathStr,imageView,GlideOptionsUtil.getPlaceholderOptions());
	}

	public void setView(String path, String thumbPath, long videoLength) {
		// Only this overload changes the bottom bar's visibility.
		layoutBottom.setVisibility(View.VISIBLE);
		tvLength.setText(TimeUtil.formatDuration(videoLength));
		setView(path, thumbPath);
	}

	/**
	 * Sets the image directly without Glide and leaves path and thumbPath unchanged.
	 */
	public void setView(int resId) {
		this.imageView.setImageResource(resId);
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public String getPath() {
		return path;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// MULTIPLY with gray dims the image during the press; up or cancel sets a
				// transparent filter to clear it.
				imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				imageView.setColorFilter(Color.TRANSPARENT);
				break;
			}
			default:
				break;
		}
		// Returns the FrameLayout result, so the press tint does not change how the touch is
		// consumed.
		return super.onTouchEvent(event);
	}
}
