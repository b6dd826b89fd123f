package com.elbevik.app.xuequ.qzhd;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elbevik.app.xuequ.qzhd";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20180509;
}
