/*
 * Click handler for a PK comment's delete action, holding the adapter, position and item captured
 * at bind time. It opens a two-button dialog with an empty title and the text "删除我的评论".
 * Confirmation goes to PKDeleteCommentDialogListener, which uses these fields.
 */
package com.elbevik.app.xuequ.qzht.view.adapter;

import android.view.View;

import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.qzht.model.ThemePK;

class PKDeleteCommentClickListener implements View.OnClickListener {
    public final ThemePKAdapter adapter;
    public final int position;
    public final ThemePK item;

    public PKDeleteCommentClickListener(ThemePKAdapter themePKAdapter, int position, ThemePK item) {
        this.adapter = themePKAdapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.doubleButtonDialog(ThemePKAdapter.getActivity(adapter), "", "删除我的评论", new PKDeleteCommentDialogListener(this));
    }
}
