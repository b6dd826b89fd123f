/*
 * Generic list adapter base that only passes a context and an optional initial item list on to
 * BaseHolderAdapter.
 */
package com.elbevik.app.xuequ.common.base;

import android.content.Context;

import com.elbevik.app.library.base.BaseHolderAdapter;

import java.util.List;

public abstract class BaseAppAdapter<T> extends BaseHolderAdapter<T> {

    public BaseAppAdapter(Context activity) {
        super(activity);
    }

    public BaseAppAdapter(Context activity, List<T> infos) {
        super(activity, infos);
    }


}
