package com.elbevik.android.app.base.api;

/**
 * API抽象基类
 */
public abstract class ApiBase {
}
