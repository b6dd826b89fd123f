/*
 * Holds a push message's module code, push type code and a Param payload as a plain Serializable
 * bean, with one getter and one setter per field and no checks on the values.
 */
package com.elbevik.app.xuequ.common.model;

import java.io.Serializable;

public class PushParam implements Serializable {

    private int module;
    private Param param;
    private int pushType;

    public int getModule() {
        return module;
    }

    public Param getParam() {
        return param;
    }

    public int getPushType() {
        return pushType;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }
}
