/*
 * Receiver that unpacks an intent into its action, an action.module string and an action.data
 * bundle, then passes them to the abstract onReceive.
 */
package com.elbevik.app.xuequ.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elbevik.android.common.util.StringUtil;

/**
 * 广播接受者
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {



    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String mod = intent.getStringExtra("action.module");
        Bundle bundle = intent.getBundleExtra("action.data");

        // An intent missing any of the three parts is dropped without a callback.
        if(!StringUtil.isEmpty(action) && !StringUtil.isEmpty(mod) && bundle!=null){
            onReceive(action,mod,bundle);
        }
    }

    public abstract void onReceive(String action, String mod, Bundle bundle);

}
