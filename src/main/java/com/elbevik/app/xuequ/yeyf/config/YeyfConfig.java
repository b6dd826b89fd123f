/*
 * Static constants for this module: a database version number and a database file name, plus five
 * endpoint addresses that each already carry the os=1 query parameter.
 */
package com.elbevik.app.xuequ.yeyf.config;

/**
 * Description:配置类
 */

public class YeyfConfig {

    // 数据库版本
    public static final int version = 20180509;

    public static final String databaseName = "xuequ_yeyf.db";

    /**
     * Every address here already contains a query string, so any further parameter has to be
     * joined onto it rather than start a new one.
     */
    public static final String eduListUrl = "http://www.edu-host.example/IOS/MobileEduList?os=1";

    public static final String showEduUrl = "http://www.edu-host.example/Show/ShowEdu?os=1";

    public static final String showEduDetailUrl = "http://www.edu-host.example/Show/ShowEduD?os=1";

    public static final String mobileEduUrl = "http://www.edu-host.example/IOS/MobileEdu?os=1";

    public static final String commentListUrl = "http://www.edu-host.example/ios/MobileEduCommentList?os=1";

}
