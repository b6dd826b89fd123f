// Stand-in for AndroidSwipeLayout (com.daimajia.swipe): keeps track of which row is swiped open.
// One row is open at a time: opening a row closes the others, and a recycled row shows the open
// state of the position it is bound to.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SwipeItemMangerImpl {

    private final SwipeAdapterInterface swipeAdapterInterface;
    private final Set<Integer> openPositions = new HashSet<>();
    /** Each row's SwipeLayout and the position it is bound to now. */
    private final Map<SwipeLayout, int[]> boundPositions = new HashMap<>();

    public SwipeItemMangerImpl(SwipeAdapterInterface swipeAdapterInterface) {
        this.swipeAdapterInterface = swipeAdapterInterface;
    }

    public void bind(View view, int position) {
        SwipeLayout swipeLayout = view.findViewById(swipeAdapterInterface.getSwipeLayoutResourceId(position));
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        int[] bound = boundPositions.get(swipeLayout);
        if (bound == null) {
            final int[] current = bound = new int[1];
            boundPositions.put(swipeLayout, bound);
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    openPositions.clear();
                    openPositions.add(current[0]);
                    for (SwipeLayout other : boundPositions.keySet()) {
                        if (other != layout) {
                            other.close();
                        }
                    }
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    openPositions.remove(current[0]);
                }
            });
        }
        bound[0] = position;
        if (openPositions.contains(position)) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }

    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : boundPositions.keySet()) {
            layout.close();
        }
    }
}
