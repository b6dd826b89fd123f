/*
 * Maps an integer platform code from SharePlatformEnums to the matching SharePlatform subclass,
 * each built from the same params; any other code returns null, which shareToPlatform treats as
 * nothing to share.
 */
package com.elbevik.app.component.share;

import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.component.share.model.ShareModuleParams;

public class SharePlatformFactory {
    public static SharePlatform createPlatform(int platform, ShareModuleParams params) {
        if (platform == SharePlatformEnums.WEIXIN.getValue()) {
            return new SharePlatformWeiXin(params);
        } else if (platform == SharePlatformEnums.QQ.getValue()) {
            return new SharePlatformQQ(params);
        } else if (platform == SharePlatformEnums.QZONE.getValue()) {
            return new SharePlatformQZone(params);
        } else if (platform == SharePlatformEnums.WEIXIN_CIRCLE.getValue()) {
            return new SharePlatformWechatF(params);
        }
        return null;
    }
}
