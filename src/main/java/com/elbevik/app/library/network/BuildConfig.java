package com.elbevik.app.library.network;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.elbevik.app.library.network";
  public static final String BUILD_TYPE = "release";
}
