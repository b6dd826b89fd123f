/*
 * Confirm handler for the delete dialog. On sure it reports the floor's position and comment id to
 * the adapter's OnCommentListener, without removing anything from dataList itself; cancel does
 * nothing.
 */
package com.elbevik.app.xuequ.qzht.view.adapter;

import com.elbevik.app.library.support.listener.OnDialogListener;

class DeleteCommentDialogListener extends OnDialogListener {
    public final DeleteCommentClickListener parent;

    public DeleteCommentDialogListener(DeleteCommentClickListener deleteCommentClickListener) {
        this.parent = deleteCommentClickListener;
    }

    @Override
    public void onSure() {
        ThemeGeneralVoteAdapter.getCommentListener(parent.adapter).commenDel(parent.position, parent.item.getId());
    }

    @Override
    public void onCancel() {
    }
}
