/*
 * Maps integer codes to login and verification-code actions and, in a second group, to carriers
 * and social logins, with a lookup from code to constant.
 */
package com.elbevik.app.xuequ.common.constant.enums;

/**
 * type: 1：登录 2：注册 3：邀请注册 4：忘记密码 5：第三方登录
 */
public enum LoginAndVercodeTypeEnum {


    LOGIN(1),
    REGISTER(2),
    INVITE_REGISTER(3),
    FORGET_PASSWORD(4),
    THIRD_LOGIN(5),
    DEFAULT(0),

    /**
     * This group reuses codes 1 to 5, so getModule(1) always returns LOGIN, never CHINA_MOBILE,
     * because the lookup stops at the first match in declaration order; a code with no constant
     * gives null.
     */
    CHINA_MOBILE(1),
    CHINA_UNICOM(2),
    CHINA_TELECOM(3),
    WECHAT(4),
    QQ(5);

    private int value;

    private LoginAndVercodeTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LoginAndVercodeTypeEnum getModule(int value) {
        LoginAndVercodeTypeEnum types[] = LoginAndVercodeTypeEnum.values();
        LoginAndVercodeTypeEnum pageJumpTypeEnums = null;
        for (LoginAndVercodeTypeEnum type : types) {
            if (type.getValue() == value) {
                pageJumpTypeEnums = type;
                break;
            }
        }
        return pageJumpTypeEnums;
    }

}
