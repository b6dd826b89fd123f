package com.elbevik.app.xuequ.ddzxk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elbevik.app.xuequ.ddzxk";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20180509;
}
