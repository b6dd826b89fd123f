package com.elbevik.app.library.video;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.elbevik.app.library.video";

  public static final String BUILD_TYPE = "release";
}
