/*
 * Jump kinds with the integer codes that getValue returns: 0 for none, 1 for an in-app page, 2 for
 * a web page.
 */
package com.elbevik.app.xuequ.common.constant.enums;

/**
 * 服务端下发的跳转方式：不跳转、App内页面、网页
 */
public enum AppJumpTypeEnum {
    DEFAULT(0),// 不跳转
    NATIVE(1),// App内跳转
    WEBPAGE(2);// 网页

    private int value;

    private AppJumpTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
