/*
 * Generic RecyclerView adapter over a public, mutable list. onBindViewHolder looks up the item by
 * position, sets a whole-row click that hands that item to the registered listener, then passes
 * the holder and item to the subclass's bindDataToItemView. getItemCount treats a null list as
 * empty, and removeItem edits the list and then redraws every row.
 */
package com.elbevik.app.xuequ.common.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView 适配器基类：子类创建 ViewHolder 并在 bindDataToItemView 中绑定数据，点击整行回调 OnItemClickListener
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecyclerViewAdapter.SparseArrayViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Shared by reference with the caller. getItem and removeItem expect it to be non-null, even
     * though getItemCount accepts null.
     */
    public List<T> dataList;

    private OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public abstract void bindDataToItemView(VH holder, T item);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final T item = getItem(position);
        // A new listener is set on each bind, so a recycled row reports the item it shows now,
        // captured as the final item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, item);
                }
            }
        });
        bindDataToItemView(holder, item);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Removes the item at position from the data list and redraws the rows.
     */
    public void removeItem(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, Object item);
    }

    /**
     * 以 SparseArray 缓存子视图的 ViewHolder
     */
    public static class SparseArrayViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> views = new SparseArray<>();

        public SparseArrayViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // Caches each id's lookup, so findViewById runs once per id per holder. A missing id
            // stores null and is looked up again on the next call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
