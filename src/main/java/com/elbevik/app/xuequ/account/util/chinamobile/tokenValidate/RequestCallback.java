/*
 * Receives a response as a client id, a processData string and a JSONObject.
 */
package com.elbevik.app.xuequ.account.util.chinamobile.tokenValidate;

import org.json.JSONObject;

public interface RequestCallback {

	void onResponse(String clientId, String processData, JSONObject jsonData);
}
