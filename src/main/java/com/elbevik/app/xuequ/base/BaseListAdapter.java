package com.elbevik.app.xuequ.base;

import android.content.Context;

import com.elbevik.app.library.base.BaseHolderAdapter;

import java.util.List;

/**
 * Adds nothing to BaseHolderAdapter and only passes the constructors through.
 */
public abstract class BaseListAdapter<T> extends BaseHolderAdapter<T> {

    public BaseListAdapter(Context context) {
        super(context);
    }

    public BaseListAdapter(Context context, List<T> data) {
        super(context, data);
    }
}
