// Stand-in for AndroidSwipeLayout (com.daimajia.swipe): base of a RecyclerView adapter with
// swipeable rows (the rows are tracked by a SwipeItemRecyclerMangerImpl).
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements SwipeAdapterInterface {
}
