/*
 * Stand-in for UMeng share's WeChat callback activity WXCallbackActivity (the SDK is not served).
 * WeChat never calls back on this host, so the screen has nothing to hand on and closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
