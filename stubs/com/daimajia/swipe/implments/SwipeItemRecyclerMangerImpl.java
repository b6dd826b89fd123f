// Stand-in for AndroidSwipeLayout (com.daimajia.swipe): the row tracker of a RecyclerView adapter,
// which must be a SwipeAdapterInterface.
package com.daimajia.swipe.implments;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

public class SwipeItemRecyclerMangerImpl extends SwipeItemMangerImpl {

    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter adapter) {
        super((SwipeAdapterInterface) adapter);
    }
}
