/*
 * Holds the date label and the select-all checkbox of a group header row, looked up once in the
 * constructor so binding code can set them directly.
 */
package com.elbevik.android.app.ui.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elbevik.app.framework.R;

public class ImageHeaderHolder extends RecyclerView.ViewHolder {

	public TextView dateText;

	public CheckBox selectAllBox;

	public ImageHeaderHolder(View itemView) {
		super(itemView);
		initViews();
	}

	private void initViews() {
		dateText = (TextView) itemView.findViewById(R.id.tv_group_date);
		selectAllBox = (CheckBox) itemView.findViewById(R.id.cb_select_all);
	}
}
