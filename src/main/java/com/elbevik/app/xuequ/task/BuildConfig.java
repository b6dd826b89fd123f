package com.elbevik.app.xuequ.task;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.elbevik.app.xuequ.task";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20180509;
}
