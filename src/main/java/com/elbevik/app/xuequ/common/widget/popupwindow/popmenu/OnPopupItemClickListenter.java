package com.elbevik.app.xuequ.common.widget.popupwindow.popmenu;

import android.view.View;

/** Told which entry of a pop-up menu was picked, by its position. */
public interface OnPopupItemClickListenter {
    void onItemClicked(int position, View view);
}
