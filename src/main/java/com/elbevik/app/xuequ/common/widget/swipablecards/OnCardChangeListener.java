/*
 * Callback reporting the position of the card that becomes current.
 */
package com.elbevik.app.xuequ.common.widget.swipablecards;

public interface OnCardChangeListener {

    void onCardChanged(int position);
}
