/*
 * Holds two integer business constants whose names state their values, 2 and 3.
 */
package com.elbevik.app.xuequ.account.constant;

public class AccountConst {
    /**
     * 业务常量：值为2
     */
    public static final int VALUE_TWO = 2;
    /**
     * 业务常量：值为3
     */
    public static final int VALUE_THREE = 3;
}
