package com.elbevik.app.xuequ.pay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elbevik.app.xuequ.pay";
  public static final String BUILD_TYPE = "release";
}
