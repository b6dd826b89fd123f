/*
 * Carries a push message's int module and pushType together with a nested Param payload.
 */
package com.elbevik.app.xuequ.module.common.model;

import java.io.Serializable;

public class PushParam implements Serializable {
    private int module;
    private int pushType;
    /**
     * Serializing a PushParam with a non-null param throws NotSerializableException unless Param
     * implements Serializable.
     */
    private Param param;

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public Param getParam() {
        return param;
    }

    public void setParam(Param param) {
        this.param = param;
    }
}
