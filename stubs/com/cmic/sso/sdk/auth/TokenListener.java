/*
 * Stand-in for China Mobile's one-click login SDK TokenListener (the SDK is not served): the
 * result of a token request, as JSON (resultCode, resultDesc, token ...).
 */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject jsonObject);
}
