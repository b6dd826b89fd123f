package com.elbevik.app.component.share.enums;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享平台: the share dialog's channel codes (getValue) and the SDK platform each stands for.
 * The codes follow the order of the app's share buttons: 0 WeChat, 1 Moments, 2 QQ, 3 QZone.
 */
public enum SharePlatformEnums {
    WEIXIN(0, SHARE_MEDIA.WEIXIN),
    WEIXIN_CIRCLE(1, SHARE_MEDIA.WEIXIN_CIRCLE),
    QQ(2, SHARE_MEDIA.QQ),
    QZONE(3, SHARE_MEDIA.QZONE);

    private final int value;
    private final SHARE_MEDIA shareMedia;

    SharePlatformEnums(int value, SHARE_MEDIA shareMedia) {
        this.value = value;
        this.shareMedia = shareMedia;
    }

    public int getValue() {
        return value;
    }

    /**
     * The channel that shares to the given SDK platform, or null for a platform with no channel.
     */
    public static SharePlatformEnums parsePlatform(SHARE_MEDIA shareMedia) {
        for (SharePlatformEnums platform : values()) {
            if (platform.shareMedia == shareMedia) {
                return platform;
            }
        }
        return null;
    }
}
