/*
 * Stand-in for UMeng share's PlatformConfig (the SDK is not served): platform keys and file
 * provider authorities are accepted and not used, as no platform app is reached.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setSinaFileProvider(String authority) {
    }
}
