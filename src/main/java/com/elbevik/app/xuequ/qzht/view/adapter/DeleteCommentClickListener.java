/*
 * Click handler for a floor's delete action, holding the adapter, position and item captured at
 * bind time. It opens a two-button dialog with an empty title and the text "删除我的评论". Confirmation
 * goes to DeleteCommentDialogListener, which reads these fields.
 */
package com.elbevik.app.xuequ.qzht.view.adapter;

import android.view.View;

import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.qzht.model.ThemeGeneralVote;

class DeleteCommentClickListener implements View.OnClickListener {
    public final ThemeGeneralVoteAdapter adapter;
    public final int position;
    public final ThemeGeneralVote item;

    public DeleteCommentClickListener(ThemeGeneralVoteAdapter themeGeneralVoteAdapter, int position, ThemeGeneralVote item) {
        this.adapter = themeGeneralVoteAdapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.doubleButtonDialog(ThemeGeneralVoteAdapter.getActivity(adapter), "", "删除我的评论", new DeleteCommentDialogListener(this));
    }
}
