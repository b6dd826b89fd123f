/*
 * Caches the views of an image grid cell: the picture, its checkbox, a selection mask and the
 * clickable layer around the checkbox.
 */
package com.elbevik.android.app.ui.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.elbevik.app.framework.R;

public class ImageItemHolder extends RecyclerView.ViewHolder {
	public View rootView;

	public ImageView image;

	public CheckBox selectBox;

	public View mask;

	public View selectLayer;

	public ImageItemHolder(View itemView, int viewType) {
		super(itemView);
		this.rootView = itemView;
		initViews(viewType);
	}

	private void initViews(int viewType) {
		// For TYPE_HEADER the lookups are skipped and every view field stays null.
		if (viewType != ImageSelectorByDateListAdapter.TYPE_HEADER) {
			image = (ImageView) rootView.findViewById(R.id.image);
			selectBox = (CheckBox) rootView.findViewById(R.id.cb_select);
			mask = rootView.findViewById(R.id.mask);
			selectLayer = rootView.findViewById(R.id.ly_select);
		}
	}
}
