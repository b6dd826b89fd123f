/*
 * Turns connectivity change broadcasts into empty messages on the Handler given to the
 * constructor: 100 when an active network is available, and -100 otherwise. The owner of that
 * handler decides what the codes lead to.
 */
package com.elbevik.app.xuequ.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

public class NetworkRecevier extends BroadcastReceiver {

    private ConnectivityManager connectivityManager;

    private Handler handler;


    public NetworkRecevier(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("ConnectionChangeReceiver", "网络状态改变");

        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // A null active network counts the same as one that is not available, so both send
            // -100.
            if (networkInfo != null && networkInfo.isAvailable()) {

                handler.sendEmptyMessage(100);

            } else {

                handler.sendEmptyMessage(-100);
            }
        }
    }

}
