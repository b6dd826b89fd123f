/*
 * A serializable bean that carries four strings from one holder to another: the app id, a private
 * key, a signing method and a sign string, with no logic of its own.
 */
package com.elbevik.app.xuequ.pay.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and renaming or
 * adding a field breaks reading back instances serialized earlier.
 */
public class AliPayOrderInfo implements Serializable {

    private String AppId;
    private String PrivateKey;
    private String SignMethod;
    private String SignString;

    public String getAppId() {
        return AppId;
    }

    public String getPrivateKey() {
        return PrivateKey;
    }

    public String getSignMethod() {
        return SignMethod;
    }

    public String getSignString() {
        return SignString;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setPrivateKey(String privateKey) {
        PrivateKey = privateKey;
    }

    public void setSignMethod(String signMethod) {
        SignMethod = signMethod;
    }

    public void setSignString(String signString) {
        SignString = signString;
    }
}
