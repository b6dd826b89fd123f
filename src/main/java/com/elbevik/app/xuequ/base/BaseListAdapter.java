package com.elbevik.app.xuequ.base;

import android.content.Context;

import com.elbevik.android.app.base.adapter.BaseAbstractAdapter;

import java.util.List;

/**
 * Adds nothing to BaseAbstractAdapter and only passes the constructors through.
 */
public abstract class BaseListAdapter<T> extends BaseAbstractAdapter<T> {

    public BaseListAdapter(Context context) {
        super(context);
    }

    public BaseListAdapter(Context context, List<T> data) {
        super(context, data);
    }
}
