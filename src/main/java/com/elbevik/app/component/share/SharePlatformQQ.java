/*
 * Sends the staged ShareAction to QQ with the wrapped listener as callback; the media comes only
 * from dispatchShare.
 */
package com.elbevik.app.component.share;

import com.elbevik.app.component.share.model.ShareModuleParams;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePlatformQQ extends SharePlatform {
    public SharePlatformQQ(ShareModuleParams params) {
        super(params);
    }

    @Override
    public void doShare() {
        shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
    }
}
