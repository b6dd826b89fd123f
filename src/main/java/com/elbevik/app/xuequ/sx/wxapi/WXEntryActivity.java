/*
 * Empty subclass exposing the inherited WXCallbackActivity behavior from this wxapi package.
 */
package com.elbevik.app.xuequ.sx.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
