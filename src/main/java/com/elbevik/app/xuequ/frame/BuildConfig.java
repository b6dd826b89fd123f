package com.elbevik.app.xuequ.frame;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elbevik.app.xuequ.frame";
  public static final String BUILD_TYPE = "release";
}
