/*
 * Sends the staged ShareAction to WEIXIN_CIRCLE with the wrapped listener; the factory maps the
 * WEIXIN_CIRCLE code to this class.
 */
package com.elbevik.app.component.share;

import com.elbevik.app.component.share.model.ShareModuleParams;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePlatformWechatF extends SharePlatform {
    public SharePlatformWechatF(ShareModuleParams params) {
        super(params);
    }

    @Override
    public void doShare() {
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
    }
}
