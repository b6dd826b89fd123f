/*
 * Holds the fields of a token validation request and builds from them the JSON body, the sign
 * input and the RSA input. toJson reads sign only as setSign left it, so computeSign's result has
 * to be stored with setSign before toJson is called. rsaEncrypt also rewrites encryptionAlgorithm,
 * so it must run before toJson for the body to carry "RSA".
 */
package com.elbevik.app.xuequ.account.util.chinamobile.tokenValidate;

import com.elbevik.app.xuequ.account.util.chinamobile.util.MD5STo16Byte;
import com.elbevik.app.xuequ.account.util.chinamobile.util.RSAUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenValidateParameter {
	public String version;// 版本号
	public String msgid;// 用户请求流水号
	public String systemtime;// 用户所在系统的时间
	public String strictcheck;// 是否必须强校验APP
	public String appid;// Appid
	public String token;// token值
	public String sign;// 签名
	public String encryptionAlgorithm;// 签名加密算法
	public String extraInfo;// extraInfo

	public String getAppid() {
		return appid;
	}

	public String getEncryptionAlgorithm() {
		return encryptionAlgorithm;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getMsgid() {
		return msgid;
	}

	public String getSign() {
		return sign;
	}

	public String getStrictcheck() {
		return strictcheck;
	}

	public String getSystemtime() {
		return systemtime;
	}

	public String getToken() {
		return token;
	}

	public String getVersion() {
		return version;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setEncryptionAlgorithm(String encryptionAlgorithm) {
		this.encryptionAlgorithm = encryptionAlgorithm;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setStrictcheck(String strictcheck) {
		this.strictcheck = strictcheck;
	}

	public void setSystemtime(String systemtime) {
		this.systemtime = systemtime;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Puts every field except extraInfo. A JSONException is only printed, so the returned object
	 * may lack the keys after the failing one. The algorithm key is written all lowercase as
	 * "encryptionalgorithm".
	 */
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("strictcheck", strictcheck);
			obj.put("version", version);
			obj.put("msgid", msgid);
			obj.put("systemtime", systemtime);
			obj.put("appid", appid);
			obj.put("token", token);
			obj.put("sign", sign);
			obj.put("encryptionalgorithm", encryptionAlgorithm);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public String computeSign(String paramPassword) {
		// Joins appid, version, msgid, systemtime, strictcheck, token, then paramPassword in that
		// fixed order with no separator; a null field is joined as the text "null".
		return MD5STo16Byte.encrypt(appid + version + msgid + systemtime + strictcheck + token + paramPassword);
	}

	public String rsaEncrypt() {
		// Side effect: any later toJson call reports "RSA" as the algorithm.
		encryptionAlgorithm = "RSA";
		String text = appid + token;
		String rSAPublicKey = "YOUR_RSA_KEY";
		return RSAUtils.encryptByPublicKey(text, rSAPublicKey);
	}
}
