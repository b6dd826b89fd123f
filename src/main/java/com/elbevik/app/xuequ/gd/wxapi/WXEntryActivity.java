/*
 * Declares an activity with no members, taking all behaviour from Umeng's WXCallbackActivity.
 */
package com.elbevik.app.xuequ.gd.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
