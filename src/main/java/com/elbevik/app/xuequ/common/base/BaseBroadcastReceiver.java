/*
 * Filters broadcasts before handing them to subclasses. Only an intent with a non-empty action, a
 * non-empty "action.module" string extra and an "action.data" bundle reaches the abstract
 * onReceive with those three values; if any one is missing, the broadcast is dropped without
 * notice.
 */
package com.elbevik.app.xuequ.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elbevik.app.library.support.util.StringUtil;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String module = intent.getStringExtra("action.module");
        Bundle bundle = intent.getBundleExtra("action.data");

        if (StringUtil.isEmpty(action))
            return;

        if (StringUtil.isEmpty(module))
            return;

        if (bundle == null)
            return;

        onReceive(action, module, bundle);
    }

    /** 接收广播
     * @param action
     * @param module
     * @param data
     */
    public abstract void onReceive(String action, String module, Bundle data);
}
