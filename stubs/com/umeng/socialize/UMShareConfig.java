/*
 * Stand-in for UMeng share's UMShareConfig (the SDK is not served): options handed to
 * UMShareAPI.setShareConfig. With no platform app to ask, the option changes nothing.
 */
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
