/*
 * Click listener base whose standard onClick does nothing, so callers must invoke the two-argument
 * onClick(View, Object) that subclasses implement.
 */
package com.elbevik.app.xuequ.common.listener;

import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

    /**
     * 单击事件
     */
    public abstract void onClick(View v, Object id);
}
