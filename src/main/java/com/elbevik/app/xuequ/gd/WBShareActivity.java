/*
 * Declares an empty activity that takes all behavior from WBShareCallBackActivity.
 */
package com.elbevik.app.xuequ.gd;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
