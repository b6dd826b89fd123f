/*
 * Listens for connectivity broadcasts and turns them into messages on the Handler given at
 * construction, so whoever owns that Handler learns when the network comes or goes.
 */
package com.elbevik.app.xuequ.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

public class NetworkRecevier extends BroadcastReceiver {

    private ConnectivityManager connManager;
    private Handler networkHandler;

    public NetworkRecevier(Handler networkHandler) {
        this.networkHandler = networkHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("NetworkRecevier", "网络状态改变");
        // Other broadcast actions are ignored after the log line above.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            // A null active network counts as unavailable, so the handler gets an empty message
            // with what=100 when a network is available and what=-100 in every other case.
            if (networkInfo != null && networkInfo.isAvailable()) {
                // 网络可用
                networkHandler.sendEmptyMessage(100);
            } else {
                // 网络不可用
                networkHandler.sendEmptyMessage(-100);
            }
        }
    }
}
