// Stand-in for AndroidSwipeLayout (com.daimajia.swipe): an adapter whose rows hold a SwipeLayout.
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    /** The id of the row's SwipeLayout. */
    int getSwipeLayoutResourceId(int position);
}
