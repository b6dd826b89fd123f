/*
 * Declares this package's entry activity as a plain subclass of WXCallbackActivity, adding
 * nothing.
 */
package com.elbevik.app.xuequ.sd.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
