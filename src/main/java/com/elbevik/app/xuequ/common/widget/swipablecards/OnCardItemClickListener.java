/*
 * Callback reporting a click on the card at a given position.
 */
package com.elbevik.app.xuequ.common.widget.swipablecards;

public interface OnCardItemClickListener {

    void onItemClickListener(int position);
}
