package com.elbevik.app.xuequ.common;

public final class BuildConfig {
 public static final boolean DEBUG = false;
 public static final String BUILD_TYPE = "release";
 public static final String LIBRARY_PACKAGE_NAME = "com.elbevik.app.xuequ.common";
 public static final String WEB_API_ROOT = "http://www.edu-app.example";
 public static final String HTTPS_WEB_API_ROOT = "https://www.edu-app.example";
 public static final String API_WEB_API_ROOT = "https://api.edu-app.example";
 public static final String KUNPENG_WEB_API_ROOT = "http://api.partner-service.example";
 public static final String HAPPYWORD_DOWNLOAD_ROOT = "http://pics.edu-app.example/files";
 public static final int DB_VERSION = 20240618;
 public static final boolean DEV_MODE = false;
 public static final String TINGBA_DOMAIN = "http://tingba.learning.example";
 public static final String TEACHER_RESOURCE_DOMAIN = "http://zy.learning.example";
}
