/*
 * Stand-in for China Mobile's one-click login SDK (com.cmic.sso.sdk, a carrier sign-in service
 * that is not served): every token request is refused with the SDK's "feature unavailable" result
 * code, so the app falls back to its other ways of logging in.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {

    public static final String RESULT_UNAVAILABLE = "105001";

    private static AuthnHelper instance;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    /** Asks for a login token (the SDK would show its authorisation page): refused. */
    public void getTokenExp(String appId, String appKey, String authType, final TokenListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("resultCode", RESULT_UNAVAILABLE);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(result);
            }
        });
    }
}
