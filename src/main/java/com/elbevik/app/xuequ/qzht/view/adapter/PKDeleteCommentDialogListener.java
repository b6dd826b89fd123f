/*
 * Confirm handler for deleting a PK comment. It removes the row at the stored position from
 * dataList, rebinds all rows, then reports that position and the item id, parsed as an int, to the
 * OnCommentListener; cancel does nothing.
 */
package com.elbevik.app.xuequ.qzht.view.adapter;

import com.elbevik.app.library.support.listener.OnDialogListener;

class PKDeleteCommentDialogListener extends OnDialogListener {

    public final PKDeleteCommentClickListener parent;

    public PKDeleteCommentDialogListener(PKDeleteCommentClickListener pkDeleteCommentClickListener) {
        this.parent = pkDeleteCommentClickListener;
    }

    @Override
    public void onSure() {
        parent.adapter.dataList.remove(parent.position);
        parent.adapter.notifyDataSetChanged();
        ThemePKAdapter.getCommentListener(parent.adapter).commenDel(parent.position, Integer.parseInt(parent.item.getId()));
    }

    @Override
    public void onCancel() {

    }
}
