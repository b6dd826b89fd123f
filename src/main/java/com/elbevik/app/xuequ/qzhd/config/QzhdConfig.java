/*
 * Shared constants for this module: the local database file name and version, and the two base
 * addresses that QzhdApi extends with its own query values.
 */
package com.elbevik.app.xuequ.qzhd.config;

public class QzhdConfig {

    public static final String dbName = "xuequ_qzhd.db";

    public static final int version = 20180509;

    public static final String activityDetailsUrl = "https://www.activityhost.example/Activity/GetActivityById?os=1";

    public static final String completionListUrl = "http://www.activityhost.example/Activity/DoCompletionInfoList?os=1";
}
