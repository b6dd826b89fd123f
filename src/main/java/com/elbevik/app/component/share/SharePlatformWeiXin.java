/*
 * Sends the staged ShareAction to WEIXIN with the wrapped listener as callback, using whatever
 * media dispatchShare attached.
 */
package com.elbevik.app.component.share;

import com.elbevik.app.component.share.model.ShareModuleParams;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePlatformWeiXin extends SharePlatform {
    public SharePlatformWeiXin(ShareModuleParams params) {
        super(params);
    }

    @Override
    public void doShare() {
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
    }
}
