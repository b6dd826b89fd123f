/*
 * Base adapter over a list it owns; each view is inflated from the subclass layout and filled by
 * bindView. replaceItems and addItems change the list and call notifyDataSetChanged, which an
 * observing FlowTagLayout turns into a full rebuild. Positions double as item ids.
 */
package com.elbevik.app.library.support.widget.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> extends BaseAdapter {

    public final Context context;

    public final List<T> items;

    public TagAdapter(Context c) {
        context = c;
        items = new ArrayList<T>();
    }

    public void replaceItems(List<T> list) {
        items.clear();
        // The list is cleared first, so replacing it sends one change notification, through
        // addItems.
        addItems(list);
    }

    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and the recycled view is ignored; with no parent
        // given, the root layout params from the XML are not applied.
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        bindView(view, i, items.get(i));
        return view;
    }

    public abstract void bindView(View view, int i, T item);

    public abstract int getLayoutId();
}
