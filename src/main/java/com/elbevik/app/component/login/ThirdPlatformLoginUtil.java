/*
 * Wraps Umeng's UMShareAPI for third-party sign-in with QQ, WeChat or Sina. An int platform code
 * is mapped to SHARE_MEDIA. loginWithPlatform fetches the platform's user info and forwards
 * Umeng's callbacks to an OnThirdPlatformLoginListener, while deleteAuth clears a stored
 * authorization. All the work happens in static methods, so the singleton carries no state.
 */
package com.elbevik.app.component.login;

import android.app.Activity;
import android.util.Log;

import com.elbevik.app.component.share.listener.OnThirdPlatformLoginListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdPlatformLoginUtil {
    public final static String TAG = "ThirdPlatformLoginUtil";

    public volatile static ThirdPlatformLoginUtil instance;

    public static final int PLATFORM_QQ = 0;
    public static final int PLATFORM_WEIXIN = 1;
    public static final int PLATFORM_SINA = 2;

    /**
     * Double-checked locking on the class lock, with a volatile field, so only one instance is
     * created even when first calls run concurrently.
     */
    public static ThirdPlatformLoginUtil getInstance() {
        if (instance == null) {
            synchronized (ThirdPlatformLoginUtil.class) {
                if (instance == null) {
                    instance = new ThirdPlatformLoginUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Codes other than 0, 1 and 2 fall back to QQ, so deleteAuth(activity, 7) removes the QQ
     * authorization.
     */
    public static void deleteAuth(final Activity activity, int platformType) {
        SHARE_MEDIA tempType = null;
        if (platformType == PLATFORM_QQ) {
            tempType = SHARE_MEDIA.QQ;
        } else if (platformType == PLATFORM_WEIXIN) {
            tempType = SHARE_MEDIA.WEIXIN;
        } else if (platformType == PLATFORM_SINA) {
            tempType = SHARE_MEDIA.SINA;
        } else {
            tempType = SHARE_MEDIA.QQ;
        }
        final SHARE_MEDIA type = tempType;
        // No listener is passed, so the success or failure of the removal is never reported.
        UMShareAPI.get(activity).deleteOauth(activity, type, null);
    }

    public static void deleteQQAuth(final Activity activity) {
        deleteAuth(activity, PLATFORM_QQ);
    }

    public static void deleteWeixinAuth(final Activity activity) {
        deleteAuth(activity, PLATFORM_WEIXIN);
    }

    public static void deleteSinaAuth(final Activity activity) {
        deleteAuth(activity, PLATFORM_SINA);
    }

    /**
     * 登录  platformType  {@link #PLATFORM_QQ}, {@link #PLATFORM_WEIXIN}, {@link #PLATFORM_SINA}
     *
     * @param activity
     * @param loginListener
     * @param platformType
     */
    public static void loginWithPlatform(final Activity activity, final OnThirdPlatformLoginListener loginListener, final int platformType) {
        // A fresh UMShareConfig with isNeedAuthOnGetUserInfo(true) is installed on the UMShareAPI
        // instance before the request, so getPlatformInfo runs with that setting.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);

        // Same mapping as deleteAuth: unknown codes log in through QQ.
        SHARE_MEDIA tempType = null;
        if (platformType == PLATFORM_QQ) {
            tempType = SHARE_MEDIA.QQ;
        } else if (platformType == PLATFORM_WEIXIN) {
            tempType = SHARE_MEDIA.WEIXIN;
        } else if (platformType == PLATFORM_SINA) {
            tempType = SHARE_MEDIA.SINA;
        } else {
            tempType = SHARE_MEDIA.QQ;
        }
        final SHARE_MEDIA type = tempType;
        // The callbacks arrive later from Umeng, and each one checks loginListener for null. A
        // null listener therefore still starts the login but reports nothing.
        UMShareAPI.get(activity).getPlatformInfo(activity, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                if (loginListener != null) {
                    loginListener.onStart();
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d(TAG, "code:" + action + "  complete " + platform);
                if (loginListener != null) {
                    if (platformType == PLATFORM_QQ) {
                        loginListener.onAuthSuccess(data);
                    } else if (platformType == PLATFORM_WEIXIN) {
                        loginListener.onAuthComplete(data);
                    } else if (platformType == PLATFORM_SINA) {
                        loginListener.onUserInfo(data);
                    } else {
                        loginListener.onAuthSuccess(data);
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d(TAG, "code:" + action + "  error" + t.getMessage());
                if (loginListener != null) {
                    loginListener.onError(t);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (loginListener != null) {
                    loginListener.onCancel();
                }
            }
        });
    }

    /**
     * Convenience entry points that fix the platform code before calling loginWithPlatform.
     */
    public static void loginQQ(final Activity activity, final OnThirdPlatformLoginListener loginListener) {
        loginWithPlatform(activity, loginListener, PLATFORM_QQ);
    }

    public static void loginWeixin(final Activity activity, final OnThirdPlatformLoginListener loginListener) {
        loginWithPlatform(activity, loginListener, PLATFORM_WEIXIN);
    }

    public static void loginSina(final Activity activity, final OnThirdPlatformLoginListener loginListener) {
        loginWithPlatform(activity, loginListener, PLATFORM_SINA);
    }
}
