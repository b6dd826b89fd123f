/*
 * Stand-in for UMeng share's Weibo callback activity WBShareCallBackActivity (the SDK is not
 * served). Weibo never calls back on this host, so the screen has nothing to hand on and closes
 * at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
