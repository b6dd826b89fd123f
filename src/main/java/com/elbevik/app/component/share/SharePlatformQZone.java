/*
 * Sends the staged ShareAction to QZONE and also adds text made of the bean's text, a space and
 * its URL; shareBean must already be set by dispatchShare.
 */
package com.elbevik.app.component.share;

import com.elbevik.app.component.share.model.ShareModuleParams;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePlatformQZone extends SharePlatform {
    public SharePlatformQZone(ShareModuleParams params) {
        super(params);
    }

    @Override
    public void doShare() {
        shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).withText(shareBean.getText() + " " + shareBean.getUrl()).share();
    }
}
