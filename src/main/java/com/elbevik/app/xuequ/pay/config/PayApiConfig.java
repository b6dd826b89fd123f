/*
 * Holds two public string constants that other code reads as fixed configuration values.
 */
package com.elbevik.app.xuequ.pay.config;

public class PayApiConfig {

    public static final String emptyValueOne = "";

    public static final String emptyValueTwo = "";
}
