/*
 * Base list adapter over a List that the subclass binds through two hooks, getContentView and
 * onInitView. Views are recycled only when they come from the same layout. Child lookups are
 * memoised on each row view, so a later bind skips findViewById.
 */
package com.elbevik.app.library.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类给出每项布局（getContentView）并绑定数据（onInitView），
 * 子视图用 get(view, id) 取得并缓存在 view 的 tag 中
 */
public abstract class BaseHolderAdapter<T> extends BaseAdapter {

    public Context context;

    public List<T> dataList;

    public BaseHolderAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseHolderAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem on a null list still throws.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutResId = getContentView(position);
        // The keyed tag records which layout built the view. A recycled view from another layout,
        // for example 0x7f0b0001 against a requested 0x7f0b0002, lacks the matching key and is
        // inflated fresh. The key must be a resource id, which a layout id always is.
        if (convertView == null || !Integer.valueOf(layoutResId).equals(convertView.getTag(layoutResId))) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            convertView.setTag(layoutResId, layoutResId);
        }
        onInitView(convertView, position);
        return convertView;
    }

    /**
     * 从 view 中取子视图，并缓存
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V get(View view, int id) {
        // Uses the plain tag, which is separate from the layout-keyed tag, so both can live on one
        // view. The plain tag must be left free for this cache, or the cast fails.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        // An id that is not found stores null, so later calls search again instead of returning a
        // cached miss.
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (V) child;
    }

    /**
     * 第 position 项的布局id
     */
    public abstract int getContentView(int position);

    /**
     * 绑定第 position 项的数据
     */
    public abstract void onInitView(View view, int position);
}
