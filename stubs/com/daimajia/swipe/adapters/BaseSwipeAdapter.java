// Stand-in for AndroidSwipeLayout (com.daimajia.swipe): base of a ListView adapter with swipeable
// rows: a row view is made once by generateView and filled on every bind by fillValues.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeAdapterInterface {

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : generateView(position, parent);
        fillValues(position, view);
        return view;
    }
}
